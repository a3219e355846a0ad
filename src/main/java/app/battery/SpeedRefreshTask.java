/*
 * Reads the battery percent into `level` and sets `sweepAngle` to 3.6° per percent, so 100 gives a
 * full 360° and 25 gives 90°. It then picks the charge or discharge icon and invalidates the view.
 */
package app.battery;

import app.util.LauncherUtils;

public final class SpeedRefreshTask implements Runnable
{
    public final ArcBatteryView owner;

    public SpeedRefreshTask(ArcBatteryView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.level = (int) LauncherUtils.getBatteryLevelPercent(owner.context);
        owner.sweepAngle = 3.6D * owner.level;
        if(LauncherUtils.isCharging(owner.context))
        {
            owner.icon = owner.chargeIcon;
        }
        else
        {
            owner.icon = owner.dischargeIcon;
        }
        owner.invalidate();
    }
}
