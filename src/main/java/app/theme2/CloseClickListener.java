/*
 * Forwards every click to LauncherUtils.showSettings with the context of the HomePage passed in at
 * construction, ignoring which view was clicked.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class CloseClickListener implements View.OnClickListener {
    public final HomePage homePage;

    public CloseClickListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public final void onClick(View view) {
        LauncherUtils.showSettings(this.homePage.context);
    }
}
