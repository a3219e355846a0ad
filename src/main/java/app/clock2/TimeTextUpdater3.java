/*
 * Writes the current time into a TimeTextWidget's timeText and invalidates it. It uses "HH:mm"
 * under the 24-hour setting and "hh:mm aa" otherwise, for example "14:05" or "02:05 PM".
 */
package app.clock2;

import android.text.format.DateFormat;

public final class TimeTextUpdater3 implements Runnable {

    public TimeTextUpdater3(TimeTextWidget clockView) {
        this.view = clockView;
    }

    @Override
    public final void run() {
        this.view.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(this.view.context)) {
            this.view.timeText = (String) DateFormat.format("HH:mm", this.view.calendar);
        } else {
            this.view.timeText = (String) DateFormat.format("hh:mm aa", this.view.calendar);
        }
        this.view.invalidate();
    }

    public final TimeTextWidget view;
}
