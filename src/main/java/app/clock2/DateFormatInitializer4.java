/*
 * Gives an AnalogClockView22 three formatters, for seconds, minutes and 12-hour hours, in the
 * locale current at run time; it does not redraw the view.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatInitializer4 implements Runnable {
   public final AnalogClockView22 clockView;

   public DateFormatInitializer4(AnalogClockView22 clockView) {
      this.clockView = clockView;
   }

   @Override
   public final void run() {
      this.clockView.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
      this.clockView.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
      // "hh" is used whatever the 24-hour setting, so 15:00 formats as "03".
      this.clockView.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
   }
}
