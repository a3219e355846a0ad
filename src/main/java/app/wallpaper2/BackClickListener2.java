/*
 * Click handler for the back icon on the wallpaper grid screen; a tap pops the current fragment
 * off the launcher's fragment stack.
 */
package app.wallpaper2;

import android.view.View;

import app.util.LauncherUtils;

public final class BackClickListener2 implements View.OnClickListener {

    public final WallpaperFragment2 fragment;

    public BackClickListener2(WallpaperFragment2 fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        LauncherUtils.popFragment(fragment.launcher);
    }
}
