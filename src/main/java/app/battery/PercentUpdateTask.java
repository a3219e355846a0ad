package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class PercentUpdateTask implements Runnable {
    public final BatteryTextPathView target;
    public PercentUpdateTask(BatteryTextPathView target){
        this.target = target;
    }
    @Override
    public final void run(){
        // The level is truncated to an int and kept in percent, which also feeds the percent
        // text.
        target.percent = (int)LauncherUtils.getBatteryLevelPercent(target.context);
        target.percentText = ViewUtils.appendIntAndString(new StringBuilder(), target.percent, "%");
        target.invalidate();
    }
}
