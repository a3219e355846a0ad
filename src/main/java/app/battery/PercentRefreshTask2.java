/*
 * Reads the battery percent, truncated to an int, then stores it with its "%" text, rebuilds the
 * fill path at 1.8° per percent (100 gives 180°) and invalidates the view.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class PercentRefreshTask2 implements Runnable
{
    public final BatteryView4 owner;

    public PercentRefreshTask2(BatteryView4 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.level = (int) LauncherUtils.getBatteryLevelPercent(owner.context);
        owner.percentText = ViewUtils.appendIntAndString(new StringBuilder(), owner.level, "%");
        owner.buildFillPath(owner.level * 1.8F);
        owner.invalidate();
    }
}
