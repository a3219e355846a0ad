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
         this.view.bootTime = LauncherUtils.getInternalStorageTotal();
         this.view.usedTime = LauncherUtils.getInternalAvailableSpace();
         this.view.usedValue = LauncherUtils.formatSizeAsFloat(this.view.bootTime);
         this.view.totalValue = LauncherUtils.formatSizeAsFloat(this.view.usedTime);
         // bootTime holds the total and usedTime the available space. percent is the used share,
         // truncated: 350 and 150 give 57. A zero usedValue makes the math NaN or infinite before
         // the cast.
         this.view.percent = (int)(100.0F / this.view.usedValue * (this.view.usedValue - this.view.totalValue));
      } else {
         // Without mounted external storage the value is a fixed 50.
         this.view.percent = 50;
      }

      this.view.invalidate();
   }
}
