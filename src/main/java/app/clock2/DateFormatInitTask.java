/*
 * Replaces AnalogClockView13's static second, minute and hour formats with default-locale
 * SimpleDateFormats; hours use "hh", so they run 01 to 12.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatInitTask implements Runnable {
    @Override
    public final void run() {
        AnalogClockView13.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        AnalogClockView13.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        AnalogClockView13.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
