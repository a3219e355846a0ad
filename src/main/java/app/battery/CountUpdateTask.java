package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class CountUpdateTask implements Runnable {
    public final BatteryRingView target;
    public CountUpdateTask(BatteryRingView target){
        this.target = target;
    }
    @Override
    public final void run(){
        // The truncated percent is stored and also rendered as the center text.
        target.percent = (int) LauncherUtils.getBatteryLevelPercent(target.context);
        target.centerText = ViewUtils.appendIntAndString(new StringBuilder(), target.percent , "%");
        target.invalidate();
    }
}
