/*
 * Reads the current Wi-Fi, Bluetooth, airplane and mobile data states when run and has the
 * ToggleBarView2 tint each matching icon as on or off.
 */
package app.quicksettings;

import android.content.Context;

import app.util.LauncherUtils;

public final class ToggleRefreshTask implements Runnable {
    public final ToggleBarView2 view;

    public ToggleRefreshTask(ToggleBarView2 toggleBarView2) {
        this.view = toggleBarView2;
    }

    @Override
    public final void run() {
        if (LauncherUtils.isWifiEnabled(this.view.context)) {
            this.view.applyIconTint(true, this.view.wifiIcon);
        } else {
            this.view.applyIconTint(false, this.view.wifiIcon);
        }
        Context context = this.view.context;
        // The Bluetooth check takes no context, unlike the other three.
        if (LauncherUtils.isBluetoothEnabled()) {
            this.view.applyIconTint(true, this.view.bluetoothIcon);
        } else {
            this.view.applyIconTint(false, this.view.bluetoothIcon);
        }
        if (LauncherUtils.isAirplaneModeOn(this.view.context)) {
            this.view.applyIconTint(true, this.view.airplaneIcon);
        } else {
            this.view.applyIconTint(false, this.view.airplaneIcon);
        }
        if (LauncherUtils.isMobileDataEnabled(this.view.context)) {
            this.view.applyIconTint(true, this.view.dataIcon);
        } else {
            this.view.applyIconTint(false, this.view.dataIcon);
        }
        // A single invalidate after all four tints requests one redraw that covers every change.
        this.view.invalidate();
    }
}
