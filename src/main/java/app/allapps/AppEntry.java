package app.allapps;

import android.graphics.drawable.Drawable;

/**
 * Holds minimal info about a launchable app on the device.
 */
public final class AppEntry {
    public String packageName;
    public String activityName;
    public String label;
    public Drawable icon;
    public boolean hidden;
    public boolean selected;

    /** Key made of the activity name and the package name. */
    public final String key() {
        // Same "##" format that AppMenuListener uses for lockedApps and AppAdapter uses for
        // drawableCache.
        return activityName + "##" + packageName;
    }
}
