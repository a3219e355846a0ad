/*
 * Runnable that calls the owning ToggleTileView2's applyIconTint for each of the four toggles,
 * with its current icon, the live state from LauncherUtils and the default resource id, then
 * invalidates the tile. The tile's constructor posts it 350 ms after creation.
 */
package app.quicksettings;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class ToggleRefresher implements Runnable {
   public final ToggleTileView2 owner;

   public ToggleRefresher(ToggleTileView2 owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.applyIconTint(this.owner.wifiIcon, LauncherUtils.isWifiEnabled(this.owner.context), R.drawable.wifi);
      this.owner.applyIconTint(this.owner.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
      this.owner.applyIconTint(this.owner.airplaneIcon, LauncherUtils.isAirplaneModeOn(this.owner.context), R.drawable.airplane);
      this.owner.applyIconTint(this.owner.dataIcon, LauncherUtils.isMobileDataEnabled(this.owner.context), R.drawable.data);
      this.owner.invalidate();
   }
}
