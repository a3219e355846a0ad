package appmenu;

import android.content.Context;
import android.view.View;

import app.allapps2.AllAppsFragment;
import app.util.LauncherState;
import app.util.LauncherUtils;

/**
 * "Change app" on a home icon's menu: closes the menu and opens the app list, where the chosen
 * app replaces the long-pressed icon (LauncherState.dragView).
 */
public final class ChangeAppListener implements View.OnClickListener {

    public final Context context;

    public ChangeAppListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (LauncherState.drawerLayout != null) {
            LauncherState.drawerLayout.removeAllViews();
            LauncherState.drawerLayout.setVisibility(View.GONE);
        }
        LauncherUtils.showFragment(context, new AllAppsFragment());
    }
}
