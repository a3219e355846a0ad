/*
 * Checks the date factory's number table and the home date widget as Launcher starts it. The first
 * test builds a widget for every caller number, requires a DateWidgetView, then sweeps 1 to 203
 * and compares the simple class names it got with those found by scanning the source directory.
 * The other tests each start a Launcher with a theme number stored in AppPrefs and idle the main
 * looper so posted updates run. They then read the widget's text fields, send a date-change
 * broadcast, or dispatch a down/up touch pair and inspect the next activity the Launcher started.
 */
package app.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.util.AppPrefs;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The date factory's table: every theme number a theme passes builds a date widget, and every
 * date widget class of app/clock is built for some number; then the home date widget's jobs from
 * Launcher's start.
 */
@RunWith(RobolectricTestRunner.class)
public class DateWidgetFactoryTest {
    /** The theme numbers the themes pass to the date factory. */
    private static final int[] CALLER_NUMBERS = {9, 15, 17, 20, 23, 27, 28, 29, 30, 31, 33, 35, 36, 37, 38, 39, 40, 41, 42, 44, 45, 46, 48, 49, 50, 51, 52, 53, 57, 58, 59, 64, 66, 67, 69, 74, 80, 82, 84, 85, 86, 87, 93, 94, 95, 96, 97, 98, 100, 101, 102, 103, 104, 105, 107, 108, 109, 110, 113, 114, 115, 116, 117, 119, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 134, 136, 138, 142, 143, 146, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 161, 163, 164, 165, 166, 167, 168, 169, 170, 172, 174, 175, 176, 177, 178, 179, 181, 182, 184, 185, 187, 188, 189, 190, 192, 193, 194, 196, 197, 198, 200, 201, 202, 203};

    @Test
    public void everyNumberMapsAndEveryClassIsReachable() throws IOException {
        // The factory needs a started Launcher as both context arguments.
        Launcher launcher = TestHome.start();
        DateWidgetFactory factory = new DateWidgetFactory();
        Set<String> built = new TreeSet<>();
        for (int type : CALLER_NUMBERS) {
            RelativeLayout view = factory.createDateWidget(type, launcher, launcher, 200, 100, "ffffff", null, true);
            // instanceof also fails on null, so a caller number the factory drops fails with its
            // number.
            assertTrue("type " + type, view instanceof DateWidgetView);
            built.add(view.getClass().getSimpleName());
        }
        // The sweep adds classes that only non-caller numbers build, so every class under
        // app/clock can be matched against the scan.
        for (int type = 1; type <= 203; type++) {
            RelativeLayout view = factory.createDateWidget(type, launcher, launcher, 200, 100, "ffffff", null, true);
            if (view != null) {
                built.add(view.getClass().getSimpleName());
            }
        }
        // Both sides are TreeSets of simple names, so this compares membership regardless of
        // order; a widget class no number builds shows up as a difference.
        assertEquals(dateWidgetClasses(), built);
    }

    /** Theme 202's week strip fills today's circle and follows a date change; theme 158's month view names today. */
    @Test
    public void homeDateWidgetsShowTodayAndFollowADateChange() {
        Launcher launcher = start(202);
        WeekCircleView2 week = (WeekCircleView2) Launcher.homeController.dateWidget;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The day name is expected in English and the day of month in the device locale, so on a
        // Tuesday the 5th the strip must hold "Tue" and "05".
        assertEquals(today("EEE", Locale.ENGLISH) + " " + today("dd", Locale.getDefault()), week.currentDay + " " + week.dayOfMonth);
        // Blanking the fields first means the next assertion can only pass if the date-change
        // broadcast rewrote them, not from values left by startup.
        week.currentDay = "";
        week.dayOfMonth = "";
        launcher.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(today("EEE", Locale.ENGLISH) + " " + today("dd", Locale.getDefault()), week.currentDay + " " + week.dayOfMonth);

        // Calling start again builds a fresh Launcher, so homeController.dateWidget now belongs to
        // theme 158.
        start(158);
        MonthGridView month = (MonthGridView) Launcher.homeController.dateWidget;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The pattern gives the full day name, full month name and four-digit year joined by
        // spaces, all in the device locale.
        assertEquals(today("EEEE MMMM yyyy", Locale.getDefault()), month.dayName + " " + month.monthName + " " + month.yearText);
    }

    /** A tap on the week strip's lower band opens the calendar app. */
    @Test
    public void dateTapOpensTheCalendar() {
        Launcher launcher = start(202);
        WeekCircleView2 week = (WeekCircleView2) Launcher.homeController.dateWidget;
        long time = SystemClock.uptimeMillis();
        // The touch lands at the horizontal centre, 80% of the way down, inside the lower band;
        // down and up share one timestamp, so the pair is a plain tap.
        week.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, week.width / 2f, week.height * 0.8f, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, week.width / 2f, week.height * 0.8f, 0));
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        // The calendar is opened through an ACTION_MAIN intent whose selector carries
        // CATEGORY_APP_CALENDAR, not through a fixed app.
        assertEquals(Intent.ACTION_MAIN, opened.getAction());
        assertTrue(opened.getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));
    }

    /** Theme 119's date widget: a tap where its year and month areas overlap opens the calendar once. */
    @Test
    public void dateTapInOverlapOpensTheCalendarOnce() {
        Launcher launcher = start(119);
        DateWidgetView2 date = (DateWidgetView2) Launcher.homeController.dateWidget;
        // A third of the width and one and a half units below halfHeight; with width 300 the tap
        // lands at x 100.
        float x = date.width / 3f;
        float y = date.halfHeight + date.unit * 1.5f;
        long time = SystemClock.uptimeMillis();
        date.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        date.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(shadowOf(launcher).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));
        // A second read returns null only if the tap started exactly one activity, so the
        // overlapping areas must not both react.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /** Theme 52's dial under a French device locale still matches today against its English day checks. */
    @Test
    @Config(qualifiers = "fr")
    public void dialFindsTodayUnderAnotherLocale() {
        // The "fr" qualifier makes French the device locale for this test only.
        start(52);
        CircularCalendarView dial = (CircularCalendarView) Launcher.homeController.dateWidget;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The weekday must still be the English abbreviation, whatever the device locale.
        assertEquals(today("EEE", Locale.ENGLISH), dial.weekdayText);
    }

    /**
     * The theme number is written before the Launcher is built, so the new home starts with that
     * theme; the casts on homeController.dateWidget depend on it.
     */
    private static Launcher start(int theme) {
        TestHome.prepare();
        AppPrefs.instance.putInt(R.string.pref_key__theme_number, theme);
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /**
     * Each call formats the current instant with a new formatter in the given locale.
     */
    private static String today(String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(new Date());
    }

    /** The classes under src/main/java/app/clock that implement the date widget contract. */
    private static Set<String> dateWidgetClasses() throws IOException {
        Set<String> names = new TreeSet<>();
        // Captures the name of a class declared as "class X extends RelativeLayout" whose
        // implements clause, before the first brace, names DateWidgetView or Refreshable; single
        // spaces are required around extends.
        Pattern implementer = Pattern.compile("class (\\w+) extends RelativeLayout\\s+implements[^{]*\\b(DateWidgetView|Refreshable)\\b");
        // The path is relative to the working directory, so the test must run from the module
        // root, where src/main/java exists.
        try (Stream<Path> files = Files.list(Paths.get("src/main/java/app/clock"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Matcher m = implementer.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                // find is called once per file, so only the first matching class in each file is
                // added.
                if (m.find()) {
                    names.add(m.group(1));
                }
            }
        }
        return names;
    }
}
