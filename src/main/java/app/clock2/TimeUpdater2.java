/*
 * Sets a PatternView's label from its calendar, reset to now, as "HH:mm" or "hh:mm aa" per the
 * system setting, then invalidates it.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class TimeUpdater2 implements Runnable {
    public final PatternView owner;

    public TimeUpdater2(PatternView owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(this.owner.context)) {
            this.owner.label = (String) DateFormat.format("HH:mm", this.owner.calendar);
        } else {
            this.owner.label = (String) DateFormat.format("hh:mm aa", this.owner.calendar);
        }
        this.owner.invalidate();
    }
}
