package app.util;

/**
 * What WallpaperCallback sets a cropped wallpaper through: the context and the prefs of
 * WallpaperHostImpl.
 */
public interface WallpaperHost {
}
