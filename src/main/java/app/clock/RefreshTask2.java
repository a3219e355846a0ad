/*
 * Runnable that sets its WeekStripView's activeDay to today's short day name (offset 0) and
 * invalidates the view so it redraws; a null owner throws when run.
 */
package app.clock;

import app.util.LauncherUtils;

import java.util.Objects;

public final class RefreshTask2 implements Runnable {
    public final WeekStripView owner;

    public RefreshTask2(WeekStripView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WeekStripView owner = this.owner;
        Objects.requireNonNull(owner);
        owner.activeDay = LauncherUtils.getShortDayNameOffset(0);
        this.owner.invalidate();
    }
}
