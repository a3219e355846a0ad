/*
 * Posted by ArcGauge after 350 ms. It stores total and available memory on the gauge, derives a
 * whole percentage through LayoutHelper.percentOf, and starts a one-second ValueAnimator from 0 to
 * that value. The animator's ArcGaugeUpdater then drives each redraw.
 */
package app.gauge2;

import android.animation.ValueAnimator;

import app.util.LauncherUtils;

import layout.LayoutHelper;

public final class ArcGaugeStarter implements Runnable {
   public final ArcGauge gauge;

   public ArcGaugeStarter(ArcGauge gauge) {
      this.gauge = gauge;
   }

   @Override
   public final void run() {
      ArcGauge target = this.gauge;
      target.startValue = LauncherUtils.getTotalMemory(target.context);
      target = this.gauge;
      target.valueStep = LauncherUtils.getAvailableMemory(target.context);
      target = this.gauge;
      target.targetValue = app.layout.LayoutHelper.percentOf(target.startValue, this.gauge.valueStep, 100L, this.gauge.startValue);
      // Each run replaces the gauge's animator reference with a new float range from 0 to
      // targetValue.
      this.gauge.animator = ValueAnimator.ofFloat(0.0F, (float)this.gauge.targetValue);
      this.gauge.animator.setDuration(1000L);
      this.gauge.animator.addUpdateListener(new ArcGaugeUpdater(this.gauge));
      this.gauge.animator.start();
   }
}
