/*
 * Drives editing of a folder's app list. AppLoadTask shows a loading view, collects every launcher
 * activity into allApps with the folder's current members preselected, and then attaches an
 * AppListAdapter to appRecycler. When the user saves, addSelectedAppsToFolder rewrites the
 * folder's TAB_APP_FOLDER rows from the selected apps, reloads LauncherState.apps, refreshes the
 * folder icon and badge on LauncherState.dragView and redraws the folder panel. The static fields
 * must be set before either runs, and dragView must be the folder icon being edited.
 */
package app.exit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.data.AppDatabase;
import app.folder.BaseIconView;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

public final class FolderManager {
    public static RoundedBorderView folderBorder;
    public static RelativeLayout loadingView;
    /**
     * The folder's current entries; their compositeKey values decide which apps start selected,
     * and the first entry supplies the folder id and the fallback tile app.
     */
    public static List<ListEntry> folderItems;
    public static RecyclerView appRecycler;
    /**
     * Replaced in AppLoadTask.onPreExecute and filled in doInBackground; the adapter then toggles
     * selected on these same objects.
     */
    public static List<AppInfo> allApps = new ArrayList<>();

    /**
     * Stores the selected apps as the folder's contents and rebuilds the folder panel. With
     * nothing selected, hands the folder's first entry to {@link TileUpdater} and hides the
     * overlay.
     */
    public static void addSelectedAppsToFolder(Context context, Activity activity, AppPrefs prefs) {
        int dotIndex;
        // The folder's id and name are read from tags on the dragged folder icon.
        String folderId = (String) LauncherState.dragView.getTag(R.string.TAG_FOLDER_ID);
        String folderName = (String) LauncherState.dragView.getTag(R.string.TAG_APP_NAME);
        LauncherState.isLocked = false;
        List<AppInfo> selectedItems = new ArrayList<>();
        for (int i = 0; i < allApps.size(); i++) {
            if (allApps.get(i).selected) {
                // Each copy carries only the label, package, activity and this folder's id, which
                // is all the insert needs.
                AppInfo MyObject_temp = new AppInfo();
                MyObject_temp.folderId = folderId;
                MyObject_temp.label = allApps.get(i).label;
                MyObject_temp.packageName = allApps.get(i).packageName;
                MyObject_temp.activityName = allApps.get(i).activityName;
                selectedItems.add(MyObject_temp);
            }
        }
        // With nothing selected, the folder is not rewritten; its first current entry goes onto
        // the tile through TileUpdater, so folderItems must hold at least one entry here.
        if (selectedItems.size() <= 0) {
            TileUpdater.replaceAppOnTile(context, folderItems.get(0).label, folderItems.get(0).tag, folderItems.get(0).name, folderId);
            folderItems.clear();
            LauncherState.dockLayout.setVisibility(View.GONE);
            if (LauncherState.drawerLayout != null) {
                LauncherState.drawerLayout.removeAllViews();
                LauncherState.drawerLayout.setVisibility(View.GONE);
                LauncherState.drawerLayout.setBackgroundColor(Color.parseColor("#D9000000"));
            }
        } else if (LauncherState.dragView != null) {
            // TAG_ICON_NUM is the folder's index in LauncherState.apps, used after the reload to
            // find its children.
            int dotIndex2 = (Integer) LauncherState.dragView.getTag(R.string.TAG_ICON_NUM);
            // Replace the folder's rows in the database with the selected apps,
            // deleting the existing folder entries first.
            AppDatabase appDatabase = AppDatabase.getInstance();
            // Deleting first makes the insert a full replacement, so apps deselected in the list
            // drop out of the folder.
            appDatabase.deleteFolder(folderId);
            StringBuilder insert = new StringBuilder();
            StringBuilder values = new StringBuilder();
            // Each selected app adds one tuple (folder id, index as SEQ_NO, label, package,
            // activity) with strings quoted by sqlEscapeString; tuples are joined by a comma and a
            // newline and the last ends with a semicolon, e.g. two apps give (…,0,…),\n(…,1,…);.
            for (int i2 = 0; i2 < selectedItems.size(); i2++) {
                values.append("(");
                values.append(DatabaseUtils.sqlEscapeString(selectedItems.get(i2).folderId));
                values.append(",");
                values.append(i2);
                ViewHelper.appendFour(values, ",", DatabaseUtils.sqlEscapeString(selectedItems.get(i2).label), ",", DatabaseUtils.sqlEscapeString(selectedItems.get(i2).packageName));
                values.append(",");
                values.append(DatabaseUtils.sqlEscapeString(selectedItems.get(i2).activityName));
                values.append(")");
                if (i2 == selectedItems.size() - 1) {
                    values.append(";");
                } else {
                    values.append(",\n");
                }
            }
            // The column order FOLDER_ID, SEQ_NO, APP_NAME, PACKAGE_NAME, COL_ACTIVITY_NAME must
            // match the value order in each tuple.
            ViewHelper.appendFour(insert, "INSERT INTO ", "TAB_APP_FOLDER", "(", "FOLDER_ID");
            ViewHelper.appendFour(insert, ",", "SEQ_NO", ",", "APP_NAME");
            ViewHelper.appendFour(insert, ",", "PACKAGE_NAME", ",", "COL_ACTIVITY_NAME");
            appDatabase.db.execSQL(insert.append(") VALUES ").append(values).toString());
            // Reloading rebuilds the whole app list, so the folder's children are read back from
            // the database rather than taken from selectedItems.
            LauncherState.apps = appDatabase.getAppList(context);
            List<ListEntry> newlyAddedItems = LauncherState.apps.get(dotIndex2).children;
            ((BaseIconView) LauncherState.dragView).setItems(newlyAddedItems);
            LauncherState.dragView.setTag(R.string.TAG_FOLDER_LIST, newlyAddedItems);
            // The badge is the sum of the children's counts in LauncherState.badgeCounts; a child
            // with no entry, or a null map, adds nothing, e.g. counts 2 and 3 give 5.
            int badgeCount = 0;
            for (int i3 = 0; i3 < newlyAddedItems.size(); i3++) {
                if (!(LauncherState.badgeCounts == null || LauncherState.badgeCounts.get(newlyAddedItems.get(i3).tag) == null)) {
                    badgeCount += LauncherState.badgeCounts.get(newlyAddedItems.get(i3).tag).intValue();
                }
            }
            // A zero total touches the icon only when it currently shows a positive badge,
            // clearing it; a nonzero total always replaces the badge.
            if (badgeCount == 0) {
                dotIndex = dotIndex2;
                if (((BaseIconView) LauncherState.dragView).getIconBadgeCount() > 0) {
                    ((BaseIconView) LauncherState.dragView).setIconBadgeCount(badgeCount);
                }
            } else {
                dotIndex = dotIndex2;
                ((BaseIconView) LauncherState.dragView).setIconBadgeCount(badgeCount);
            }
            LauncherState.drawerLayout.removeAllViews();
            LauncherState.drawerLayout.setBackgroundColor(Color.parseColor("#33000000"));
            // The panel is rebuilt from the reloaded children and the folder's group value, not
            // from selectedItems.
            LauncherState.drawerLayout.addView(FolderPanel.showFolderPanel(context, activity, LauncherState.themeConfig.width, LauncherState.apps.get(dotIndex).children, folderName, LauncherState.apps.get(dotIndex).group, LauncherState.themeConfig.typeface, LauncherState.themeConfig.textSize, LauncherState.themeConfig.accentColor, prefs));
            LauncherState.drawerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the app list for the folder editor; folderBorder, loadingView, folderItems and
     * appRecycler must already be set.
     */
    public static final class AppLoadTask extends AsyncTask<String, Integer, String> {
        public Activity activity;
        public Context context;

        public AppLoadTask(Context context, Activity activity) {
            this.context = context;
            this.activity = activity;
        }

        @Override
        public final void onPreExecute() {
            FolderManager.folderBorder.setVisibility(View.GONE);
            FolderManager.loadingView.setVisibility(View.VISIBLE);
            // A fresh list is installed before the background step, so doInBackground fills the
            // same object the adapter later receives.
            FolderManager.allApps = new ArrayList<>();
            LauncherUtils.setSystemBarColors(this.activity, "80000000", "80000000");
        }

        @Override
        public final String doInBackground(String... params) {
            Context context = this.context;
            // freshApps aliases the list installed in onPreExecute, so adding to it fills allApps.
            List<AppInfo> freshApps = FolderManager.allApps;
            List<ListEntry> folderItems = FolderManager.folderItems;
            Comparator appNameComparator = LauncherUtils.appNameComparator;
            System.currentTimeMillis();
            if (freshApps == null) {
                freshApps = new ArrayList<>();
            } else {
                freshApps.clear();
            }
            Set<String> excludeList = new HashSet<>();
            // Keys of the folder's current entries, used to preselect the apps already in the
            // folder.
            for (int i = 0; i < folderItems.size(); i++) {
                excludeList.add(folderItems.get(i).compositeKey());
            }
            PackageManager manager = context.getPackageManager();
            // Queries every activity that handles MAIN with category LAUNCHER, the apps a launcher
            // lists.
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            for (ResolveInfo info : manager.queryIntentActivities(intent, 0)) {
                // An app whose fields, label or icon fail to load throws into the empty catch and
                // is left out, without ending the load.
                try {
                    String packageName = info.activityInfo.packageName;
                    String activityName = info.activityInfo.name;
                    // Checked against the compositeKey values collected above; a match marks the
                    // app as already selected.
                    String uniqueID = activityName + "##" + packageName;
                    String appLabel = info.activityInfo.loadLabel(manager).toString();
                    if (appLabel.isEmpty()) {
                        appLabel = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
                    }
                    AppInfo newInfo = new AppInfo();
                    newInfo.label = appLabel;
                    newInfo.packageName = packageName;
                    newInfo.activityName = activityName;
                    // folderItems.get(0) runs for each app inside the try, so with an empty
                    // folderItems every app throws, is skipped, and the list stays empty.
                    newInfo.folderId = folderItems.get(0).group;
                    // Icons are loaded up front; one left null is fetched later by AppListAdapter
                    // through IconLoaderTask.
                    newInfo.icon = LauncherUtils.loadAppIcon(context, activityName, packageName, manager, info);
                    if (excludeList.contains(uniqueID)) {
                        newInfo.selected = true;
                    } else {
                        newInfo.selected = false;
                    }
                    freshApps.add(newInfo);
                } catch (Exception e) {
                }
            }
            Collections.sort(freshApps, LauncherUtils.shortcutComparator);
            excludeList.clear();
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            FolderManager.loadingView.setVisibility(View.GONE);
            FolderManager.folderBorder.setVisibility(View.VISIBLE);
            LauncherUtils.setSystemBarColors(this.activity, "00000000", "02000000");
            // A one-column WrapContentGridLayoutManager set to vertical gives a single scrolling
            // list.
            LinearLayoutManager layoutManager = new WrapContentGridLayoutManager(this.context, 1);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            FolderManager.appRecycler.setLayoutManager(layoutManager);
            // Theme values map onto the adapter's parameters like this: iconSize to iconShape,
            // margin to strokeWidth, and maxWidth and maxHeight to the icon size.
            FolderManager.appRecycler.setAdapter(new AppListAdapter(this.context, this.activity, FolderManager.allApps, LauncherState.themeConfig.width, LauncherState.themeConfig.itemWidth, LauncherState.themeConfig.itemHeight, LauncherState.themeConfig.iconSize, LauncherState.themeConfig.margin, new AppPrefs(this.context).getIconShapeColor(), LauncherState.themeConfig.maxWidth, LauncherState.themeConfig.maxHeight, LauncherState.themeConfig.textSize, LauncherState.themeConfig.typeface));
        }
    }

}
