/*
 * Click handler that calls LauncherUtils.showWeather with the context of the HomePage2 it was
 * built with.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class SettingsClickListener4 implements View.OnClickListener
{
    public final HomePage2 host;
    
    public SettingsClickListener4(final HomePage2 host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        LauncherUtils.showWeather(this.host.context);
    }
}
