/*
 * Click handler that opens the weather screen through LauncherUtils, using the context of the
 * HitechCircuitPage passed in at construction.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class ActionClickListener implements View.OnClickListener
{
    public final HitechCircuitPage owner;

    public ActionClickListener(final HitechCircuitPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        LauncherUtils.showWeather(this.owner.context);
    }
}
