package app.clock2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.Settings;
import android.text.format.DateFormat;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.util.AppPrefs;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The time rules the clocks rest on: the 12/24-hour pattern, the hour that picks the greeting, and
 * the dial's axes (a hand at 3 o'clock points right).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ClockRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void use24Hour(boolean on) {
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, on ? "24" : "12");
    }

    @Test
    public void tickShowsTimeInTheDeviceFormat() {
        use24Hour(true);
        GradientClockView2 clock = new GradientClockView2(context, 400, 100, null, true);
        new ClockTickTask3(clock).run();
        assertEquals(DateFormat.format("HH:mm", clock.calendar).toString(), clock.timeText);
        use24Hour(false);
        new ClockTickTask3(clock).run();
        assertEquals(DateFormat.format("hh:mm", clock.calendar).toString(), clock.timeText);
    }

    @Test
    public void greetingHourIsTheDayHourInTwelveHourMode() {
        use24Hour(false);
        GreetingClock clock = new GreetingClock(context, 400, 100, null, true);
        clock.updateTime();
        assertEquals(DateFormat.format("hh", clock.calendar).toString(), clock.hourText);
        assertEquals(clock.calendar.get(Calendar.HOUR_OF_DAY), clock.hourOfDay);
    }

    /** Theme 20's home clock at 3:00: the hour hand points right, no hand down or left. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void handsAtThreeOClockPointRight() {
        TimeZone saved = TimeZone.getDefault();
        try {
            startAt(20, 0);
            AnalogClockView7 clock = (AnalogClockView7) Launcher.homeController.timeWidget;
            Bitmap face = Bitmap.createBitmap(clock.width, clock.width, Bitmap.Config.ARGB_8888);
            clock.draw(new Canvas(face));
            int r = clock.unit * 4;
            assertEquals(Color.WHITE, face.getPixel(clock.centerX + r, clock.centerY));
            assertTrue(face.getPixel(clock.centerX, clock.centerY + r) != Color.WHITE);
            assertTrue(face.getPixel(clock.centerX - r, clock.centerY) != Color.WHITE);
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /** Theme 55's home clock just past 03:00:30: the hour hand stands at 90 degrees. */
    @Test
    public void themeFiftyFiveHandsFollowTheirUnits() {
        TimeZone saved = TimeZone.getDefault();
        try {
            startAt(55, 30);
            float[] angles = ((AnalogClockView8) Launcher.homeController.timeWidget).getSecondsInDegree();
            assertEquals(90f, angles[2], 0.5f);
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /** Starts the home screen of a theme in a zone whose local time is now 03:00 and the given seconds. */
    private static void startAt(int themeNo, int seconds) {
        long offset = Math.floorMod(3 * 3600_000L + seconds * 1000L - System.currentTimeMillis(), 86400_000L);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200_000L ? offset - 86400_000L : offset), "3h"));
        TestHome.prepare();
        AppPrefs.instance.putInt2(R.string.pref_key__theme_number, themeNo);
        Robolectric.buildActivity(Launcher.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
