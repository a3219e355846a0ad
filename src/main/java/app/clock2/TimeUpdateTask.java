/*
 * Refreshes a PathTextClockView's date, time and AM/PM texts from the current time, then
 * invalidates it.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class TimeUpdateTask implements Runnable {
    public final PathTextClockView owner;

    public TimeUpdateTask(PathTextClockView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.dateText = PathTextClockView.currentDate(owner);
        // Lazy creation covers a run that happens before the owner has a calendar.
        if (owner.calendar == null) {
            owner.calendar = Calendar.getInstance();
        }
        owner.calendar.setTimeInMillis(System.currentTimeMillis());
        // In 24-hour mode, 14:05 gives "14:05" with an empty amPmText; otherwise it gives "02:05"
        // plus the AM/PM marker from "aa".
        if (DateFormat.is24HourFormat(owner.context)) {
            owner.timeText = (String) DateFormat.format("HH:mm", owner.calendar);
            owner.amPmText = "";
        } else {
            owner.timeText = (String) DateFormat.format("hh:mm", owner.calendar);
            owner.amPmText = (String) DateFormat.format("aa", owner.calendar);
        }
        owner.invalidate();
    }
}
