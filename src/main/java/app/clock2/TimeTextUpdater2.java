/*
 * Refreshes the owner's text from the current time, creating its calendar on first run. The
 * 24-hour setting gives "HH:mm", such as "14:05", and otherwise it uses "hh:mm aa" with a marker.
 * It then invalidates the owner.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class TimeTextUpdater2 implements Runnable {

    public final WatchFaceView owner;

    public TimeTextUpdater2(WatchFaceView watchFaceView) {
        this.owner = watchFaceView;
    }

    public void run() {
        if (owner.calendar == null) {
            owner.calendar = Calendar.getInstance();
        }
        owner.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(owner.context)) {
            owner.text = (String) DateFormat.format("HH:mm", owner.calendar);
        } else {
            owner.text = (String) DateFormat.format("hh:mm aa", owner.calendar);
        }
        owner.invalidate();
    }
}
