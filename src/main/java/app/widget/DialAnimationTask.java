/*
 * Samples internal storage usage for a DialGaugeView and starts animating toward it. When external
 * storage is reported mounted, it fills the view's byte, gigabyte and percent fields and an "N%"
 * suffix. Otherwise it falls back to 50 percent and leaves the suffix unchanged. Either way it
 * stores a new one-second ValueAnimator from 0 to percent in the view, with updates going to a
 * GaugeAnimatorListener.
 */
package app.widget;

import android.animation.ValueAnimator;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class DialAnimationTask implements Runnable {
   public final DialGaugeView target;

   public DialAnimationTask(DialGaugeView target) {
      this.target = target;
   }

   @Override
   public final void run() {
      if (LauncherUtils.isExternalStorageMounted()) {
         this.target.totalMemory = LauncherUtils.getInternalStorageTotal();
         this.target.freeMemory = LauncherUtils.getInternalAvailableSpace();
         this.target.totalScaled = LauncherUtils.toGigabytes(this.target.totalMemory);
         this.target.freeScaled = LauncherUtils.toGigabytes(this.target.freeMemory);
         this.target.percent = (int)(100.0F / this.target.totalScaled * (this.target.totalScaled - this.target.freeScaled));
         // For 64 GB total and 16 GB free, percent is 75 and the suffix becomes "75%".
         this.target.suffix = ViewUtils.appendIntAndString(new StringBuilder(), target.percent, "%");
      } else {
         this.target.percent = 50;
      }

      this.target.animator = ValueAnimator.ofFloat(new float[]{0.0F, (float)this.target.percent});
      this.target.animator.setDuration(1000L);
      this.target.animator.addUpdateListener(new GaugeAnimatorListener(this.target));
      this.target.animator.start();
   }
}
