/*
 * Runnable that calls refreshDates on its CalendarWidget3, then invalidates it to redraw.
 */
package app.clock;

public final class RefreshTask3 implements Runnable{
    public final CalendarWidget3 widget;

    public RefreshTask3(CalendarWidget3 widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        widget.refreshDates();
        widget.invalidate();
    }
}
