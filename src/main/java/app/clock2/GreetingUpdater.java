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
        // Created on demand so this can run before the owner has set a calendar.
        if (this.owner.calendar == null) this.owner.calendar = Calendar.getInstance();
        this.owner.calendar.setTimeInMillis(System.currentTimeMillis());
        // In 24-hour mode dateLabel is empty. Otherwise it holds the AM/PM marker and hours uses
        // the 12-hour pattern stored in seconds.
        if (DateFormat.is24HourFormat(this.owner.context)) {
            this.owner.seconds = "HH";
            this.owner.dateLabel = "";
        } else {
            this.owner.seconds = "hh";
            this.owner.dateLabel = (String) DateFormat.format("aa", this.owner.calendar);
        }
        this.owner.hours = (String) DateFormat.format(this.owner.seconds, this.owner.calendar);
        this.owner.minutes = (String) DateFormat.format("mm", this.owner.calendar);
        // "HH" is always 24-hour, so the greeting ignores the user's 12/24-hour setting.
        this.owner.unitSize = Integer.parseInt((String) DateFormat.format("HH", this.owner.calendar));
        // 5–11 is morning, 12–17 afternoon, and 18–23 or 0–4 evening.
        if (this.owner.unitSize >= 5 && this.owner.unitSize < 12) {
            this.owner.dayLabel = "Good morning";
        } else if (this.owner.unitSize >= 12 && this.owner.unitSize < 18) {
            this.owner.dayLabel = "Good afternoon";
        } else {
            this.owner.dayLabel = "Good evening";
        }
        this.owner.invalidate();
    }
}
