package app.clock;

/**
 * A {@link Runnable} task that refreshes the view state.
 *
 * <p>Used by {@link DateDayView} to perform updates.</p>
 */
public final class ViewRefreshTask implements Runnable {

    /**
     * The task only updates this view; it does not post itself again.
     */
    public final DateDayView view;

    /**
     * Creates a new {@link ViewRefreshTask}.
     *
     * @param view the target {@link DateDayView}
     */
    public ViewRefreshTask(DateDayView view) {
        this.view = view;
    }

    /**
     * Executes the refresh operation on the target view.
     *
     * <p>This method refreshes the view's text and then invalidates
     * the view to trigger a redraw.</p>
     */
    @Override
    public final void run() {
        // The text is updated before invalidate so the redraw sees the new values.
        view.refreshText();
        view.invalidate();
    }
}
