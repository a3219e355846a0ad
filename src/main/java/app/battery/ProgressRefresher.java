/*
 * Copies the current battery percentage into a ProgressBarView as percent and as an "N%" label,
 * then invalidates it so the bar redraws with the new value.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class ProgressRefresher implements Runnable {

    public final ProgressBarView target;

    public ProgressRefresher(ProgressBarView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.percent = (int) LauncherUtils.getBatteryLevelPercent(target.context);
        target.label = ViewUtils.appendIntAndString(new StringBuilder(), target.percent, "%");
        target.invalidate();
    }
}
