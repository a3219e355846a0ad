/*
 * Re-tints the three icons of a QuickSettingsView from live state. Wi-Fi and mobile data are read
 * with the view's context and Bluetooth without one. Each result goes to tintIcon as on or off,
 * and one invalidate then redraws the view. QuickSettingsView posts this updater 350 ms after it
 * is constructed.
 */
package app.quicksettings;

import app.util.LauncherUtils;

public final class QuickSettingsIconUpdater implements Runnable {
    public final QuickSettingsView state;

    public QuickSettingsIconUpdater(QuickSettingsView quickSettingsView_) {
        state = quickSettingsView_;
    }

    @Override
    public void run() {
        if (LauncherUtils.isWifiEnabled(state.context)) {
            state.tintIcon(true, state.wifiIcon);
        } else {
            state.tintIcon(false, state.wifiIcon);
        }
        boolean enabled = LauncherUtils.isBluetoothEnabled();
        if (enabled) {
            state.tintIcon(true, state.bluetoothIcon);
        } else {
            state.tintIcon(false, state.bluetoothIcon);
        }
        if (LauncherUtils.isMobileDataEnabled(state.context)) {
            state.tintIcon(true, state.dataIcon);
        } else {
            state.tintIcon(false, state.dataIcon);
        }
        state.invalidate();
    }
}
