/*
 * Runnable that ToggleGridView5 posts 350 ms after being built without cache data: it reads the
 * current Wi-Fi, Bluetooth, airplane and mobile-data state, tints each icon white or gray through
 * the view's tintIcon with a resource fallback, then invalidates the view so the grid redraws.
 */
package app.quicksettings;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class ToggleGridRefresher implements Runnable {

    public final ToggleGridView5 owner;

    public ToggleGridRefresher(ToggleGridView5 view) {
        this.owner = view;
    }

    @Override
    public final void run() {
        owner.tintIcon(owner.wifiIcon,
                LauncherUtils.isWifiEnabled(owner.context), R.drawable.wifi);
        owner.tintIcon(owner.bluetoothIcon,
                LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        owner.tintIcon(owner.airplaneIcon,
                LauncherUtils.isAirplaneModeOn(owner.context),
                R.drawable.airplane);
        owner.tintIcon(owner.dataIcon,
                LauncherUtils.isMobileDataEnabled(owner.context),
                R.drawable.data);
        owner.invalidate();
    }
}
