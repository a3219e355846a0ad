package app.quicksettings;

import android.text.TextUtils;

import app.util.LauncherUtils;

/**
 * Same steps as ToggleLabelUpdater, but for a CompactToggleRow, with no carrier line and with
 * wider labels.
 */
public final class CompactLabelUpdater implements Runnable {
    public final CompactToggleRow state;

    public CompactLabelUpdater(CompactToggleRow state) {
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
        // Labels get half of halfWidth before the ellipsis. For example, halfWidth = 300 allows
        // 150 px, against 100 px in ToggleLabelUpdater.
        state.wifiText = (String) TextUtils.ellipsize(state.wifiText, state.textPaint, state.halfWidth / 2.0f, TextUtils.TruncateAt.END);
        boolean enabled = LauncherUtils.isBluetoothEnabled();
        if (enabled) {
            state.bluetoothText = state.enabledText;
            state.tintIcon(true, state.bluetoothIcon);
        } else {
            state.bluetoothText = state.disabledText;
            state.tintIcon(false, state.bluetoothIcon);
        }
        state.bluetoothText = (String) TextUtils.ellipsize(state.bluetoothText, state.textPaint, state.halfWidth / 2.0f, TextUtils.TruncateAt.END);
        enabled = LauncherUtils.isAirplaneModeOn(state.context);
        if (enabled) {
            state.airplaneText = state.enabledText;
            state.tintIcon(true, state.airplaneIcon);
        } else {
            state.airplaneText = state.disabledText;
            state.tintIcon(false, state.airplaneIcon);
        }
        state.airplaneText = (String) TextUtils.ellipsize(state.airplaneText, state.textPaint, state.halfWidth / 2.0f, TextUtils.TruncateAt.END);
        enabled = LauncherUtils.isMobileDataEnabled(state.context);
        if (enabled) {
            state.mobileDataText = state.enabledText;
            state.tintIcon(true, state.mobileDataIcon);
        } else {
            state.mobileDataText = state.disabledText;
            state.tintIcon(false, state.mobileDataIcon);
        }
        state.mobileDataText = (String) TextUtils.ellipsize(state.mobileDataText, state.textPaint, state.halfWidth / 2.0f, TextUtils.TruncateAt.END);
        state.invalidate();
    }
}
