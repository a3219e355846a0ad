/*
 * Reloads the installed-app list off the main thread, then posts to the main looper so the app
 * drawer, if the controller has one, rebuilds from it.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import app.allapps.AllAppsController;

public final class ReloadHomeRunnable implements Runnable {
    public final LauncherController controller;

    public ReloadHomeRunnable(LauncherController listener) {
        this.controller = listener;
    }

    @Override
    public final void run() {
        LauncherState.drawerItems = LauncherUtils.loadInstalledApps();
        // The handler is on the main looper because the drawer's views may only be changed there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                Adapter adapter = ReloadHomeRunnable.this.controller.homeView;
                if (adapter != null) {
                    ((AllAppsController) adapter).reloadApps();
                }
            }
        });
    }
}
