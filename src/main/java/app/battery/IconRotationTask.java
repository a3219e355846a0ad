/*
 * Refreshes a BatteryRingView2: it loads the charge or discharge drawable into its chargeIcon
 * field, places it horizontally centered at the top, reads the level, converts it to a full-circle
 * sweep and redraws.
 */
package app.battery;

import android.graphics.drawable.Drawable;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class IconRotationTask implements Runnable {
    public final BatteryRingView2 owner;

    public IconRotationTask(BatteryRingView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (LauncherUtils.isCharging(this.owner.context)) {
            this.owner.chargeIcon = this.owner.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        } else {
            this.owner.chargeIcon = this.owner.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        }

        Drawable drawable = this.owner.chargeIcon;

        int centerX = this.owner.size / 2;
        int halfIconWidth = this.owner.strokeUnit * 3;
        int rightCenter = this.owner.size / 2;
        int bottom = this.owner.strokeUnit * 5;
        // Bounds span size/2 ± 3·strokeUnit across and 0 to 5·strokeUnit down; a size of 300 and a
        // strokeUnit of 5 give (135, 0, 165, 25).
        drawable.setBounds(centerX - halfIconWidth, 0, rightCenter + (this.owner.strokeUnit * 3), bottom);

        this.owner.percentValue = (int) LauncherUtils.getBatteryLevelPercent(this.owner.context);
        // 3.6 degrees per percent, so 100 is a full 360 and 25 is 90.
        this.owner.sweepAngle = this.owner.percentValue * 3.6f;
        this.owner.invalidate();
    }

}
