/*
 * Refreshes a GreetingPathView's time strings and its 0–23 hour number from the current clock,
 * then invalidates it. The owner's calendar must already exist, because it is used without a null
 * check.
 */
package app.clock2;

import android.text.format.DateFormat;

import app.wallpaper.ViewHelper;

public final class TimeValueUpdater implements Runnable {

    @Override
    public final void run() {
        this.owner.calendar.setTimeInMillis(System.currentTimeMillis());
        boolean is24HourFormat = DateFormat.is24HourFormat(this.owner.context);
        if (is24HourFormat) {
            this.owner.hourPattern = "HH";
            this.owner.amPmText = "";
        } else {
            owner.hourPattern = "hh";
            // The marker gets a leading space so it can be appended directly after the minute
            // text.
            this.owner.amPmText = ViewHelper.newBuilder(" ").append((String) DateFormat.format("aa", owner.calendar)).toString();
        }

        this.owner.hourText = (String) DateFormat.format(this.owner.hourPattern, this.owner.calendar);
        this.owner.minuteText = (String) DateFormat.format("mm", owner.calendar);
        // The hour is always parsed in 24-hour form. At 21:05 in 12-hour mode, hourText is "09"
        // while hourOfDay is 21.
        this.owner.hourOfDay = Integer.parseInt((String) DateFormat.format("HH", owner.calendar));

        this.owner.invalidate();
    }

    public final GreetingPathView owner;

    public TimeValueUpdater(GreetingPathView owner) {
        this.owner = owner;
    }
}
