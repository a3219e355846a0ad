/*
 * Stores the battery level, truncated to an int, in a BatteryBarView2 and invalidates it to
 * trigger a redraw.
 */
package app.battery;

import app.util.LauncherUtils;

public final class LevelUpdateTask implements Runnable {
    public final BatteryBarView2 target;
    public LevelUpdateTask(BatteryBarView2 target){
        this.target = target;
    }
    @Override
    public final void run(){
        target.percent = (int) LauncherUtils.getBatteryLevelPercent(target.context);
        target.invalidate();
    }
}
