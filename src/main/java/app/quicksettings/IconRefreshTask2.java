/*
 * Runnable that reads the Wi-Fi, Bluetooth and airplane-mode states through LauncherUtils, tints
 * the owning ToggleGridView3's matching icons to match, and then asks that view to redraw.
 */
package app.quicksettings;

import app.util.LauncherUtils;

public final class IconRefreshTask2 implements Runnable {
    public final ToggleGridView3 owner;

    public IconRefreshTask2(ToggleGridView3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.tintIcon(LauncherUtils.isWifiEnabled(owner.context), owner.wifiIcon);
        owner.tintIcon(LauncherUtils.isBluetoothEnabled(), owner.bluetoothIcon);
        owner.tintIcon(LauncherUtils.isAirplaneModeOn(owner.context), owner.airplaneIcon);
        owner.invalidate();
    }
}
