/*
 * Rewrites a MemoryGaugeView3's percent label on every frame of a value animation and requests a
 * redraw.
 */
package app.widget;

import android.animation.ValueAnimator;

import app.wallpaper.GeometryHelper;

public final class PercentAnimationListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final MemoryGaugeView3 owner;

    public PercentAnimationListener(MemoryGaugeView3 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        MemoryGaugeView3 owner = this.owner;
        StringBuilder builder = new StringBuilder();
        // The cast requires a float animator, such as one from ValueAnimator.ofFloat; any other
        // value type throws ClassCastException.
        owner.percentText =
                GeometryHelper.appendRounded((Float) animator.getAnimatedValue(), builder, "%");
        this.owner.invalidate();
    }
}
