package app.quicksettings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import app.util.LauncherUtils;

/**
 * Icon-only counterpart for ToggleWheelView. Each run re-reads the four states, passes white when
 * on and gray when off, and sets no text.
 */
public final class IconTintRefresher implements Runnable {
    public final ToggleWheelView tile;

    public IconTintRefresher(ToggleWheelView tile) {
        this.tile = tile;
    }

    @Override
    public final void run() {

        //for wifi icon
        Drawable wifi = d0.a_2.l(tile.wifiIcon);
        if(LauncherUtils.isWifiEnabled(tile.context)){
            d0.a_2.h(wifi, Color.WHITE);
        } else {
            d0.a_2.h(wifi, Color.GRAY);
        }


        //for bluetooth icon
        Drawable bluetooth = d0.a_2.l(tile.bluetoothIcon);
        Context context = tile.context;
        if(LauncherUtils.isBluetoothEnabled()){
            d0.a_2.h(bluetooth, Color.WHITE);
        } else {
            d0.a_2.h(bluetooth, Color.GRAY);
        }


        //for airplane icon
        Drawable airplane = d0.a_2.l(tile.airplaneIcon);
        if(LauncherUtils.isAirplaneModeOn(tile.context)){
            d0.a_2.h(airplane, Color.WHITE);
        } else {
            d0.a_2.h(airplane, Color.GRAY);
        }


        //for data icon
        Drawable data = d0.a_2.l(tile.dataIcon);
        if(LauncherUtils.isMobileDataEnabled(tile.context)){
            d0.a_2.h(data, Color.WHITE);
        } else {
            d0.a_2.h(data, Color.GRAY);
        }

        // A single invalidate after all four rows, so they redraw together.
        tile.invalidate();
    }
}
