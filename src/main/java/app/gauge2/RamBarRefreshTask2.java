/*
 * Refreshes a RamBarView2 once by storing two memory figures from LauncherUtils on it, deriving
 * usagePercent from them for onDraw's bar height, and requesting a redraw.
 */
package app.gauge2;

import app.layout.LayoutHelper;
import app.util.LauncherUtils;

public final class RamBarRefreshTask2 implements Runnable {
    public final RamBarView2 owner;

    public RamBarRefreshTask2(RamBarView2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.ramValue = LauncherUtils.getTotalMemory(owner.context);
        owner.totalRam = LauncherUtils.getAvailableMemory(owner.context);
        owner.usagePercent = LayoutHelper.percentOf(owner.ramValue, owner.totalRam, 100, owner.ramValue);
        owner.invalidate();
    }
}
