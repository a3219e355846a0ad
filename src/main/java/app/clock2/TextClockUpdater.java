/*
 * Runnable that writes the current time into a PlainTimeView as one string and invalidates it. The
 * 24-hour setting picks the pattern, so 14:05 reads "14:05" or "02:05".
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class TextClockUpdater implements Runnable {
  public final PlainTimeView owner;

  public TextClockUpdater(PlainTimeView owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (owner.calendar == null) {
      owner.calendar = Calendar.getInstance();
    }
    owner.calendar.setTimeInMillis(System.currentTimeMillis());
    if (DateFormat.is24HourFormat(owner.context)) {
      owner.timeFormat = "HH:mm";
    } else {
      owner.timeFormat = "hh:mm";
    }
    owner.timeText = (String) DateFormat.format(owner.timeFormat, owner.calendar);
    /* invalidates view to trigger draw pass */
    owner.invalidate();
  }
}
