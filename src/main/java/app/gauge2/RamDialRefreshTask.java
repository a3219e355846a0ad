/*
 * Refreshes a RamDialView once: stores two memory figures, derives a percentage, formats it with a
 * "%" suffix into valueText (the only field here onDraw reads), and requests a redraw.
 */
package app.gauge2;

import app.layout.LayoutHelper;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class RamDialRefreshTask implements Runnable {
    public final RamDialView owner;

    public RamDialRefreshTask(RamDialView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.lastUpdate = LauncherUtils.getTotalMemory(owner.context);
        owner.updateTime = LauncherUtils.getAvailableMemory(owner.context);
        owner.animDuration = LayoutHelper.percentOf(owner.lastUpdate, owner.updateTime, 100, owner.lastUpdate);
        owner.valueText = ViewUtils.appendIntAndString(new StringBuilder(), (int) owner.animDuration, "%");
        owner.invalidate();
    }
}
