/*
 * Updates a StatusBar's four toggle captions, their icon tints and the carrier name when run. For
 * Wi-Fi, Bluetooth, airplane mode and mobile data in turn, it reads the state from LauncherUtils
 * and picks the bar's enabledText or disabledText as the label. It passes the same state to
 * tintIcon and then ellipsizes the label. The carrier name comes from
 * LauncherUtils.getCarrierName, all five labels share one width cap, and a closing invalidate
 * redraws the bar.
 */
package app.quicksettings;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;

import app.util.LauncherUtils;

public final class LabelUpdater2 implements Runnable {

    public final StatusBar target;

    public LabelUpdater2(final StatusBar bar) {
        target = bar;
    }

    @Override
    public void run() {

        if (LauncherUtils.isWifiEnabled(target.context)) {
            target.wifiLabel = target.enabledText;
            target.tintIcon(true, target.wifiIcon);
        } else {
            target.wifiLabel = target.disabledText;
            target.tintIcon(false, target.wifiIcon);
        }

        // Labels are capped at a third of target.centerX, so centerX 360 allows 120 px, and longer
        // text is cut at the end with an ellipsis.
        target.wifiLabel = (String) TextUtils.ellipsize(target.wifiLabel, target.textPaint, target.centerX / 3F, TruncateAt.END);

        Context context = target.context;
        if (LauncherUtils.isBluetoothEnabled()) {
            target.bluetoothLabel = target.enabledText;
            target.tintIcon(true, target.bluetoothIcon);
        } else {
            target.bluetoothLabel = target.disabledText;
            target.tintIcon(false, target.bluetoothIcon);
        }

        target.bluetoothLabel = (String) TextUtils.ellipsize(target.bluetoothLabel, target.textPaint, target.centerX / 3F, TruncateAt.END);

        if (LauncherUtils.isAirplaneModeOn(target.context)) {
            target.airplaneLabel = target.enabledText;
            target.tintIcon(true, target.airplaneIcon);
        } else {
            target.airplaneLabel = target.disabledText;
            target.tintIcon(false, target.airplaneIcon);
        }

        target.airplaneLabel = (String) TextUtils.ellipsize(target.airplaneLabel, target.textPaint, target.centerX / 3F, TruncateAt.END);

        if (LauncherUtils.isMobileDataEnabled(target.context)) {
            target.dataLabel = target.enabledText;
            target.tintIcon(true, target.dataIcon);
        } else {
            target.dataLabel = target.disabledText;
            target.tintIcon(false, target.dataIcon);
        }

        target.dataLabel = (String) TextUtils.ellipsize(target.dataLabel, target.textPaint, target.centerX / 3F, TruncateAt.END);

        target.carrierLabel = LauncherUtils.getCarrierName(target.context);
        // The carrier name is ellipsized the same way, so it gets the same 120 px cap in that
        // example as the toggle labels.
        target.carrierLabel = (String) TextUtils.ellipsize(target.carrierLabel, target.textPaint, target.centerX / 3F, TruncateAt.END);

        target.invalidate();
    }
}
