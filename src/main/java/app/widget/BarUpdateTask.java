/*
 * Runs once per scheduling to refresh a MemoryBarView2. If LauncherUtils reports external storage
 * mounted, it copies the internal storage total and free bytes and their gigabyte values onto the
 * view and derives the used percent. Then it invalidates, whether or not storage was mounted.
 */
package app.widget;

import app.util.LauncherUtils;

public final class BarUpdateTask implements Runnable {
   public final MemoryBarView2 target;

   public BarUpdateTask(MemoryBarView2 target) {
      this.target = target;
   }

   @Override
   public final void run() {
      if (LauncherUtils.isExternalStorageMounted()) {
         this.target.totalMemory = LauncherUtils.getInternalStorageTotal();
         this.target.freeMemory = LauncherUtils.getInternalAvailableSpace();
         this.target.totalScaled = LauncherUtils.toGigabytes(this.target.totalMemory);
         this.target.freeScaled = LauncherUtils.toGigabytes(this.target.freeMemory);
         // Used share of the total: 64 GB total with 16 GB free gives 100 / 64 * 48 = 75.
         this.target.percent = (int)(100.0F / this.target.totalScaled * (this.target.totalScaled - this.target.freeScaled));
      }

      this.target.invalidate();
   }
}
