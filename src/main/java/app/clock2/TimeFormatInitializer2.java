/*
 * Runnable that sets an AnalogClockView20's second, minute and hour SimpleDateFormat fields in the
 * default locale. The hour uses the 12-hour "hh" pattern, so it yields 01–12.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeFormatInitializer2 implements Runnable {
    public final AnalogClockView20 owner;

    public TimeFormatInitializer2(final AnalogClockView20 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        this.owner.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        this.owner.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
