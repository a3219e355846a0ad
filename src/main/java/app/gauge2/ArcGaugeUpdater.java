/*
 * Animator listener that turns each animated percentage into the gauge's arc angle and its rounded
 * percent text, then invalidates the gauge so onDraw repaints.
 */
package app.gauge2;

import android.animation.ValueAnimator;

import app.wallpaper.GeometryHelper;

public final class ArcGaugeUpdater implements ValueAnimator.AnimatorUpdateListener {
   public final ArcGauge gauge;

   public ArcGaugeUpdater(ArcGauge gauge) {
      this.gauge = gauge;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      // At 3.6 degrees per percent, 100 maps to a full 360-degree sweep and 58 maps to 208.8.
      this.gauge.sweepAngle = (Float)animation.getAnimatedValue() * 3.6F;
      ArcGauge target = this.gauge;
      StringBuilder builder = new StringBuilder();
      float value = (Float)animation.getAnimatedValue();
      target.valueText = GeometryHelper.appendRounded(value, builder, "%");
      this.gauge.invalidate();
   }
}
