/*
 * Turns each animated percent value into sweepDegrees and a rounded percent label on the held
 * view, then redraws the view.
 */
package app.widget;

import app.wallpaper.GeometryHelper;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MemoryGaugeView8 view;

    public ProgressUpdateListener(MemoryGaugeView8 view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Percent value scaled to degrees of a full circle
        this.view.sweepDegrees = (Float) animator.getAnimatedValue() * 3.6F;
        MemoryGaugeView8 view = this.view;
        StringBuilder builder = new StringBuilder();
        view.percentLabel = GeometryHelper.appendRounded((Float) animator.getAnimatedValue(), builder, "%");
        this.view.invalidate();
    }
}
