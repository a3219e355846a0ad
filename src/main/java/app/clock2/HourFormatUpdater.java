/*
 * Runnable that refreshes a TimeSeparatorView. It sets the view's calendar to now and picks "HH"
 * or "hh" from the device's 24-hour setting. It then formats the hour and minute strings and
 * invalidates the view so the new text is drawn.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class HourFormatUpdater implements Runnable {
    public final TimeSeparatorView clockView;
    
    public HourFormatUpdater(TimeSeparatorView clockView) {
        super();
        this.clockView = clockView;
    }

    @Override
    public final void run() {
        this.clockView.calendar.setTimeInMillis(System.currentTimeMillis());
        if(DateFormat.is24HourFormat(this.clockView.context)) {
            this.clockView.hourPattern = "HH";
        }
        else {
            this.clockView.hourPattern = "hh";
        }

        // hourPattern must already hold the chosen pattern before hourText is formatted.
        this.clockView.hourText = (String) DateFormat.format(this.clockView.hourPattern, this.clockView.calendar);
        this.clockView.minuteText = (String) DateFormat.format("mm", this.clockView.calendar);
        this.clockView.invalidate();
    }
}
