/*
 * Updates a BatteryChargeView3 with the battery percent as an int, its "%" text and a sweep angle,
 * then redraws it.
 */
package app.battery;

import android.graphics.drawable.Drawable;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class PercentUpdater5 implements Runnable {
    public final BatteryChargeView3 target;

    public PercentUpdater5(BatteryChargeView3 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        if (LauncherUtils.isCharging(target.context)) {
            Drawable chargeIcon = target.chargeIcon;
        } else {
            Drawable dischargeIcon = target.dischargeIcon;
        }
        target.percentValue = (int) LauncherUtils.getBatteryLevelPercent(target.context);
        target.percentText = ViewUtils.appendIntAndString(new StringBuilder(), target.percentValue, "%");
        // At 1.8 degrees per percent, 0 to 100 maps onto a half circle: 50% gives 90 degrees and
        // 100% gives 180.
        target.sweepAngle = target.percentValue * 1.8f;
        target.invalidate();
    }
}
