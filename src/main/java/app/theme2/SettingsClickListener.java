/*
 * Click handler that opens the launcher settings through LauncherUtils.showSettings, using the
 * context captured at construction.
 */
package app.theme2;

import android.content.Context;
import android.view.View;

import app.util.LauncherUtils;

public final class SettingsClickListener implements View.OnClickListener {

    public final Context context;

    public SettingsClickListener(final Context context) {
        this.context = context;
    }

    @Override

    public void onClick(View v) {
        LauncherUtils.showSettings(context);
    }
}
