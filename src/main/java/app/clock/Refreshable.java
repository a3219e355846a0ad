package app.clock;

import android.graphics.Typeface;

/**
 * Common contract of the date widgets, letting a caller update or restyle any of them. It is the
 * DateWidgetView contract under a second name, so these widgets fill the dateWidget slot too.
 */
public interface Refreshable extends DateWidgetView {
    void scheduleRefresh();
    void refresh();
    void setTypeface2(final Typeface typeface);
}
