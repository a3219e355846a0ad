/*
 * For Wi-Fi, Bluetooth, airplane mode and mobile data, passes the owner IconToggleTile's icon, the
 * live state from LauncherUtils and a fallback drawable id to getToggledIcon, discarding any
 * result. It then invalidates the owner once so it redraws.
 */
package app.quicksettings;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class WifiRefreshTask implements Runnable {
    public final IconToggleTile owner;

    public WifiRefreshTask(IconToggleTile tile) {
        owner = tile;
    }

    @Override
    public final void run() {
        owner.getToggledIcon(owner.wifiIcon, LauncherUtils.isWifiEnabled(owner.context), R.drawable.wifi);
        owner.getToggledIcon(owner.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        owner.getToggledIcon(owner.airplaneIcon, LauncherUtils.isAirplaneModeOn(owner.context), R.drawable.airplane);
        owner.getToggledIcon(owner.dataIcon, LauncherUtils.isMobileDataEnabled(owner.context), R.drawable.data);
        owner.invalidate();
    }
}
