/*
 * Click handler that opens the launcher's settings screen through LauncherUtils.showSettings,
 * using the activity of the Launcher given at construction.
 */
package app.home2;

import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.LauncherUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final Launcher launcher;

    public ActionClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
    
        LauncherUtils.showSettings(launcher.activity);
    }
}
