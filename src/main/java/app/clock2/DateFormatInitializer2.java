/*
 * Runnable that, when run, gives the host clock view new second, minute and hour formatters built
 * for the device's default locale.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Creates the second, minute and hour formats of the analog clock. */
public final class DateFormatInitializer2 implements Runnable {
    public final AnalogClockView14 host;

    public DateFormatInitializer2(AnalogClockView14 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        this.host.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        // Pattern "hh" is the 12-hour hour, 01 to 12.
        this.host.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
