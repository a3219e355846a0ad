/*
 * Runnable that reads the Wi-Fi, Bluetooth, airplane-mode and mobile-data states through
 * LauncherUtils and hands each one to the owning IconToggleRow's tintIcon, together with its icon
 * and drawable resource, before asking the row to redraw.
 */
package app.quicksettings;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class IconSetupTask implements Runnable {
    public final IconToggleRow owner;

    public IconSetupTask(IconToggleRow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.tintIcon(owner.wifiIcon, LauncherUtils.isWifiEnabled(owner.context), R.drawable.wifi);
        owner.tintIcon(owner.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        owner.tintIcon(owner.airplaneIcon, LauncherUtils.isAirplaneModeOn(owner.context), R.drawable.airplane);
        owner.tintIcon(owner.dataIcon, LauncherUtils.isMobileDataEnabled(owner.context), R.drawable.data);
        owner.invalidate();
    }
}
