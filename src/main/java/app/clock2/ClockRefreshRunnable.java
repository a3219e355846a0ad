/*
 * Gives the owner view its hour, minute and second SimpleDateFormat fields with patterns "hh",
 * "mm" and "ss", so the hour is on a 12-hour 01–12 scale whatever the device 24-hour setting.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ClockRefreshRunnable implements Runnable {
    public final AnalogClockView8 owner;

    public ClockRefreshRunnable(AnalogClockView8 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Each run builds new formats in the current default locale.
        owner.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
        owner.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        owner.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
    }
}
