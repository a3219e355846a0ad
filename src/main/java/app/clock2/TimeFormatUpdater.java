/*
 * Fills an AmPmClockView's hour pattern, AM/PM suffix, hour text and minute text from the current
 * time, then invalidates the view so they are redrawn. The view's calendar must already exist,
 * because it is set here and never created.
 */
package app.clock2;

import app.wallpaper.ViewHelper;

public final class TimeFormatUpdater implements Runnable {
    public final AmPmClockView state;

    public TimeFormatUpdater(AmPmClockView clockView) {
        state = clockView;
    }

    @Override
    public void run() {
        state.calendar.setTimeInMillis(System.currentTimeMillis());
        if (android.text.format.DateFormat.is24HourFormat(state.context)) {
            // In 24-hour mode suffix is empty, so appending it changes nothing.
            state.hourPattern = "HH";
            state.suffix = "";
        } else {
            state.hourPattern = "hh";
            // In 12-hour mode the suffix is a space followed by the locale's AM/PM marker.
            state.suffix = ViewHelper.newBuilder(" ").append((Object) android.text.format.DateFormat.format("aa", state.calendar)).toString();
        }

        state.hourText = (String) android.text.format.DateFormat.format(state.hourPattern, state.calendar);
        state.minuteText = (String) android.text.format.DateFormat.format("mm", state.calendar);
        state.invalidate();
    }
}
