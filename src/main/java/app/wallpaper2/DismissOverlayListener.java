/*
 * Closes the popup overlay on a WallpaperFragment by clearing and hiding its overlay layout. It
 * then sets both system bars back to the fragment's background colour.
 */
package app.wallpaper2;

import android.app.Activity;
import android.view.View;

import app.util.LauncherUtils;

public final class DismissOverlayListener implements View.OnClickListener {

    public final WallpaperFragment fragment;
    public final Activity activity;

    public DismissOverlayListener(WallpaperFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Because of the null check, a tap before the overlay layout exists does nothing to it,
        // but the bar colours are still reset.
        if (fragment.overlayLayout != null) {
            fragment.overlayLayout.removeAllViews();
            fragment.overlayLayout.setVisibility(View.GONE);
        }

        LauncherUtils.setSystemBarColors(activity, fragment.backgroundColor, fragment.backgroundColor);
    }
}
