/*
 * Click handler that shows a new ThemeFragment in the launcher's activity through
 * LauncherUtils.showFragment; each click builds a fresh fragment instance and the clicked view is
 * not used.
 */
package app.home2;

import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.theme.ThemeFragment;

import app.util.LauncherUtils;

public final class OpenDialogClickListener implements View.OnClickListener {
        public final Launcher launcher;

        public OpenDialogClickListener(Launcher launcher) {
            this.launcher = launcher;
        }

        @Override
        public final void onClick(View view) {
            LauncherUtils.showFragment(launcher.activity, new ThemeFragment());
        }
    }
