/*
 * Runnable that fills a ClockFaceView3's day, date, hour and minute strings from the current time
 * and then invalidates it so it redraws. It writes straight into the owner's public fields and
 * creates the owner's calendar on the first run if none exists.
 */
package app.clock2;

import android.text.format.DateFormat;

import app.util.LauncherUtils;

import java.util.Calendar;

public final class ClockUpdater2 implements Runnable {
        public final ClockFaceView3 owner;

        public ClockUpdater2(ClockFaceView3 owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            owner.dayText = LauncherUtils.formatCurrentDate("EEEE");
            owner.dateText = LauncherUtils.formatCurrentDate("dd / MM");
            if (owner.calendar == null) {
                owner.calendar = Calendar.getInstance();
            }

            owner.calendar.setTimeInMillis(System.currentTimeMillis());
            // The hour uses "HH" (00–23) or "hh" (01–12), depending on the device's 24-hour
            // setting.
            if (DateFormat.is24HourFormat(owner.context)) {
                owner.hourText = (String) DateFormat.format("HH", owner.calendar);
            } else {
                owner.hourText = (String) DateFormat.format("hh", owner.calendar);
            }

            owner.minuteText = (String) DateFormat.format("mm", owner.calendar);
            owner.invalidate();
        }
    }
