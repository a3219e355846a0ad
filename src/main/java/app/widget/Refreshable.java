/*
 * Hooks letting widget views recompute data, reload strings and swap typeface.
 */
package app.widget;

import android.graphics.Typeface;

public interface Refreshable {
    void refresh();
    void reloadText();
    void setTypeface(Typeface typeface);
}
