/*
 * Runnable that refreshes a BatteryGaugeView4: it stores the level, picks the charge or discharge
 * icon, sets that icon's bounds from the view's width, height and unit, and invalidates the view.
 */
package app.battery;

import android.graphics.drawable.Drawable;

import app.util.LauncherUtils;

public final class BatteryIconUpdater implements Runnable {

    public final BatteryGaugeView4 owner;

    public BatteryIconUpdater(BatteryGaugeView4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BatteryGaugeView4 o = owner;
        o.level = LauncherUtils.getBatteryLevelPercent(o.context);
        if (LauncherUtils.isCharging(owner.context)) {
            o.icon = o.chargeIcon;
        } else {
            o.icon = o.dischargeIcon;
        }
        Drawable icon = o.icon;
        // Example: width 400, height 100 and unit 2 give bounds 328, 30, 382, 70, which fills the
        // middle two fifths of the height.
        icon.setBounds((int) ((o.width - o.height) + 14 * o.unit), (int) (3 * o.height / 10), (int) (o.width - 9 * o.unit), (int) (7 * o.height / 10));
        o.invalidate();
    }
}
