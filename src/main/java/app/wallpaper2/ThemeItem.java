/*
 * Plain data for one colour swatch: its theme number, variant and whether it is selected.
 */
package app.wallpaper2;

public final class ThemeItem {
    public int themeNumber;
    public boolean selected;
    public int variant;
}
