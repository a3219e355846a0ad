/*
 * One-shot Runnable that swaps the owner's icon between its charge and discharge drawables and
 * stores the current battery percent. Unlike BatteryIconUpdater2, it leaves the icon bounds
 * untouched.
 */
package app.battery;

import app.util.LauncherUtils;

public final class BatteryStatusRefresher implements Runnable {
   public final GrayBatteryIndicatorView owner;

   public BatteryStatusRefresher(GrayBatteryIndicatorView owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if (LauncherUtils.isCharging(owner.context)) {
         owner.icon = owner.chargeIcon;
      } else {
         owner.icon = owner.dischargeIcon;
      }

      // The cast to int drops any fraction of the reported level.
      owner.percent = (int)LauncherUtils.getBatteryLevelPercent(owner.context);
      owner.invalidate();
   }
}
