/*
 * Opens the weather screen through LauncherUtils.showWeather, using the context of the WeatherPage
 * it was created for.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class OpenLauncherClickListener implements View.OnClickListener {
    public final WeatherPage page;

    public OpenLauncherClickListener(WeatherPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        LauncherUtils.showWeather(this.page.context);
    }
}
