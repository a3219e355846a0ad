/*
 * Contract for weather views: set typeface, reload labels, refresh data.
 */
package app.weather;

import android.graphics.Typeface;

public interface Refreshable {
    void setTypeface(Typeface typeface);

    void reloadLabels();

    void refresh();
}
