/*
 * Reads memory figures for a RamGaugeView2, turns them into a whole-number usedPercent and a
 * sweepAngle, and animates from 0 to usedPercent, with GaugeUpdateListener2 applying each frame.
 */
package app.gauge2;

import android.animation.ValueAnimator;

import layout.LayoutHelper;
import app.util.LauncherUtils;
import paint.AngleMath;

public final class RingAnimStarter implements Runnable {

    public final RamGaugeView2 owner;

    public RingAnimStarter(RamGaugeView2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.totalBytes = LauncherUtils.getTotalMemory(owner.context);
        owner.availableBytes = LauncherUtils.getAvailableMemory(owner.context);
        // Truncated to int, so the animation target is always a whole number.
        owner.usedPercent = (int) app.layout.LayoutHelper.percentOf(owner.totalBytes, owner.availableBytes, 100L, owner.totalBytes);
        owner.sweepAngle = (float) AngleMath.stepToRadians(owner.usedPercent, owner.usedPercent, owner.usedPercent, 3.6d);
        owner.labelAnimator = ValueAnimator.ofFloat(0.0f, (float) owner.usedPercent);
        // The duration comes from the view's animDuration, not a fixed value.
        owner.labelAnimator.setDuration(owner.animDuration);
        owner.labelAnimator.addUpdateListener(new GaugeUpdateListener2(owner));
        owner.labelAnimator.start();
    }
}
