/*
 * Runnable that syncs a LabelledToggleRow with system state. For Wi-Fi, Bluetooth, airplane mode
 * and mobile data it picks the owner's enabled or disabled text and tints the matching icon, then
 * shortens each label to fit. Last, it reads the carrier name. Every result is written into the
 * owner's fields, and one invalidate at the end repaints them together.
 */
package app.quicksettings;

import android.text.TextUtils;

import app.util.LauncherUtils;

public final class LabelRefreshTask3 implements Runnable {
    public final LabelledToggleRow owner;

    public LabelRefreshTask3(LabelledToggleRow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Wifi
        if (LauncherUtils.isWifiEnabled(owner.context)) {
            owner.wifiLabel = owner.enabledText;
            owner.tintIcon(true, owner.wifiIcon);
        } else {
            owner.wifiLabel = owner.disabledText;
            owner.tintIcon(false, owner.wifiIcon);
        }
        // Toggle labels get a third of centerX in pixels. With centerX 150, a label wider than 50
        // px is cut and ends in an ellipsis, and the same budget applies to all four labels below.
        owner.wifiLabel = (String) TextUtils.ellipsize(owner.wifiLabel, owner.textPaint, owner.centerX / 3.0F, TextUtils.TruncateAt.END);

        // Bluetooth
        if (LauncherUtils.isBluetoothEnabled()) {
            owner.bluetoothLabel = owner.enabledText;
            owner.tintIcon(true, owner.bluetoothIcon);
        } else {
            owner.bluetoothLabel = owner.disabledText;
            owner.tintIcon(false, owner.bluetoothIcon);
        }
        owner.bluetoothLabel = (String) TextUtils.ellipsize(owner.bluetoothLabel, owner.textPaint, owner.centerX / 3.0F, TextUtils.TruncateAt.END);

        // Airplane
        if (LauncherUtils.isAirplaneModeOn(owner.context)) {
            owner.airplaneLabel = owner.enabledText;
            owner.tintIcon(true, owner.airplaneIcon);
        } else {
            owner.airplaneLabel = owner.disabledText;
            owner.tintIcon(false, owner.airplaneIcon);
        }
        owner.airplaneLabel = (String) TextUtils.ellipsize(owner.airplaneLabel, owner.textPaint, owner.centerX / 3.0F, TextUtils.TruncateAt.END);

        // Data
        if (LauncherUtils.isMobileDataEnabled(owner.context)) {
            owner.dataLabel = owner.enabledText;
            owner.tintIcon(true, owner.dataIcon);
        } else {
            owner.dataLabel = owner.disabledText;
            owner.tintIcon(false, owner.dataIcon);
        }
        owner.dataLabel = (String) TextUtils.ellipsize(owner.dataLabel, owner.textPaint, owner.centerX / 3.0F, TextUtils.TruncateAt.END);

        // Carrier
        owner.carrierLabel = LauncherUtils.getCarrierName(owner.context);
        // The carrier name gets the full centerX width, three times a toggle label's budget, for
        // example 150 px when centerX is 150.
        owner.carrierLabel = (String) TextUtils.ellipsize(owner.carrierLabel, owner.textPaint, owner.centerX, TextUtils.TruncateAt.END);
        // A single redraw request after all five labels and four icons are updated.
        owner.invalidate();
    }
}
