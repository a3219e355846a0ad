/*
 * Updates a BatteryIconView after a delay: it selects the charge or discharge icon by charging
 * state, sets its bounds, stores the current level and requests a redraw.
 */
package app.battery;

import android.graphics.drawable.Drawable;

import app.util.LauncherUtils;

public final class IconLayoutTask implements Runnable {
    public final BatteryIconView view;

    public IconLayoutTask(BatteryIconView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        BatteryIconView v = this.view;
        if (LauncherUtils.isCharging(v.context)) {
            v.icon = v.chargeIcon;
        } else {
            v.icon = v.dischargeIcon;
        }

        int thirdWidth = v.width / 3;
        Drawable icon = v.icon;
        int quarterWidth = v.width / 4;
        // A width of 300 gives bounds from 100 to 175; BatteryIconView.onDraw sets its own bounds
        // before drawing, so these hold only until then.
        icon.setBounds(thirdWidth, 0, thirdWidth + quarterWidth, v.height);

        int batteryPercentInt = (int) LauncherUtils.getBatteryLevelPercent(v.context);
        v.percent = batteryPercentInt;
        v.invalidate();
    }
}
