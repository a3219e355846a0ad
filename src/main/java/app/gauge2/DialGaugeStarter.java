/*
 * Posted runnable for a RamMeter. It stores total and available memory in the meter's animStart
 * and animDuration fields and computes the percentage into lastTick. It builds the arc once for
 * that value, then starts a one-second animation from 0 to it for the text.
 */
package app.gauge2;

import android.animation.ValueAnimator;

import app.util.LauncherUtils;

import layout.LayoutHelper;

public final class DialGaugeStarter implements Runnable {
   public final RamMeter gauge;

   public DialGaugeStarter(RamMeter gauge) {
      this.gauge = gauge;
   }

   @Override
   public final void run() {
      RamMeter meter = this.gauge;
      meter.animStart = LauncherUtils.getTotalMemory(meter.context);
      meter = this.gauge;
      meter.animDuration = LauncherUtils.getAvailableMemory(meter.context);
      meter = this.gauge;
      meter.lastTick = (int)app.layout.LayoutHelper.percentOf(meter.animStart, this.gauge.animDuration, 100L, this.gauge.animStart);
      meter = this.gauge;
      // buildArc gets 1.8 degrees per percent, so 50 becomes 90 and 100 becomes 180.
      meter.buildArc(((float)meter.lastTick * 1.8F));
      RamMeter current = this.gauge;
      current.animator = ValueAnimator.ofFloat(0.0F, (float)current.lastTick);
      this.gauge.animator.setDuration(1000L);
      this.gauge.animator.addUpdateListener(new DialGaugeUpdater(this.gauge));
      this.gauge.animator.start();
   }
}
