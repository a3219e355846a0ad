/*
 * Click handler that closes the launcher's overlay by calling Launcher.hideOverlay on the launcher
 * given at construction; which view was clicked is ignored.
 */
package app.home2;

import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class LauncherMenuClickListener implements View.OnClickListener {
        public final Launcher launcher;

        public LauncherMenuClickListener(Launcher launcher) { 
            this.launcher = launcher;
        }

        @Override
        public final void onClick(View v) {
    
            launcher.hideOverlay();
        }
    }
