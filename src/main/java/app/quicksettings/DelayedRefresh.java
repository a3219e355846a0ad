/*
 * Runnable that re-reads whether wifi, bluetooth, airplane mode and mobile data are on, passes
 * each state with the owner's current label, icon and drawable id to owner.tintLabel, and stores
 * the returned label back on the owner. Each label, plus a freshly read carrier name, is then
 * shortened to fit, and the owner is invalidated so its next draw uses the new strings. All state
 * lives on the owning ConnectivityView; this class holds only the reference.
 */
package app.quicksettings;

import android.text.TextUtils;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class DelayedRefresh implements Runnable {
    public final ConnectivityView owner;

    public DelayedRefresh(ConnectivityView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.wifiLabel = owner.tintLabel(owner.wifiLabel, owner.wifiIcon,
                LauncherUtils.isWifiEnabled(owner.context),
                R.drawable.wifi);
        // Each label is cut with a trailing ellipsis to owner.halfWidth / 3 pixels as measured by
        // owner.textPaint, e.g. 200 px when halfWidth is 600.
        owner.wifiLabel = (String) TextUtils.ellipsize(owner.wifiLabel,
                owner.textPaint, owner.halfWidth / 3f, TextUtils.TruncateAt.END);
        owner.bluetoothLabel = owner.tintLabel(owner.bluetoothLabel, owner.bluetoothIcon,
                LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        owner.bluetoothLabel = (String) TextUtils.ellipsize(owner.bluetoothLabel,
                owner.textPaint, owner.halfWidth / 3f, TextUtils.TruncateAt.END);
        owner.airplaneLabel = owner.tintLabel(owner.airplaneLabel, owner.airplaneIcon,
                LauncherUtils.isAirplaneModeOn(owner.context),
                R.drawable.airplane);
        owner.airplaneLabel = (String) TextUtils.ellipsize(owner.airplaneLabel,
                owner.textPaint, owner.halfWidth / 3f, TextUtils.TruncateAt.END);
        owner.dataLabel = owner.tintLabel(owner.dataLabel, owner.dataIcon,
                LauncherUtils.isMobileDataEnabled(owner.context),
                R.drawable.data);
        owner.dataLabel = (String) TextUtils.ellipsize(owner.dataLabel,
                owner.textPaint, owner.halfWidth / 3f, TextUtils.TruncateAt.END);
        owner.carrierLabel = LauncherUtils.getCarrierName(owner.context);
        owner.carrierLabel = (String) TextUtils.ellipsize(owner.carrierLabel,
                owner.textPaint, owner.halfWidth / 3f, TextUtils.TruncateAt.END);

        owner.invalidate();
    }
}
