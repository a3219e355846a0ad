/*
 * A Runnable that copies the battery percentage into a ChargeBarView's level, builds its label
 * with a trailing "%", and invalidates the view so the next draw shows both.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class BatteryPercentUpdater implements Runnable {
    public final ChargeBarView owner;

    public BatteryPercentUpdater(ChargeBarView owner) { this.owner = owner; }

    @Override
    public void run() {
        // The (int) cast drops any fraction before the label is built.
        owner.level = (int) LauncherUtils.getBatteryLevelPercent(owner.context);
        owner.label = ViewUtils.appendIntAndString(new StringBuilder(), owner.level, "%");
        owner.invalidate();
    }
}
