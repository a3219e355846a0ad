/*
 * Runnable that refreshes a DigitalTimeView from the current time. It sets the view's calendar to
 * now and picks a 24-hour or 12-hour hour pattern from the device setting. It then fills the hour,
 * minute and period strings and invalidates the view so it redraws. Each post runs it once;
 * nothing here reposts it.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class AmPmUpdater implements Runnable {
    public final DigitalTimeView clockView;

    public AmPmUpdater(DigitalTimeView clockView) {
        super();
        this.clockView = clockView;
    }

    @Override
    public final void run() {
        this.clockView.calendar.setTimeInMillis(System.currentTimeMillis());
        if(DateFormat.is24HourFormat(this.clockView.context)) {
            this.clockView.hourPattern = "HH";
            // Cleared here so a period left from an earlier 12-hour run is not kept after the
            // device switches to 24-hour.
            this.clockView.periodText = "";
        }
        else {
            this.clockView.hourPattern = "hh";
            this.clockView.periodText = (String) DateFormat.format("aa", this.clockView.calendar);
        }

        // Uses the hourPattern chosen above, so it has to be set first.
        this.clockView.hourText = (String) DateFormat.format(this.clockView.hourPattern, this.clockView.calendar);
        this.clockView.minuteText = (String) DateFormat.format("mm", this.clockView.calendar);
        this.clockView.invalidate();
    }
}
