/*
 * Feeds each animation frame into a LiquidBatteryView as a sweep angle and rounded percent text,
 * then redraws it.
 */
package app.battery;

import android.animation.ValueAnimator;

import app.wallpaper.GeometryHelper;

public final class LevelAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final LiquidBatteryView owner;

    public LevelAnimationListener(LiquidBatteryView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float percent; 42.5 gives 153 degrees.
        this.owner.sweepAngle = ((Float) animation.getAnimatedValue()) * 3.6f;
        this.owner.percentText = GeometryHelper.appendRounded((Float) animation.getAnimatedValue(), new StringBuilder(), "%");
        this.owner.invalidate();
    }
}
