/*
 * Refreshes GradientClockView2's time text once per run: it creates the view's Calendar on first
 * use, sets it to now, formats timeText with a pattern that follows the system 24-hour setting,
 * and requests a redraw.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class ClockTickTask3 implements Runnable {
    public final GradientClockView2 view;

    public ClockTickTask3(GradientClockView2 v) {
        this.view = v;
    }

    @Override
    public final void run() {
        if (view.calendar == null) {
            view.calendar = Calendar.getInstance();
        }
        view.calendar.setTimeInMillis(System.currentTimeMillis());
        boolean is24 = DateFormat.is24HourFormat(view.context);
        if (is24) {
            view.timeFormat = "HH:mm";
        } else {
            // At 21:05 this gives 09:05, with no am/pm marker.
            view.timeFormat = "hh:mm";
        }
        view.timeText = (String) DateFormat.format(view.timeFormat, view.calendar);
        view.invalidate();
    }
}
