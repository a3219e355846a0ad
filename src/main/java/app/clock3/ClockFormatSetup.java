/*
 * Supplies the clock view with second, minute and 12-hour formatters; until this runs,
 * getSecondsInDegree leaves the hand angles unchanged.
 */
package app.clock3;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ClockFormatSetup implements Runnable {
    public final ColorDotView clock;

    public ClockFormatSetup(ColorDotView clock) {
        this.clock = clock;
    }

    @Override
    public final void run() {
        // Once all three formatters are set, each redraw takes the hand angles from the current
        // time.
        this.clock.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        this.clock.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        this.clock.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
