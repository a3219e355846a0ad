/*
 * When run, stores fresh default-locale SimpleDateFormat objects on the owning AnalogClock2 for
 * two-digit seconds, minutes and 12-hour hours, where "hh" yields 01 to 12.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class MinutesFormatsLoader implements Runnable {
    public final AnalogClock2 owner;

    public MinutesFormatsLoader(AnalogClock2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.secondsFormat = new SimpleDateFormat("ss", Locale.getDefault());
        this.owner.minutesFormat = new SimpleDateFormat("mm", Locale.getDefault());
        this.owner.hoursFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
