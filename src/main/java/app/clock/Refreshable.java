package app.clock;

import android.graphics.Typeface;

/**
 * Common contract of the date widgets, letting a caller update or restyle any of them.
 */
public interface Refreshable {
    void scheduleRefresh();
    void refresh();
    void setTypeface2(final Typeface typeface);
}
