/*
 * Matches the four icon tints of a ToggleRowView to the states reported by LauncherUtils when run.
 * Each check hands true or false to the view's tintIcon, which colours the icon from colorHex when
 * true and white when false. A final invalidate makes the view redraw. ToggleRowView posts this
 * 350 ms after construction and again on every refresh call.
 */
package app.quicksettings;

import android.content.Context;

import app.util.LauncherUtils;

public final class IconStateUpdater implements Runnable {

        public final ToggleRowView target;

        public IconStateUpdater(final ToggleRowView view) {
            target = view;
        }

        @Override
        public void run() {

            if (LauncherUtils.isWifiEnabled(target.context)) {
                target.tintIcon(true, target.wifiIcon);
            } else {
                target.tintIcon(false, target.wifiIcon);
            }

            Context context = target.context;
            if (LauncherUtils.isBluetoothEnabled()) {
                target.tintIcon(true, target.bluetoothIcon);
            } else {
                target.tintIcon(false, target.bluetoothIcon);
            }

            if (LauncherUtils.isAirplaneModeOn(target.context)) {
                target.tintIcon(true, target.airplaneIcon);
            } else {
                target.tintIcon(false, target.airplaneIcon);
            }

            if (LauncherUtils.isMobileDataEnabled(target.context)) {
                target.tintIcon(true, target.dataIcon);
            } else {
                target.tintIcon(false, target.dataIcon);
            }

            target.invalidate();
        }
    }
