/*
 * An animator callback that turns each animated Float into ArcGaugeView's value text and asks for
 * a redraw.
 */
package app.gauge2;

import app.wallpaper.GeometryHelper;

import android.animation.ValueAnimator;

import java.util.Objects;

// Updates the gauge's percent label from the animated value and triggers redraw.
public final class ArcPercentListener implements ValueAnimator.AnimatorUpdateListener {
    public final ArcGaugeView view;

    public ArcPercentListener(ArcGaugeView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ((Float) animator.getAnimatedValue()).floatValue();
        Objects.requireNonNull(view);
        // GeometryHelper.appendRounded formats the value with a "%" suffix into a fresh
        // StringBuilder; invalidate then lets onDraw show it.
        view.valueText = GeometryHelper.appendRounded((Float) animator.getAnimatedValue(), new StringBuilder(), "%");
        view.invalidate();
    }
}
