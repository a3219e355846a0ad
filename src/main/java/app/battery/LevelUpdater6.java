/*
 * One-shot Runnable that stores the truncated battery percent in a BatteryIconView2 and requests a
 * redraw.
 */
package app.battery;

import app.util.LauncherUtils;

public final class LevelUpdater6 implements Runnable{
    public final BatteryIconView2 view;

    public LevelUpdater6(BatteryIconView2 view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.percent = (int) LauncherUtils.getBatteryLevelPercent(view.context);
        view.invalidate();
    }
}
