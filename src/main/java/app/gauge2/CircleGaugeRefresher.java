/*
 * Runs once to update a RamRingView: it stores the getTotalMemory and getAvailableMemory results,
 * derives usedRam with LayoutHelper.percentOf, sets the arc angle and percent subtitle, then
 * invalidates the view.
 */
package app.gauge2;

import app.layout.LayoutHelper;
import app.util.LauncherUtils;

public final class CircleGaugeRefresher implements Runnable {
    public final RamRingView gauge;

    public CircleGaugeRefresher(RamRingView gauge) {
        this.gauge = gauge;
    }

    @Override
    public final void run() {
        RamRingView g = this.gauge;
        g.lastUpdate = LauncherUtils.getTotalMemory(g.context);
        g = this.gauge;
        g.totalRam = LauncherUtils.getAvailableMemory(g.context);
        g = this.gauge;
        g.usedRam = LayoutHelper.percentOf(g.lastUpdate, g.totalRam, 100L, g.lastUpdate);
        // 3.6 maps 0 to 100 onto 0 to 360 degrees, so usedRam 25 gives a 90 degree sweep.
        this.gauge.sweepAngle = 3.6F * this.gauge.usedRam;
        this.gauge.subtitle = Math.round(this.gauge.usedRam) + "%";
        this.gauge.invalidate();
    }
}
