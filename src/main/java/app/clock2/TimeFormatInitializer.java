/*
 * Runnable that gives an AnalogClockView18 default-locale SimpleDateFormat objects for seconds,
 * minutes and hours. The hour pattern "hh" yields 01 to 12 regardless of the device's 24-hour
 * setting.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeFormatInitializer implements Runnable {
    public final AnalogClockView18 clockView;

    public TimeFormatInitializer(AnalogClockView18 clockView) {
        super();
        this.clockView = clockView;
    }

    @Override
    public final void run() {
        this.clockView.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        this.clockView.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        this.clockView.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
