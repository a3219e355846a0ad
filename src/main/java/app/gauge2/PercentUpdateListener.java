/*
 * Animation callback for RamGaugeView3 that turns each animated percent into a sweep angle and a
 * percent label, then redraws the view.
 */
package app.gauge2;

import app.wallpaper.GeometryHelper;

import android.animation.ValueAnimator;

public final class PercentUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RamGaugeView3 view;

    public PercentUpdateListener(RamGaugeView3 view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Maps 0–100 onto a full circle: 50 gives 180 degrees and 100 gives 360.
        view.sweepAngle = (Float) animation.getAnimatedValue() * 3.6f;
        view.percentText = GeometryHelper.appendRounded((Float) animation.getAnimatedValue(), new StringBuilder(), "%");
        view.invalidate();
    }
}
