/*
 * Runnable that refreshes a CircleBatteryView: it reads the level and charging state, picks the
 * matching status text and icon, tints the icon black and invalidates the view.
 */
package app.battery;

import android.graphics.Color;

import app.util.LauncherUtils;
import androidx.core.graphics.drawable.DrawableCompat;

public final class BatteryColorUpdater implements Runnable {

    public final CircleBatteryView owner;

    public BatteryColorUpdater(CircleBatteryView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CircleBatteryView o = owner;
        o.level = (int) LauncherUtils.getBatteryLevelPercent(o.context);
        if (LauncherUtils.isCharging(o.context)) {
            o.statusText = o.chargingText;
            o.icon = o.chargeIcon;
        } else {
            o.statusText = o.dischargingText;
            o.icon = o.dischargeIcon;
        }
        // mutate() stops the tint from reaching other drawables that share this icon's state.
        DrawableCompat.setTint(o.icon.mutate(), Color.BLACK);
        owner.invalidate();
    }
}
