/*
 * Handles a click by passing the context given at construction to LauncherUtils.showWeather; the
 * clicked view is not used.
 */
package app.theme2;

import android.content.Context;
import android.view.View;

import app.util.LauncherUtils;

public final class SettingsClickListener3 implements View.OnClickListener {
    public final Context context;

    public SettingsClickListener3(Context context) {
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LauncherUtils.showWeather(this.context);
    }
}
