/*
 * Picks the charging or discharging icon for a BatteryIconView4, stores the battery level as an
 * int and redraws the view.
 */
package app.battery;

import app.util.LauncherUtils;

public final class IconUpdater2 implements Runnable {
    public final BatteryIconView4 target;

    public IconUpdater2(BatteryIconView4 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        if (LauncherUtils.isCharging(target.context)) target.currentIcon = target.chargeIcon;
        else target.currentIcon = target.dischargeIcon;
        // The icon fills a box a quarter wide and a quarter high starting at (width/8, height/10);
        // at 200 by 400 that is (25, 40) to (75, 140).
        target.currentIcon.setBounds(target.width / 8, target.height / 10, target.width / 8 + target.width / 4, target.height / 10 + target.height / 4);
        target.level = (int) LauncherUtils.getBatteryLevelPercent(target.context);
        target.invalidate();
    }
}
