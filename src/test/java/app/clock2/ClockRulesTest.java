/*
 * Tests the time rules the clocks rest on under Robolectric at SDK 35: hour formatting driven by
 * the TIME_12_24 system setting, the hour that picks the greeting, and the direction the hands
 * point on analog dials. Several tests replace the JVM-wide default TimeZone with a SimpleTimeZone
 * whose local time is a chosen hour right now, and restore the saved zone in finally. Some tests
 * build clocks directly and run their update tasks synchronously. Others start Launcher with a
 * theme and read homeController.timeWidget, drawing it into a bitmap or into a Canvas that records
 * its lines.
 */
package app.clock2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.button.SlidingPanelUtils;
import app.util.AppPrefs;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
    /**
     * The Robolectric application supplies the content resolver for the setting and the context
     * for directly built clocks.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private void use24Hour(boolean on) {
        // Android's DateFormat reads this setting to choose between 24-hour and 12-hour output.
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, on ? "24" : "12");
    }

    @Test
    public void tickShowsTimeInTheDeviceFormat() {
        use24Hour(true);
        GradientClockView2 clock = new GradientClockView2(context, 400, 100, null, true);
        // The task runs on this thread rather than through a handler; the expected text is
        // formatted from the clock's own calendar, so a minute change during the test cannot break
        // the match.
        new ClockTickTask3(clock).run();
        assertEquals(DateFormat.format("HH:mm", clock.calendar).toString(), clock.timeText);
        // Switching the setting between runs shows that the task reads the format on each run; at
        // 15:07 the second run must give "03:07".
        use24Hour(false);
        new ClockTickTask3(clock).run();
        assertEquals(DateFormat.format("hh:mm", clock.calendar).toString(), clock.timeText);
    }

    /** Makes a zone where the time now is 15:00. */
    private static void useZoneWhereItIsThreePm() {
        // Picks the offset that makes local time 15:00 now, wrapped into a day; if UTC is 10:00
        // the offset is 5 h, and if UTC is 02:00 it is 13 h.
        long offset = Math.floorMod(15 * 3600_000L - System.currentTimeMillis(), 86400_000L);
        // Offsets above 12 h are shifted down a day, keeping the zone within ±12 h and the int
        // cast in range; 13 h becomes −11 h, so 02:00 UTC reads 15:00 on the previous day.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200_000L ? offset - 86400_000L : offset), "15h"));
    }

    /** At 15:00 the hour of the two clock labels reads 15 in 24-hour mode and 03 in 12-hour mode. */
    @Test
    public void afternoonHourLabelsFollowTheDeviceFormat() {
        // setDefault affects the whole JVM, so the zone is saved and put back even when an
        // assertion fails.
        TimeZone saved = TimeZone.getDefault();
        try {
            useZoneWhereItIsThreePm();
            TimeLabelView label = new TimeLabelView(context, 400, 100, null, true);
            TimeSeparatorView strip = new TimeSeparatorView(context, 400, 100, null, "ffffff", true);
            // The same two views are checked in both modes, so each must re-read the setting on
            // every run.
            for (boolean on : new boolean[] {true, false}) {
                use24Hour(on);
                new ClockHourTask(label).run();
                new HourFormatUpdater(strip).run();
                // In 12-hour mode the hour is zero-padded: 15 becomes "03".
                assertEquals(on ? "15" : "03", label.hourText);
                assertEquals(on ? "15" : "03", strip.hourText);
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void greetingHourIsTheDayHourInTwelveHourMode() {
        use24Hour(false);
        GreetingClock clock = new GreetingClock(context, 400, 100, null, true);
        clock.updateTime();
        // In 12-hour mode hourText follows the "hh" pattern while hourOfDay keeps the 0–23 value
        // from HOUR_OF_DAY; at 15:xx these are "03" and 15.
        assertEquals(DateFormat.format("hh", clock.calendar).toString(), clock.hourText);
        assertEquals(clock.calendar.get(Calendar.HOUR_OF_DAY), clock.hourOfDay);
    }

    /** Factory type 193 at 15:00 takes its greeting from hour 15 in either time format. */
    @Test
    public void greetingDialHourIsTheDayHour() {
        TimeZone saved = TimeZone.getDefault();
        try {
            useZoneWhereItIsThreePm();
            for (boolean on : new boolean[] {true, false}) {
                use24Hour(on);
                // Each mode builds a fresh clock directly; no Launcher is involved.
                AnalogClockView21 clock = new AnalogClockView21(context, 400, 600, null, "ffffff", null, false);
                // Idling one second lets the clock's posted update run before hourOfDay is read.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                // The greeting hour must be 15 in 12-hour mode too, not 3.
                assertEquals(15, clock.hourOfDay);
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /** Theme 20's home clock at 3:00: the hour hand points right, no hand down or left. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void handsAtThreeOClockPointRight() {
        TimeZone saved = TimeZone.getDefault();
        try {
            // Local time becomes 03:00:00, with the hour hand at 3 and the minute hand at 12.
            startAt(20, 0);
            AnalogClockView7 clock = (AnalogClockView7) Launcher.homeController.timeWidget;
            // NATIVE graphics mode makes draw produce real pixels, so the colours can be probed.
            Bitmap face = Bitmap.createBitmap(clock.width, clock.width, Bitmap.Config.ARGB_8888);
            clock.draw(new Canvas(face));
            // The probe sits four units from the centre; white to the right and no white below or
            // to the left means the hour hand points right, as at 3 o'clock.
            int r = clock.unit * 4;
            assertEquals(Color.WHITE, face.getPixel(clock.centerX + r, clock.centerY));
            assertTrue(face.getPixel(clock.centerX, clock.centerY + r) != Color.WHITE);
            assertTrue(face.getPixel(clock.centerX - r, clock.centerY) != Color.WHITE);
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /**
     * Just past 03:00:30 each hour hand stands at 90 degrees: theme 55's home clock and the dials of
     * factory types 45, 78 and 163, whose format setters and readers must agree on which is the hour.
     */
    @Test
    public void hourHandsFollowTheHours() {
        TimeZone saved = TimeZone.getDefault();
        try {
            // Starts at 03:00:30; the panel dials are built after the zone change, so they read
            // the same local time.
            Launcher launcher = startAt(55, 30);
            SlidingPanelUtils factory = new SlidingPanelUtils();
            AnalogClockView22 ring = (AnalogClockView22) factory.createViewForType(45, launcher, launcher, 300, 300, "ffffff", null, false);
            ClockFormats numerals = (ClockFormats) factory.createViewForType(78, launcher, launcher, 300, 300, "ffffff", null, false);
            AnalogClockView9 arcs = (AnalogClockView9) factory.createViewForType(163, launcher, launcher, 300, 300, "ffffff", null, false);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Index 2 is taken as the hour hand: 3 hours at 30° per hour give 90°, and the half
            // minute adds about 0.25°, which the 0.5° tolerance covers.
            assertEquals(90f, ((AnalogClockView8) Launcher.homeController.timeWidget).getSecondsInDegree()[2], 0.5f);
            assertEquals(90f, ring.getSecondsInDegree()[2], 0.5f);
            assertEquals(90f, numerals.getSecondsInDegree()[2], 0.5f);
            assertEquals(90f, arcs.getSecondsInDegree()[2], 0.5f);
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /** The home clocks of themes 61, 88 and 171 at 3:00: a hand from the centre reaches further right than left. */
    @Test
    public void homeDialsAtThreeOClockReachRight() {
        TimeZone saved = TimeZone.getDefault();
        try {
            // Each theme starts its own Launcher, so timeWidget is replaced on every pass.
            for (int theme : new int[] {61, 88, 171}) {
                startAt(theme, 0);
                View clock = (View) Launcher.homeController.timeWidget;
                List<float[]> lines = new ArrayList<>();
                // drawLine is overridden to record endpoints instead of drawing, so only lines
                // drawn through this overload are measured.
                clock.draw(new Canvas(Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888)) {
                    @Override
                    public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                        lines.add(new float[] {x0, y0, x1, y1});
                    }
                });
                // The centre is the point most lines start or end at; a hand at 3 or 9 is level there.
                Map<String, Integer> ends = new HashMap<>();
                for (float[] l : lines) {
                    // Endpoints are rounded to whole pixels so that lines meeting at the centre
                    // share a key.
                    ends.merge(Math.round(l[0]) + "," + Math.round(l[1]), 1, Integer::sum);
                    ends.merge(Math.round(l[2]) + "," + Math.round(l[3]), 1, Integer::sum);
                }
                // The most frequent endpoint is taken as the dial centre.
                String[] centre = Collections.max(ends.entrySet(), Map.Entry.comparingByValue()).getKey().split(",");
                float cx = Float.parseFloat(centre[0]), cy = Float.parseFloat(centre[1]), right = 0, left = 0;
                for (float[] l : lines) {
                    for (int end = 0; end < 4; end += 2) {
                        // For each end lying within 1 px of the centre, dx and dy measure the
                        // other end from the centre.
                        float dx = l[2 - end] - cx, dy = l[3 - end] - cy;
                        // Only nearly level lines count (|dy| under 1.5 px), so right and left
                        // record the furthest horizontal reach on each side; the minute hand at 12
                        // is vertical and is ignored.
                        if (Math.abs(l[end] - cx) <= 1 && Math.abs(l[end + 1] - cy) <= 1 && Math.abs(dy) < 1.5f) {
                            right = Math.max(right, dx);
                            left = Math.max(left, -dx);
                        }
                    }
                }
                // If no level line ends at the centre, both values stay 0 and the assertion fails.
                assertTrue("theme " + theme + ": right " + right + ", left " + left, right > left);
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /** A tap where the alarm band of factory type 199 meets its calendar band opens the alarms alone. */
    @Test
    public void oneTapOnTheClockPanelOpensOneScreen() {
        TestHome.prepare();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The panel is built straight from the factory, 300 by 400; the Launcher serves only as
        // its context.
        View panel = new SlidingPanelUtils().createViewForType(199, launcher, launcher, 300, 400, "ffffff", null, false);
        long now = SystemClock.uptimeMillis();
        // (150, 290) is the horizontal centre, about 72% of the way down, where the javadoc places
        // the meeting of the two bands; up follows down by 50 ms, so the gesture is a tap.
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 290, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 150, 290, 0));
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
        // Null here means the tap started only the alarms screen, not the calendar as well.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /** Starts the home screen of a theme in a zone whose local time is now 03:00 and the given seconds. */
    private static Launcher startAt(int themeNo, int seconds) {
        // Same wrapping as useZoneWhereItIsThreePm, aimed at 03:00 plus the given seconds; with 30
        // the local time is 03:00:30.
        long offset = Math.floorMod(3 * 3600_000L + seconds * 1000L - System.currentTimeMillis(), 86400_000L);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200_000L ? offset - 86400_000L : offset), "3h"));
        TestHome.prepare();
        AppPrefs.instance.putInt(R.string.pref_key__theme_number, themeNo);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Idling one second lets the home clock's first posted update run before callers read or
        // draw it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return launcher;
    }
}
