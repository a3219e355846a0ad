package app.gauge2;

import app.wallpaper.GeometryHelper;

import android.animation.ValueAnimator;

/**
 * GaugeUpdateListener3
 * <p>
 * ValueAnimator listener responsible for driving the sweep angle
 * and generating percentage text while the ring gauge animates.
 */
public final class GaugeUpdateListener3
        implements ValueAnimator.AnimatorUpdateListener {

    /** Ring gauge being animated */
    public final ColorRamGauge target;

    /**
     * Creates a new animation listener bound to the given gauge view.
     *
     * @param target ring gauge instance to update during animation
     */
    public GaugeUpdateListener3(ColorRamGauge target) {
        this.target = target;
    }

    /**
     * Angle and text both come from the same animated value, so one invalidate redraws them in
     * step.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        // The animated value is a percentage; multiplying by 3.6 maps 0–100 to a full circle, e.g.
        // 75 becomes 270°.
        float animatedValue = (float) valueAnimator.getAnimatedValue();

        // Map animated value to sweep angle (0–100 % → 0–360°)
        target.sweepDegrees = animatedValue * 3.6f;

        // Generate formatted percentage label (e.g. "75%")
        target.percentText = GeometryHelper.appendRounded(
                (float) valueAnimator.getAnimatedValue(),
                new StringBuilder(),
                "%"
        );

        // Trigger redraw so arc + text update together
        target.invalidate();
    }

}
