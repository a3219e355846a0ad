/*
 * Runnable that refreshes a TextClockView4's hour, minute and am/pm strings from the current time
 * and then asks the view to redraw. In 24-hour mode the hour uses "HH" and there is no suffix;
 * otherwise the hour uses "hh" and the marker gets a leading space, so 14:05 gives "02", "05" and
 * " PM".
 */
package app.clock2;

import android.text.format.DateFormat;

import app.wallpaper.ViewHelper;

public final class ClockTimeUpdater3 implements Runnable {
    public final TextClockView4 owner;

    public ClockTimeUpdater3(final TextClockView4 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(this.owner.context)) {
            this.owner.hourPattern = "HH";
            this.owner.amPm = "";
        } else {
            this.owner.hourPattern = "hh";
            this.owner.amPm = ViewHelper.newBuilder(" ").append((String)DateFormat.format("aa", this.owner.calendar)).toString();
        }
        this.owner.hours = (String)DateFormat.format(this.owner.hourPattern, this.owner.calendar);
        this.owner.minutes = (String)DateFormat.format("mm", this.owner.calendar);
        this.owner.invalidate();
    }
}
