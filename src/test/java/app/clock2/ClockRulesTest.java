package app.clock2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;
import android.text.format.DateFormat;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The time rules the clocks rest on: the 12/24-hour pattern and the hour that picks the greeting. */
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
}
