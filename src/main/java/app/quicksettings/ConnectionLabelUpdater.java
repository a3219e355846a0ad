/*
 * Refreshes the wifi, bluetooth, mobile data and carrier labels of a ConnectivityDial, then asks
 * it to redraw. For each radio it passes the current label, the icon, the live enabled state from
 * LauncherUtils and a fallback drawable to the owner's pickLabel. It then shortens the result with
 * an end ellipsis to half the owner's size, measured in the owner's text paint. It writes the
 * owner's public fields directly and ends with invalidate(), so it has to run on the owner's UI
 * thread.
 */
package app.quicksettings;

import android.text.TextUtils;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class ConnectionLabelUpdater implements Runnable {
    public final ConnectivityDial owner;

    public ConnectionLabelUpdater(final ConnectivityDial owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.wifiLabel = owner.pickLabel(owner.wifiLabel, owner.wifiIcon, LauncherUtils.isWifiEnabled(owner.context), R.drawable.wifi);
        owner.wifiLabel = (String) TextUtils.ellipsize(owner.wifiLabel, owner.textPaint, owner.size / 2f, TextUtils.TruncateAt.END);
        owner.bluetoothLabel = owner.pickLabel(owner.bluetoothLabel, owner.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        owner.bluetoothLabel = (String) TextUtils.ellipsize(owner.bluetoothLabel, owner.textPaint, owner.size / 2f, TextUtils.TruncateAt.END);
        owner.dataLabel = owner.pickLabel(owner.dataLabel, owner.dataIcon, LauncherUtils.isMobileDataEnabled(owner.context), R.drawable.data);
        owner.dataLabel = (String) TextUtils.ellipsize(owner.dataLabel, owner.textPaint, owner.size / 2f, TextUtils.TruncateAt.END);
        // The carrier line skips pickLabel and takes the carrier name as it is, so it has no icon
        // or on/off handling.
        owner.statusLabel = LauncherUtils.getCarrierName(owner.context);
        owner.statusLabel = (String) TextUtils.ellipsize(owner.statusLabel, owner.textPaint, owner.size / 2f, TextUtils.TruncateAt.END);
        // One redraw after all four labels are set, so the dial never paints a half-updated set.
        owner.invalidate();
    }
}
