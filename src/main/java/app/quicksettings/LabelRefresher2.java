package app.quicksettings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.graphics.DrawableUtils;
import app.util.LauncherUtils;

/**
 * Sets on/off labels and tints for wifi, bluetooth, airplane and mobile data, plus the carrier
 * name, on a NetworkStatusView, then redraws it once.
 */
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
        // Enabled tints red and disabled tints gray, whatever the panel colour.
        Drawable icon = DrawableUtils.wrap(panel.wifiIcon);

        if (LauncherUtils.isWifiEnabled(panel.context))
        {
            panel.wifiText = panel.onText;
            DrawableUtils.setTint(icon, Color.RED);
        }
        else
        {
            panel.wifiText = panel.offText;
            DrawableUtils.setTint(icon, Color.GRAY);
        }

        // Each label is cut with a trailing ellipsis to fit half the panel width in textPaint. For
        // example, width 400 allows 200 px.
        panel.wifiText = (String) TextUtils.ellipsize(panel.wifiText, panel.textPaint, (float) panel.width / 2f, TextUtils.TruncateAt.END);

        Drawable bluetoothIconDrawable = DrawableUtils.wrap(panel.bluetoothIcon);
        Context context = panel.context;

        if (LauncherUtils.isBluetoothEnabled())
        {
            panel.bluetoothText = panel.onText;
            DrawableUtils.setTint(bluetoothIconDrawable, Color.RED);
        }
        else
        {
            panel.bluetoothText = panel.offText;
            DrawableUtils.setTint(bluetoothIconDrawable, Color.GRAY);
        }

        panel.bluetoothText = (String) TextUtils.ellipsize(panel.bluetoothText, panel.textPaint, (float) panel.width / 2f, TextUtils.TruncateAt.END);

        Drawable airplaneIconDrawable = DrawableUtils.wrap(panel.airplaneIcon);

        if (LauncherUtils.isAirplaneModeOn(panel.context))
        {
            panel.airplaneText = panel.onText;
            DrawableUtils.setTint(airplaneIconDrawable, Color.RED);
        }
        else
        {
            panel.airplaneText = panel.offText;
            DrawableUtils.setTint(airplaneIconDrawable, Color.GRAY);
        }

        panel.airplaneText = (String) TextUtils.ellipsize(panel.airplaneText, panel.textPaint, (float) panel.width / 2f, TextUtils.TruncateAt.END);

        Drawable dataIconDrawable = DrawableUtils.wrap(panel.dataIcon);

        if (LauncherUtils.isMobileDataEnabled(panel.context))
        {
            panel.dataText = panel.onText;
            DrawableUtils.setTint(dataIconDrawable, Color.RED);
        }
        else
        {
            panel.dataText = panel.offText;
            DrawableUtils.setTint(dataIconDrawable, Color.GRAY);
        }

        panel.dataText = (String) TextUtils.ellipsize(panel.dataText, panel.textPaint, (float) panel.width / 2f, TextUtils.TruncateAt.END);
        // The carrier name is fitted to the same half-width.
        panel.networkInfoText = LauncherUtils.getCarrierName(panel.context);
        panel.networkInfoText = (String) TextUtils.ellipsize(panel.networkInfoText, panel.textPaint, (float) panel.width / 2f, TextUtils.TruncateAt.END);
        // One redraw after every field is set.
        panel.invalidate();
    }
}
