/*
 * Colours the four icons of a ToggleIconView with its colorHex, each only while its feature is on.
 * Wi-Fi and Bluetooth are read through LauncherUtils, airplane mode from the airplane_mode_on
 * system setting, and the data icon follows the network location provider. Icons of features that
 * are off keep whatever filter they already had. One invalidate then redraws the view.
 */
package app.quicksettings;

import android.graphics.PorterDuff;
import android.location.LocationManager;
import android.provider.Settings;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class StateIconUpdater implements Runnable {
    public final ToggleIconView state;

    public StateIconUpdater(ToggleIconView state) {
        this.state = state;
    }

    @Override
    public final void run() {
        if (LauncherUtils.isWifiEnabled(state.context)) {
            // The colour is "#" followed by colorHex, parsed by ViewUtils and applied with
            // SRC_ATOP, so it covers the icon's opaque pixels.
            state.wifiIcon.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), state.colorHex), PorterDuff.Mode.SRC_ATOP);
        }
        boolean enabled = LauncherUtils.isBluetoothEnabled();
        if (enabled) {
            state.bluetoothIcon.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), state.colorHex), PorterDuff.Mode.SRC_ATOP);
        }
        boolean flag;
        if (Settings.System.getInt(state.context.getContentResolver(), "airplane_mode_on", 0) != 0) {
            flag = true;
        } else {
            flag = false;
        }
        if (flag) {
            state.airplaneIcon.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), state.colorHex), PorterDuff.Mode.SRC_ATOP);
        }
        if (((LocationManager) state.context.getSystemService("location")).isProviderEnabled("network")) {
            state.dataIcon.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), state.colorHex), PorterDuff.Mode.SRC_ATOP);
        }
        state.invalidate();
    }
}
