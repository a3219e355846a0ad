/*
 * Refreshes the four captions of a ToggleTileView: updateLabel tints each icon by its live state
 * and returns the enabled or disabled text, which is then ellipsized. ToggleTileView posts this
 * 350 ms after construction when it is not built from the cache. Unlike the view's refresh(), it
 * does not reload the caption strings first.
 */
package app.quicksettings;

import android.text.TextUtils;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class ToggleLabelRefresher implements Runnable {
    public final ToggleTileView view;

    public ToggleLabelRefresher(ToggleTileView view) {
        this.view = view;
    }

    @Override
    public final void run() {

        //for wifi icon
        view.wifiLabel = view.updateLabel(view.wifiLabel, view.wifiIcon, LauncherUtils.isWifiEnabled(view.context), R.drawable.wifi);
        // halfWidth / 3f is a sixth of the view width, so a 360 px view allows 60 px per caption.
        view.wifiLabel = (String) TextUtils.ellipsize(view.wifiLabel, view.textPaint, view.halfWidth / 3f, TextUtils.TruncateAt.END);

        //for bluetooth icon
        view.bluetoothLabel = view.updateLabel(view.bluetoothLabel, view.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        view.bluetoothLabel = (String) TextUtils.ellipsize(view.bluetoothLabel, view.textPaint, view.halfWidth / 3f, TextUtils.TruncateAt.END);

        //for airplane icon
        view.airplaneLabel = view.updateLabel(view.airplaneLabel, view.airplaneIcon, LauncherUtils.isAirplaneModeOn(view.context), R.drawable.airplane);
        view.airplaneLabel = (String) TextUtils.ellipsize(view.airplaneLabel, view.textPaint, view.halfWidth / 3f, TextUtils.TruncateAt.END);

        //for data icon
        view.dataLabel = view.updateLabel(view.dataLabel, view.dataIcon, LauncherUtils.isMobileDataEnabled(view.context), R.drawable.data);
        view.dataLabel = (String) TextUtils.ellipsize(view.dataLabel, view.textPaint, view.halfWidth / 3f, TextUtils.TruncateAt.END);


        view.invalidate();
    }
}
