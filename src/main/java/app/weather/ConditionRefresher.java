package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Runnable that populates a {@link WeatherIconView}'s display state from the
 * current weather data and triggers a redraw.
 *
 * Formatting of the temperature label depends on the active temperature unit:
 * Celsius and any other unit use different formatting helpers.
 */
public final class ConditionRefresher implements Runnable {

    /** The view to refresh on each run. */
    public final WeatherIconView target;

    // -------------------------------------------------------------------------
    // Construction
    // -------------------------------------------------------------------------

    /**
     * Creates a new refresher for {@code view}.
     *
     * @param view the {@link WeatherIconView} to populate and redraw
     */
    public ConditionRefresher(WeatherIconView view) {
        target = view;
    }

    // -------------------------------------------------------------------------
    // Runnable
    // -------------------------------------------------------------------------

    /**
     * Copies the temperature unit from {@link #target}'s listener, formats the
     * temperature label with it and invalidates the view.
     */
    @Override
    public final void run() {
        WeatherIconView t = target;
        // The unit symbol is kept in unit and is also appended as the label's suffix
        // below.
        t.unit = t.listener.getTempUnit();

        // Because the comparison ignores case, "c" and "C" both take this branch. A null unit
        // takes the else branch.
        if ("C".equalsIgnoreCase(t.unit)) {
            StringBuilder sb = new StringBuilder();
            // Both helpers read the temperature from the listener directly; this run() never reads
            // it into a field.
            ViewHelper.appendCurrentTemp(t.listener, sb, "°");
            t.conditionLabel = sb.append(t.unit).toString();
        } else {
            StringBuilder sb = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(t.listener, sb, "°");
            t.conditionLabel = sb.append(t.unit).toString();
        }

        // Schedule a redraw with the updated label text.
        t.invalidate();
        target.invalidate();
    }
}
