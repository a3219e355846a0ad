/*
 * Fills the total, free and used strings of a StorageInfoView from external storage, each
 * formatted as ": " plus a byte size, then invalidates. Used is computed from fresh calls, so it
 * can differ slightly from the displayed total minus free.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

public final class LabelUpdateTask implements Runnable {
   public final StorageInfoView target;

   public LabelUpdateTask(StorageInfoView target) {
      this.target = target;
   }

   @Override
   public final void run() {
      StorageInfoView view = this.target;
      view.totalValue = ": " + LauncherUtils.formatByteSize(LauncherUtils.getExternalStorageTotal());
      view.freeValue = ViewHelper.newBuilder(": ").append(LauncherUtils.formatByteSize(LauncherUtils.getExternalAvailableSpace())).toString();
      view.usedValue = ViewHelper.newBuilder(": ").append(LauncherUtils.formatByteSize(LauncherUtils.getExternalStorageTotal() - LauncherUtils.getExternalAvailableSpace())).toString();
      this.target.invalidate();
   }
}
