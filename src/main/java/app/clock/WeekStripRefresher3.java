package app.clock;

import app.util.LauncherUtils;

/**
 * Fills the week strip with seven days centred on today, from three days back to three days ahead.
 */
public final class WeekStripRefresher3 implements Runnable {
   public final WeekCalendarView4 view;

   public WeekStripRefresher3(final WeekCalendarView4 view) {
      this.view = view;
   }

   @Override
   public final void run() {
      // "dd" gives a two-digit day of the month.
      this.view.dayMinus3 = LauncherUtils.formatDateOffset("dd", -3);
      this.view.dayMinus2 = LauncherUtils.formatDateOffset("dd", -2);
      this.view.dayMinus1 = LauncherUtils.formatDateOffset("dd", -1);
      this.view.day = LauncherUtils.formatDateOffset("dd", 0);
      this.view.dayPlus1 = LauncherUtils.formatDateOffset("dd", 1);
      this.view.dayPlus2 = LauncherUtils.formatDateOffset("dd", 2);
      this.view.dayPlus3 = LauncherUtils.formatDateOffset("dd", 3);
      // "EEEE" gives the full weekday name in the default locale.
      this.view.weekdayMinus3 = LauncherUtils.formatDateOffset("EEEE", -3);
      this.view.weekdayMinus2 = LauncherUtils.formatDateOffset("EEEE", -2);
      this.view.weekdayMinus1 = LauncherUtils.formatDateOffset("EEEE", -1);
      this.view.weekday = LauncherUtils.formatDateOffset("EEEE", 0);
      this.view.weekdayPlus1 = LauncherUtils.formatDateOffset("EEEE", 1);
      this.view.weekdayPlus2 = LauncherUtils.formatDateOffset("EEEE", 2);
      this.view.weekdayPlus3 = LauncherUtils.formatDateOffset("EEEE", 3);
      WeekCalendarView4 view = this.view;
      // Set last so that a single invalidate redraws with every field updated.
      view.month = WeekCalendarView4.monthOf(view);
      this.view.invalidate();
   }
}
