/*
 * Refreshes a NetworkStatusView's four toggle rows and carrier line in one pass. For Wi-Fi,
 * Bluetooth, airplane mode and mobile data, it reads live state from LauncherUtils, sets the row
 * text to the view's onText or offText, and tints the icon red or gray. Each text is then
 * shortened to fit half the view's width. The carrier name is shortened the same way, and a final
 * invalidate redraws the view from the updated fields.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.util.LauncherUtils;
import androidx.core.graphics.drawable.DrawableCompat;

public final class LabelRefresher2 implements Runnable
{
    public final NetworkStatusView panel;

    public LabelRefresher2(NetworkStatusView panel)
    {
        this.panel = panel;
    }

    @Override
    public void run()
    {
        // The on or off text is assigned fresh before each ellipsize, so truncation starts from
        // the full label and never from a string shortened by an earlier run.
        Drawable icon = DrawableCompat.wrap(panel.wifiIcon);

        if (LauncherUtils.isWifiEnabled(panel.context))
        {
            panel.wifiText = panel.onText;
            DrawableCompat.setTint(icon, Color.RED);
        }
        else
        {
            panel.wifiText = panel.offText;
            DrawableCompat.setTint(icon, Color.GRAY);
        }

        // TruncateAt.END leaves text unchanged if it fits within width/2 pixels at textPaint's
        // size; otherwise it cuts the end and adds an ellipsis. With width 400 the limit is 200
        // px.
        panel.wifiText = (String) TextUtils.ellipsize(panel.wifiText, panel.textPaint, panel.width / 2f, TextUtils.TruncateAt.END);

        Drawable bluetoothIconDrawable = DrawableCompat.wrap(panel.bluetoothIcon);
        Context context = panel.context;

        if (LauncherUtils.isBluetoothEnabled())
        {
            panel.bluetoothText = panel.onText;
            DrawableCompat.setTint(bluetoothIconDrawable, Color.RED);
        }
        else
        {
            panel.bluetoothText = panel.offText;
            DrawableCompat.setTint(bluetoothIconDrawable, Color.GRAY);
        }

        panel.bluetoothText = (String) TextUtils.ellipsize(panel.bluetoothText, panel.textPaint, panel.width / 2f, TextUtils.TruncateAt.END);

        Drawable airplaneIconDrawable = DrawableCompat.wrap(panel.airplaneIcon);

        if (LauncherUtils.isAirplaneModeOn(panel.context))
        {
            panel.airplaneText = panel.onText;
            DrawableCompat.setTint(airplaneIconDrawable, Color.RED);
        }
        else
        {
            panel.airplaneText = panel.offText;
            DrawableCompat.setTint(airplaneIconDrawable, Color.GRAY);
        }

        panel.airplaneText = (String) TextUtils.ellipsize(panel.airplaneText, panel.textPaint, panel.width / 2f, TextUtils.TruncateAt.END);

        Drawable dataIconDrawable = DrawableCompat.wrap(panel.dataIcon);

        if (LauncherUtils.isMobileDataEnabled(panel.context))
        {
            panel.dataText = panel.onText;
            DrawableCompat.setTint(dataIconDrawable, Color.RED);
        }
        else
        {
            panel.dataText = panel.offText;
            DrawableCompat.setTint(dataIconDrawable, Color.GRAY);
        }

        panel.dataText = (String) TextUtils.ellipsize(panel.dataText, panel.textPaint, panel.width / 2f, TextUtils.TruncateAt.END);
        // The carrier name replaces statusText on each run and is held to the same half-width
        // limit.
        panel.statusText = LauncherUtils.getCarrierName(panel.context);
        panel.statusText = (String) TextUtils.ellipsize(panel.statusText, panel.textPaint, panel.width / 2f, TextUtils.TruncateAt.END);
        panel.invalidate();
    }
}
