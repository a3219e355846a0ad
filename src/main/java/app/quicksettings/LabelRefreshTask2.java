/*
 * Rebuilds a ToggleLabelView's status strings from the current Wi-Fi, Bluetooth and airplane-mode
 * states. Each string is made by ViewHelper.newBuilder(":") with the owner's onText or offText
 * appended. The view is then invalidated so the new strings are painted. The airplane-mode result
 * is stored in dataStatus.
 */
package app.quicksettings;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

public final class LabelRefreshTask2
  implements Runnable
{
  public final ToggleLabelView owner;
  
  public LabelRefreshTask2(ToggleLabelView owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    if (LauncherUtils.isWifiEnabled(this.owner.context)) {
      this.owner.wifiStatus = ViewHelper.newBuilder(":").append(this.owner.onText).toString();
    } else {
      this.owner.wifiStatus = ViewHelper.newBuilder(":").append(this.owner.offText).toString();
    }
    if (LauncherUtils.isBluetoothEnabled()) {
      this.owner.bluetoothStatus = ViewHelper.newBuilder(":").append(this.owner.onText).toString();
    } else {
      this.owner.bluetoothStatus = ViewHelper.newBuilder(":").append(this.owner.offText).toString();
    }
    if (LauncherUtils.isAirplaneModeOn(this.owner.context)) {
      this.owner.dataStatus = ViewHelper.newBuilder(":").append(this.owner.onText).toString();
    } else {
      this.owner.dataStatus = ViewHelper.newBuilder(":").append(this.owner.offText).toString();
    }
    this.owner.invalidate();
  }
}
