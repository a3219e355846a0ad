/*
 * Runnable that gives an AnalogClockView23 second, minute and hour formatters in the default
 * locale. Because "hh" is 12-hour, hours read 01 to 12, never 00 to 23.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatInitializer5 implements Runnable {
  public final AnalogClockView23 owner;

  public DateFormatInitializer5(AnalogClockView23 owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
    owner.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
    owner.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
  }
}
