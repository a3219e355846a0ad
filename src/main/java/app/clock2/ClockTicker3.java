/*
 * Refreshes a PathTimeView's hour, minute and meridiem strings from the current wall-clock time,
 * then invalidates the view so it redraws. It creates the view's calendar on first use. Following
 * the device's 24-hour setting, it picks either "HH" with an empty meridiem or "hh" with a
 * space-prefixed AM/PM marker; the pattern is chosen before the hour is formatted with it.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

import app.wallpaper.ViewHelper;

public final class ClockTicker3 implements Runnable {

    public final PathTimeView clock;

    public ClockTicker3(PathTimeView clockView) {
        this.clock = clockView;
    }

    @Override
    public final void run() {
        PathTimeView clockView = this.clock;
        if (clockView.calendar == null) {
            clockView.calendar = Calendar.getInstance();
        }

        clockView.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(clockView.context)) {
            this.clock.hourPattern = "HH";
            this.clock.meridiem = "";
        } else {
            this.clock.hourPattern = "hh";
            this.clock.meridiem = ViewHelper.newBuilder(" ").append((String) DateFormat.format("aa", this.clock.calendar)).toString();
        }

        clockView.hour = (String) DateFormat.format(this.clock.hourPattern, this.clock.calendar);
        this.clock.minute = (String) DateFormat.format("mm", this.clock.calendar);
        clockView.invalidate();
    }
}
