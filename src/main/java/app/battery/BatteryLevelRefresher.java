/*
 * One-shot Runnable that reloads the charge or discharge drawable, reads the battery level, and
 * derives both the percent text and the arc sweep from it. It then invalidates the owner.
 */
package app.battery;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class BatteryLevelRefresher implements Runnable {
   public final BatteryView2 owner;

   public BatteryLevelRefresher(BatteryView2 owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if (LauncherUtils.isCharging(owner.context)) {
         // A new drawable is loaded from resources on every run rather than being cached.
         owner.icon = owner.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
      } else {
         owner.icon = owner.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
      }

      // level receives the truncated percentage, and both the text and the arc below are
      // built from it.
      owner.level = (int)LauncherUtils.getBatteryLevelPercent(owner.context);
      owner.percentText = ViewUtils.appendIntAndString(new StringBuilder(), owner.level, "%");
      // The arc uses 3.6 degrees per percent, so 100 gives a full 360. For example, 45 gives 162.
      owner.sweepAngle = (float)owner.level * 3.6F;
      owner.invalidate();
   }
}
