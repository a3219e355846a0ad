/*
 * A Runnable that refreshes a PercentIconView. It picks the charging or discharging drawable from
 * LauncherUtils.isCharging, sets that drawable's bounds, stores the battery percentage in percent,
 * and invalidates the view.
 */
package app.battery;

import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.R;

public final class BatteryIconUpdater3 implements Runnable {
    public final PercentIconView owner;

    public BatteryIconUpdater3(PercentIconView owner) { this.owner = owner; }

        @Override
        public void run() {
            if(LauncherUtils.isCharging(owner.context)) owner.icon = owner.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
            else owner.icon = owner.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
            // The icon spans from width/10 for another width/3 at full height; width 300 gives
            // left 30 and right 130.
            owner.icon.setBounds(owner.width/10, 0, owner.width/10+owner.width/3, owner.height);
            owner.percent = (int) LauncherUtils.getBatteryLevelPercent(owner.context);
            owner.invalidate();
        }
    }
