/*
 * On each animation frame, sets RamGaugeView2's sweep angle and value text from the animated
 * percentage, then redraws it.
 */
package app.gauge2;

import app.wallpaper.GeometryHelper;

import android.animation.ValueAnimator;

public final class GaugeUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final RamGaugeView2 gauge;

    public GaugeUpdateListener2(RamGaugeView2 gauge) {
        this.gauge = gauge;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Uses 3.6 degrees per percent, so 100 maps to a full 360° and 58 to 208.8°. The text is
        // built by GeometryHelper.appendRounded with a "%" suffix.
        this.gauge.sweepAngle = ((Float) animation.getAnimatedValue()).floatValue() * 3.6f;
        RamGaugeView2 gauge = this.gauge;
        StringBuilder builder = new StringBuilder();
        gauge.valueText = GeometryHelper.appendRounded(((Float) animation.getAnimatedValue()).floatValue(), builder, "%");
        this.gauge.invalidate();
    }
}
