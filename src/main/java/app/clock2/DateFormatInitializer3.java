/*
 * Runnable that gives an AnalogClockView19 its second, minute and hour formats, using the default
 * locale. The "hh" pattern yields 01–12, so the view parses a 12-hour value.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatInitializer3 implements Runnable {
    public final AnalogClockView19 owner;

    public DateFormatInitializer3(final AnalogClockView19 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        this.owner.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        this.owner.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
