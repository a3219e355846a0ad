/*
 * Installs second, minute and hour SimpleDateFormat objects on an AnalogClockView15 using the
 * default locale. The "hh" pattern gives the hour in 12-hour form, 01 to 12.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatInitRunnable implements Runnable {
    public final AnalogClockView15 clock;

    public DateFormatInitRunnable(AnalogClockView15 view) {
        clock = view;
    }

    @Override
    public void run() {
        clock.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        clock.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        clock.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
