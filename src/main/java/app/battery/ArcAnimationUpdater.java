package app.battery;

import android.animation.ValueAnimator;

import app.wallpaper.GeometryHelper;

/**
 * Animation frame listener that updates a BatteryView5 arc's sweep angle and percentage
 * text on each frame of its ValueAnimator.
 */
public final class ArcAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BatteryView5 target;

    public ArcAnimationUpdater(final BatteryView5 target) { this.target = target; }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        // The animated value is a percent, scaled at 3.6 degrees per percent. Each frame updates
        // the text and redraws.
        target.sweepAngle = (Float)animator.getAnimatedValue() * 3.6f;
        target.percentText = GeometryHelper.appendRounded((Float)animator.getAnimatedValue(), new StringBuilder(), "%");
        target.invalidate();
    }
}
