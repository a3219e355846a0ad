/*
 * Re-reads the Wi-Fi, Bluetooth, airplane-mode and mobile-data states through LauncherUtils and
 * passes each one to the view's tintIcon with its icon field and drawable resource. It then
 * invalidates the view once, so all four changes are redrawn together.
 */
package app.quicksettings;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class IconRefreshRunnable implements Runnable {
    public final ConnectivityToggleView view;

    public IconRefreshRunnable(ConnectivityToggleView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.tintIcon(view.wifiIcon, LauncherUtils.isWifiEnabled(view.context), R.drawable.wifi);
        view.tintIcon(view.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        view.tintIcon(view.airplaneIcon, LauncherUtils.isAirplaneModeOn(view.context), R.drawable.airplane);
        view.tintIcon(view.mobileDataIcon, LauncherUtils.isMobileDataEnabled(view.context), R.drawable.data);
        view.invalidate();
    }
}
