/*
 * Opens the launcher settings screen, through LauncherUtils.showSettings, with the context given
 * at construction whenever the bound view is clicked.
 */
package app.theme2;

import android.content.Context;
import android.view.View;

import app.util.LauncherUtils;

public final class ContextClickListener3 implements View.OnClickListener {
    public final Context context;

    public ContextClickListener3(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        LauncherUtils.showSettings(this.context);
    }
}
