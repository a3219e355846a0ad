/*
 * Click handler that empties the shared icon cache, creates it anew, then has the controller
 * reload its app list with refreshApps(false).
 */
package app.allapps;

import android.view.View;

import app.util.IconCache;

public final class CacheClearListener implements android.view.View.OnClickListener {

    public final AllAppsController owner;

    public CacheClearListener(AllAppsController allAppsController) { owner = allAppsController; }

    @Override
    public void onClick(View view) {
        // Clear the icon cache and refresh the app list
        IconCache instance = IconCache.getInstance();
        if (instance.cache != null) {
            instance.cache.evictAll();
        }
        instance.createCache();
        owner.refreshApps(false);
    }
}
