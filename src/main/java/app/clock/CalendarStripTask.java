/*
 * Runnable that fills the owner's weekday, month and day-of-month texts from date patterns with
 * offset 0, then redraws the view.
 */
package app.clock;

import app.util.LauncherUtils;

// Calendar refresh runnable
public class CalendarStripTask implements Runnable {

    // Reference to caller
    public final FridayCardView owner;

    // Constructor
    public CalendarStripTask(FridayCardView owner) {
        this.owner = owner;
    }

    // Update texts
    @Override
    public void run() {
        owner.weekdayText = LauncherUtils.formatDateOffset("EEEE", 0);
        owner.monthText = LauncherUtils.formatDateOffset("MMMM", 0);
        owner.dayText = LauncherUtils.formatDateOffset("dd", 0);

        // Invalidate comes after all three assignments so one redraw shows them together.
        owner.invalidate();
    }
}
