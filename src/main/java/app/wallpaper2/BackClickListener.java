/*
 * Click handler for the back arrow: each tap pops the current fragment through the launcher held
 * by the given WallpaperFragment.
 */
package app.wallpaper2;

import android.view.View;

import app.util.LauncherUtils;

public final class BackClickListener implements View.OnClickListener {
    public final WallpaperFragment fragment;

    public BackClickListener(WallpaperFragment wallpaperFragment) {
        this.fragment = wallpaperFragment;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.popFragment(fragment.launcher);
    }
}
