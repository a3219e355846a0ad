/*
 * Runs once: it stores total and available memory on the RamBarView, derives percent with
 * LayoutHelper.percentOf and invalidates the view so the bar is redrawn.
 */
package app.gauge2;

import app.util.LauncherUtils;
import layout.LayoutHelper;

public final class RamBarRefreshTask implements Runnable {

    public final RamBarView owner;

    public RamBarRefreshTask(final RamBarView owner) {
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
