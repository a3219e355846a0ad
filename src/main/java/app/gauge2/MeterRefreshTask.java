/*
 * Runs once on the handler. It reads total and available memory into the view's startTime and
 * endTime, turns them into percent with LayoutHelper.percentOf, and invalidates the view so the
 * fill is redrawn.
 */
package app.gauge2;

import app.util.LauncherUtils;
import layout.LayoutHelper;

public final class MeterRefreshTask implements Runnable {

    public final LineMeterView owner;

    public MeterRefreshTask(final LineMeterView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.startTime = LauncherUtils.getTotalMemory(this.owner.context);
        this.owner.endTime = LauncherUtils.getAvailableMemory(this.owner.context);
        long t = this.owner.startTime;
        this.owner.percent = app.layout.LayoutHelper.percentOf(t, this.owner.endTime, 100L, t);
        this.owner.invalidate();
    }
}
