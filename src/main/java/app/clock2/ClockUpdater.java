/*
 * Runnable that refreshes a DateWidget's day name, date, hour and minute strings from the current
 * time, writing them into the owner's fields, and then requests a redraw.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class ClockUpdater implements Runnable {
    public final DateWidget owner;

    public ClockUpdater(DateWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The day and date come from DateWidget helpers before the calendar is read, so they do
        // not depend on the owner's calendar.
        owner.dayName = DateWidget.dayOf(owner);
        owner.dateText = DateWidget.dateOf(owner);
        // Created lazily, so the owner may leave calendar null until the first run.
        if (owner.calendar == null) {
            owner.calendar = Calendar.getInstance();
        }
        owner.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(owner.context)) {
            owner.hours = (String) DateFormat.format("HH", owner.calendar);
        } else {
            owner.hours = (String) DateFormat.format("hh", owner.calendar);
        }
        owner.minutes = (String) DateFormat.format("mm", owner.calendar);
        owner.invalidate();
    }
}
