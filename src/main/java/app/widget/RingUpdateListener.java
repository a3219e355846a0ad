/*
 * On each animation frame, sets ring.barStart to the animated percentage times 3.6 (100 gives
 * 360), rewrites usedVal as the rounded value followed by "%", and invalidates the ring so it
 * redraws.
 */
package app.widget;

import app.wallpaper.GeometryHelper;

import android.animation.ValueAnimator;

public final class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleGaugeView ring;

    public RingUpdateListener(CircleGaugeView ring) {
        this.ring = ring;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ring.barStart = (((Float)animation.getAnimatedValue()).floatValue()) * 3.6F;
        ring.usedVal = GeometryHelper.appendRounded(((Float)animation.getAnimatedValue()
        ).floatValue(), new StringBuilder(), "%");
        ring.invalidate();
    }
}
