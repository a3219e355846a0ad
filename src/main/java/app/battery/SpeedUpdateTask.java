/*
 * Updates a BatteryGaugeView2 from the truncated battery level: its percent, its "N%" string and
 * its sweep, then invalidates it.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class SpeedUpdateTask implements Runnable {
    public final BatteryGaugeView2 target;
    public SpeedUpdateTask(BatteryGaugeView2 target){
        this.target = target;
    }
    @Override
    public final void run(){
        target.percent = (int)LauncherUtils.getBatteryLevelPercent(target.context);
        target._batteryPercentString = ViewUtils.appendIntAndString(new StringBuilder(), target.percent, "%");
        // 3.6 degrees per percent maps 0–100 onto 0–360°; 25% gives 90°.
        target.sweepAngle = 3.6f * target.percent;
        target.invalidate();
    }
}
