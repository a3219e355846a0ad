/*
 * Runnable that sets an AnalogClockView7's second, minute and hour formats in the default locale;
 * "hh" yields 12-hour values 01 to 12, which parse as ints.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatInitializer implements Runnable {
    public final AnalogClockView7 formats;

    public DateFormatInitializer(AnalogClockView7 formats) {
        this.formats = formats;
    }

    @Override
    public final void run() {
        this.formats.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        this.formats.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        this.formats.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
