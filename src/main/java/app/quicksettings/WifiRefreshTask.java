package app.quicksettings;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

/**
 * Re-tints the four toggle icons from live system state, then issues a single redraw. The carrier
 * icon is not touched.
 */
public final class WifiRefreshTask implements Runnable {
    public final IconToggleTile owner;

    public WifiRefreshTask(IconToggleTile tile) {
        owner = tile;
    }

    @Override
    public final void run() {
        owner.tintIcon(owner.wifiIcon, LauncherUtils.isWifiEnabled(owner.context), R.drawable.wifi);
        owner.tintIcon(owner.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        owner.tintIcon(owner.airplaneIcon, LauncherUtils.isAirplaneModeOn(owner.context), R.drawable.airplane);
        owner.tintIcon(owner.dataIcon, LauncherUtils.isMobileDataEnabled(owner.context), R.drawable.data);
        owner.invalidate();
    }
}
