package app.clock;

import android.graphics.Typeface;

/**
 * Common contract for the date and calendar widgets in this package: typeface change, text
 * refresh and a delayed date update.
 */
public interface DateWidgetView {
    void setTypeface2(Typeface typeface);

    void refresh();

    void scheduleRefresh();
}
