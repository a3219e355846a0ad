package app.widget;

import app.util.LauncherUtils;

public final class UsageUpdateTask implements Runnable {
   public final StorageBarView2 view;

   public UsageUpdateTask(StorageBarView2 view) {
      this.view = view;
   }

   @Override
   public final void run() {
      boolean externalMounted = LauncherUtils.isExternalStorageMounted();
      if (externalMounted) {
         this.view.totalBytes = LauncherUtils.getInternalStorageTotal();
         this.view.freeBytes = LauncherUtils.getInternalAvailableSpace();
         this.view.totalSize = LauncherUtils.toGigabytes(this.view.totalBytes);
         this.view.freeSize = LauncherUtils.toGigabytes(this.view.freeBytes);
         // percent is the used share, truncated: 350 and 150 give 57. A zero totalSize makes the
         // math NaN or infinite before the cast.
         this.view.percent = (int)(100.0F / this.view.totalSize * (this.view.totalSize - this.view.freeSize));
      } else {
         // Without mounted external storage the value is a fixed 50.
         this.view.percent = 50;
      }

      this.view.invalidate();
   }
}
