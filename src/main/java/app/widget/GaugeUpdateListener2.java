/*
 * On each animation frame, scales the animated percentage by 3.6 into gauge.maxValue (100 becomes
 * 360), rewrites valueText as the rounded value followed by "%", and invalidates the gauge so it
 * redraws.
 */
package app.widget;

import app.wallpaper.GeometryHelper;

import android.animation.ValueAnimator;

public final class GaugeUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final MemoryGaugeView9 gauge;

    public GaugeUpdateListener2(MemoryGaugeView9 gauge) {
        this.gauge = gauge;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        gauge.maxValue = (((Float)animation.getAnimatedValue()).floatValue()) * 3.6F;
        gauge.valueText = GeometryHelper.appendRounded(((Float)animation.getAnimatedValue()
        ).floatValue(), new StringBuilder(), "%");
        gauge.invalidate();
    }
}
