package app.util;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

import app.model.ListEntry;
import app.theme.ThemeIcon;

/**
 * The caches that AppLoader fills (LauncherState reads the icons and labels as drawableCache and
 * labelCache), keyed "activity##package". Applying a theme clears them, so the next load builds
 * them again for the new theme.
 */
public final class AppCache {
    public final HashMap<String, Drawable> cachedIcons = new HashMap<>();
    public final HashMap<String, String> cachedLabels = new HashMap<>();
    public final HashMap<String, ThemeIcon> cachedViews = new HashMap<>();
    public final HashMap<String, ListEntry> cachedApps = new HashMap<>();
}
