/*
 * Per-frame callback for the animator started by GaugeAnimStarter: it turns the animated value
 * into a sweep angle and rounded percent text, then redraws the gauge.
 */
package app.gauge2;

import android.animation.ValueAnimator;
import app.wallpaper.GeometryHelper;

public final class GaugeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularGaugeView gauge;

    public GaugeUpdateListener(CircularGaugeView gauge) {
        this.gauge = gauge;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // A value of 50 gives 180 degrees; 100 gives a full circle.
        this.gauge.sweep = (Float) animation.getAnimatedValue() * 3.6F;
        this.gauge.valueText = GeometryHelper.appendRounded((Float) animation.getAnimatedValue(), new StringBuilder(), "%");
        this.gauge.invalidate();
    }
}
