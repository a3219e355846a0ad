/*
 * When run, fills a ClockFormats holder with default-locale formatters for seconds, minutes and
 * 12-hour hours.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ClockFormatInitTask implements Runnable {

    public final ClockFormats clockFormats;

    /**
     * Constructs a new ClockFormatInitTask.
     *
     * @param clockFormats The ClockFormats instance to initialize
     */
    public ClockFormatInitTask(ClockFormats clockFormats) {
        this.clockFormats = clockFormats;
    }

    @Override
    public void run() {
        clockFormats.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        clockFormats.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        // "hh" yields 01 to 12, so noon and midnight both come out as 12.
        clockFormats.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
