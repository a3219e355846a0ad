/*
 * Holds the number of one row from TAB_WALLPAPER, shown as one grid cell.
 */
package app.wallpaper2;

public final class WallpaperItem {
    public int wallpaperNumber;
}
