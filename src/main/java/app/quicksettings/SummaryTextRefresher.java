/*
 * Rebuilds the Wi-Fi, Bluetooth and airplane-mode summary lines of a ConnectivityStatusView from
 * the live state. Each line is the setting's name, " : " and its on or off label. It then asks the
 * view to redraw.
 */
package app.quicksettings;

import android.content.Context;
import android.text.TextUtils;

import app.util.LauncherUtils;

public final class SummaryTextRefresher implements Runnable {
    public final ConnectivityStatusView tile;

    public SummaryTextRefresher(ConnectivityStatusView tile) {
        this.tile = tile;
    }

    @Override
    public final void run() {

        //for wifi text
        if(LauncherUtils.isWifiEnabled(tile.context)){
            tile.wifiText = tile.onLabel;
        } else {
            tile.wifiText = tile.offLabel;
        }
        // Only the on/off part is ellipsized, to tile.padding pixels, and the name is prefixed
        // afterwards, so the name itself is never shortened. With wifiLabel "Wi-Fi" and an onLabel
        // of "On" that fits, the line reads "Wi-Fi : On".
        tile.wifiText = tile.wifiLabel + " : " + TextUtils.ellipsize(tile.wifiText, tile.textPaint, tile.padding, TextUtils.TruncateAt.END);


        //for bluetooth text
        Context context = tile.context;
        if(LauncherUtils.isBluetoothEnabled()){
            tile.bluetoothText = tile.onLabel;
        } else {
            tile.bluetoothText = tile.offLabel;
        }
        tile.bluetoothText = tile.bluetoothLabel + " : " + TextUtils.ellipsize(tile.bluetoothText, tile.textPaint, tile.padding, TextUtils.TruncateAt.END);


        //for airplane text
        if(LauncherUtils.isAirplaneModeOn(tile.context)){
            tile.airplaneText = tile.onLabel;
        } else {
            tile.airplaneText = tile.offLabel;
        }
        tile.airplaneText = tile.airplaneLabel + " : " + TextUtils.ellipsize(tile.airplaneText, tile.textPaint, tile.padding, TextUtils.TruncateAt.END);

        tile.invalidate();
    }
}
