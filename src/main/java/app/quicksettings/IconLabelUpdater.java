package app.quicksettings;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import d0.a_2;

import app.util.LauncherUtils;

/**
 * Sets ToggleBar's Wi-Fi, Bluetooth and airplane labels to the on or off word, and colours each
 * icon white when on and gray when off. It ellipsizes each label to half the width and then
 * redraws, which requires the UI thread.
 */
public final class IconLabelUpdater implements Runnable {
    public final ToggleBar owner;

    public IconLabelUpdater(final ToggleBar owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The colour is applied to the drawable a_2.l returns from owner.wifiIcon.
        final Drawable wIcon = a_2.l(owner.wifiIcon);
        final boolean wifiOn = LauncherUtils.isWifiEnabled(owner.context);
        if (wifiOn) {
            owner.wifiLabel = owner.onLabel;
            a_2.h(wIcon, Color.WHITE);
        } else {
            owner.wifiLabel = owner.offLabel;
            a_2.h(wIcon, Color.GRAY);
        }

        // Labels longer than width/2 are cut at the end with an ellipsis. For example, a width of
        // 240 gives a 120 px limit.
        owner.wifiLabel = (String) TextUtils.ellipsize(owner.wifiLabel, owner.textPaint, owner.width / 2f, TextUtils.TruncateAt.END);
        final Drawable bIcon = a_2.l(owner.bluetoothIcon);
        final boolean bluetoothOn = LauncherUtils.isBluetoothEnabled();
        if (bluetoothOn) {
            owner.bluetoothLabel = owner.onLabel;
            a_2.h(bIcon, Color.WHITE);
        } else {
            owner.bluetoothLabel = owner.offLabel;
            a_2.h(bIcon, Color.GRAY);
        }
        owner.bluetoothLabel = (String) TextUtils.ellipsize(owner.bluetoothLabel, owner.textPaint, owner.width / 2f, TextUtils.TruncateAt.END);
        final Drawable aIcon = a_2.l(owner.airplaneIcon);
        final boolean airplaneOn = LauncherUtils.isAirplaneModeOn(owner.context);
        if (airplaneOn) {
            owner.airplaneLabel = owner.onLabel;
            a_2.h(aIcon, Color.WHITE);
        } else {
            owner.airplaneLabel = owner.offLabel;
            a_2.h(aIcon, Color.GRAY);
        }
        owner.airplaneLabel = (String) TextUtils.ellipsize(owner.airplaneLabel, owner.textPaint, owner.width / 2f, TextUtils.TruncateAt.END);
        owner.invalidate();
    }
}
