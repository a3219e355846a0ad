/*
 * Click handler that calls LauncherUtils.showSettings with the held SkyBlueTilesTheme's context,
 * reading that field at each click rather than at construction.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class DetailClickListener implements View.OnClickListener {
    public final SkyBlueTilesTheme detailHolder;

    public DetailClickListener(SkyBlueTilesTheme detailHolder) {
        this.detailHolder = detailHolder;
    }

    @Override
    public final void onClick(View v) {
        LauncherUtils.showSettings(this.detailHolder.context);
    }
}
