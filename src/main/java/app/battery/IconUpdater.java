/*
 * Refreshes a BatteryPercentView2. It reads the level and builds its "%" text, picks the charging
 * or discharging icon, places it, and stores a black-tinted wrapper in tintedIcon before
 * invalidating the view.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import androidx.core.graphics.drawable.DrawableCompat;

public final class IconUpdater implements Runnable {
   public final BatteryPercentView2 owner;

   public IconUpdater(BatteryPercentView2 owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {

         this.owner.percent = (int)LauncherUtils.getBatteryLevelPercent(this.owner.context);
         this.owner.percentText = ViewUtils.appendIntAndString(new StringBuilder(),this.owner.percent,"%");
         if (LauncherUtils.isCharging(this.owner.context)) {
            this.owner.currentIcon = this.owner.chargeIcon;
         } else {
            this.owner.currentIcon = this.owner.dischargeIcon;
         }

         // The bounds form a 10-unit square from x = 50 to 60 units, centered vertically on
         // halfHeight.
         this.owner.currentIcon.setBounds(this.owner.unit * 50, this.owner.halfHeight - this.owner.unit * 5, this.owner.unit * 60, this.owner.halfHeight + this.owner.unit * 5);
         this.owner.tintedIcon = DrawableCompat.wrap(this.owner.currentIcon);
         // -16777216 is 0xFF000000, opaque black, applied to the wrapper that wrap returned.
         DrawableCompat.setTint(this.owner.tintedIcon, -16777216);
         this.owner.invalidate();

   }
}
