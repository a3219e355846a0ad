/*
 * Maps each animated percentage onto a MemoryGaugeView6. At 3.6 degrees per percent, 75 becomes a
 * 270-degree sweep. The same value becomes the rounded label, and then the view is redrawn.
 */
package app.widget;

import android.animation.ValueAnimator;

import app.wallpaper.GeometryHelper;

public final class MemoryUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MemoryGaugeView6 owner;

    public MemoryUpdateListener(MemoryGaugeView6 owner) {
        this.owner = owner;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        owner.sweepAngle = (Float) animation.getAnimatedValue() * 3.6F;
        StringBuilder stringBuilder = new StringBuilder();
        owner.valueText = GeometryHelper.appendRounded((Float) animation.getAnimatedValue(), stringBuilder, "%");
        owner.invalidate();
    }
}
