/*
 * One-shot Runnable that picks the charge or discharge drawable from the charging state and stores
 * the battery percent on the owner. It then redraws the owner.
 */
package app.battery;

import app.util.LauncherUtils;

public final class BatteryIconUpdater2 implements Runnable {
   public final BatteryIndicatorView owner;

   public BatteryIconUpdater2(BatteryIndicatorView owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if (LauncherUtils.isCharging(owner.context)) {
         owner.icon = owner.chargeIcon;
      } else {
         owner.icon = owner.dischargeIcon;
      }

      // The icon spans the second quarter of the width and the full height. For example, width 200
      // gives x from 50 to 100.
      owner.icon.setBounds(owner.width / 4, 0, owner.width / 4 + owner.width / 4, owner.height);
      owner.percent = (int)LauncherUtils.getBatteryLevelPercent(owner.context);
      owner.invalidate();
   }
}
