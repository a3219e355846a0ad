/*
 * Reads the live wifi, bluetooth and airplane mode states and rebuilds a StatusTextView's three
 * "label : on/off" lines. Airplane mode uses the view's flightModeLabel as its prefix. Only the on
 * or off word is shortened with an end ellipsis to the view's halfWidth. The view is invalidated
 * once at the end.
 */
package app.quicksettings;

import android.text.TextUtils;

import app.util.LauncherUtils;

public final class StatusLabelUpdater implements Runnable {
    public final StatusTextView owner;

    public StatusLabelUpdater(final StatusTextView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final boolean wifiOn = LauncherUtils.isWifiEnabled(owner.context);
        if (wifiOn) {
            owner.wifiText = owner.onText;
        } else {
            owner.wifiText = owner.offText;
        }
        // The ellipsis is applied before the prefix is added, so the prefix is never shortened and
        // the whole line can be longer than halfWidth.
        owner.wifiText =owner.wifiLabel+ " : " +(String) TextUtils.ellipsize(owner.wifiText, owner.textPaint, owner.halfWidth, TextUtils.TruncateAt.END);
        final boolean bluetoothOn = LauncherUtils.isBluetoothEnabled();
        if (bluetoothOn) {
            owner.bluetoothText = owner.onText;
        } else {
            owner.bluetoothText = owner.offText;
        }

        owner.bluetoothText = owner.bluetoothLabel+ " : " +(String) TextUtils.ellipsize(owner.bluetoothText, owner.textPaint, owner.halfWidth, TextUtils.TruncateAt.END);
        final boolean airplaneOn = LauncherUtils.isAirplaneModeOn(owner.context);
        if (airplaneOn) {
            owner.airplaneText = owner.onText;
        } else {
            owner.airplaneText = owner.offText;
        }
        owner.airplaneText =owner.flightModeLabel+ " : " +(String) TextUtils.ellipsize(owner.airplaneText, owner.textPaint, owner.halfWidth, TextUtils.TruncateAt.END);
        owner.invalidate();
    }
}
