/*
 * Pairs a drawable icon with a text label in two final fields.
 */
package app.theme;

import android.graphics.drawable.Drawable;

public final class ThemeIcon {
    final public Drawable icon;
    final public String label;

    public ThemeIcon(Drawable icon, String label) {
        this.icon = icon;
        this.label = label;
    }
}
