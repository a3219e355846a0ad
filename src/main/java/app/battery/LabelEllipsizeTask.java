/*
 * Refreshes a CircularBatteryView's percent, arc angle and label text, then redraws it.
 */
package app.battery;

import android.text.TextUtils;

import app.util.LauncherUtils;

public final class LabelEllipsizeTask implements Runnable {
    public final CircularBatteryView owner;

    public LabelEllipsizeTask(CircularBatteryView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.percent = ((int)LauncherUtils.getBatteryLevelPercent(owner.context));
        // 0.6 degrees per percent reaches 60 at 100%; 85% gives 51.
        owner.sweepAngle = (int)(owner.percent*0.6d);

        // Width 400 and strokeUnit 10 allow 205 px, measured with textPaint's current size; a
        // longer label is cut and ends in an ellipsis.
        owner.labelText = String.valueOf(TextUtils.ellipsize(
                owner.batteryLabel,
                owner.textPaint,
                (owner.width >> 1) + (owner.strokeUnit >> 1),
                TextUtils.TruncateAt.END
        ));

        owner.invalidate();
    }
}
