/*
 * Refreshes the text fields of a CircleClockView2 from the current time and asks it to redraw;
 * each run does one update and schedules nothing further. The system 24-hour setting picks the
 * hour pattern and whether an AM/PM marker is filled.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class ClockFieldsUpdater implements Runnable {
   public final CircleClockView2 clockView;

   public ClockFieldsUpdater(CircleClockView2 clockView) {
      this.clockView = clockView;
   }

   @Override
   public final void run() {
      CircleClockView2 clockView = this.clockView;
      clockView.calendar.setTimeInMillis(System.currentTimeMillis());
      if(DateFormat.is24HourFormat(clockView.context)) {
         clockView.format = "HH";
         clockView.amPmText = "";
      } else {
         clockView.format = "hh";
         // At 14:05 in 12-hour mode, hourText becomes "02" and amPmText gets the locale's PM
         // marker.
         clockView.amPmText = (String)DateFormat.format("aa", clockView.calendar);
      }

      clockView.hourText = (String)DateFormat.format(clockView.format, clockView.calendar);
      clockView.minuteText = (String)DateFormat.format("mm", clockView.calendar);
      this.clockView.invalidate();
   }
}
