package app.exit;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

import app.data.AppDatabase;
import app.folder.BaseIconView;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.LauncherState;

/**
 * Click handler for a folder entry. For a folder of one app ({@code appCount} 1) it hands the entry to
 * {@link TileUpdater}; otherwise it removes the entry from its folder and rebuilds the
 * folder panel.
 */
public final class FolderItemClickListener implements View.OnClickListener {

    public final int appCount;
    public final Context context;
    public final Activity activity;
    public final ListEntry folderItem;
    public final List items;
    public final int position;
    public final String folderName;
    public final String folderId;
    public final AppPrefs prefs;

    /**
     * appCount 1 hands the entry to TileUpdater. Any other value removes items[position] and rebuilds
     * the panel for folderName with folderId.
     */
    public FolderItemClickListener(int appCount, Context context, Activity activity, ListEntry folderItem, List items, int position, String folderName, String folderId, AppPrefs prefs) {
        this.appCount = appCount;
        this.context = context;
        this.activity = activity;
        this.folderItem = folderItem;
        this.items = items;
        this.position = position;
        this.folderName = folderName;
        this.folderId = folderId;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View v) {
        // The overlay is hidden before either branch runs. The removal branch shows it again once
        // it has been rebuilt.
        if (LauncherState.drawerLayout != null) {
            LauncherState.drawerLayout.setVisibility(View.GONE);
        }
        if (appCount == 1) {
            TileUpdater.replaceAppOnTile(context, folderItem.label, folderItem.tag, folderItem.name, folderItem.group);
        } else {
            // Remove the entry from its folder, refresh the badge on the folder icon,
            // then rebuild the folder panel with the remaining entries.
            String folderId2 = folderItem.group;
            if (LauncherState.dragView != null) {
                // TAG_ICON_NUM indexes LauncherState.apps after the reload below, so it must still
                // point at this folder's slot.
                int dotIndex = (Integer) LauncherState.dragView.getTag(R.string.TAG_ICON_NUM);
                // Remove this entry from its folder in the database.
                AppDatabase appDatabase = AppDatabase.getInstance();
                SQLiteDatabase db = appDatabase.db;
                // The entry is matched on its app and its folder, not on its sequence number, which
                // a save of the home list renumbers. The values are bound as parameters.
                db.execSQL("delete from " + "TAB_APP_FOLDER" + " where " + "PACKAGE_NAME" + " = ? AND " + "COL_ACTIVITY_NAME" + " = ? AND " + "FOLDER_ID" + " = ?", new Object[]{folderItem.tag, folderItem.name, folderId2});
                // The list is reloaded so that the folder icon shows the children left after the
                // delete.
                LauncherState.apps = appDatabase.getAppList(context);
                ((BaseIconView) LauncherState.dragView).setItems(LauncherState.apps.get(dotIndex).children);
                // The folder badge is the sum of the children left. A child with no badge entry, or
                // no badge map at all, adds nothing.
                int newBadgeCount = 0;
                for (ListEntry child : LauncherState.apps.get(dotIndex).children) {
                    if (LauncherState.badgeCounts != null && LauncherState.badgeCounts.get(child.tag) != null) {
                        newBadgeCount += LauncherState.badgeCounts.get(child.tag);
                    }
                }
                // A zero count is written only when a badge is showing, so an unbadged icon is not
                // touched.
                if (newBadgeCount == 0) {
                    if (((BaseIconView) LauncherState.dragView).getIconBadgeCount() > 0) {
                        ((BaseIconView) LauncherState.dragView).setIconBadgeCount(newBadgeCount);
                    }
                } else {
                    ((BaseIconView) LauncherState.dragView).setIconBadgeCount(newBadgeCount);
                }
            }
            // On an empty list nothing is removed, and the panel is rebuilt with no entries.
            if (items.size() > 0) {
                items.remove(position);
            }
            LauncherState.drawerLayout.removeAllViews();
            LauncherState.drawerLayout.addView(FolderPanel.showFolderPanel(context, activity, LauncherState.themeConfig.width, items, folderName, folderId, LauncherState.themeConfig.typeface, LauncherState.themeConfig.textSize, LauncherState.themeConfig.accentColor, prefs));
            LauncherState.drawerLayout.setVisibility(View.VISIBLE);
        }
    }
}
