/*
 * Click handler that shows a new WallpaperFragment2 in the launcher's activity via
 * LauncherUtils.showFragment, creating a fresh fragment on every click and ignoring which view was
 * clicked.
 */
package app.home2;

import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.LauncherUtils;
import app.wallpaper2.WallpaperFragment2;

public final class OpenOtherDialogClickListener implements View.OnClickListener {
        public final Launcher launcher;

        public OpenOtherDialogClickListener(Launcher launcher) {
            this.launcher = launcher;
        }

        @Override
        public final void onClick(View view) {
    
            LauncherUtils.showFragment(launcher.activity, new WallpaperFragment2());
        }
    }
