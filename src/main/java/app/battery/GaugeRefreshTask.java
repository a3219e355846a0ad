/*
 * Reads the battery percent into `displayMode`, sets the needle angle to 1.1° per percent, chooses
 * the charging or discharging text and icon, and invalidates the view.
 */
package app.battery;

import app.util.LauncherUtils;

public final class GaugeRefreshTask implements Runnable
{
    public final BatteryGaugeView9 owner;

    public GaugeRefreshTask(BatteryGaugeView9 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.displayMode = (int) LauncherUtils.getBatteryLevelPercent(owner.context);
        // The cast truncates the percent first, so 100 gives 110° and 50 gives 55°.
        owner.needleDegrees = 1.1f * owner.displayMode;
        if(LauncherUtils.isCharging(owner.context))
        {
            owner.statusText = owner.chargingText;
            owner.icon = owner.chargingIcon;
        }
        else
        {
            owner.statusText = owner.dischargingText;
            owner.icon = owner.dischargingIcon;
        }
        owner.invalidate();
    }
}
