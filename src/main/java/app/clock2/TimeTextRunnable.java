/*
 * Sets a RoundClockWidget's hour and minute strings from the current time and asks it to redraw.
 * The hour pattern follows the device's 24-hour setting.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class TimeTextRunnable implements Runnable {
    public final RoundClockWidget view;

    public TimeTextRunnable(RoundClockWidget roundClockWidget) {
        this.view = roundClockWidget;
    }

    @Override
    public void run() {
        this.view.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(this.view.context)) {
            this.view.format = "HH";
        } else {
            // hh gives 01 to 12, so 13:05 shows hour 01.
            this.view.format = "hh";
        }
        this.view.hour = (String) DateFormat.format(this.view.format, this.view.calendar);
        this.view.minute = (String) DateFormat.format("mm", this.view.calendar);
        this.view.invalidate();
    }
}
