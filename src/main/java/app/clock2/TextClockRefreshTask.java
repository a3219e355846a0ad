/*
 * Formats the current time into the owner's single timeText and asks it to redraw, reusing a
 * Calendar created on the first run. In 24-hour mode the text looks like "14:05"; otherwise, in an
 * English locale, it looks like "02:05 PM.", where the final dot is literal.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class TextClockRefreshTask implements Runnable {
    public final TextClockView3 owner;

    public TextClockRefreshTask(TextClockView3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.calendar == null) {
            owner.calendar = Calendar.getInstance();
        }
        owner.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(owner.context)) {
            owner.timeText = DateFormat.format("HH:mm", owner.calendar).toString();
        } else {
            owner.timeText = DateFormat.format("hh:mm aa.", owner.calendar).toString();
        }
        owner.invalidate();
    }
}
