/*
 * Refreshes the four connectivity labels and icon tints of a ToggleLabelView2. For Wi-Fi,
 * Bluetooth, airplane mode and mobile data in turn, it reads the current state from LauncherUtils,
 * picks the holder's enabled or disabled text, tints the matching icon, and fits the text to the
 * holder's width. It then asks the view to redraw.
 */
package app.quicksettings;

import android.text.TextUtils;

import app.util.LauncherUtils;

public final class LabelUpdater4 implements Runnable {
    public final ToggleLabelView2 holder;
    public LabelUpdater4(ToggleLabelView2 holder) { this.holder = holder; }

    @Override
    public void run() {
        if (LauncherUtils.isWifiEnabled(holder.context)) {
            holder.wifiLabel = holder.enabledText;
            holder.tintIcon(true, holder.wifiIcon);
        }
        else {
            holder.wifiLabel = holder.disabledText;
            holder.tintIcon(false, holder.wifiIcon);
        }
        // The chosen text is cut with a trailing ellipsis until it fits within holder.size pixels
        // as measured by holder.textPaint, so the label field holds the fitted form rather than
        // the raw enabled or disabled text.
        holder.wifiLabel = (String) TextUtils.ellipsize(holder.wifiLabel, holder.textPaint, holder.size, TextUtils.TruncateAt.END);

        if (LauncherUtils.isBluetoothEnabled()) {
            holder.bluetoothLabel = holder.enabledText;
            holder.tintIcon(true, holder.bluetoothIcon);
        }
        else {
            holder.bluetoothLabel = holder.disabledText;
            holder.tintIcon(false, holder.bluetoothIcon);
        }
        holder.bluetoothLabel = (String) TextUtils.ellipsize(holder.bluetoothLabel, holder.textPaint, holder.size, TextUtils.TruncateAt.END);

        if (LauncherUtils.isAirplaneModeOn(holder.context)) {
            holder.airplaneLabel = holder.enabledText;
            holder.tintIcon(true, holder.airplaneIcon);
        }
        else {
            holder.airplaneLabel = holder.disabledText;
            holder.tintIcon(false, holder.airplaneIcon);
        }
        holder.airplaneLabel = (String) TextUtils.ellipsize(holder.airplaneLabel, holder.textPaint, holder.size, TextUtils.TruncateAt.END);

        if (LauncherUtils.isMobileDataEnabled(holder.context)) {
            holder.dataLabel = holder.enabledText;
            holder.tintIcon(true, holder.dataIcon);
        }
        else {
            holder.dataLabel = holder.disabledText;
            holder.tintIcon(false, holder.dataIcon);
        }
        holder.dataLabel = (String) TextUtils.ellipsize(holder.dataLabel, holder.textPaint, holder.size, TextUtils.TruncateAt.END);

        // Invalidation comes last so the redraw sees all four labels and tints already updated.
        holder.invalidate();
    }
}
