/*
 * Holds static view references shared by the search listeners and the text watcher. They must be
 * assigned before any of those classes runs, because each one uses them directly.
 */
package app.weather2;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Shared search-panel UI references and current search text. */
public final class SearchViews {
    /**
     * Holds the text last taken from cityInput by CitySearchListener, which passes it to the fetch
     * task.
     */
    public static String pendingCity;
    public static TextView forecastView;
    public static RelativeLayout mainLayout;
    public static TextView messageView, cityView, tempView;
    public static LinearLayout resultsLayout;
    public static EditText cityInput;
}
