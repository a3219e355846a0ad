/*
 * Runnable that makes a CalendarWeatherView recompute its dates and then redraw.
 */
package app.clock;

public final class ViewRefreshTask3 implements Runnable {
    /**
     * The view to refresh.
     */
    private final CalendarWeatherView view;

    public ViewRefreshTask3(CalendarWeatherView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Dates are updated first so that the draw requested by invalidate shows them.
        view.updateDates();
        view.invalidate();
    }
}
