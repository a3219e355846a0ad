/*
 * On any click, passes the context field of the YelliesTilesTheme owner, read at click time, to
 * LauncherUtils.showSettings.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class LaunchOnClickListener implements View.OnClickListener
{
    public final YelliesTilesTheme owner;

    public LaunchOnClickListener(YelliesTilesTheme owner)
    {
        this.owner = owner;
    }
    @Override
    public void onClick(View v)
    {
        LauncherUtils.showSettings(owner.context);
    }
}
