/*
 * Runnable that sets a DateStripView's date text ("dd / MM / yyyy ") and short weekday for offset
 * 0, then invalidates the view.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateRefresher2 implements Runnable {
   public final DateStripView view;

   public DateRefresher2(final DateStripView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      this.view.dateText = LauncherUtils.formatDateOffset("dd / MM / yyyy ", 0);
      this.view.weekdayText = LauncherUtils.formatDateOffset("EEE", 0);
      this.view.invalidate();
   }
}
