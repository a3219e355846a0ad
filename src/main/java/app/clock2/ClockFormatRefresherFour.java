/*
 * Runnable that puts fresh two-digit second, minute and 12-hour hour formatters, in the default
 * locale, into the fields of the target ClockFaceView, overwriting any earlier ones.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ClockFormatRefresherFour implements Runnable {
    public final ClockFaceView target;

    public ClockFormatRefresherFour(ClockFaceView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        target.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        target.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
