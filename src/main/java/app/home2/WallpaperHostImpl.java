/*
 * Holds the Context and AppPrefs that WallpaperCallback casts its host to, using them to read the
 * cropped image and record the wallpaper number.
 */
package app.home2;

import android.content.Context;

import app.util.AppPrefs;
import app.util.WallpaperHost;

public final class WallpaperHostImpl implements WallpaperHost  {
    public final Context context;
    public final AppPrefs callback;

    public WallpaperHostImpl(Context context, AppPrefs callback) {
        this.context = context;
        this.callback = callback;
    }
}
