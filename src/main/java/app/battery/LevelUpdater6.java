package app.battery;

import app.util.LauncherUtils;

public final class LevelUpdater6 implements Runnable{
    public final BatteryLevelView view;

    public LevelUpdater6(BatteryLevelView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The level is truncated to int before redraw.
        view.level = (int) LauncherUtils.getBatteryLevelPercent(view.context);
        view.invalidate();
    }
}
