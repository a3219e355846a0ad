package app.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.data.AppDatabase;
import app.util.AppPrefs;
import app.util.LauncherState;

/**
 * Reads the launchable apps from the package manager, leaving out the hidden ones, sorted by
 * label, fills the icon and label caches and saves the list as the home list.
 */
public final class AppLoader {

    public final List<ListEntry> loadApps(Context context, AppPrefs prefs) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        Collections.sort(activities, new ResolveInfo.DisplayNameComparator(packageManager));
        HashSet<String> hidden = AppDatabase.getInstance().getHiddenApps();
        LauncherState.drawableCache = Launcher.appCache.cachedIcons;
        LauncherState.labelCache = Launcher.appCache.cachedLabels;

        List<ListEntry> apps = new ArrayList<>();
        for (ResolveInfo info : activities) {
            String packageName = info.activityInfo.packageName;
            String activityName = info.activityInfo.name;
            String key = activityName + "##" + packageName;
            if (hidden != null && hidden.contains(key)) {
                continue;
            }
            String label = String.valueOf(info.loadLabel(packageManager));
            Drawable icon = info.loadIcon(packageManager);
            LauncherState.labelCache.put(key, label);
            LauncherState.drawableCache.put(key, icon);
            ListEntry entry = new ListEntry(apps.size(), label, packageName, activityName, "ICON", "", null);
            Launcher.appCache.cachedApps.put(key, entry);
            apps.add(entry);
        }
        if (!apps.isEmpty()) {
            // Saving seeds the recent apps from LauncherState.apps, so the list is put there first.
            LauncherState.apps = apps;
            AppDatabase.getInstance().saveAppList(apps, context, prefs);
        }
        return apps;
    }
}
