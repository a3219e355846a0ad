/*
 * Creates the clock's second, minute and hour formats in the default locale when AnalogClockView
 * runs it 500 ms after construction; until then, getSecondsInDegree keeps the stored angles.
 */
package widgets.clock;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ClockFormatInitializer implements Runnable {
    public final AnalogClockView clock;

    public ClockFormatInitializer(AnalogClockView analogClockView) {
        this.clock = analogClockView;
    }

    @Override
    public final void run() {
        this.clock.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        this.clock.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        // "hh" is the 12-hour field, giving 01 to 12.
        this.clock.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
