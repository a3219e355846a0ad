package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

// Creates the second, minute and hour formatters of the owning clock view.
public final class ClockFormatInitTask2 implements Runnable {

    public final AnalogClockView12 owner;

    public ClockFormatInitTask2(AnalogClockView12 target) {
        this.owner = target;
    }

    @Override
    public void run() {
        owner.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        owner.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        owner.hour12Format = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
