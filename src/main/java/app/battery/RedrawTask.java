/*
 * Runnable that chooses the charge or discharge drawable for a BatteryChargeView from the charging
 * state, stores the battery level as an int percent, and invalidates the view so the next draw
 * shows both.
 */
package app.battery;

import app.util.LauncherUtils;

public final class RedrawTask implements Runnable {
   public final BatteryChargeView owner;

   @Override
   public final void run() {
      BatteryChargeView owner = this.owner;
      if (LauncherUtils.isCharging(owner.context)) {
         owner.currentDrawable = owner.chargeDrawable;
      } else {
         owner.currentDrawable = owner.dischargeDrawable;
      }

      owner.percent = (int)LauncherUtils.getBatteryLevelPercent(owner.context);
      this.owner.invalidate();
   }

   public RedrawTask(BatteryChargeView owner) {
      this.owner = owner;
   }
}
