/*
 * On any click, calls LauncherUtils.showSettings with the owner's context field, read when the
 * click happens rather than at construction.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class DelegatingClickListener implements View.OnClickListener
{
    public final ThemeHolderB owner;

    public DelegatingClickListener(ThemeHolderB owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        LauncherUtils.showSettings(owner.context);
    }
}
