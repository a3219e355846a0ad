/*
 * Refreshes a TextClockView5 with the current hours and minutes and an upper-cased day-month-year
 * string, then requests a redraw. If the view has no calendar, one is created on the first run.
 */
package app.clock2;

import android.text.format.DateFormat;

import app.util.LauncherUtils;

import java.util.Calendar;

public final class DateUpdater implements Runnable {
   public final TextClockView5 clockView;

   public DateUpdater(TextClockView5 clockView) {
      this.clockView = clockView;
   }

   @Override
   public final void run() {
      TextClockView5 clockView = this.clockView;
      if(clockView.calendar == null) {
         clockView.calendar = Calendar.getInstance();
      }

      if(DateFormat.is24HourFormat(clockView.context)) {
         // dateText receives the format pattern itself, which the next step applies to the
         // calendar.
         clockView.dateText = "HH:mm";
      } else {
         clockView.dateText = "hh:mm";
      }

      clockView.calendar.setTimeInMillis(System.currentTimeMillis());
      clockView.timeText = (String)DateFormat.format(clockView.dateText, clockView.calendar);
      this.clockView.dayText = LauncherUtils.formatCurrentDate("dd MMMM yyyy").toUpperCase();
      this.clockView.invalidate();
   }
}
