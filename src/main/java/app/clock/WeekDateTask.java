package app.clock;

import app.util.LauncherUtils;

// Task to update weekday name and day of month
public class WeekDateTask implements Runnable {

    // Reference to view
    public final WeekDateView owner;

    // Constructor
    public WeekDateTask(WeekDateView owner) {
        this.owner = owner;
    }

    // Update task
    @Override
    public void run() {
        // This does the same work as WeekDateView.refresh: both texts, then one invalidate.
        owner.dayText = LauncherUtils.getCurrentDayOfMonth();
        owner.weekdayText = LauncherUtils.getShortDayName();
        owner.invalidate();
    }
}
