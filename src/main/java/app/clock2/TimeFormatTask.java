/*
 * When run, picks "HH:mm" or "hh:mm" from the device's 24-hour setting, formats the current time
 * into the clock's timeText and invalidates it. The clock's calendar must already exist.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class TimeFormatTask implements Runnable {
    public final TextPathClockView clock;

    public TimeFormatTask(TextPathClockView textPathClockView0) {
        this.clock = textPathClockView0;
    }

    public void run() {
        if (DateFormat.is24HourFormat(this.clock.context)) {
            this.clock.timeFormat = "HH:mm";
        } else {
            this.clock.timeFormat = "hh:mm";
        }
        // The calendar is set to now before formatting, so the text shows the time at which this
        // task runs.
        this.clock.calendar.setTimeInMillis(System.currentTimeMillis());
        this.clock.timeText = (String) android.text.format.DateFormat.format(this.clock.timeFormat, this.clock.calendar);
        this.clock.invalidate();
    }
}
