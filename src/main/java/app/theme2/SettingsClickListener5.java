package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

/**
 * From TilesTheme2 a click shows the theme's app list page; from ModishHitechTheme each click opens
 * the default fragment using the owning theme's context.
 */
public final class SettingsClickListener5 implements View.OnClickListener {
    public final TilesTheme2 listener;
    public final ModishHitechTheme owner;

    public SettingsClickListener5(TilesTheme2 batteryTouchListener2) {
        this.listener = batteryTouchListener2;
        this.owner = null;
    }

    public SettingsClickListener5(ModishHitechTheme owner){
        this.listener = null;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner != null) {
            LauncherUtils.showWeather(owner.context);
            return;
        }
        // Does nothing when config has no pager; otherwise it shows the app list page.
        if (this.listener.config.viewPager != null) {
            this.listener.config.viewPager.setCurrentItem(this.listener.rowCount);
        }
    }
}
