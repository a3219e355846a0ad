/*
 * Runs once to update a RamTextView, posted 350 ms after construction or after scheduleUpdate. It
 * stores the getTotalMemory and getAvailableMemory results, derives percent via
 * LayoutHelper.percentOf, and invalidates so the text shows the new number.
 */
package app.gauge2;

import app.layout.LayoutHelper;
import app.util.LauncherUtils;

public final class RamTextRefresher implements Runnable {
    public final RamTextView view;

    public RamTextRefresher(RamTextView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        RamTextView v = this.view;
        v.startTime = LauncherUtils.getTotalMemory(v.context);
        v = this.view;
        v.duration = LauncherUtils.getAvailableMemory(v.context);
        v = this.view;
        v.percent = LayoutHelper.percentOf(v.startTime, v.duration, 100L, v.startTime);
        this.view.invalidate();
    }
}
