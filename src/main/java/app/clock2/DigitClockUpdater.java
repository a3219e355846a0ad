/*
 * Refreshes a DateTimeFaceView's date lines, its hour and minute strings and the four single
 * digits, then asks it to redraw. The calendar is created on first use. It runs once per post and
 * schedules nothing itself.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class DigitClockUpdater implements Runnable {
    public final DateTimeFaceView view;

    public DigitClockUpdater(final DateTimeFaceView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Both date strings come from static helpers on the view, which receive the view itself.
        this.view.dateLine = DateTimeFaceView.dateText(this.view);
        this.view.monthLine = DateTimeFaceView.monthYearText(this.view);
        if (this.view.calendar == null) {
            this.view.calendar = Calendar.getInstance();
        }
        this.view.calendar.setTimeInMillis(System.currentTimeMillis());
        // The system's 24-hour setting picks the hour pattern: "HH" gives 00–23, and "hh" gives
        // 01–12 with no AM/PM marker.
        if (DateFormat.is24HourFormat(this.view.context)) {
            this.view.hourText = (String) DateFormat.format("HH", this.view.calendar);
        } else {
            this.view.hourText = (String) DateFormat.format("hh", this.view.calendar);
        }
        this.view.minuteText = (String) DateFormat.format("mm", this.view.calendar);
        // Each two-digit string is split into digits: "07" gives tens 0 and ones 7, and "45" gives
        // 4 and 5.
        this.view.hourTens = Integer.parseInt(this.view.hourText) / 10;
        this.view.hourOnes = Integer.parseInt(this.view.hourText) % 10;
        this.view.minuteTens = Integer.parseInt(this.view.minuteText) / 10;
        this.view.minuteOnes = Integer.parseInt(this.view.minuteText) % 10;
        this.view.invalidate();
    }
}
