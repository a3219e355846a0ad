/*
 * Runnable that sets an ArcClockView's time text to the current time and invalidates it. The
 * 24-hour or 12-hour pattern is stored first in the owner's tag field, so the calendar must
 * already exist.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class TimeUpdater4 implements Runnable {
        public final ArcClockView owner;

        public TimeUpdater4(ArcClockView owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            owner.calendar.setTimeInMillis(System.currentTimeMillis());
            if (DateFormat.is24HourFormat(owner.context)) {
                owner.tag = "HH:mm";
            } else {
                owner.tag = "hh:mm aa";
            }

            owner.timeText = (String) DateFormat.format(owner.tag, owner.calendar);
            owner.invalidate();
        }
    }
