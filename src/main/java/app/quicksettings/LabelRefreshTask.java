/*
 * Recomputes the four toggle labels of a LabelToggleTile and asks it to redraw. For Wi-Fi,
 * Bluetooth, airplane mode and mobile data in turn, it passes the owner's current label, its icon,
 * the live state from LauncherUtils and a fallback drawable id to updateLabel, then writes the
 * shortened result back into the owner's field.
 */
package app.quicksettings;

import android.text.TextUtils;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class LabelRefreshTask implements Runnable {
    public final LabelToggleTile owner;

    public LabelRefreshTask(LabelToggleTile tile) {
        owner = tile;
    }

    @Override
    public final void run() {
        owner.wifiLabel = owner.updateLabel(owner.wifiLabel, owner.wifiIcon, LauncherUtils.isWifiEnabled(owner.context), R.drawable.wifi);
        // The label gets a trailing ellipsis when wider than a third of centerX in labelPaint
        // units; with centerX 300 the limit is 100 px.
        owner.wifiLabel = (String) TextUtils.ellipsize(owner.wifiLabel, owner.labelPaint, owner.centerX / 3.0f, TextUtils.TruncateAt.END);
        owner.bluetoothLabel = owner.updateLabel(owner.bluetoothLabel, owner.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        owner.bluetoothLabel = (String) TextUtils.ellipsize(owner.bluetoothLabel, owner.labelPaint, owner.centerX / 3.0f, TextUtils.TruncateAt.END);
        owner.airplaneLabel = owner.updateLabel(owner.airplaneLabel, owner.airplaneIcon, LauncherUtils.isAirplaneModeOn(owner.context), R.drawable.airplane);
        owner.airplaneLabel = (String) TextUtils.ellipsize(owner.airplaneLabel, owner.labelPaint, owner.centerX / 3.0f, TextUtils.TruncateAt.END);
        owner.dataLabel = owner.updateLabel(owner.dataLabel, owner.dataIcon, LauncherUtils.isMobileDataEnabled(owner.context), R.drawable.data);
        owner.dataLabel = (String) TextUtils.ellipsize(owner.dataLabel, owner.labelPaint, owner.centerX / 3.0f, TextUtils.TruncateAt.END);
        // One invalidate after all four writes, so the tile redraws once with every label current.
        owner.invalidate();
    }
}
