/*
 * On each run, stamps the PathTextView's calendar with the current time and formats it into the
 * view's text. The format is "HH:mm" or "hh:mm aa", chosen by the device's 24-hour setting. It
 * then invalidates the view so it redraws.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class DigitalTimeUpdater implements Runnable {

    public final PathTextView view;

    public DigitalTimeUpdater(PathTextView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        PathTextView target = view;
        // The calendar is created lazily, on the first run that finds the view without one.
        if (target.calendar == null) {
            Calendar calendar = Calendar.getInstance();
            target.calendar = calendar;
        }

        view.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(view.context)) {
            target.text = (String) DateFormat.format("HH:mm", target.calendar);
        } else {
            // At 14:05 this gives "02:05" followed by the locale's am/pm marker.
            target.text = (String) DateFormat.format("hh:mm aa", target.calendar);
        }

        view.invalidate();
    }
}
