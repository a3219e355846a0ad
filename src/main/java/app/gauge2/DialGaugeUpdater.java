/*
 * Animator listener that writes each animated value into the RamMeter as rounded percent text and
 * invalidates it. It leaves the arc geometry alone, because DialGaugeStarter builds that once
 * through buildArc.
 */
package app.gauge2;

import android.animation.ValueAnimator;

import app.wallpaper.GeometryHelper;

public final class DialGaugeUpdater implements ValueAnimator.AnimatorUpdateListener {
   public final RamMeter gauge;

   public DialGaugeUpdater(RamMeter gauge) {
      this.gauge = gauge;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      RamMeter meter = this.gauge;
      StringBuilder builder = new StringBuilder();
      float value = (Float)animation.getAnimatedValue();
      meter.valueText = GeometryHelper.appendRounded(value, builder, "%");
      this.gauge.invalidate();
   }
}
