/*
 * Refreshes a GreetingView3 with the current hour, minute, AM/PM marker and hour of day (0 to 23),
 * then redraws it. If the view has no calendar, one is created on the first run.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class TimeFieldsUpdater implements Runnable {
   public final GreetingView3 clockView;

   public TimeFieldsUpdater(GreetingView3 clockView) {
      this.clockView = clockView;
   }

   @Override
   public final void run() {
      GreetingView3 clockView = this.clockView;
      if(clockView.calendar == null) {
         clockView.calendar = Calendar.getInstance();
      }

      this.clockView.calendar.setTimeInMillis(System.currentTimeMillis());
      if(DateFormat.is24HourFormat(this.clockView.context)) {
         this.clockView.format = "HH";
         this.clockView.amPmText = "";
      } else {
         this.clockView.format = "hh";
         this.clockView.amPmText = (String)DateFormat.format("aa", this.clockView.calendar);
      }

      this.clockView.hourText = (String)DateFormat.format(this.clockView.format, this.clockView.calendar);
      this.clockView.minuteText = (String)DateFormat.format("mm", this.clockView.calendar);
      // hourOfDay always uses "HH", so at 21:30 with a 12-hour setting hourText is "09" but
      // hourOfDay is 21.
      this.clockView.hourOfDay = Integer.parseInt((String)DateFormat.format("HH", this.clockView.calendar));
      this.clockView.invalidate();
   }
}
