/*
 * Refreshes a GreetingTextView's time fields from the current clock and redraws it, creating the
 * view's calendar on first use.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class ClockFormatTask implements Runnable {
    public final GreetingTextView clock;

    public ClockFormatTask(GreetingTextView clock) {
        this.clock = clock;
    }

    @Override
    public final void run() {
        GreetingTextView clock = this.clock;
        if (clock.calendar == null) {
            clock.calendar = Calendar.getInstance();
        }
        this.clock.calendar.setTimeInMillis(System.currentTimeMillis());
        boolean is24Hour = DateFormat.is24HourFormat(this.clock.context);
        if (is24Hour) {
            this.clock.hourPattern = "HH";
        } else {
            this.clock.hourPattern = "hh";
        }
        // hourText follows the device setting, but hourOfDay is always parsed from 24-hour "HH".
        // At 21:05 in 12-hour mode, hourText is "09" and hourOfDay is 21, always in the range
        // 0–23.
        this.clock.hourText = (String) DateFormat.format(this.clock.hourPattern, this.clock.calendar);
        this.clock.minuteText = (String) DateFormat.format("mm", this.clock.calendar);
        this.clock.hourOfDay = Integer.parseInt((String) DateFormat.format("HH", this.clock.calendar));

        GreetingTextView greetingTextView = this.clock;
        greetingTextView.invalidate();
    }
}
