/*
 * Reads the battery level into a BatteryArcView, converts it to an arc sweep angle, picks the
 * charging or discharging icon and redraws the view.
 */
package app.battery;

import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.R;

import androidx.core.content.res.ResourcesCompat;

public final class BatteryIconUpdater4 implements Runnable {

    public final BatteryArcView target;

    public BatteryIconUpdater4(BatteryArcView view) {
        target = view;
    }

    @Override
    public void run() {
        target.percent = (int) LauncherUtils.getBatteryLevelPercent(target.context);
        // Each percent adds 2.7 degrees, so 100% gives a 270-degree arc and 50% gives 135.
        target.sweepAngle = 2.7 * target.percent;
        if (LauncherUtils.isCharging(target.context)) {
            // The icon is loaded fresh from resources on each run, using the context's theme.
            target.icon = ResourcesCompat.getDrawable(target.context.getResources(),
                    R.drawable.battery_charge_90degree_rotated,
                    target.context.getTheme());
        } else {
            target.icon = ResourcesCompat.getDrawable(target.context.getResources(),
                    R.drawable.battery_discharge_90degree_rotated,
                    target.context.getTheme());
        }
        target.invalidate();
    }
}
