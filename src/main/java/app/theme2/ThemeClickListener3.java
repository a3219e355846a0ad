/*
 * Click handler that opens the launcher settings through the context held by the HitechThemePage3
 * it was given.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class ThemeClickListener3 implements View.OnClickListener
{
    public final HitechThemePage3 owner;

    public ThemeClickListener3(HitechThemePage3 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        LauncherUtils.showSettings(owner.context);
    }
}
