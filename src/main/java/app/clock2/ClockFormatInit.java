/*
 * Gives an AnalogClockView4 its second, minute and hour formatters, all in the default locale.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ClockFormatInit implements Runnable {
    public final AnalogClockView4 owner;

    public ClockFormatInit(AnalogClockView4 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        owner.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        // "hh" is the 12-hour field, so 14:00 formats as "02".
        owner.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
