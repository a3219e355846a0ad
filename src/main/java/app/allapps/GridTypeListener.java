/*
 * Click handler that stores "GRID_TYPE" as the selected app list type in the launcher settings,
 * then has the controller apply its icon style.
 */
package app.allapps;

import android.view.View;

import com.alvaria.hitech.compactlauncher.R;

public final class GridTypeListener implements android.view.View.OnClickListener {

    public final AllAppsController owner;

    public GridTypeListener(AllAppsController allAppsController) { owner = allAppsController; }

    @Override // android.view.View$OnClickListener
    public void onClick(View v) {
        owner.launcherSettings.putString(R.string.pref_key__selected_app_list_type, "GRID_TYPE");
        owner.applyIconStyle();
    }
}
