/*
 * Takes one snapshot of the current time into a FourDigitView: the hour in 24- or 12-hour form
 * following the device setting, and the minute, each split into tens and ones digits before the
 * view is invalidated. It runs once per call and does not reschedule itself.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class ClockTicker implements Runnable {
    public final FourDigitView clock;
    public ClockTicker(FourDigitView clock) {
        this.clock = clock;
    }
    @Override
    public final void run() {
        // The calendar is created the first time it is needed and reused after that.
        if (this.clock.calendar == null) {
            this.clock.calendar = Calendar.getInstance();
        }

        this.clock.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(this.clock.context)) {
            this.clock.hourText = (String) DateFormat.format("HH", this.clock.calendar);
        } else {
            this.clock.hourText = (String) DateFormat.format("hh", this.clock.calendar);
        }

        this.clock.minuteText = (String) DateFormat.format("mm", this.clock.calendar);

        // E.g. 09:47 gives digit1 0, digit2 9, digit4 4 and digit3 7, so the minute's tens go to
        // digit4 and its ones to digit3.
        this.clock.digit1 = Integer.parseInt(this.clock.hourText) / 10;
        this.clock.digit2 = Integer.parseInt(this.clock.hourText) % 10;
        this.clock.digit4 = Integer.parseInt(this.clock.minuteText) / 10;
        this.clock.digit3 = Integer.parseInt(this.clock.minuteText) % 10;

        this.clock.invalidate();
    }
}
