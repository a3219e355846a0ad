/*
 * Runnable that re-tints a LogoView's Wi-Fi, Bluetooth, airplane and mobile-data icons, white when
 * the matching setting is on and gray when it is off, then invalidates the view so the next draw
 * shows them. Each icon is mutated first, so the tint lands on that drawable alone and not on
 * others sharing its resource state.
 */
package app.quicksettings;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import app.util.LauncherUtils;
import androidx.core.graphics.drawable.DrawableCompat;

public final class IconTintTask implements Runnable {

    public final LogoView owner;

    public IconTintTask(LogoView view) {
        this.owner = view;
    }

    @Override
    public final void run() {
        Drawable icon;

        icon = owner.wifiIcon;
        icon = icon.mutate();
        if (LauncherUtils.isWifiEnabled(owner.context)) {
            DrawableCompat.setTint(icon, Color.WHITE);
        } else {
            DrawableCompat.setTint(icon, Color.GRAY);
        }

        icon = owner.bluetoothIcon;
        icon = icon.mutate();
        if (LauncherUtils.isBluetoothEnabled()) {
            DrawableCompat.setTint(icon, Color.WHITE);
        } else {
            DrawableCompat.setTint(icon, Color.GRAY);
        }

        icon = owner.airplaneIcon;
        icon = icon.mutate();
        if (LauncherUtils.isAirplaneModeOn(owner.context)) {
            // -1 is the int form of opaque white, the same value as Color.WHITE.
            DrawableCompat.setTint(icon, -1);
        } else {
            DrawableCompat.setTint(icon, Color.GRAY);
        }

        icon = owner.dataIcon;
        icon = icon.mutate();
        if (LauncherUtils.isMobileDataEnabled(owner.context)) {
            DrawableCompat.setTint(icon, -1);
        } else {
            DrawableCompat.setTint(icon, Color.GRAY);
        }

        owner.invalidate();
    }
}
