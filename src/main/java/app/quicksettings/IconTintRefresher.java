/*
 * Reads the live Wi-Fi, Bluetooth, airplane-mode and mobile-data states through LauncherUtils,
 * then tints the four matching icons of a ToggleWheelView: white when a setting is on, gray when
 * it is off. It ends by asking the view to redraw. The Runnable keeps no state beyond the tile, so
 * whoever holds it decides when and on which thread it runs.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import app.util.LauncherUtils;
import androidx.core.graphics.drawable.DrawableCompat;

public final class IconTintRefresher implements Runnable {
    public final ToggleWheelView tile;

    public IconTintRefresher(ToggleWheelView tile) {
        this.tile = tile;
    }

    @Override
    public final void run() {

        //for wifi icon
        Drawable wifi = DrawableCompat.wrap(tile.wifiIcon);
        if(LauncherUtils.isWifiEnabled(tile.context)){
            DrawableCompat.setTint(wifi, Color.WHITE);
        } else {
            DrawableCompat.setTint(wifi, Color.GRAY);
        }


        //for bluetooth icon
        Drawable bluetooth = DrawableCompat.wrap(tile.bluetoothIcon);
        Context context = tile.context;
        if(LauncherUtils.isBluetoothEnabled()){
            DrawableCompat.setTint(bluetooth, Color.WHITE);
        } else {
            DrawableCompat.setTint(bluetooth, Color.GRAY);
        }


        //for airplane icon
        Drawable airplane = DrawableCompat.wrap(tile.airplaneIcon);
        if(LauncherUtils.isAirplaneModeOn(tile.context)){
            DrawableCompat.setTint(airplane, Color.WHITE);
        } else {
            DrawableCompat.setTint(airplane, Color.GRAY);
        }


        //for data icon
        Drawable data = DrawableCompat.wrap(tile.dataIcon);
        if(LauncherUtils.isMobileDataEnabled(tile.context)){
            DrawableCompat.setTint(data, Color.WHITE);
        } else {
            DrawableCompat.setTint(data, Color.GRAY);
        }

        // One invalidate after all four tints requests a single redraw of the tile with the new
        // colours.
        tile.invalidate();
    }
}
