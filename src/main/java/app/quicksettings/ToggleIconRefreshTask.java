/*
 * Tints the Wi-Fi, Bluetooth, airplane and mobile-data icons of a ToggleIconsView from the current
 * system states, then invalidates the view once. On is white (-1) and off is gray (-7829368, which
 * is 0xFF888888). Each block reads one state and tints one icon independently of the others.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.util.LauncherUtils;
import androidx.core.graphics.drawable.DrawableCompat;

public final class ToggleIconRefreshTask implements Runnable {
    public final ToggleIconsView view;

    public ToggleIconRefreshTask(ToggleIconsView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        Drawable wifiDrawable = DrawableCompat.wrap(this.view.wifiIcon);
        if (LauncherUtils.isWifiEnabled(this.view.context)) {
            DrawableCompat.setTint(wifiDrawable, -1);
        } else {
            DrawableCompat.setTint(wifiDrawable, -7829368);
        }

        Drawable btDrawable = DrawableCompat.wrap(this.view.bluetoothIcon);
        Context context = this.view.context;
        if (LauncherUtils.isBluetoothEnabled()) {
            DrawableCompat.setTint(btDrawable, -1);
        } else {
            DrawableCompat.setTint(btDrawable, -7829368);
        }

        Drawable airplaneDrawable = DrawableCompat.wrap(this.view.airplaneIcon);
        if (LauncherUtils.isAirplaneModeOn(this.view.context)) {
            DrawableCompat.setTint(airplaneDrawable, -1);
        } else {
            DrawableCompat.setTint(airplaneDrawable, -7829368);
        }

        Drawable dataDrawable = DrawableCompat.wrap(this.view.dataIcon);
        if (LauncherUtils.isMobileDataEnabled(this.view.context)) {
            DrawableCompat.setTint(dataDrawable, -1);
        } else {
            DrawableCompat.setTint(dataDrawable, -7829368);
        }

        // A single invalidate after all four tints repaints them in one pass.
        this.view.invalidate();
    }
}
