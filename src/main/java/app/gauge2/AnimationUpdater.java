/*
 * Turns each animated percentage from a ValueAnimator into the TricolorRamGauge's sweep angle and
 * percent text, then requests a redraw.
 */
package app.gauge2;

import android.animation.ValueAnimator;

import app.wallpaper.GeometryHelper;

public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final TricolorRamGauge owner;

    public AnimationUpdater(TricolorRamGauge owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Scales percent to degrees: 100 gives 360, 25 gives 90.
        owner.sweepDegrees = (Float)animation.getAnimatedValue() * 3.6f;
        owner.percentText = GeometryHelper.appendRounded((Float)animation.getAnimatedValue(), new StringBuilder(), "%");
        owner.invalidate();
    }
}
