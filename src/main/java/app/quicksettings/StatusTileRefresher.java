/*
 * For each of Wi-Fi, Bluetooth, airplane mode and mobile data on a ToggleBarView, picks the tile's
 * on or off label from the live state. It then tints the matching icon white or gray and cuts the
 * label to half the tile width with a trailing ellipsis. Every result is written back into the
 * tile's fields, and one invalidate at the end requests the redraw.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.util.LauncherUtils;
import androidx.core.graphics.drawable.DrawableCompat;

public final class StatusTileRefresher implements Runnable {
    public final ToggleBarView tile;

    public StatusTileRefresher(ToggleBarView tile) {
        this.tile = tile;
    }

    @Override
    public final void run() {

        //for wifi icon
        Drawable wifi = DrawableCompat.wrap(tile.wifiIcon);
        if(LauncherUtils.isWifiEnabled(tile.context)){
            tile.wifiStatus = tile.onLabel;
            DrawableCompat.setTint(wifi, Color.WHITE);
        } else {
            tile.wifiStatus = tile.offLabel;
            DrawableCompat.setTint(wifi, Color.GRAY);
        }
        // Ellipsize measures with the tile's textPaint, so on a 300 px wide tile the status may
        // use 150 px before its end is replaced by an ellipsis. The CharSequence result is cast
        // back to String for the field.
        tile.wifiStatus = (String) TextUtils.ellipsize(tile.wifiStatus, tile.textPaint, tile.width/2f , TextUtils.TruncateAt.END);


        //for bluetooth icon
        Drawable bluetooth = DrawableCompat.wrap(tile.bluetoothIcon);
        Context context = tile.context;
        // The Bluetooth check takes no context, unlike the other three.
        if(LauncherUtils.isBluetoothEnabled()){
            tile.bluetoothStatus = tile.onLabel;
            DrawableCompat.setTint(bluetooth, Color.WHITE);
        } else {
            tile.bluetoothStatus = tile.offLabel;
            DrawableCompat.setTint(bluetooth, Color.GRAY);
        }
        tile.bluetoothStatus = (String) TextUtils.ellipsize(tile.bluetoothStatus, tile.textPaint, tile.width/2f , TextUtils.TruncateAt.END);


        //for airplane icon
        Drawable airplane = DrawableCompat.wrap(tile.airplaneIcon);
        if(LauncherUtils.isAirplaneModeOn(tile.context)){
            tile.airplaneStatus = tile.onLabel;
            DrawableCompat.setTint(airplane, Color.WHITE);
        } else {
            tile.airplaneStatus = tile.offLabel;
            DrawableCompat.setTint(airplane, Color.GRAY);
        }
        tile.airplaneStatus = (String) TextUtils.ellipsize(tile.airplaneStatus, tile.textPaint, tile.width/2f , TextUtils.TruncateAt.END);


        //for data icon
        Drawable data = DrawableCompat.wrap(tile.dataIcon);
        if(LauncherUtils.isMobileDataEnabled(tile.context)){
            tile.dataStatus = tile.onLabel;
            DrawableCompat.setTint(data, Color.WHITE);
        } else {
            tile.dataStatus = tile.offLabel;
            DrawableCompat.setTint(data, Color.GRAY);
        }
        tile.dataStatus = (String) TextUtils.ellipsize(tile.dataStatus, tile.textPaint, tile.width/2f , TextUtils.TruncateAt.END);

        // One invalidate after all four updates gives a single redraw rather than one per setting.
        tile.invalidate();
    }
}
