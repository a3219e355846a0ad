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
        // The level is truncated to an int and kept in lineOffset, which also feeds the percent
        // text.
        target.lineOffset = (int)LauncherUtils.getBatteryLevelPercent(target.context);
        target.percentText = ViewUtils.appendIntAndString(new StringBuilder(), target.lineOffset, "%");
        target.invalidate();
    }
}
