package app.widget;

import app.wallpaper.GeometryHelper;

import android.animation.ValueAnimator;

public final class MemoryMeterUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	/**
	 * The Meter.
	 */
	public final MemoryPlainMeter meter;

	/**
	 * Instantiates a new update listener for the plain memory meter.
	 *
	 * @param meter the meter
	 */
	public MemoryMeterUpdateListener(MemoryPlainMeter meter) {
		this.meter = meter;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animated value is a percent cast to Float, so the animator must come from ofFloat;
		// 50 gives a 180 degree sweep.
		meter.sweepAngle = 3.6f * ((Float) (animation.getAnimatedValue()));
		meter.valueText = GeometryHelper.appendRounded((Float) animation.getAnimatedValue(), new StringBuilder(), "%");
		meter.invalidate();
	}
}
