/*
 * Refreshes the owner date clock's weekday, day, month, hour and minute texts, then asks it to
 * redraw. The date parts come from LauncherUtils.formatDateOffset with offset 0. The time parts
 * come from a Calendar kept in the owner's activityWidth field, which is created on the first run
 * and reused.
 */
package app.clock2;

import android.text.format.DateFormat;

import app.util.LauncherUtils;

import java.util.Calendar;

public final class DateRefreshTask implements Runnable {
    public final DateClockView owner;

    public DateRefreshTask(DateClockView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.weekdayText = LauncherUtils.formatDateOffset("EEE", 0);
        owner.dayText = LauncherUtils.formatDateOffset("dd", 0);
        owner.monthText = LauncherUtils.formatDateOffset("MMM", 0);

        if (owner.activityWidth == null) {
            owner.activityWidth = Calendar.getInstance();
        }
        owner.activityWidth.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(owner.context)) {
            owner.hourText = DateFormat.format("HH", owner.activityWidth).toString();
        } else {
            // No AM/PM text is kept, so 12-hour mode shows just 01–12.
            owner.hourText = DateFormat.format("hh", owner.activityWidth).toString();
        }
        owner.minuteText = DateFormat.format("mm", owner.activityWidth).toString();
        owner.invalidate();
    }
}
