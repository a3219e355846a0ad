/*
 * Animation frame callback for MemoryMeter. It maps the animated percentage to a ring sweep at 3.6
 * degrees per percent, so 35 becomes 126, sets a rounded percent label, and requests a redraw.
 */
package app.widget;

import app.wallpaper.GeometryHelper;

import android.animation.ValueAnimator;

public final class MemoryAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	public final MemoryMeter meter;

	public MemoryAnimationListener(MemoryMeter meter) {
		this.meter = meter;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		meter.sweepAngle = 3.6f * ((Float) (animation.getAnimatedValue()));
		meter.valueText = GeometryHelper.appendRounded((Float) animation.getAnimatedValue(), new StringBuilder(), "%");
		meter.invalidate();
	}
}
