/*
 * Refreshes a TimeLabelView's hour and minute text from the current clock in the device's 12- or
 * 24-hour format, then redraws it.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class ClockHourTask implements Runnable {
    public final TimeLabelView clock;

    public ClockHourTask(TimeLabelView clock) {
        this.clock = clock;
    }

    @Override
    public final void run() {
        TimeLabelView clock = this.clock;
        // Unlike the other tasks, this one never creates the calendar, so the view must already
        // hold one before this runs.
        clock.calendar.setTimeInMillis(System.currentTimeMillis());
        boolean is24Hour = DateFormat.is24HourFormat(clock.context);
        if (is24Hour) {
            clock.hourPattern = "HH";
        } else {
            clock.hourPattern = "hh";
        }
        clock.hourText = (String) DateFormat.format(clock.hourPattern, clock.calendar);
        clock.minuteText = (String) DateFormat.format("mm", clock.calendar);

        TimeLabelView timeLabelView = clock;
        timeLabelView.invalidate();
    }
}
