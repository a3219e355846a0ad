/*
 * On click, opens the app details for the stored package through LauncherUtils.openAppDetails,
 * then hides the shared drawer overlay.
 */
package app.exit;

import android.content.Context;
import android.view.View;

import app.util.LauncherState;
import app.util.LauncherUtils;

/**
 * Calls {@link LauncherUtils#openAppDetails} for the package, then hides the drawer overlay.
 */
public final class PackageActionClickListener implements View.OnClickListener {

    public final Context context;
    public final String packageName;

    public PackageActionClickListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.openAppDetails(context, packageName);
        // The overlay is only hidden, not emptied, and this step is skipped when LauncherState has
        // no drawer layout.
        if (LauncherState.drawerLayout != null) {
            LauncherState.drawerLayout.setVisibility(View.GONE);
        }
    }
}
