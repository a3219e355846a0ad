/*
 * On each animation frame, turns the animated percent into the RingGauge's arc sweep and text,
 * then redraws the gauge.
 */
package app.widget;

import app.wallpaper.GeometryHelper;

import android.animation.ValueAnimator;

public final class GaugeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RingGauge view;

    public GaugeUpdateListener(RingGauge view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 3.6 maps 0–100 percent to 0–360 degrees, so 75 gives 270.
        view.sweepAngle = ((Float) animation.getAnimatedValue()) * 3.6F;
        view.percentText = GeometryHelper.appendRounded((Float) animation.getAnimatedValue(), new StringBuilder(), "%");
        view.invalidate();
    }
}
