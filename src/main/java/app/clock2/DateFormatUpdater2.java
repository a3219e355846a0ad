/*
 * When run, replaces the hour, minute and second SimpleDateFormat fields of an AnalogClockView9
 * with new "hh", "mm" and "ss" formats in the default locale.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatUpdater2 implements Runnable {

    public final AnalogClockView9 owner;

    public DateFormatUpdater2(AnalogClockView9 clockView) {
        owner = clockView;
    }

    @Override
    public final void run() {
        owner.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
        owner.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        owner.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
    }
}
