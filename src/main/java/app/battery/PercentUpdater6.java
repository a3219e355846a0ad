/*
 * Runnable that reads the battery level, stores it on the BatteryRingView7 as an int and as a "%"
 * string, then invalidates the view so it redraws.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class PercentUpdater6 implements Runnable {
   public final BatteryRingView7 owner;

   public PercentUpdater6(BatteryRingView7 owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.level = (int) LauncherUtils.getBatteryLevelPercent(this.owner.context);
      StringBuilder stringBuilder = new StringBuilder();
      this.owner.value = ViewUtils.appendIntAndString(
                    stringBuilder,
                    this.owner.level, "%");
      this.owner.invalidate();
   }
}
