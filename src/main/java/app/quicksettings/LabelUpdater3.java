/*
 * Runnable that rewrites the owning QuickToggleView's Wi‑Fi, Bluetooth and airplane-mode status
 * strings from the states LauncherUtils reports, then invalidates the view so the new text is
 * drawn. Mobile data gets no status string here.
 */
package app.quicksettings;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

public final class LabelUpdater3 implements Runnable {
   public final QuickToggleView owner;

   public LabelUpdater3(QuickToggleView owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Each status is built the same way: a ViewHelper builder seeded with ":" followed by the on
      // or off string resource, chosen by the current state.
      if(LauncherUtils.isWifiEnabled(this.owner.context)) {
         this.owner.wifiStatus = ViewHelper.appendResourceString(this.owner.context, R.string.on, ViewHelper.newBuilder(":"));
      } else {
         this.owner.wifiStatus = ViewHelper.appendResourceString(this.owner.context, R.string.off, ViewHelper.newBuilder(":"));
      }

      if(LauncherUtils.isBluetoothEnabled()) {
         this.owner.bluetoothStatus = ViewHelper.appendResourceString(this.owner.context, R.string.on, ViewHelper.newBuilder(":"));
      } else {
         this.owner.bluetoothStatus = ViewHelper.appendResourceString(this.owner.context, R.string.off, ViewHelper.newBuilder(":"));
      }

      if(LauncherUtils.isAirplaneModeOn(this.owner.context)) {
         this.owner.airplaneStatus = ViewHelper.appendResourceString(this.owner.context, R.string.on, ViewHelper.newBuilder(":"));
      } else {
         this.owner.airplaneStatus = ViewHelper.appendResourceString(this.owner.context, R.string.off, ViewHelper.newBuilder(":"));
      }

      this.owner.invalidate();
   }
}
