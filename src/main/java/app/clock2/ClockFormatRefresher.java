/*
 * Runnable that installs two-digit hour (01 to 12), minute and second SimpleDateFormat instances
 * in the default locale on the target ClockView2, replacing any formats already there.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ClockFormatRefresher implements Runnable {
    public final ClockView2 target;

    public ClockFormatRefresher(ClockView2 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
        target.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        target.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
    }
}
