/*
 * Fills a FontDateView's weekday name, dotted date and hour and minute texts from the current
 * time, then invalidates the view so the new text is drawn. The view's calendar is created here on
 * the first run if the view has none.
 */
package app.clock2;

import app.util.LauncherUtils;

import java.util.Calendar;

public final class DateTimeUpdater2 implements Runnable {
    public final FontDateView state;

    public DateTimeUpdater2(FontDateView fontDateView) {
        state = fontDateView;
    }

    @Override
    public void run() {
        // Offset 0 asks for today's date in each pattern.
        state.dayName = LauncherUtils.formatDateOffset("EEEE", 0);
        state.dateText = LauncherUtils.formatDateOffset("dd.MM.yyyy", 0);
        if (state.calendar == null) {
            state.calendar = Calendar.getInstance();
        }
        state.calendar.setTimeInMillis(System.currentTimeMillis());
        // The hour is two-digit, in 24-hour or 12-hour form according to the system setting.
        if (android.text.format.DateFormat.is24HourFormat(state.context)) {
            state.hourText = (String) android.text.format.DateFormat.format("HH", state.calendar);

        } else {
            state.hourText = (String) android.text.format.DateFormat.format("hh", state.calendar);
        }

        state.minuteText = (String) android.text.format.DateFormat.format("mm", state.calendar);
        state.invalidate();
    }
}
