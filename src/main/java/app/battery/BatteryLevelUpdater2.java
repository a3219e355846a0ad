/*
 * Reads the battery percentage into a BatteryGaugeView5 and sets its text, such as "42%". It turns
 * the needle 1.8 degrees per percent, so 100% gives 180, then requests a redraw.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class BatteryLevelUpdater2 implements Runnable {

    public final BatteryGaugeView5 owner;

    public BatteryLevelUpdater2(BatteryGaugeView5 owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        owner.percent = (int) LauncherUtils.getBatteryLevelPercent(owner.context);
        owner.percentText = ViewUtils.appendIntAndString(new StringBuilder(), owner.percent, "%");
        owner.updateNeedle(owner.percent * 1.8f);
        owner.invalidate();
    }
}
