/*
 * Fills a BatteryBarView's capacity line as label + " : " + capacity and stores the untruncated
 * battery level, then invalidates it so it redraws.
 */
package app.battery;

import app.util.LauncherUtils;

public final class LabelUpdateTask implements Runnable {
    public final BatteryBarView target;
    public LabelUpdateTask(BatteryBarView target){
        this.target = target;
    }
    @Override
    public final void run(){
        target.capacityLine = target.capacityLabel + " : "
                + LauncherUtils.getBatteryCapacity(target.context);
        target.percent = LauncherUtils.getBatteryLevelPercent(target.context);
        target.invalidate();
    }
}
