package app.widget;

/**
 * Updates the values of the memory bar view and redraws it.
 */
public final class ViewRefresher implements Runnable {

    public final MemoryBarView view;

    /**
     * Creates refresher for the given MemoryBarView.
     */
    public ViewRefresher(MemoryBarView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Refresh values and redraw
        view.updateValues();
        // This is called after updateValues so that the redraw reads the new values.
        view.invalidate();
    }
}
