/*
 * Passes every click to LauncherUtils.showSettings with the context held by the owning
 * OrangeTilesTheme.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class ContextClickListener7 implements View.OnClickListener {
    public final OrangeTilesTheme owner;

    public ContextClickListener7(OrangeTilesTheme owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        LauncherUtils.showSettings(owner.context);
    }
}
