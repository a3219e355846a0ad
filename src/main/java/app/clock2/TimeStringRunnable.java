package app.clock2;

import android.text.format.DateFormat;

/**
 * Formats the time once per post and does not reschedule itself. In an English locale the 12-hour
 * pattern gives text like "09:26 AM". invalidate must be called on the UI thread, so this has to
 * be posted to the main Looper.
 */
public final class TimeStringRunnable implements Runnable {

    // Anchors the runnable to the clock whose state it updates O(1).
    public final CurvedTextClock2 owner;

    // Captures the clock the runnable will tick on O(1).
    public TimeStringRunnable(CurvedTextClock2 owner) {
        this.owner = owner;
    }

    @Override
    // Recomputes the displayed time string and invalidates for redraw O(1).
    public void run() {
        // Updates the cached calendar instance to the current system time O(1).
        owner.calendar.setTimeInMillis(System.currentTimeMillis());
        // Selects 24-hour vs 12-hour format based on the system setting O(1).
        if (DateFormat.is24HourFormat(owner.context)) {
            // Formats the time as HH:mm for the 24-hour setting O(1).
            owner.displayText = (String) DateFormat.format("HH:mm", owner.calendar);
        } else {
            // Formats the time as hh:mm aa for the 12-hour setting O(1).
            owner.displayText = (String) DateFormat.format("hh:mm aa", owner.calendar);
        }
        // Triggers a redraw so the text reflects the new string O(1).
        owner.invalidate();
    }
}
