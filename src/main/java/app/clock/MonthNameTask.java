package app.clock;

import app.util.LauncherUtils;

// Months display update task
public class MonthNameTask implements Runnable {

    // Reference to view
    public final AnalogClockView2 owner;

    // Constructor
    public MonthNameTask(AnalogClockView2 owner) {
        this.owner = owner;
    }

    // Update day and month name
    @Override
    public void run() {
        // Day and short month are both set before one invalidate, so they redraw together.
        owner.day = LauncherUtils.formatCurrentDate("dd");
        owner.monthText = LauncherUtils.formatCurrentDate("MMM");
        owner.invalidate();
    }
}
