/*
 * Handles the top-bar back arrow with the same three steps as the fragment's handleBack. It first
 * closes an open overlay menu, then leaves the app check list after saving the choices through
 * refreshHiddenApps. Only when neither is open does it reload the home screen and pop this
 * fragment.
 */
package app.hidden;

import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.Objects;

import app.util.LauncherController;
import app.util.LauncherUtils;
import app.util.ReloadHomeRunnable;

public final class BackButtonListener implements View.OnClickListener {

    public final HiddenAppsFragment fragment;

    public BackButtonListener(HiddenAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        View overlay = HiddenAppsFragment.overlay;
        if (overlay != null && overlay.getVisibility() == View.VISIBLE) {
            HiddenAppsFragment.overlay.setVisibility(View.GONE);
            return;
        }

        if (fragment.hiddenList.getVisibility() == View.VISIBLE) {
            fragment.refreshHiddenApps();
            fragment.hiddenList.setVisibility(View.GONE);
            fragment.addButton.setVisibility(View.VISIBLE);
            return;
        }

        Objects.requireNonNull(fragment.launcher);
        LauncherController controller = Launcher.homeController;
        Objects.requireNonNull(controller);
        // The reload runs on its own thread, so popping the fragment does not wait for it.
        new Thread(new ReloadHomeRunnable(controller)).start();
        LauncherUtils.popFragment(fragment.launcher);
    }
}
