/*
 * When run, gives the owning AnalogClockView10 new default-locale SimpleDateFormat objects for
 * two-digit seconds, minutes and 12-hour hours; "hh" yields 01 to 12, never 00.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class SecondsFormatsLoader implements Runnable {
    public final AnalogClockView10 owner;

    public SecondsFormatsLoader(AnalogClockView10 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        this.owner.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        this.owner.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
