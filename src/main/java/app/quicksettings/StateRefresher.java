/*
 * Runnable that reads the Wi‑Fi, Bluetooth, airplane-mode and mobile-data states through
 * LauncherUtils and hands each, with its icon, to the owning ToggleLinesView's tintIcon. It then
 * invalidates the view to repaint it.
 */
package app.quicksettings;

import android.content.Context;

import app.util.LauncherUtils;

public final class StateRefresher implements Runnable {
   public final ToggleLinesView owner;

   public StateRefresher(ToggleLinesView owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.tintIcon(LauncherUtils.isWifiEnabled(this.owner.context), this.owner.wifiIcon);
      Context context = this.owner.context;
      this.owner.tintIcon(LauncherUtils.isBluetoothEnabled(), this.owner.bluetoothIcon);
      this.owner.tintIcon(LauncherUtils.isAirplaneModeOn(this.owner.context), this.owner.airplaneIcon);
      this.owner.tintIcon(LauncherUtils.isMobileDataEnabled(this.owner.context), this.owner.dataIcon);
      this.owner.invalidate();
   }
}
