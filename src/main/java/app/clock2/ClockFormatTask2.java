/*
 * Runnable that, when run, replaces the clock view's second, minute and hour formatters with new
 * ones built for the device's default locale.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ClockFormatTask2 implements Runnable {
    public final AnalogClockView26 clock;

    public ClockFormatTask2(AnalogClockView26 clock) {
        this.clock = clock;
    }

    @Override
    public final void run() {
        clock.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        clock.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        // "hh" is the 12-hour field, so the hour text runs 01 to 12, never 00 or 13 to 23.
        clock.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
