/*
 * Refreshes a BatteryPercentView from the current battery state by writing into the view's public
 * fields, then calls invalidate() so the next draw uses them. The reading is truncated to an int,
 * so 87.9 becomes level 87 and percentText "87%".
 */
package app.battery;

import android.graphics.drawable.Drawable;

import app.drawable.DrawableUtils;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import androidx.core.graphics.drawable.DrawableCompat;

public final class BatteryUpdater implements Runnable {
    public final BatteryPercentView view;

    public BatteryUpdater(BatteryPercentView v) {
        view = v;
    }

    @Override
    public void run() {
        float p = LauncherUtils.getBatteryLevelPercent(view.context);
        view.level = (int) p;
        StringBuilder sb = new StringBuilder();
        view.percentText = ViewUtils.appendIntAndString(sb, view.level, "%");

        // While charging, the view gets chargingText and chargeIcon; otherwise it gets the
        // discharge pair. Both branches then tint the wrapped current icon the same way.
        if (LauncherUtils.isCharging(view.context)) {
            String chargingText = view.chargingText;
            view.statusText = chargingText;
            Drawable icon = view.chargeIcon;
            view.currentIcon = icon;
            Drawable wrapped = DrawableCompat.wrap(view.currentIcon);
            DrawableUtils.setTint(wrapped, -1);
        } else {
            String disChargingText = view.disChargingText;
            view.statusText = disChargingText;
            Drawable icon = view.dischargeIcon;
            view.currentIcon = icon;
            Drawable wrapped = DrawableCompat.wrap(view.currentIcon);
            DrawableUtils.setTint(wrapped, -1);
        }

        view.invalidate();
    }
}
