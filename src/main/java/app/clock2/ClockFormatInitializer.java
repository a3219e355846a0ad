/*
 * When run, sets the AnalogClockView24's second, minute and hour formats to SimpleDateFormat
 * patterns "ss", "mm" and "hh" in the default locale.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ClockFormatInitializer implements Runnable {

    public final AnalogClockView24 view;

    public ClockFormatInitializer(AnalogClockView24 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        view.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        // "hh" is the 12-hour field, giving 01–12 rather than 00–23.
        view.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
