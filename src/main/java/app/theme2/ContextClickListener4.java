/*
 * Click listener that calls LauncherUtils.showSettings with the context passed to its constructor.
 */
package app.theme2;

import android.content.Context;
import android.view.View;

import app.util.LauncherUtils;

public final class ContextClickListener4 implements View.OnClickListener {
    public final Context context;

    public ContextClickListener4(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        LauncherUtils.showSettings(this.context);
    }
}
