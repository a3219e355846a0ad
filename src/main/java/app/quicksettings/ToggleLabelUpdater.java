package app.quicksettings;

import android.text.TextUtils;

import app.util.LauncherUtils;

/**
 * Refreshes the four status labels and icon tints of a ToggleIconRow, and the carrier name, then
 * redraws.
 */
public final class ToggleLabelUpdater implements Runnable {
    public final ToggleIconRow state;

    public ToggleLabelUpdater(ToggleIconRow state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (LauncherUtils.isWifiEnabled(state.context)) {
            state.wifiText = state.enabledText;
            state.tintIcon(true, state.wifiIcon);
        } else {
            state.wifiText = state.disabledText;
            state.tintIcon(false, state.wifiIcon);
        }
        // Status labels are cut with an ellipsis to a third of halfWidth. For example, halfWidth =
        // 300 allows 100 px.
        state.wifiText = (String) TextUtils.ellipsize(state.wifiText, state.textPaint, state.halfWidth / 3.0f, TextUtils.TruncateAt.END);
        boolean enabled = LauncherUtils.isBluetoothEnabled();
        if (enabled) {
            state.bluetoothText = state.enabledText;
            state.tintIcon(true, state.bluetoothIcon);
        } else {
            state.bluetoothText = state.disabledText;
            state.tintIcon(false, state.bluetoothIcon);
        }
        state.bluetoothText = (String) TextUtils.ellipsize(state.bluetoothText, state.textPaint, state.halfWidth / 3.0f, TextUtils.TruncateAt.END);
        enabled = LauncherUtils.isAirplaneModeOn(state.context);
        if (enabled) {
            state.airplaneText = state.enabledText;
            state.tintIcon(true, state.airplaneIcon);
        } else {
            state.airplaneText = state.disabledText;
            state.tintIcon(false, state.airplaneIcon);
        }
        state.airplaneText = (String) TextUtils.ellipsize(state.airplaneText, state.textPaint, state.halfWidth / 3.0f, TextUtils.TruncateAt.END);
        if (LauncherUtils.isMobileDataEnabled(state.context)) {
            state.mobileDataText = state.enabledText;
            state.tintIcon(true, state.mobileDataIcon);
        } else {
            state.mobileDataText = state.disabledText;
            state.tintIcon(false, state.mobileDataIcon);
        }
        state.mobileDataText = (String) TextUtils.ellipsize(state.mobileDataText, state.textPaint, state.halfWidth / 3.0f, TextUtils.TruncateAt.END);
        state.carrierText = LauncherUtils.getCarrierName(state.context);
        // The carrier name gets the whole halfWidth, three times the room of a status label.
        state.carrierText = (String) TextUtils.ellipsize(state.carrierText, state.textPaint, state.halfWidth, TextUtils.TruncateAt.END);
        // One invalidate covers all the label and tint changes above.
        state.invalidate();
    }
}
