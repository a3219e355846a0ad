/*
 * Updates a MemoryGaugeView4's used-storage percent. When external storage is reported mounted, it
 * stores internal total and free bytes in animStartTime and animLastTime, their gigabyte values in
 * targetOffset and currentOffset, and derives percent from them. Otherwise percent is set to 50.
 * The view is invalidated in both cases.
 */
package app.widget;

import app.util.LauncherUtils;

public final class PercentUpdateTask implements Runnable {
   public final MemoryGaugeView4 target;

   public PercentUpdateTask(MemoryGaugeView4 target) {
      this.target = target;
   }

   @Override
   public final void run() {
      if (LauncherUtils.isExternalStorageMounted()) {
         this.target.animStartTime = LauncherUtils.getInternalStorageTotal();
         this.target.animLastTime = LauncherUtils.getInternalAvailableSpace();
         this.target.targetOffset = LauncherUtils.toGigabytes(this.target.animStartTime);
         this.target.currentOffset = LauncherUtils.toGigabytes(this.target.animLastTime);
         this.target.percent = (int)(100.0F / this.target.targetOffset * (this.target.targetOffset - this.target.currentOffset));
      } else {
         this.target.percent = 50;
      }

      this.target.invalidate();
   }
}
