/*
 * Refreshes a ToggleIconRow. For Wi-Fi, Bluetooth, airplane mode and mobile data in turn, it reads
 * the live state through LauncherUtils, picks onLabel or offLabel, tints the matching drawable
 * with the row's tintIcon and shortens the label. It then sets masterLabel to the carrier name and
 * calls invalidate, so the row redraws with the new fields.
 */
package app.quicksettings;

import android.text.TextUtils;

import app.util.LauncherUtils;

public final class ToggleLabelUpdater implements Runnable {
    public final ToggleIconRow state;

    public ToggleLabelUpdater(ToggleIconRow state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (LauncherUtils.isWifiEnabled(state.context)) {
            state.wifiLabel = state.onLabel;
            state.tintIcon(true, state.wifiDrawable);
        } else {
            state.wifiLabel = state.offLabel;
            state.tintIcon(false, state.wifiDrawable);
        }
        // Labels are cut to a third of halfWidth, measured with textPaint. Each run starts from
        // the full onLabel or offLabel, and with halfWidth 300 a status label gets 100 px.
        state.wifiLabel = (String) TextUtils.ellipsize(state.wifiLabel, state.textPaint, state.halfWidth / 3.0f, TextUtils.TruncateAt.END);
        boolean enabled = LauncherUtils.isBluetoothEnabled();
        if (enabled) {
            state.btLabel = state.onLabel;
            state.tintIcon(true, state.btDrawable);
        } else {
            state.btLabel = state.offLabel;
            state.tintIcon(false, state.btDrawable);
        }
        state.btLabel = (String) TextUtils.ellipsize(state.btLabel, state.textPaint, state.halfWidth / 3.0f, TextUtils.TruncateAt.END);
        enabled = LauncherUtils.isAirplaneModeOn(state.context);
        if (enabled) {
            state.airplaneLabel = state.onLabel;
            state.tintIcon(true, state.airplaneDrawable);
        } else {
            state.airplaneLabel = state.offLabel;
            state.tintIcon(false, state.airplaneDrawable);
        }
        state.airplaneLabel = (String) TextUtils.ellipsize(state.airplaneLabel, state.textPaint, state.halfWidth / 3.0f, TextUtils.TruncateAt.END);
        if (LauncherUtils.isMobileDataEnabled(state.context)) {
            state.dataLabel = state.onLabel;
            state.tintIcon(true, state.dataDrawable);
        } else {
            state.dataLabel = state.offLabel;
            state.tintIcon(false, state.dataDrawable);
        }
        state.dataLabel = (String) TextUtils.ellipsize(state.dataLabel, state.textPaint, state.halfWidth / 3.0f, TextUtils.TruncateAt.END);
        state.masterLabel = LauncherUtils.getCarrierName(state.context);
        // The carrier name gets the whole halfWidth, three times the room of a status label: 300
        // px in the same example.
        state.masterLabel = (String) TextUtils.ellipsize(state.masterLabel, state.textPaint, state.halfWidth, TextUtils.TruncateAt.END);
        state.invalidate();
    }
}
