/*
 * Completes a pick from the drawer overlay: a click passes the stored entry's label, tag, name and
 * group to TileUpdater.replaceAppOnTile, then empties and hides the shared drawer layout and
 * resets the system bar colors through LauncherUtils.
 */
package app.exit;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.model.ListEntry;
import app.util.LauncherState;
import app.util.LauncherUtils;

/**
 * Hands the entry to {@link TileUpdater}, then clears and hides the drawer overlay and
 * resets the system bar colors.
 */
public final class AppItemClickListener implements View.OnClickListener {

    public final Context context;
    public final Activity activity;
    public final ListEntry folderItem;

    public AppItemClickListener(Context context, Activity activity, ListEntry folderItem) {
        this.context = context;
        this.activity = activity;
        this.folderItem = folderItem;
    }

    @Override
    public void onClick(View v) {
        TileUpdater.replaceAppOnTile(context, folderItem.label, folderItem.tag, folderItem.name, folderItem.group);
        // The drawer layout lives in shared LauncherState and may be null, so it is only cleared
        // when set.
        if (LauncherState.drawerLayout != null) {
            LauncherState.drawerLayout.removeAllViews();
            LauncherState.drawerLayout.setVisibility(View.GONE);
        }
        LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
    }
}
