package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

// Creates the second, minute and hour formatters of the owning clock view.
public final class AltClockFormatInitTask implements Runnable {

    public final DigitalClockFormats owner;

    public AltClockFormatInitTask(DigitalClockFormats target) {
        this.owner = target;
    }

    @Override
    public void run() {
        // Each formatter takes the default locale when this runs; "hh" gives 12-hour values 01 to
        // 12.
        owner.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        owner.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        owner.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
