/*
 * Reads the live wifi, bluetooth and airplane mode states and updates a ToggleBar to match. Each
 * label becomes the bar's on or off text, and the matching icon is tinted white or gray. Each
 * label is then shortened with an end ellipsis to half the bar's viewWidth, measured in its text
 * paint. Mobile data is left as it is. A single invalidate at the end redraws the bar once all
 * three are set.
 */
package app.quicksettings;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.graphics.drawable.DrawableCompat;

import app.util.LauncherUtils;

public final class IconLabelUpdater implements Runnable {
    public final ToggleBar owner;

    public IconLabelUpdater(final ToggleBar owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The colour is applied to the drawable DrawableCompat.wrap returns from owner.wifiIcon.
        final Drawable wIcon = DrawableCompat.wrap(owner.wifiIcon);
        final boolean wifiOn = LauncherUtils.isWifiEnabled(owner.context);
        if (wifiOn) {
            owner.wifiLabel = owner.onText;
            DrawableCompat.setTint(wIcon, Color.WHITE);
        } else {
            owner.wifiLabel = owner.offText;
            DrawableCompat.setTint(wIcon, Color.GRAY);
        }

        // The width limit is viewWidth / 2f, so a 400 px bar cuts each label at 200 px.
        owner.wifiLabel = (String) TextUtils.ellipsize(owner.wifiLabel, owner.textPaint, owner.viewWidth / 2f, TextUtils.TruncateAt.END);
        final Drawable bIcon = DrawableCompat.wrap(owner.bluetoothIcon);
        final boolean bluetoothOn = LauncherUtils.isBluetoothEnabled();
        if (bluetoothOn) {
            owner.bluetoothLabel = owner.onText;
            DrawableCompat.setTint(bIcon, Color.WHITE);
        } else {
            owner.bluetoothLabel = owner.offText;
            DrawableCompat.setTint(bIcon, Color.GRAY);
        }
        owner.bluetoothLabel = (String) TextUtils.ellipsize(owner.bluetoothLabel, owner.textPaint, owner.viewWidth / 2f, TextUtils.TruncateAt.END);
        final Drawable aIcon = DrawableCompat.wrap(owner.airplaneIcon);
        final boolean airplaneOn = LauncherUtils.isAirplaneModeOn(owner.context);
        if (airplaneOn) {
            owner.airplaneLabel = owner.onText;
            DrawableCompat.setTint(aIcon, Color.WHITE);
        } else {
            owner.airplaneLabel = owner.offText;
            DrawableCompat.setTint(aIcon, Color.GRAY);
        }
        owner.airplaneLabel = (String) TextUtils.ellipsize(owner.airplaneLabel, owner.textPaint, owner.viewWidth / 2f, TextUtils.TruncateAt.END);
        // Redraw once, after all three icons and labels are updated.
        owner.invalidate();
    }
}
