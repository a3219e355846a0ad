package app.exit;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.util.AppPrefs;

/** Delegates to {@link FolderManager#addSelectedAppsToFolder}. */
public final class FolderSaveClickListener implements View.OnClickListener {

    public final Context context;
    public final Activity activity;
    public final AppPrefs prefs;

    /**
     * prefs is forwarded to FolderManager, which passes it on to the rebuilt folder panel.
     */
    public FolderSaveClickListener(Context context, Activity activity, AppPrefs prefs) {
        this.context = context;
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View v) {
        // All the work happens in FolderManager. It reads the folder from LauncherState.dragView
        // and the selection from FolderManager.allApps.
        FolderManager.addSelectedAppsToFolder(context, activity, prefs);
    }
}
