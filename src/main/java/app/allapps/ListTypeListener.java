/*
 * Click handler that stores "LIST_TYPE" as the selected app list type, then has the controller
 * apply its icon style.
 */
package app.allapps;

import android.view.View;

import com.alvaria.hitech.compactlauncher.R;

public final class ListTypeListener implements android.view.View.OnClickListener {

    public final AllAppsController owner;

    public ListTypeListener(AllAppsController allAppsController) { owner = allAppsController; }

    @Override
    public void onClick(View v) {
        owner.launcherSettings.putString(R.string.pref_key__selected_app_list_type, "LIST_TYPE");
        owner.applyIconStyle();
    }
}
