/*
 * Builds the three two-digit SimpleDateFormat patterns, in the default locale, that an
 * AnalogClockView11 reads for seconds, minutes and 12-hour hours, and assigns them to the view's
 * public fields.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class FormatInitializer implements Runnable {
    public final AnalogClockView11 view;

    public FormatInitializer(AnalogClockView11 view) {
        this.view = view;
    }

    @Override public final void run() {
                    {
                        view.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
                        view.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
                        // hh is the 12-hour field, giving 01 to 12.
                        view.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
                    }

    }
}
