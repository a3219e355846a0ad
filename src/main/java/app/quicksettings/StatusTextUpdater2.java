/*
 * Refreshes the four connectivity rows of a ConnectivityToggleView2. For Wi-Fi, Bluetooth, mobile
 * data and airplane mode, it sets a status string of ":   " followed by the on or off label,
 * colours the row's icon, and fits the string to half the view width. It ends with invalidate so
 * all four changes appear in one redraw.
 */
package app.quicksettings;

import android.provider.Settings;
import android.text.TextUtils;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class StatusTextUpdater2 implements Runnable {
    public final ConnectivityToggleView2 holder;
    public StatusTextUpdater2(ConnectivityToggleView2 holder) { this.holder = holder; }

    @Override
    public void run() {
        if (LauncherUtils.isWifiEnabled(holder.context)) {
            holder.wifiStatus = ViewHelper.newBuilder(":   ").append(holder.onLabel).toString();
            // An enabled icon gets a colour filter built from a "#" prefix and holder.colorHex,
            // applied with holder.filterMode; a disabled icon gets -1, the ARGB int for opaque
            // white.
            holder.wifiIcon.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), holder.colorHex), holder.filterMode);
        }
        else {
            holder.wifiStatus = ViewHelper.newBuilder(":   ").append(holder.offLabel).toString();
            holder.wifiIcon.setColorFilter(-1, holder.filterMode);
        }
        // The string is ellipsized at its end to width/2 pixels as measured by textPaint; for
        // example, width 400 leaves 200 px for the colon, the spaces and the label.
        holder.wifiStatus = (String) TextUtils.ellipsize(holder.wifiStatus, holder.textPaint, holder.width / 2f, TextUtils.TruncateAt.END);

        if (LauncherUtils.isBluetoothEnabled()) {
            holder.bluetoothStatus = ViewHelper.newBuilder(":   ").append(holder.onLabel).toString();
            holder.bluetoothIcon.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), holder.colorHex), holder.filterMode);
        }
        else {
            holder.bluetoothStatus = ViewHelper.newBuilder(":   ").append(holder.offLabel).toString();
            holder.bluetoothIcon.setColorFilter(-1, holder.filterMode);
        }
        holder.bluetoothStatus = (String) TextUtils.ellipsize(holder.bluetoothStatus, holder.textPaint, holder.width / 2f, TextUtils.TruncateAt.END);

        if (LauncherUtils.isMobileDataEnabled(holder.context)) {
            holder.dataStatus = ViewHelper.newBuilder(":   ").append(holder.onLabel).toString();
            holder.dataIcon.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), holder.colorHex), holder.filterMode);
        }
        else {
            holder.dataStatus = ViewHelper.newBuilder(":   ").append(holder.offLabel).toString();
            holder.dataIcon.setColorFilter(-1, holder.filterMode);
        }
        holder.dataStatus = (String) TextUtils.ellipsize(holder.dataStatus, holder.textPaint, holder.width / 2f, TextUtils.TruncateAt.END);

        // Airplane state is read straight from the system settings provider: the AIRPLANE_MODE_ON
        // value defaults to 0 when absent, and any nonzero value counts as on.
        if (Settings.System.getInt(holder.context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            holder.airplaneStatus = ViewHelper.newBuilder(":   ").append(holder.onLabel).toString();
            holder.airplaneIcon.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), holder.colorHex), holder.filterMode);
        }
        else {
            holder.airplaneStatus = ViewHelper.newBuilder(":   ").append(holder.offLabel).toString();
            holder.airplaneIcon.setColorFilter(-1, holder.filterMode);
        }
        holder.airplaneStatus = (String) TextUtils.ellipsize(holder.airplaneStatus, holder.textPaint, holder.width / 2f, TextUtils.TruncateAt.END);

        holder.invalidate();
    }
}
