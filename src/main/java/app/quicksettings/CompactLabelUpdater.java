/*
 * Brings a CompactToggleRow in line with the current Wi-Fi, Bluetooth, airplane-mode and
 * mobile-data states. For each feature in that order it asks LauncherUtils whether the feature is
 * on, stores enabledLabel or disabledLabel in the row's label field, tints the matching drawable
 * through the row's tintIcon, then shortens the label. A final invalidate makes the row redraw
 * from the updated fields.
 */
package app.quicksettings;

import android.text.TextUtils;

import app.util.LauncherUtils;

public final class CompactLabelUpdater implements Runnable {
    public final CompactToggleRow state;

    public CompactLabelUpdater(CompactToggleRow state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (LauncherUtils.isWifiEnabled(state.context)) {
            state.wifiLabel = state.enabledLabel;
            state.tintIcon(true, state.wifiDrawable);
        } else {
            state.wifiLabel = state.disabledLabel;
            state.tintIcon(false, state.wifiDrawable);
        }
        // Each run starts again from the full enabledLabel or disabledLabel, so repeated runs
        // never shorten a label twice. The limit is halfWidth / 2 pixels measured with textPaint;
        // with halfWidth 300, a label wider than 150 px ends in an ellipsis.
        state.wifiLabel = (String) TextUtils.ellipsize(state.wifiLabel, state.textPaint, state.halfWidth / 2.0f, TextUtils.TruncateAt.END);
        boolean enabled = LauncherUtils.isBluetoothEnabled();
        if (enabled) {
            state.btLabel = state.enabledLabel;
            state.tintIcon(true, state.btDrawable);
        } else {
            state.btLabel = state.disabledLabel;
            state.tintIcon(false, state.btDrawable);
        }
        state.btLabel = (String) TextUtils.ellipsize(state.btLabel, state.textPaint, state.halfWidth / 2.0f, TextUtils.TruncateAt.END);
        enabled = LauncherUtils.isAirplaneModeOn(state.context);
        if (enabled) {
            state.airplaneLabel = state.enabledLabel;
            state.tintIcon(true, state.airplaneDrawable);
        } else {
            state.airplaneLabel = state.disabledLabel;
            state.tintIcon(false, state.airplaneDrawable);
        }
        state.airplaneLabel = (String) TextUtils.ellipsize(state.airplaneLabel, state.textPaint, state.halfWidth / 2.0f, TextUtils.TruncateAt.END);
        enabled = LauncherUtils.isMobileDataEnabled(state.context);
        if (enabled) {
            state.dataLabel = state.enabledLabel;
            state.tintIcon(true, state.dataDrawable);
        } else {
            state.dataLabel = state.disabledLabel;
            state.tintIcon(false, state.dataDrawable);
        }
        state.dataLabel = (String) TextUtils.ellipsize(state.dataLabel, state.textPaint, state.halfWidth / 2.0f, TextUtils.TruncateAt.END);
        state.invalidate();
    }
}
