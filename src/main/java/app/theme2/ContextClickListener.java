/*
 * Passes the Context stored at construction to LauncherUtils.showSettings on every click,
 * whichever view was clicked.
 */
package app.theme2;

import android.content.Context;
import android.view.View;

import app.util.LauncherUtils;

public final class ContextClickListener implements View.OnClickListener {
    public final Context appContext;
    public ContextClickListener(Context context) {
        appContext = context;
    }

    @Override
    public final void onClick(View v) {
        LauncherUtils.showSettings(appContext);
    }
}
