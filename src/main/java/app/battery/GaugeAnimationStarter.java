/*
 * Reads the battery percent into a BatteryGaugeView, sets its final text and angle, then animates
 * from 0 up to that percent over owner.refreshDelay ms through a GaugeUpdateListener, which
 * redraws the view each frame.
 */
package app.battery;

import android.animation.ValueAnimator;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class GaugeAnimationStarter implements Runnable {
    public final BatteryGaugeView owner;

    public GaugeAnimationStarter(BatteryGaugeView owner) {
        this.owner = owner;
    }

    @Override public void run() {
        // The battery percent, truncated to an int.
        owner.percent = (int) LauncherUtils.getBatteryLevelPercent(owner.context);

        owner.percentText = ViewUtils.appendIntAndString(new StringBuilder(), owner.percent, "%");
        // 3.6 degrees per percent, so 80% gives 288.
        owner.sweepAngle = (owner.percent*3.6f);

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, owner.percent);
        animator.setDuration(owner.refreshDelay);
        animator.addUpdateListener(new GaugeUpdateListener(owner));
        animator.start();
    }
}
