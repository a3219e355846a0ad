/*
 * One-shot task that reads memory into a RamUsageView, formats the free amount after the view's
 * free label, computes the used percent and redraws.
 */
package app.gauge2;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

public final class RamTextUpdater implements Runnable {
    public final RamUsageView view;

    public RamTextUpdater(RamUsageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.totalMemory = LauncherUtils.getTotalMemory(view.context);
        view.freeMemory = LauncherUtils.getAvailableMemory(view.context);
        view.usedMemory = view.totalMemory - view.freeMemory;
        view.freeText = ViewUtils2.formatSize(view.freeMemory, new StringBuilder().append(view.freeLabel).append(" : "));
        // Multiplies before dividing in long arithmetic, then truncates: a total of 4000 and free
        // of 1500 give 250000 / 4000 = 62.
        view.percent = (int) ((view.usedMemory * 100) / view.totalMemory);
        view.percentText = ViewUtils.appendIntAndString(new StringBuilder(), view.percent, "%");
        view.invalidate();
    }
}
