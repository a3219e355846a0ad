/*
 * Rewrites the database row for the icon tile being dragged so that it points to a chosen app,
 * then rebinds that tile and its badge from the reloaded app list. The tile comes from the shared
 * LauncherState.dragView, and its slot number and IconParams come from the view's tags. The method
 * writes the shared LauncherState.apps list, and does nothing when no drag view is set. After
 * rebinding, it shows the theme view pager and gives the drawer layout a translucent dark
 * background.
 */
package app.exit;

import app.wallpaper.GeometryHelper;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.data.AppDatabase;
import app.folder.BaseIconView;
import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;

public final class TileUpdater {

    public static void replaceAppOnTile(Context context, String appName, String packageName, String activityName, String folderId) {
        View iconTile = LauncherState.dragView;
        if (iconTile != null) {
            // The slot number is used both as the ICON_NO key of the row update and as the index
            // into the reloaded app list.
            int position = (Integer)     iconTile.getTag(R.string.TAG_ICON_NUM);
            IconParams dim = (IconParams) iconTile.getTag(R.string.TAG_ICON_SPEC);
            RelativeLayout tile = (RelativeLayout) iconTile;
            AppDatabase db = AppDatabase.getInstance();
            ContentValues values = new ContentValues();
            values.put("APP_NAME", appName);
            values.put("PACKAGE_NAME", packageName);
            values.put("COL_ACTIVITY_NAME", activityName);
            values.put("TILE_TYPE", "ICON");
            // Setting TILE_TYPE to ICON and clearing FOLDER_ID turns the slot into a plain app
            // icon.
            values.put("FOLDER_ID", "");
            db.db.update("TAB_APP_INFO", values, GeometryHelper.concatInt("ICON_NO=", position), null);
            db.updateFolder(folderId);
            // Reloading after the update makes the entry at position reflect the row just written.
            LauncherState.apps = db.getAppList(context);
            ListEntry newApp = LauncherState.apps.get(position);
            BaseIconView view = (BaseIconView) LauncherState.dragView;
            view.bind(dim, newApp);
            // A null map and a package with no entry both give a count of zero.
            int count = (LauncherState.badgeCounts != null && LauncherState.badgeCounts.get(packageName) != null)
                    ? LauncherState.badgeCounts.get(packageName)
                    : 0;
            // A zero count only touches the view when it currently shows a badge, which clears it;
            // a nonzero count is always applied.
            if(count==0) {
                if((((BaseIconView) LauncherState.dragView).getIconBadgeCount())>0){
                    ((BaseIconView) LauncherState.dragView).setIconBadgeCount(count);
                }
            } else {
                ((BaseIconView) LauncherState.dragView).setIconBadgeCount(count);
            }
            if (LauncherState.themeConfig != null && LauncherState.themeConfig.viewPager != null) {
                LauncherState.themeConfig.viewPager.setVisibility(View.VISIBLE);
            }
            if (LauncherState.drawerLayout != null) {
                LauncherState.drawerLayout.setBackgroundColor(Color.parseColor("#D9000000"));
            }
        }
    }
}
