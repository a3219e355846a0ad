package app.gauge2;

import app.wallpaper.GeometryHelper;

import android.animation.ValueAnimator;

// Converts the animated percent into an arc sweep and updates the value label before redrawing.
public final class SweepListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpeedometerView view;

    public SweepListener(SpeedometerView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Maps a percent of 0 to 100 onto 0 to 360 degrees of sweep; 50% gives 180 degrees.
        view.sweepAngle = ((Float) animator.getAnimatedValue()).floatValue() * 3.6f;
        view.valueText = GeometryHelper.appendRounded((Float) animator.getAnimatedValue(), new StringBuilder(), "%");
        view.invalidate();
    }
}
