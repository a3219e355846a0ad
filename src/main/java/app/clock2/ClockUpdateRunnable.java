/*
 * Sets a CalendarWidgetView's day, month-year, hour and minute strings from the current time, then
 * asks the view to redraw. The calendar is created on first use and reset to now on each run; the
 * hour pattern follows the device's 24-hour setting.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class ClockUpdateRunnable implements Runnable {
    public final CalendarWidgetView owner;

    public ClockUpdateRunnable(CalendarWidgetView calendarView) {
        this.owner = calendarView;
    }

    @Override
    public void run() {
        this.owner.dayText = CalendarWidgetView.dayOf(this.owner);
        this.owner.monthYearText = CalendarWidgetView.monthYearOf(this.owner);
        // Later runs reuse the same Calendar and only move it to the current time.
        if (this.owner.calendar == null) {
            this.owner.calendar = Calendar.getInstance();
        }
        this.owner.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(this.owner.context)) {
            this.owner.hourText = (String) DateFormat.format("HH", this.owner.calendar);
        } else {
            // hh gives 01 to 12, so 13:05 shows hour 01.
            this.owner.hourText = (String) DateFormat.format("hh", this.owner.calendar);
        }
        this.owner.minuteText = (String) DateFormat.format("mm", this.owner.calendar);
        this.owner.invalidate();
    }
}
