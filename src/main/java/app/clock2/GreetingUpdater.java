/*
 * Fills a ClockFaceView2's time fields and greeting from the current time, then invalidates it to
 * redraw. The greeting always comes from the 24-hour hour, whatever display setting is chosen.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * Updates greeting text and current time label for ClockFaceView2.
 */
public final class GreetingUpdater implements Runnable {
    public final ClockFaceView2 owner;
    public GreetingUpdater(ClockFaceView2 owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.calendar == null) this.owner.calendar = Calendar.getInstance();
        this.owner.calendar.setTimeInMillis(System.currentTimeMillis());
        // In 24-hour mode amPmText is empty. Otherwise it holds the AM/PM marker and hours uses
        // the 12-hour hourPattern.
        if (DateFormat.is24HourFormat(this.owner.context)) {
            this.owner.hourPattern = "HH";
            this.owner.amPmText = "";
        } else {
            this.owner.hourPattern = "hh";
            this.owner.amPmText = (String) DateFormat.format("aa", this.owner.calendar);
        }
        this.owner.hours = (String) DateFormat.format(this.owner.hourPattern, this.owner.calendar);
        this.owner.minutes = (String) DateFormat.format("mm", this.owner.calendar);
        this.owner.hourOfDay = Integer.parseInt((String) DateFormat.format("HH", this.owner.calendar));
        // Hours 5 to 11 give morning and 12 to 17 afternoon; anything else, such as 18 or 4, falls
        // to "Good evening".
        if (this.owner.hourOfDay >= 5 && this.owner.hourOfDay < 12) {
            this.owner.dayLabel = "Good morning";
        } else if (this.owner.hourOfDay >= 12 && this.owner.hourOfDay < 18) {
            this.owner.dayLabel = "Good afternoon";
        } else {
            this.owner.dayLabel = "Good evening";
        }
        this.owner.invalidate();
    }
}
