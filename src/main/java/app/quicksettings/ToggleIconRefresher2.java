/*
 * Re-reads the Wi-Fi, Bluetooth, airplane and mobile data states from LauncherUtils, tints each
 * QuickToggleWheel icon white or gray through its tintIcon, then invalidates. QuickToggleWheel
 * posts it 350 ms after a non-cached construction.
 */
package app.quicksettings;

import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class ToggleIconRefresher2 implements Runnable {
    public final QuickToggleWheel holder;
    public ToggleIconRefresher2(QuickToggleWheel holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.tintIcon(holder.wifiIcon, LauncherUtils.isWifiEnabled(holder.context), R.drawable.wifi);
        holder.tintIcon(holder.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        holder.tintIcon(holder.airplaneIcon, LauncherUtils.isAirplaneModeOn(holder.context), R.drawable.airplane);
        holder.tintIcon(holder.dataIcon, LauncherUtils.isMobileDataEnabled(holder.context), R.drawable.data);
        holder.invalidate();
    }
}
