/*
 * Refreshes the owner clock view's time fields and asks it to redraw. The owner's Calendar is
 * created on the first run and reused after that; hourText and minuteText are formatted from it
 * using the chosen hour pattern.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class AnalogTickTask implements Runnable {
    public final AnalogClockView9 owner;

    public AnalogTickTask(AnalogClockView9 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.calendar == null) {
            owner.calendar = Calendar.getInstance();
        }
        owner.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(owner.context)) {
            owner.hourPattern = "HH";
            // 24-hour mode shows no AM/PM marker, so amPm is cleared rather than left over from an
            // earlier 12-hour run.
            owner.amPm = "";
        } else {
            owner.hourPattern = "hh";
            owner.amPm = DateFormat.format("aa", owner.calendar).toString();
        }
        owner.hourText = DateFormat.format(owner.hourPattern, owner.calendar).toString();
        owner.minuteText = String.valueOf(DateFormat.format("mm", owner.calendar));
        owner.invalidate();
    }
}
