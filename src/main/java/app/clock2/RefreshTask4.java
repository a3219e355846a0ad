package app.clock2;

import android.text.format.DateFormat;

/**
 * Refreshes the hour and minute strings on the view from the current time, then asks for a redraw.
 */
public final class RefreshTask4 implements Runnable {
    public final DigitalClockView2 view;

    public RefreshTask4(DigitalClockView2 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        DigitalClockView2 v = this.view;

        v.calendar.setTimeInMillis(System.currentTimeMillis());

        // hourPattern holds a pattern, not display text: "HH" gives 00–23 and "hh" gives 01–12,
        // following the device's 24-hour setting.
        if (DateFormat.is24HourFormat(v.context)) {
            v.hourPattern = "HH";
        } else {
            v.hourPattern = "hh";
        }
        v.hourText = DateFormat.format(v.hourPattern, v.calendar).toString();
        v.minuteText = DateFormat.format("mm", v.calendar).toString();
        this.view.invalidate();
    }
}
