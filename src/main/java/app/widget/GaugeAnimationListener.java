package app.widget;

import android.animation.ValueAnimator;

import app.wallpaper.GeometryHelper;

/**
 * Updates gauge state from a ValueAnimator on each animation step.
 * <p>
 * This listener receives an animation value from the provided ValueAnimator and
 * writes the computed sweep and formatted percent string into the associated
 * ArcGauge, then triggers a redraw. Side effects: modifies gauge.sweep and
 * gauge.percentText and calls gauge.invalidate().
 */
public final class GaugeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ArcGauge gauge;

    public GaugeAnimationListener(ArcGauge gauge) {
        this.gauge = gauge;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator was built with ofFloat, so the value is a Float percent. Each percent is
        // 3.6 degrees, so 50 becomes 180.
        gauge.sweep = ((Float) animator.getAnimatedValue()).floatValue() * 3.6f;
        // The text is re-formatted from the same frame value so the label and the arc stay in
        // step.
        gauge.percentText = GeometryHelper.appendRounded(
                ((Float) animator.getAnimatedValue()).floatValue(),
                new StringBuilder(), "%");
        gauge.invalidate();
    }
}
