/*
 * Updates a BatteryPieView from the truncated battery level: its percent, its percent text such as
 * "42%", and its arc sweep, then invalidates it.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class RangeUpdateTask implements Runnable {
    public final BatteryPieView target;
    public RangeUpdateTask(BatteryPieView target){
        this.target = target;
    }
    @Override
    public final void run(){
        target.percent = (int) LauncherUtils.getBatteryLevelPercent(target.context);
        target.percentText = ViewUtils.appendIntAndString(new StringBuilder(), target.percent , "%");
        // 3.6 degrees per percent maps 0–100 onto a full 360° sweep; 50% gives 180°.
        target.sweepAngle = 3.6f * target.percent;
        target.invalidate();
    }
}
