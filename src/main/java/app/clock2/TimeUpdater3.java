/*
 * Runnable that writes the current hour, minutes, date and short day name into a
 * GreetingClockView's shared fields and then asks the view to redraw. The 12/24-hour pattern is
 * chosen again on every run and stored in timeFormat before the hour is formatted with it.
 */
package app.clock2;

import android.text.format.DateFormat;
import app.util.LauncherUtils;

public final class TimeUpdater3 implements Runnable
{
    public final GreetingClockView state;
    
    public TimeUpdater3(final GreetingClockView state) {
        this.state = state;
    }
    
    @Override
    public final void run() {
        final GreetingClockView state = this.state;
        if (DateFormat.is24HourFormat(state.ctx)) {
            state.timeFormat = "HH";
        }
        else {
            state.timeFormat = "hh";
        }
        // The time is set once, so hours and minutes come from the same instant.
        state.calendar.setTimeInMillis(System.currentTimeMillis());
        state.hours = (String)DateFormat.format(state.timeFormat, state.calendar);
        state.minutes = (String)DateFormat.format("mm", state.calendar);
        this.state.dateText = LauncherUtils.getCurrentDateLongComma();
        this.state.dayName = LauncherUtils.getShortDayName();
        // Invalidated only after all five fields are written, so a single redraw shows them
        // together.
        this.state.invalidate();
    }
}
