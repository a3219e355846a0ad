/*
 * Refreshes a GradientBatteryView from the system battery state. It stores the level in
 * pendingState along with its "%" text, chooses the charging or discharging text and icon, tints
 * the icon white and asks the view to redraw.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import androidx.core.graphics.drawable.DrawableCompat;

public final class ChargeStateUpdater implements Runnable {
   public final GradientBatteryView owner;

   public ChargeStateUpdater(GradientBatteryView owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {

         this.owner.pendingState = (int)LauncherUtils.getBatteryLevelPercent(this.owner.context);
         this.owner.percentText = ViewUtils.appendIntAndString(new StringBuilder(),this.owner.pendingState,"%");
         if (LauncherUtils.isCharging(this.owner.context)) {
            this.owner.statusText = this.owner.chargingText;
            this.owner.icon = this.owner.chargeIcon;
         } else {
            this.owner.statusText = this.owner.dischargingText;
            this.owner.icon = this.owner.dischargeIcon;
         }

         // The tint value -1 is 0xFFFFFFFF, opaque white.
         DrawableCompat.setTint(DrawableCompat.wrap(this.owner.icon), -1);
         this.owner.invalidate();

   }
}
