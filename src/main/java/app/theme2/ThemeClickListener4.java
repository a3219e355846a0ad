package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

/**
 * Click handler that shows a banner ad using the owning GradientTilesTheme2's context.
 */
public final class ThemeClickListener4 implements View.OnClickListener {
    public final GradientTilesTheme2 owner;

    public ThemeClickListener4(GradientTilesTheme2 themeHost2) {
        this.owner = themeHost2;
    }

    @Override
    public final void onClick(View view) {
        LauncherUtils.showSettings(this.owner.context);
    }
}
