/*
 * Runnable that fills a WeekCalendarView4 with a seven-entry window of dates around offset 0 and
 * then invalidates it once.
 */
package app.clock;

import app.util.LauncherUtils;

public final class WeekStripRefresher3 implements Runnable {
   public final WeekCalendarView4 view;

   public WeekStripRefresher3(final WeekCalendarView4 view) {
      this.view = view;
   }

   @Override
   public final void run() {
      // Day numbers use pattern "dd" for offsets -3 through 3, in order from dayNumberMinusOne to
      // dayNumberPlusThree, so todayLabel holds the offset-0 number.
      this.view.dayNumberMinusOne = LauncherUtils.formatDateOffset("dd", -3);
      this.view.dayNumberOne = LauncherUtils.formatDateOffset("dd", -2);
      this.view.dayNumberTwo = LauncherUtils.formatDateOffset("dd", -1);
      this.view.todayLabel = LauncherUtils.formatDateOffset("dd", 0);
      this.view.dayNumberPlusOne = LauncherUtils.formatDateOffset("dd", 1);
      this.view.dayNumberPlusTwo = LauncherUtils.formatDateOffset("dd", 2);
      this.view.dayNumberPlusThree = LauncherUtils.formatDateOffset("dd", 3);
      // Full day names (pattern "EEEE") follow the same -3 to 3 order, so each label pairs with
      // the day number at the same offset.
      this.view.fridayLabel = LauncherUtils.formatDateOffset("EEEE", -3);
      this.view.saturdayLabel = LauncherUtils.formatDateOffset("EEEE", -2);
      this.view.sundayLabel = LauncherUtils.formatDateOffset("EEEE", -1);
      this.view.mondayLabel = LauncherUtils.formatDateOffset("EEEE", 0);
      this.view.tuesdayLabel = LauncherUtils.formatDateOffset("EEEE", 1);
      this.view.wednesdayLabel = LauncherUtils.formatDateOffset("EEEE", 2);
      this.view.thursdayLabel = LauncherUtils.formatDateOffset("EEEE", 3);
      WeekCalendarView4 view = this.view;
      view.monthLabel = WeekCalendarView4.getMonthOf(view);
      this.view.invalidate();
   }
}
