/*
 * Refreshes a DigitalClockView3's hour, minute and AM/PM strings from the current time, choosing
 * 24-hour or 12-hour patterns from the system setting, and then requests a redraw. It runs once
 * per call and does not repost itself.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class ClockUpdater3 implements Runnable {
    public final DigitalClockView3 view;

    public ClockUpdater3(DigitalClockView3 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The calendar is created on first use and reused afterwards.
        if (view.calendar == null) view.calendar = Calendar.getInstance();

        view.calendar.setTimeInMillis(System.currentTimeMillis());

        if (DateFormat.is24HourFormat(view.context)) {
            view.hourText = (String) DateFormat.format("HH", view.calendar);
            view.minuteText = (String) DateFormat.format("mm", view.calendar);
            view.amPmText = (String) DateFormat.format("", view.calendar);
        } else {
            view.hourText = (String) DateFormat.format("hh", view.calendar);
            view.minuteText = (String) DateFormat.format("mm", view.calendar);
            view.amPmText = (String) DateFormat.format("aa", view.calendar);
        }

        // The view is invalidated only after all three strings are set, so the redraw sees a
        // consistent time.
        view.invalidate();
    }
}
