/*
 * Runnable that reads the current time into a DigitClockView, splits the hour and minute into
 * single digits, and invalidates the view so it redraws.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class DigitClockUpdater2 implements Runnable {
  public final DigitClockView owner;

  public DigitClockUpdater2(DigitClockView owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (owner.calendar == null) {
      owner.calendar = Calendar.getInstance();
    }
    owner.calendar.setTimeInMillis(System.currentTimeMillis());
    if (DateFormat.is24HourFormat(owner.context)) {
      owner.hourText = (String) DateFormat.format("HH", owner.calendar);
    } else {
      owner.hourText = (String) DateFormat.format("hh", owner.calendar);
    }
    owner.minuteText = (String) DateFormat.format("mm", owner.calendar);
    // Digits come from parsing the two-character strings; for example, "09" gives tens 0 and ones
    // 9. In 12-hour mode the hour tens digit is only 0 or 1.
    owner.hourTens = Integer.parseInt(owner.hourText) / 10;
    owner.hourOnes = Integer.parseInt(owner.hourText) % 10;
    owner.minuteTens = Integer.parseInt(owner.minuteText) / 10;
    owner.minuteOnes = Integer.parseInt(owner.minuteText) % 10;
    owner.invalidate();
  }
}
