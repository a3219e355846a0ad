/*
 * On each animation frame, rewrites a StorageGauge's percentage label from the animated value and
 * requests a redraw. The arc is left as it was built before the animation started.
 */
package app.widget;

import android.animation.ValueAnimator;

import app.wallpaper.GeometryHelper;

public final class GaugeUpdateListener3 implements ValueAnimator.AnimatorUpdateListener {
    public final StorageGauge owner;

    public GaugeUpdateListener3(StorageGauge owner) {
        this.owner = owner;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        ((Float) animation.getAnimatedValue()).floatValue();
        StringBuilder stringBuilder = new StringBuilder();
        owner.percentText = GeometryHelper.appendRounded((Float) animation.getAnimatedValue(), stringBuilder, "%");
        owner.invalidate();
    }
}
