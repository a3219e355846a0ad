package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

/**
 * Click handler that shows a banner ad using the owning ThemeHost2's context.
 */
public final class ThemeClickListener4 implements View.OnClickListener {
    public final ThemeHost2 owner;

    public ThemeClickListener4(ThemeHost2 themeHost2) {
        this.owner = themeHost2;
    }

    @Override
    public final void onClick(View view) {
        LauncherUtils.showBannerAd(this.owner.context);
    }
}
