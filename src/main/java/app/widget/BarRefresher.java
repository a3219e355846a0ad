/*
 * Runnable that recomputes a MemoryBar's used percentage from LauncherUtils storage totals and
 * asks the bar to redraw. MemoryBar posts it 350 ms after construction and again on each refresh.
 */
package app.widget;

import app.util.LauncherUtils;

public final class BarRefresher implements Runnable {
    public final MemoryBar bar;

    public BarRefresher(MemoryBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            bar.totalSnapshot = LauncherUtils.getInternalStorageTotal();
            bar.freeSnapshot = LauncherUtils.getInternalAvailableSpace();
            bar.totalScaled = LauncherUtils.toGigabytes(bar.totalSnapshot);
            bar.freeScaled = LauncherUtils.toGigabytes(bar.freeSnapshot);
            // Used share of the scaled total, truncated by the int cast: total 64 and free 16 give
            // 100/64 × 48 = 75.
            bar.percent = (int) (((float) 100 / bar.totalScaled) * (bar.totalScaled - bar.freeScaled));
        } else {
            bar.percent = 50;
        }
        bar.invalidate();
    }
}
