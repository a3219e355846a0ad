/*
 * Re-reads the Wi-Fi, Bluetooth, airplane and mobile data states from LauncherUtils and hands each
 * result, with its icon and drawable resource id, to ToggleGridView4.tintIcon. It then invalidates
 * so one redraw shows all four.
 */
package app.quicksettings;

import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class ToggleRefresher2 implements Runnable {
    public final ToggleGridView4 holder;
    public ToggleRefresher2(ToggleGridView4 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.tintIcon(holder.wifiIcon, LauncherUtils.isWifiEnabled(holder.context), R.drawable.wifi);
        holder.tintIcon(holder.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        holder.tintIcon(holder.airplaneIcon, LauncherUtils.isAirplaneModeOn(holder.context), R.drawable.airplane);
        holder.tintIcon(holder.dataIcon, LauncherUtils.isMobileDataEnabled(holder.context), R.drawable.data);
        holder.invalidate();
    }
}
