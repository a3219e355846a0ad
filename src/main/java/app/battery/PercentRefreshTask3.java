/*
 * Updates a BatteryIconView3 once. It picks the charge or discharge drawable by charging state,
 * stores the battery level cut down to an int, builds the "level%" text, and invalidates the view
 * to redraw it.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class PercentRefreshTask3 implements Runnable {
    private final BatteryIconView3 owner;

    public PercentRefreshTask3(BatteryIconView3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (LauncherUtils.isCharging(owner.context)) {
            owner.drawable = owner.chargeDrawable;
        } else {
            owner.drawable = owner.dischargeDrawable;
        }
        // The cast drops any fraction, so 57.9 becomes 57 both here and in the text.
        owner.level = (int) LauncherUtils.getBatteryLevelPercent(owner.context);

        owner.text = ViewUtils.appendIntAndString(new StringBuilder(), owner.level, "%");

        owner.invalidate();
    }
}
