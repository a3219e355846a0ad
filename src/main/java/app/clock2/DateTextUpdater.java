/*
 * Copies the current time into the owner's calendar. From the system 24-hour setting it picks "HH"
 * or "hh" for the hour, writes the formatted hour and minute to topText and bottomText, and
 * invalidates the owner so it redraws.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class DateTextUpdater implements Runnable {

    public final DigitalHourView owner;

    public DateTextUpdater(DigitalHourView digitalHourView) {
        this.owner = digitalHourView;
    }

    public void run() {
        // The owner's calendar is used with no null check, so it must exist before this runs.
        this.owner.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(this.owner.context)) {
            // hourPattern and minutePattern hold format patterns. The formatted values go to
            // topText and bottomText.
            this.owner.hourPattern = "HH";
            this.owner.minutePattern = "mm";
        } else {
            this.owner.hourPattern = "hh";
            this.owner.minutePattern = "mm";
        }
        this.owner.topText = (String) DateFormat.format(this.owner.hourPattern, this.owner.calendar);
        this.owner.bottomText = (String) DateFormat.format(this.owner.minutePattern, this.owner.calendar);
        this.owner.invalidate();
    }
}
