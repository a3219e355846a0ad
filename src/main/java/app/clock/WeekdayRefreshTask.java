package app.clock;

import app.util.LauncherUtils;

/**
 * A {@link Runnable} task that refreshes the state of a {@link DayOfWeekView}.
 *
 * <p>This task executes on the UI thread (when posted via a handler) and
 * updates the day text based on the current date.</p>
 */
public final class WeekdayRefreshTask implements Runnable {

    /**
     * The task runs once per post and does not reschedule itself.
     */
    public final DayOfWeekView view;

    /**
     * Creates a new {@link WeekdayRefreshTask} for the given view.
     *
     * @param view the target {@link DayOfWeekView}
     */
    public WeekdayRefreshTask(DayOfWeekView view) {
        this.view = view;
    }

    /**
     * Executes the refresh operation on the target view.
     *
     * <p>This method updates the day-of-week text and invalidates
     * the view to trigger a redraw.</p>
     */
    @Override
    public final void run() {
        // The full weekday name for today, with offset 0.
        view.dayText = LauncherUtils.formatDateOffset("EEEE", 0);
        view.invalidate();
    }
}
