/*
 * Click listener that calls closeSearch on the AllAppsController it was built with.
 */
package app.allapps;

import android.view.View;

public final class AccountLoadListener implements android.view.View.OnClickListener {

    public final AllAppsController owner;

    public AccountLoadListener(AllAppsController allAppsController) { owner = allAppsController; }

    @Override
    public void onClick(View v) {
        owner.closeSearch();
    }
}
