package app.quicksettings;

import android.content.Context;
import android.graphics.drawable.Drawable;

import tint.DrawableUtils;
import app.util.LauncherUtils;

/**
 * Re-reads Wi-Fi, Bluetooth, airplane and mobile-data state. Each icon is tinted white (-1) when
 * on and with the off tint otherwise.
 */
public final class ToggleIconRefreshTask implements Runnable {
    public final ToggleIconsView view;

    public ToggleIconRefreshTask(ToggleIconsView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        Drawable wifiDrawable = DrawableUtils.wrap(this.view.wifiIcon);
        if (LauncherUtils.isWifiEnabled(this.view.context)) {
            DrawableUtils.setTint(wifiDrawable, -1);
        } else {
            DrawableUtils.setTint(wifiDrawable, -7829368);
        }

        Drawable btDrawable = DrawableUtils.wrap(this.view.bluetoothIcon);
        Context context = this.view.context;
        if (LauncherUtils.isBluetoothEnabled()) {
            DrawableUtils.setTint(btDrawable, -1);
        } else {
            DrawableUtils.setTint(btDrawable, -7829368);
        }

        Drawable airplaneDrawable = DrawableUtils.wrap(this.view.airplaneIcon);
        if (LauncherUtils.isAirplaneModeOn(this.view.context)) {
            DrawableUtils.setTint(airplaneDrawable, -1);
        } else {
            DrawableUtils.setTint(airplaneDrawable, -7829368);
        }

        Drawable dataDrawable = DrawableUtils.wrap(this.view.dataIcon);
        if (LauncherUtils.isMobileDataEnabled(this.view.context)) {
            DrawableUtils.setTint(dataDrawable, -1);
        } else {
            DrawableUtils.setTint(dataDrawable, -7829368);
        }

        // Only one invalidate is issued, after all four tints, so the view redraws once.
        this.view.invalidate();
    }
}
