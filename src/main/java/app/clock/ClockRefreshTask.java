package app.clock;

import app.util.LauncherUtils;

/**
 * A {@link Runnable} task responsible for refreshing the state
 * of a {@link CalendarView2}.
 *
 * <p>This task updates the displayed day, weekday, and month labels
 * using the current date and then triggers a view redraw.</p>
 */
public final class ClockRefreshTask implements Runnable {

    /**
     * The task updates once and does not post itself again.
     */
    public final CalendarView2 view;

    /**
     * Creates a new {@link ClockRefreshTask} for the given view.
     *
     * @param view the target {@link CalendarView2} to update
     */
    public ClockRefreshTask(CalendarView2 view) {
        this.view = view;
    }

    /**
     * Executes the refresh operation on the target view.
     *
     * <p>This method retrieves the current day, weekday, and month
     * and updates the corresponding fields in the view.
     * It then invalidates the view to trigger a redraw.</p>
     */
    @Override
    public final void run() {
        view.dayLabel = LauncherUtils.getCurrentDayOfMonth();
        view.weekdayLabel = LauncherUtils.getShortDayName();
        view.monthLabel = LauncherUtils.getCurrentMonthShort();
        // All three labels are set before invalidate, so one redraw shows them together.
        view.invalidate();
    }
}
