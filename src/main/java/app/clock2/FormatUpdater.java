package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Replaces the three formatters on host with new SimpleDateFormat instances built for the current
 * default locale.
 */
public final class FormatUpdater implements Runnable {

    public final AnalogClockView5 host;

    public FormatUpdater(AnalogClockView5 host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Java locale patterns: "ss" for seconds, "mm" for minutes, "hh" for hours.
        host.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        host.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        host.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
