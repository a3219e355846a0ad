/*
 * Runnable that sets a TimeBadgeView's hour, minute and period strings from the current time and
 * invalidates the view. It creates the view's calendar on first use, and the hour pattern follows
 * the device's 24-hour setting.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class ClockTimeUpdater2 implements Runnable {
    public final TimeBadgeView clockView;

    public ClockTimeUpdater2(TimeBadgeView clockView) {
        super();
        this.clockView = clockView;
    }

    @Override
    public final void run() {
        if(this.clockView.calendar == null) {
            this.clockView.calendar = Calendar.getInstance();
        }

        this.clockView.calendar.setTimeInMillis(System.currentTimeMillis());
        if(DateFormat.is24HourFormat(this.clockView.context)) {
            this.clockView.hourText = (String) DateFormat.format("HH", this.clockView.calendar);
            this.clockView.minuteText = (String) DateFormat.format("mm", this.clockView.calendar);
        }
        else {
            this.clockView.hourText = (String) DateFormat.format("hh", this.clockView.calendar);
            this.clockView.minuteText = (String) DateFormat.format("mm", this.clockView.calendar);
            // periodText is written only on the 12-hour branch; in 24-hour mode it keeps whatever
            // value it had before.
            this.clockView.periodText = (String) DateFormat.format("a", this.clockView.calendar);
        }

        this.clockView.invalidate();
    }
}
