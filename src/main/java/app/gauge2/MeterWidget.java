package app.gauge2;

import android.graphics.Typeface;

/**
 * Common surface of the meter views.
 */
public interface MeterWidget {
    /**
     * Sets the typeface used for the meter's text.
     */
    void applyTypeface(android.graphics.Typeface typeface);

    /**
     * Reloads the meter's label from the resources.
     */
    void refreshLabel();

    /**
     * Schedules a delayed refresh of the shown value; may be a no-op.
     */
    void scheduleUpdate();
}
