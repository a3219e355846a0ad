/*
 * Reads the internal storage total and free space, writes three label-prefixed, byte-formatted
 * strings into the StorageBarView and invalidates it. Used space is total minus free, for example
 * 350000 - 150000 = 200000.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;

public final class TextRefreshTask implements Runnable {
   public final StorageBarView view;

   public TextRefreshTask(StorageBarView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      StorageBarView view = this.view;
      long total = LauncherUtils.getInternalStorageTotal();
      long free = LauncherUtils.getInternalAvailableSpace();
      view.freeText = GeometryHelper.appendWithByteSize(new StringBuilder(), view.freeLabel, " : ", free);
      view.usedText = GeometryHelper.appendWithByteSize(new StringBuilder(), view.usedLabel, " : ", total - free);
      view.totalText = GeometryHelper.appendWithByteSize(new StringBuilder(), view.totalLabel, " : ", total);
      this.view.invalidate();
   }
}
