/*
 * Click handler that, on any click, calls LauncherUtils.showSettings with the context of the
 * CircularProgressTheme8 it was built with.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class ActionClickListener2 implements View.OnClickListener {
    public final CircularProgressTheme8 owner;

    public ActionClickListener2(CircularProgressTheme8 cp8) {
        this.owner = cp8;
    }

    @Override
    public final void onClick(View view) {
        LauncherUtils.showSettings(this.owner.context);
    }
}
