/*
 * Updates an AnalogClockView18's hour, minute and am/pm text from the current clock, creating its
 * calendar on first use, then redraws it.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class ClockTickTask2 implements Runnable {
    public final AnalogClockView18 view;

    public ClockTickTask2(AnalogClockView18 view) {
        this.view = view;
    }

    @Override
    public final void run() {

        AnalogClockView18 v = view;
        if (v.calendar == null) {
            v.calendar = Calendar.getInstance();
        }
        view.calendar.setTimeInMillis(System.currentTimeMillis());
        boolean is24Hour = DateFormat.is24HourFormat(view.context);
        if (is24Hour) {
            v.hourPattern = "HH";
            // The marker is cleared in 24-hour mode so no am/pm from an earlier 12-hour update
            // remains.
            v.amPm = "";
        } else {
            v.hourPattern = "hh";
            v.amPm = (String) DateFormat.format("aa", v.calendar);
        }
        v.hourText = (String) DateFormat.format(v.hourPattern, v.calendar);
        // String.valueOf turns the CharSequence returned by format into a String without a cast.
        v.minuteText = String.valueOf(DateFormat.format("mm", v.calendar));

        AnalogClockView18 clockView = view;
        clockView.invalidate();
    }
}
