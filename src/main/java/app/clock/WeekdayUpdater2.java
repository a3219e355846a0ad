package app.clock;

import app.util.LauncherUtils;

// Runnable that updates the weekday text of a DayNameView2
public final class WeekdayUpdater2 implements Runnable {
    public final DayNameView2 owner;

    public WeekdayUpdater2(DayNameView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // "EEEE" yields the full weekday name; invalidate makes the next draw show it.
        owner.weekdayText = LauncherUtils.formatDateOffset("EEEE", 0);
        owner.invalidate();
    }
}
