/*
 * Runnable that fills a DateInfoView's text fields for the current moment and then invalidates it.
 */
package app.clock2;

import android.text.format.DateFormat;

import app.util.LauncherUtils;

/**
 * Refreshes DateInfoView's hour, minute and date fields, then redraws. hourPattern "HH" gives
 * 00 to 23, "hh" gives 01 to 12.
 */
public final class DateRefreshTask2 implements Runnable {
    public final DateInfoView owner;

    public DateRefreshTask2(DateInfoView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The 24-hour choice is read from system settings on every run, so a setting change shows
        // on the next refresh.
        if (DateFormat.is24HourFormat(this.owner.context)) {
            this.owner.hourPattern = "HH";
        } else {
            this.owner.hourPattern = "hh";
        }

        // Hour and minute share one calendar reading; weekday, month, year and day come from
        // separate formatDateOffset calls with offset 0.
        this.owner.calendar.setTimeInMillis(System.currentTimeMillis());
        this.owner.hour = (String) DateFormat.format(this.owner.hourPattern, this.owner.calendar);
        this.owner.minute = (String) DateFormat.format("mm", this.owner.calendar);
        this.owner.weekday = LauncherUtils.formatDateOffset("EEEE", 0);
        this.owner.month = LauncherUtils.formatDateOffset("MM", 0);
        // footer receives the four-digit year.
        this.owner.footer = LauncherUtils.formatDateOffset("yyyy", 0);
        this.owner.day = LauncherUtils.formatDateOffset("dd", 0);
        this.owner.invalidate();
    }
}
