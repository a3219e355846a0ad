/*
 * A Runnable that RamWaveView's constructor and scheduleUpdate post after 350 ms. Each run stores
 * total and available memory on the view, derives percent through LayoutHelper.percentOf, and
 * requests a redraw.
 */
package app.gauge2;

import app.layout.LayoutHelper;
import app.util.LauncherUtils;

public final class StatsRefresher implements Runnable {
    public final RamWaveView widget;

    public StatsRefresher(RamWaveView view) {
        this.widget = view;
    }

    @Override
    public final void run() {
        this.widget.totalMemory = LauncherUtils.getTotalMemory(widget.context);
        this.widget.usedMemory = LauncherUtils.getAvailableMemory(widget.context);
        this.widget.percent = LayoutHelper.percentOf(this.widget.totalMemory, this.widget.usedMemory, 100L, this.widget.totalMemory);
        this.widget.invalidate();
    }
}
