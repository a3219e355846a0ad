/*
 * Sets a PathTimeView2's timeText to the current time and asks the view to redraw. It creates the
 * view's calendar on first use and reuses it after that. It runs once per post and schedules
 * nothing itself.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class TimeTextUpdater4 implements Runnable {
    public final PathTimeView2 view;

    public TimeTextUpdater4(final PathTimeView2 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (this.view.calendar == null) {
            this.view.calendar = Calendar.getInstance();
        }
        this.view.calendar.setTimeInMillis(System.currentTimeMillis());
        // The system setting picks the pattern. With "hh" a 24-hour time of 13:05 shows as
        // "01:05", with no AM/PM marker.
        if (DateFormat.is24HourFormat(this.view.context)) {
            this.view.timeText = (String) DateFormat.format("HH:mm", this.view.calendar);
        } else {
            this.view.timeText = (String) DateFormat.format("hh:mm", this.view.calendar);
        }
        this.view.invalidate();
    }
}
