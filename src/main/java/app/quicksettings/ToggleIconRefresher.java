/*
 * Hands each of the four connectivity states of a StatusIconView, with its current icon and
 * drawable resource, to the view's drawIconTint. It then invalidates once so all four changes
 * appear in one redraw.
 */
package app.quicksettings;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class ToggleIconRefresher implements Runnable {
    public final StatusIconView view;

    public ToggleIconRefresher(StatusIconView view) {
        this.view = view;
    }

    @Override
    public final void run() {

        //for wifi icon
        view.drawIconTint(view.wifiIcon, LauncherUtils.isWifiEnabled(view.context), R.drawable.wifi);

        //for bluetooth icon
        view.drawIconTint(view.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);

        //for airplane icon
        view.drawIconTint(view.airplaneIcon, LauncherUtils.isAirplaneModeOn(view.context), R.drawable.airplane);

        //for data icon
        view.drawIconTint(view.dataIcon, LauncherUtils.isMobileDataEnabled(view.context), R.drawable.data);

        view.invalidate();
    }
}
