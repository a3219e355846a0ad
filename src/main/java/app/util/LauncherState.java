/*
 * Process-wide static state shared by the launcher's classes: caches keyed by app, the loaded app
 * lists, the root layouts, and flags for drag, search, lock and ads. Nothing here synchronizes
 * access. drawerItems is replaced from background threads by RefreshIconsRunnable and
 * ReloadHomeRunnable, while views read the caches on the main thread.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import app.allapps.AppEntry;
import app.model.ListEntry;
import app.theme.ThemeIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class LauncherState {
    /**
     * The running Launcher, for the code that reaches its pager and menu without a reference.
     */
    public static com.alvaria.hitech.compactlauncher.Launcher current;
    public static HashMap<String, String> labelCache;
    /**
     * Keyed by activity name, then ##, then package name, as LauncherController.refreshIcons
     * builds the key.
     */
    public static HashMap<String, Drawable> drawableCache;
    public static HashMap<String, Integer> badgeCounts;
    public static List<ListEntry> apps;
    /**
     * Replaced whole, not edited, each time loadInstalledApps runs in the refresh and reload
     * runnables.
     */
    public static ArrayList<AppEntry> drawerItems;
    public static HashSet<String> lockedApps;
    public static ArrayList shortcutList;
    public static boolean isLoading;
    public static boolean isReady;
    public static boolean isDragging;
    public static boolean isSearching;
    public static boolean isRecentOpen;
    public static View dragView;
    public static RelativeLayout homeLayout;
    public static RelativeLayout drawerLayout;
    public static RelativeLayout dockLayout;
    /**
     * Must be set before a keyboard thumbnail renders, since KeyboardThumbnailTask reads its
     * themeColor.
     */
    public static ThemeConfig themeConfig;
    public static HashMap<String, ThemeIcon> widgetCache;
    public static Boolean hasAds = false;
    public static boolean isAdsShown = false;
    public static boolean isTestAds = false;
    public static boolean isLocked = false;
    public static Boolean adsEnabled = false;
    public static boolean isPasswordSet = false;
    public static boolean isFirstRun = false;

}
