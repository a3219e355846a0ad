/*
 * Refreshes a BatteryDetailView's text from LauncherUtils (level, capacity and charging state),
 * then invalidates it to redraw.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class ValueUpdateTask implements Runnable {
    public final BatteryDetailView target;
    public ValueUpdateTask(BatteryDetailView target){
        this.target = target;
    }
    @Override
    public final void run(){
        target.extraOffset = (int)LauncherUtils.getBatteryLevelPercent(target.context);
        // extraOffset holds the truncated level, so 85 gives a summaryText of " : 85%".
        target.summaryText = ViewUtils.appendIntAndString(ViewHelper.newBuilder(" : "), target.extraOffset, "%");
        target.capacityInfo = target.capacityLabel + " : "
                + LauncherUtils.getBatteryCapacity(target.context);
        // Picks one of the view's two preloaded labels according to whether the device is
        // charging.
        if(LauncherUtils.isCharging(target.context)){
            target.chargingStatus = target.chargingLabel;
        }else{
            target.chargingStatus = target.dischargingLabel;
        }
        target.invalidate();
    }
}
