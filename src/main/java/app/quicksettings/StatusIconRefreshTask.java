/*
 * Reads the current Wi-Fi, Bluetooth, airplane-mode and mobile-data states and passes each, with
 * its icon's drawable resource, to ToggleIconsLayout.updateIcon. It then invalidates the layout
 * once.
 */
package app.quicksettings;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class StatusIconRefreshTask implements Runnable {
    public final ToggleIconsLayout layout;

    public StatusIconRefreshTask(ToggleIconsLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        ToggleIconsLayout wifiLayout = this.layout;
        wifiLayout.updateIcon(wifiLayout.wifiIcon, LauncherUtils.isWifiEnabled(wifiLayout.context), R.drawable.wifi);
        ToggleIconsLayout bluetoothLayout = this.layout;
        bluetoothLayout.updateIcon(bluetoothLayout.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        ToggleIconsLayout airplaneLayout = this.layout;
        airplaneLayout.updateIcon(airplaneLayout.airplaneIcon, LauncherUtils.isAirplaneModeOn(airplaneLayout.context), R.drawable.airplane);
        ToggleIconsLayout dataLayout = this.layout;
        dataLayout.updateIcon(dataLayout.dataIcon, LauncherUtils.isMobileDataEnabled(dataLayout.context), R.drawable.data);
        // A single invalidate after all four updates repaints them together rather than once per
        // icon.
        this.layout.invalidate();
    }
}
