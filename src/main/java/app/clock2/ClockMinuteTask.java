/*
 * Formats the current time of a PathClockView3 into one string and redraws the view, creating its
 * calendar on first use.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class ClockMinuteTask implements Runnable {
    public final PathClockView3 clock;

    public ClockMinuteTask(PathClockView3 clock) {
        this.clock = clock;
    }

    @Override
    public final void run() {
        PathClockView3 clock = this.clock;
        if (clock.calendar == null) {
            clock.calendar = Calendar.getInstance();
        }
        this.clock.calendar.setTimeInMillis(System.currentTimeMillis());
        boolean is24Hour = DateFormat.is24HourFormat(this.clock.context);
        if (is24Hour) {
            // hourText holds the whole pattern, not just an hour. 21:26 yields "21:26" in 24-hour
            // mode and "09:26 PM" in 12-hour mode, with the marker text taken from the locale.
            this.clock.hourText = "HH:mm";
        } else {
            this.clock.hourText = "hh:mm aa";
        }
        this.clock.timeText = (String) DateFormat.format(this.clock.hourText, this.clock.calendar);

        PathClockView3 pathClockView3 = this.clock;
        pathClockView3.invalidate();
    }
}
