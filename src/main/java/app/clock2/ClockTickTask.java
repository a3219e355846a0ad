/*
 * Runnable that sets the shared calendar of a ClockFrameView to the current time, writes two-digit
 * hour and minute strings into that view's fields, and then asks the view to redraw.
 */
package app.clock2;

import android.text.format.DateFormat;

public final class ClockTickTask implements Runnable
{
    public final ClockFrameView state;
    
    public ClockTickTask(final ClockFrameView state) {
        this.state = state;
    }
    
    @Override
    public final void run() {
        this.state.calendar.setTimeInMillis(System.currentTimeMillis());
        // The setting is read on every run, so a change to the 12/24-hour choice shows on the next
        // tick.
        if (DateFormat.is24HourFormat(this.state.context)) {
            this.state.hourText = String.valueOf(DateFormat.format("HH", this.state.calendar));
        }
        else {
            this.state.hourText = String.valueOf(DateFormat.format("hh", this.state.calendar));
        }
        this.state.minuteText = String.valueOf(DateFormat.format("mm", this.state.calendar));
        // invalidate must run on the view's UI thread.
        this.state.invalidate();
    }
}
