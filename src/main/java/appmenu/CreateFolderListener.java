/*
 * Turns the long-pressed home icon into a folder that starts with the app whose menu was opened,
 * then closes the menu and restores the bar colours. onClick reads the icon's slot from its
 * TAG_ICON_NUM tag and has AppDatabase create the folder at that slot. It then reloads the whole
 * list into LauncherState.apps and rebinds the same view to the new entry, so the icon changes
 * without a page rebuild.
 */
package appmenu;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alvaria.hitech.compactlauncher.R;

import app.data.AppDatabase;
import app.folder.BaseIconView;
import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;

/**
 * "Create folder" on a home icon's menu: the long-pressed icon (LauncherState.dragView) becomes a
 * folder named after its app and holding that app, stored in TAB_APP_INFO and TAB_APP_FOLDER.
 * Apps are added afterwards from the folder panel.
 */
public final class CreateFolderListener implements View.OnClickListener {

    public final Context context;
    public final Activity activity;
    /**
     * Name and launch identity of the app the new folder starts with; appName also becomes the
     * folder's name.
     */
    public final String appName;
    public final String packageName;
    public final String activityName;

    public CreateFolderListener(Context context, Activity activity, String appName, String packageName, String activityName) {
        this.context = context;
        this.activity = activity;
        this.appName = appName;
        this.packageName = packageName;
        this.activityName = activityName;
    }

    @Override
    public void onClick(View v) {
        View tile = LauncherState.dragView;
        if (tile != null) {
            // The slot tag is used as an index into LauncherState.apps, both for the database
            // write and for the lookup after the reload.
            int position = (Integer) tile.getTag(R.string.TAG_ICON_NUM);
            // The id is FOLDER_ followed by the current clock in milliseconds, so folders made at
            // different moments get different ids.
            String folderId = "FOLDER_" + System.currentTimeMillis();
            AppDatabase db = AppDatabase.getInstance();
            db.createFolder(position, folderId, appName, packageName, activityName);
            // The list is reloaded from the database rather than patched in memory, so the entry
            // read at position is the folder exactly as createFolder stored it.
            LauncherState.apps = db.getAppList(context);
            ListEntry folder = LauncherState.apps.get(position);
            ((BaseIconView) tile).bind((IconParams) tile.getTag(R.string.TAG_ICON_SPEC), folder);
        }
        // Runs whether or not an icon was held, so the menu closes in every case.
        if (LauncherState.drawerLayout != null) {
            LauncherState.drawerLayout.removeAllViews();
            LauncherState.drawerLayout.setVisibility(View.GONE);
        }
        // The same pair of colours Launcher.applySystemBarColors sets, undoing any dimmed colours
        // from a screen shown over the home.
        LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
    }
}
