/*
 * Runnable that refreshes a WordClockView: numberToWord turns the hour and minute into words, the
 * date and weekday are formatted as text, and then the view is invalidated.
 */
package app.clock2;

import android.text.format.DateFormat;

import app.util.LauncherUtils;

public final class DateTimeRefreshTask implements Runnable {
    public final WordClockView owner;

    public DateTimeRefreshTask(WordClockView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // numberToWord receives two-digit text such as "07".
        if (DateFormat.is24HourFormat(this.owner.context)) {
            this.owner.hourPattern = "HH";
        } else {
            this.owner.hourPattern = "hh";
        }

        this.owner.calendar.setTimeInMillis(System.currentTimeMillis());
        this.owner.tvDigit1 = this.owner.numberToWord((String) DateFormat.format(this.owner.hourPattern, this.owner.calendar));
        this.owner.tvDigit7 = this.owner.numberToWord((String) DateFormat.format("mm", this.owner.calendar));
        // tvDigit2 holds the day, full month name and year in that order, separated by commas;
        // tvDigit3 holds the short weekday name. Both come from formatDateOffset with offset 0.
        this.owner.tvDigit2 = LauncherUtils.formatDateOffset("dd, MMMM, yyyy", 0);
        this.owner.tvDigit3 = LauncherUtils.formatDateOffset("EEE", 0);
        this.owner.invalidate();
    }
}
