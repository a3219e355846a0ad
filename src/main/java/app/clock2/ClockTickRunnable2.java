/*
 * Fills an AnalogClockView26's text fields from the current wall-clock time each time it runs:
 * hour pattern, AM/PM suffix, hour, minute, day of month, short weekday and short month. It relies
 * on the view's calendar and context being non-null and does not invalidate the view itself.
 */
package app.clock2;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

public final class ClockTickRunnable2 implements Runnable {
    public final AnalogClockView26 state;

    public ClockTickRunnable2(AnalogClockView26 clockView) {
        state = clockView;
    }

    @Override
    public void run() {
        state.calendar.setTimeInMillis(System.currentTimeMillis());
        // The system 12/24-hour setting picks the hour pattern; in 24-hour mode amPmText is
        // emptied so no stale suffix remains.
        if (android.text.format.DateFormat.is24HourFormat(state.context)) {
            state.hourPattern = "HH";
            state.amPmText = "";
        } else {
            state.hourPattern = "hh";
            // The marker is prefixed with a space, so it can be appended directly after the time.
            state.amPmText = ViewHelper.newBuilder(" ").append((String) android.text.format.DateFormat.format("aa", state.calendar)).toString();
        }

        state.hourText = (String) android.text.format.DateFormat.format(state.hourPattern, state.calendar);
        state.minuteText = (String) android.text.format.DateFormat.format("mm", state.calendar);
        state.dayText = LauncherUtils.getCurrentDayOfMonth();
        state.weekdayText = LauncherUtils.getShortDayName();
        state.monthText = LauncherUtils.getCurrentMonthShort();
    }
}
