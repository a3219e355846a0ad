package app.clock;

import app.util.LauncherUtils;

// Task for refreshing the view with new date and time info
public class ClockTask2 implements Runnable {

    public final TodayLabelView owner;

    public ClockTask2(TodayLabelView owner) {
        this.owner = owner;
    }

    // Update date and weekday info
    @Override
    public void run() {
        // Both texts are set before one invalidate, so the redraw shows matching values.
        owner.dateText = LauncherUtils.getCurrentDateShortComma();
        owner.weekdayText = LauncherUtils.getShortDayName();
        owner.invalidate();
    }
}
