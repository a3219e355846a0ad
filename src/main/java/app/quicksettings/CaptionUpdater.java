/*
 * Refreshes the four captions of a NetworkToggleView when run, in the order Wi-Fi, Bluetooth,
 * airplane mode, mobile data. For each one it passes the current label, the icon, the state from
 * LauncherUtils and a drawable id to the view's updateLabel. It then ellipsizes the result to fit
 * half the view's width. A closing invalidate makes the view redraw with the new text.
 */
package app.quicksettings;

import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;

import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.R;

public final class CaptionUpdater implements Runnable {

        public final NetworkToggleView target;

        public CaptionUpdater(final NetworkToggleView view) {
            target = view;
        }

        @Override
        public void run() {

            target.wifiLabel = target.updateLabel(target.wifiLabel, target.wifiIcon, LauncherUtils.isWifiEnabled(target.context), R.drawable.wifi);

            // The cap is target.width / 2 in the text paint's units, so width 720 allows 360 px;
            // longer text is cut at the end with an ellipsis.
            target.wifiLabel = (String) TextUtils.ellipsize(target.wifiLabel, target.textPaint, target.width / 2, TruncateAt.END);

            target.bluetoothLabel = target.updateLabel(target.bluetoothLabel, target.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);

            target.bluetoothLabel = (String) TextUtils.ellipsize(target.bluetoothLabel, target.textPaint, target.width / 2, TruncateAt.END);

            target.airplaneLabel = target.updateLabel(target.airplaneLabel, target.airplaneIcon, LauncherUtils.isAirplaneModeOn(target.context), R.drawable.airplane);

            target.airplaneLabel = (String) TextUtils.ellipsize(target.airplaneLabel, target.textPaint, target.width / 2, TruncateAt.END);

            target.dataLabel = target.updateLabel(target.dataLabel, target.dataIcon, LauncherUtils.isMobileDataEnabled(target.context), R.drawable.data);

            target.dataLabel = (String) TextUtils.ellipsize(target.dataLabel, target.textPaint, target.width / 2, TruncateAt.END);

            target.invalidate();
        }
    }
