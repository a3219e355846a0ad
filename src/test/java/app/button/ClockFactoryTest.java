package app.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.clock2.AnalogClockView3;
import app.clock2.AnalogClockView7;
import app.clock2.ClockView;
import app.clock2.DigitalClockView3;
import app.clock2.GreetingClockView3;
import app.clock2.TextClockView;
import app.clock2.TimeWidget;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The clock factory's table: every number createViewForType handles builds a clock (a TimeWidget,
 * for the three dial types a TypefaceListener that the themes register as such, for type 9 the
 * AnalogClockView3 face that redraws itself every second), and every
 * TimeWidget class of app/clock2 is built for some number; then the home clock's jobs from Launcher's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockFactoryTest {

    @Test
    public void everyNumberMapsAndEveryClockIsReachable() throws IOException {
        Launcher launcher = TestHome.start();
        LauncherUtils.loadStatusIcons(launcher); // the previews draw cached icons, as the theme screens load them
        SlidingPanelUtils factory = new SlidingPanelUtils();
        Set<String> built = new TreeSet<>();
        for (int type = 0; type <= 210; type++) {
            RelativeLayout view = factory.createViewForType(type, launcher, launcher, 400, 200, "ffffff", null, true);
            if (view == null) {
                continue;
            }
            assertTrue("type " + type, view instanceof TimeWidget || view instanceof TypefaceListener || view instanceof AnalogClockView3);
            if (view instanceof TimeWidget) {
                built.add(view.getClass().getSimpleName());
            }
        }
        assertEquals(timeWidgetClasses(), built);
    }

    /** Theme 130 digital, 119 text, 114 greeting and 20 analog: each home clock shows the time now. */
    @Test
    public void homeClocksShowTheCurrentTime() {
        int[] themes = {130, 119, 114, 20};
        Class<?>[] clocks = {DigitalClockView3.class, TextClockView.class, GreetingClockView3.class, AnalogClockView7.class};
        for (int i = 0; i < themes.length; i++) {
            start(themes[i]);
            TimeWidget clock = Launcher.homeController.timeWidget;
            assertEquals(clocks[i], clock.getClass());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("theme " + themes[i], now(), shown(clock));
            if (clock instanceof GreetingClockView3) {
                // The hour of the day picks the greeting.
                assertEquals(now().substring(0, 2), String.format("%02d", ((GreetingClockView3) clock).hourOfDay));
            }
        }
    }

    /** A time tick reaches the clock through Launcher's receiver and homeController. */
    @Test
    public void clockFollowsATimeTick() {
        Launcher launcher = start(130);
        DigitalClockView3 clock = (DigitalClockView3) Launcher.homeController.timeWidget;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        clock.hourText = "";
        clock.minuteText = "";
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(now(), shown(clock));
    }

    /** Theme 109's seconds clock redraws when its delayed update sets the text, not a tick later. */
    @Test
    public void secondsClockRedrawsWhenItsTextIsSet() {
        start(109);
        ClockView clock = (ClockView) Launcher.homeController.timeWidget;
        clock.handler.removeCallbacks(clock.ticker);
        clock.updateTime();
        shadowOf(clock).clearWasInvalidated();
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(clock).wasInvalidated());
    }

    /** A tap in the clock's upper left band opens the alarms; a long press opens the home menu. */
    @Test
    public void clockTapOpensTheAlarmsAndLongPressTheMenu() {
        Launcher launcher = start(130);
        DigitalClockView3 clock = (DigitalClockView3) Launcher.homeController.timeWidget;
        float x = clock.textSize * 0.3f;
        float y = clock.faceSize * 0.3f;
        touch(clock, MotionEvent.ACTION_DOWN, x, y);
        touch(clock, MotionEvent.ACTION_UP, x, y);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());

        touch(clock, MotionEvent.ACTION_DOWN, x, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(clock, MotionEvent.ACTION_UP, x, y);
        assertEquals(View.VISIBLE, LauncherState.drawerLayout.getVisibility());
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    private static Launcher start(int theme) {
        TestHome.prepare();
        AppPrefs.instance.putInt(R.string.pref_key__theme_number, theme);
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    private static String now() {
        return DateFormat.format("HH:mm", System.currentTimeMillis()).toString();
    }

    /** The hour and minute a clock draws (the analog face reads the time while it draws). */
    private static String shown(TimeWidget clock) {
        if (clock instanceof DigitalClockView3) {
            return ((DigitalClockView3) clock).hourText + ":" + ((DigitalClockView3) clock).minuteText;
        }
        if (clock instanceof TextClockView) {
            return ((TextClockView) clock).hours + ":" + ((TextClockView) clock).minutes;
        }
        if (clock instanceof GreetingClockView3) {
            return ((GreetingClockView3) clock).hourText + ":" + ((GreetingClockView3) clock).minuteText;
        }
        AnalogClockView7 analog = (AnalogClockView7) clock;
        analog.draw(new Canvas(Bitmap.createBitmap(analog.width, analog.width, Bitmap.Config.ARGB_8888)));
        return analog.hourText + ":" + analog.minuteText;
    }

    private static void touch(View view, int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    /** The classes under src/main/java/app/clock2 that implement TimeWidget. */
    private static Set<String> timeWidgetClasses() throws IOException {
        Set<String> names = new TreeSet<>();
        Pattern implementer = Pattern.compile("class (\\w+)\\s+extends\\s+RelativeLayout\\s+implements[^{]*\\bTimeWidget\\b");
        try (Stream<Path> files = Files.list(Paths.get("src/main/java/app/clock2"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Matcher m = implementer.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                if (m.find()) {
                    names.add(m.group(1));
                }
            }
        }
        return names;
    }
}
