/*
 * When run, creates the second, minute and 12-hour ("hh", 01 to 12) SimpleDateFormat fields of an
 * AnalogClockView25, all in the default locale.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class FormatInitTask implements Runnable {
    public final AnalogClockView25 formats;

    public FormatInitTask(AnalogClockView25 clockView) {
        this.formats = clockView;
    }

    public void run() {
        this.formats.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        this.formats.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        this.formats.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
