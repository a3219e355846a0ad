/*
 * Runnable that passes the current Wi‑Fi, Bluetooth, airplane-mode and mobile-data states from
 * LauncherUtils, each with its icon and default resource id, to the owning CircleToggleView's
 * tintIcon. It then invalidates the view so it redraws.
 */
package app.quicksettings;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class IconRefresher implements Runnable {
   public final CircleToggleView owner;

   public IconRefresher(CircleToggleView owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.tintIcon(this.owner.wifiIcon, LauncherUtils.isWifiEnabled(this.owner.context), R.drawable.wifi);
      this.owner.tintIcon(this.owner.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
      this.owner.tintIcon(this.owner.airplaneIcon, LauncherUtils.isAirplaneModeOn(this.owner.context), R.drawable.airplane);
      this.owner.tintIcon(this.owner.dataIcon, LauncherUtils.isMobileDataEnabled(this.owner.context), R.drawable.data);
      this.owner.invalidate();
   }
}
