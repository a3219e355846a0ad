/*
 * On each animation frame, turns the animated percent into owner's sweep angle and percent text
 * and redraws it.
 */
package app.battery;

import android.animation.ValueAnimator;

import app.wallpaper.GeometryHelper;

public final class GaugeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BatteryGaugeView owner;

    public GaugeUpdateListener(BatteryGaugeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {
        // An animated value of 42.5 gives 153 degrees.
        owner.sweepAngle = ((float) va.getAnimatedValue()) * 3.6f;
        owner.percentText =  GeometryHelper.appendRounded(
                (float) (va.getAnimatedValue()), new StringBuilder(), "%");
        owner.invalidate();
    }
}
