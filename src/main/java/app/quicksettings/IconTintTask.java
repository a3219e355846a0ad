package app.quicksettings;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import app.graphics.DrawableUtils;
import app.util.LauncherUtils;

/**
 * Tints LogoView's four icons white when their setting is on and gray when off, then redraws. -1
 * is the same ARGB value as Color.WHITE (0xFFFFFFFF).
 */
public final class IconTintTask implements Runnable {

    public final LogoView owner;

    public IconTintTask(LogoView view) {
        this.owner = view;
    }

    @Override
    public final void run() {
        Drawable icon;

        icon = owner.wifiIcon;
        icon = DrawableUtils.mutateDrawable(icon);
        if (LauncherUtils.isWifiEnabled(owner.context)) {
            DrawableUtils.tintDrawable(icon, Color.WHITE);
        } else {
            DrawableUtils.tintDrawable(icon, Color.GRAY);
        }

        icon = owner.bluetoothIcon;
        icon = DrawableUtils.mutateDrawable(icon);
        if (LauncherUtils.isBluetoothEnabled()) {
            DrawableUtils.tintDrawable(icon, Color.WHITE);
        } else {
            DrawableUtils.tintDrawable(icon, Color.GRAY);
        }

        icon = owner.airplaneIcon;
        icon = DrawableUtils.mutateDrawable(icon);
        if (LauncherUtils.isAirplaneModeOn(owner.context)) {
            DrawableUtils.tintDrawable(icon, -1);
        } else {
            DrawableUtils.tintDrawable(icon, Color.GRAY);
        }

        icon = owner.dataIcon;
        icon = DrawableUtils.mutateDrawable(icon);
        if (LauncherUtils.isMobileDataEnabled(owner.context)) {
            DrawableUtils.tintDrawable(icon, -1);
        } else {
            DrawableUtils.tintDrawable(icon, Color.GRAY);
        }

        owner.invalidate();
    }
}
