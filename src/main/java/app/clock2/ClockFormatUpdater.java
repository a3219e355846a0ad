/*
 * Sets a TouchLabelView's hour pattern from the device's 12/24-hour setting, formats its hour and
 * minute texts from the current time and invalidates it so the new text is drawn.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class ClockFormatUpdater implements Runnable {

    public ClockFormatUpdater(TouchLabelView state) {
        this.holder = state;
    }

    @Override
    public final void run() {
        // "HH" gives 00–23 and "hh" gives 01–12, so 14:05 becomes "14" or "02" with minute "05".
        if (DateFormat.is24HourFormat(this.holder.context)) {
            this.holder.hourPattern = "HH";
        } else {
            this.holder.hourPattern = "hh";
        }
        this.holder.calendar.setTimeInMillis(System.currentTimeMillis());
        this.holder.hourText = (String) DateFormat.format(this.holder.hourPattern,
                this.holder.calendar);
        this.holder.minuteText = (String) DateFormat.format("mm",
                this.holder.calendar);
        this.holder.invalidate();
    }

    public final TouchLabelView holder;
}
