package app.exit;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.util.AppPrefs;

/** Delegates to {@link FolderManager#addSelectedAppsToFolder}. */
public final class FolderSaveClickListener implements View.OnClickListener {

    public final Context context;
    public final Activity activity;
    public final AppPrefs callback;

    /**
     * callback is forwarded to FolderManager, which passes it on to the rebuilt folder panel.
     */
    public FolderSaveClickListener(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // All the work happens in FolderManager. It reads the folder from LauncherState.dragView
        // and the selection from FolderManager.allApps.
        FolderManager.addSelectedAppsToFolder(context, activity, callback);
    }
}
