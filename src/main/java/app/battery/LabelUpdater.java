/*
 * Refreshes a ChargingStatusView with percent text, plus a status label and icon chosen by the
 * charging state, and then redraws it.
 */
package app.battery;

import android.text.TextUtils;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class LabelUpdater implements Runnable {
    public final ChargingStatusView target;

    public LabelUpdater(ChargingStatusView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // The battery percent, truncated by the int cast.
        target.percent = (int) LauncherUtils.getBatteryLevelPercent(target.context);
        target.percentText = ViewUtils.appendIntAndString(new StringBuilder(), target.percent, "%");
        if (LauncherUtils.isCharging(target.context)) {
            target.statusText = target.chargingLabel;
            target.icon = target.chargeIcon;
        } else {
            target.statusText = target.dischargingLabel;
            target.icon = target.dischargeIcon;
        }
        // The status is cut with a trailing ellipsis to fit 60% of the view width as measured with
        // textPaint, which is 300 px at width 500.
        target.statusText = (String) TextUtils.ellipsize(target.statusText, target.textPaint, 60 * target.width / 100.0f, TextUtils.TruncateAt.END);
        target.invalidate();
    }
}
