/*
 * Click handler that, on every click, pops a fragment from the launcher held by its owner fragment
 * through LauncherUtils.popFragment.
 */
package app.click;

import android.view.View;

import app.util.LauncherUtils;

public final class LaunchSearchClickListener implements View.OnClickListener
{
    public final IconPackFragment owner;

    public LaunchSearchClickListener(IconPackFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        LauncherUtils.popFragment(owner.launcher);
    }
}
