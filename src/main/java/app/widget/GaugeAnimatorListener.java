/*
 * Pushes each animation frame into a DialGaugeView: a scaled gauge value, the value formatted with
 * a percent suffix, then a redraw request.
 */
package app.widget;

import android.animation.ValueAnimator;

import app.wallpaper.GeometryHelper;

public final class GaugeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final DialGaugeView gauge;

    public GaugeAnimatorListener(DialGaugeView gauge) {
        this.gauge = gauge;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Scales the animated value by 3.6, so 25 becomes 90 and 100 becomes 360. Both casts
        // require the animator to produce Float values.
        gauge.gaugeValue = 3.6f * (float) animation.getAnimatedValue();
        gauge.suffix = GeometryHelper.appendRounded((float) animation.getAnimatedValue(), new StringBuilder(), "%");
        gauge.invalidate();
    }
}
