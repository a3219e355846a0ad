/*
 * Re-reads the Wi-Fi, Bluetooth, airplane and mobile-data states and passes each one, with its
 * matching icon, to QuickSettingsPanel.tintIcon. It then invalidates the panel so it redraws with
 * the new colours.
 */
package app.quicksettings;

import android.annotation.SuppressLint;
import android.content.Context;

import app.util.LauncherUtils;

public final class IconRefreshTask
  implements Runnable
{
  public final QuickSettingsPanel owner;
  
  public IconRefreshTask(QuickSettingsPanel owner)
  {
    this.owner = owner;
  }
  
  @Override
  @SuppressLint({"UseCompatLoadingForDrawables"})
  public final void run()
  {
    this.owner.tintIcon(LauncherUtils.isWifiEnabled(this.owner.context), this.owner.wifiIcon);
    Context context = this.owner.context;
    this.owner.tintIcon(LauncherUtils.isBluetoothEnabled(), this.owner.bluetoothIcon);
    this.owner.tintIcon(LauncherUtils.isAirplaneModeOn(this.owner.context), this.owner.airplaneIcon);
    this.owner.tintIcon(LauncherUtils.isMobileDataEnabled(this.owner.context), this.owner.dataIcon);
    this.owner.invalidate();
  }
}
