/*
 * Reads the battery level, stores it truncated to an int in the ArcBatteryView2, builds labelText
 * such as "64%" from that int, and invalidates the view so it redraws.
 */
package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class PercentLabelTask implements Runnable {

  public final ArcBatteryView2 owner;

  public PercentLabelTask(ArcBatteryView2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.level = (int)(LauncherUtils.getBatteryLevelPercent(owner.context));
    owner.labelText = ViewUtils.appendIntAndString(new StringBuilder(), owner.level, "%");
    owner.invalidate();
  }
}
