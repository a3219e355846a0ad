/*
 * Re-tints the Wi-Fi, Bluetooth, airplane and mobile-data icons of a ToggleGridView to match the
 * states reported by LauncherUtils, then invalidates the view so the new tints are drawn;
 * ToggleGridView posts it 350 ms after construction.
 */
package app.quicksettings;

import android.content.Context;

import app.util.LauncherUtils;

public final class GridIconUpdater implements Runnable {

    public final ToggleGridView target;

    public GridIconUpdater(final ToggleGridView view) {
        target = view;
    }

    @Override
    public void run() {

        target.tintIcon(LauncherUtils.isWifiEnabled(target.context), target.wifiIcon);

        Context context = target.context;
        target.tintIcon(LauncherUtils.isBluetoothEnabled(), target.bluetoothIcon);

        target.tintIcon(LauncherUtils.isAirplaneModeOn(target.context), target.airplaneIcon);

        target.tintIcon(LauncherUtils.isMobileDataEnabled(target.context), target.dataIcon);

        target.invalidate();
    }
}
