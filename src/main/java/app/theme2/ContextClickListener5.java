/*
 * Click handler that passes the Context captured at construction to LauncherUtils.showSettings on
 * every click, whichever view was clicked.
 */
package app.theme2;

import android.content.Context;
import android.view.View;

import app.util.LauncherUtils;

public final class ContextClickListener5 implements View.OnClickListener {
    public final Context context;

    public ContextClickListener5(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        LauncherUtils.showSettings(this.context);
    }
}
