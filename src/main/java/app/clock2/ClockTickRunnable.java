/*
 * Sets the clock's calendar to now, stores a pattern chosen from the system 24-hour setting in
 * dateText, formats placeholderText with it, then invalidates so the new text is drawn.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class ClockTickRunnable implements Runnable {
    public final PathClockView clock;

    public ClockTickRunnable(PathClockView clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        clock.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(clock.context)) {
            clock.dateText = "HH:mm";
        } else {
            clock.dateText = "hh:mm aa";
        }
        clock.placeholderText = (String) DateFormat.format(clock.dateText, clock.calendar);
        clock.invalidate();
    }
}
