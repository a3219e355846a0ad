/*
 * Refreshes an AnalogClockView21's weekday subtitle, numeric hour and second, minute and hour
 * formatters from the current time, then asks it to redraw. The hour pattern is chosen from the
 * device's 24-hour setting before the hour is parsed with it.
 */
package app.clock2;

import android.text.format.DateFormat;

import app.util.LauncherUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatRunnable implements Runnable {
    public final AnalogClockView21 owner;

    public DateFormatRunnable(AnalogClockView21 analogClockView) {
        this.owner = analogClockView;
    }

    @Override
    public void run() {
        // Offset 0 with pattern EEEE asks the helper for the weekday name.
        this.owner.subtitle = LauncherUtils.formatDateOffset("EEEE", 0);
        this.owner.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(this.owner.context)) {
            this.owner.hourPattern = "HH";
        } else {
            this.owner.hourPattern = "kk";
        }
        // The hour formatted with the pattern chosen just above is parsed into an int.
        this.owner.hourOfDay = Integer.parseInt((String) DateFormat.format(this.owner.hourPattern, this.owner.calendar));
        // New formatters are built on every run, using the default locale in effect at that
        // moment.
        this.owner.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        this.owner.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        // Unlike hourPattern, this formatter always uses the 12-hour hh pattern.
        this.owner.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
        this.owner.invalidate();
    }
}
