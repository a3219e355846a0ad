/*
 * Reads the battery level into a CircularGaugeView, maps it onto a quarter-circle sweep, picks the
 * charge or discharge icon by charging state and requests a redraw.
 */
package app.battery;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;
import androidx.core.content.res.ResourcesCompat;

public final class BatteryLevelTask2 implements Runnable {
    public final CircularGaugeView view;

    public BatteryLevelTask2(CircularGaugeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        CircularGaugeView v = this.view;
        v.percentValue = (int) LauncherUtils.getBatteryLevelPercent(v.context);
        // 100 percent gives 90 degrees and 50 gives 45. The int percentValue is multiplied by a
        // float before the division, so nothing is truncated.
        v.sweepAngle = v.percentValue * 90.0f / 100.0f;
        if (LauncherUtils.isCharging(v.context)) {
            v.icon = ResourcesCompat.getDrawable(v.context.getResources(), R.drawable.battery_charge_90degree_rotated, v.context.getTheme());
        } else {
            v.icon = ResourcesCompat.getDrawable(v.context.getResources(), R.drawable.battery_discharge_90degree_rotated, v.context.getTheme());
        }
        v.invalidate();
    }
}
