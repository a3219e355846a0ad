/*
 * Runnable that reads the current Wi-Fi, Bluetooth, airplane and mobile-data state and passes
 * each, with its icon and a fallback drawable resource id, to the owning QuickToggleView2's
 * tintIcon, then invalidates that view so it redraws with the new state.
 */
package app.quicksettings;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class ToggleRowRefresher implements Runnable {

    public final QuickToggleView2 owner;

    public ToggleRowRefresher(QuickToggleView2 view) {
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
