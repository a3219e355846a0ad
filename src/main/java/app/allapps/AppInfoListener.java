/*
 * Click handler for the popup's app info action: it opens the system details screen for the stored
 * package, then hides the shared drawer layer if one exists, leaving its content in place.
 */
package app.allapps;

import android.content.Context;
import android.view.View;

import app.util.LauncherState;
import app.util.LauncherUtils;

public final class AppInfoListener implements android.view.View.OnClickListener {

    public final String packageName;
    public final Context context;

    public AppInfoListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        //If user presses on "app info", open system app details
        LauncherUtils.openAppDetails(context, packageName);
        //Hide the popup layer
        if (LauncherState.drawerLayout != null) {
            LauncherState.drawerLayout.setVisibility(View.GONE);
        }
    }
}
