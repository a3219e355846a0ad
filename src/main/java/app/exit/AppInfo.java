package app.exit;

import android.graphics.drawable.Drawable;

/** Model for an installed launcher app shown in the app list. */
public final class AppInfo {

    public String label;
    public String packageName;
    public String activityName;
    public String folderId;
    /**
     * selected mirrors the row checkbox. A null icon makes the adapter load it on bind.
     */
    public boolean selected;
    public Drawable icon;
}
