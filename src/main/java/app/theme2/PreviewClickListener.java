/*
 * Any click opens the weather display through LauncherUtils.showWeather with the host layout's
 * context; the clicked view is not used.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class PreviewClickListener implements View.OnClickListener {
    public final HitechThemeLayout host;

    public PreviewClickListener(final HitechThemeLayout host1) {
        host = host1;
    }

    @Override
    public void onClick(final View view) {
        LauncherUtils.showWeather(host.context);
    }
}
