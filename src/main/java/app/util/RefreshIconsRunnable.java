/*
 * Background job started by LauncherController's constructor. It reloads the installed-app list,
 * waits until the controller has icon views, then posts to the main thread to reset each icon and
 * reload the app drawer. The view work sits inside the posted Runnable because Android views must
 * be changed on the main thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import app.allapps.AllAppsController;
import app.badge.BadgeTarget;

import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

public final class RefreshIconsRunnable implements Runnable {
    public final LauncherController controller;

    public RefreshIconsRunnable(LauncherController listener) {
        this.controller = listener;
    }

    @Override
    public final void run() {
        // Runs off the main thread, so the app scan does not block the UI.
        LauncherState.drawerItems = LauncherUtils.loadInstalledApps();
        // Give the controller time to receive its icon views before refreshing them
        SystemClock.sleep(100L);
        // If the views still are not there, waitForIcons sleeps up to about 30 more seconds; the
        // post below runs either way.
        if (this.controller.iconViews == null) {
            this.controller.waitForIcons(1);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                LauncherController controller = RefreshIconsRunnable.this.controller;
                if (controller.iconViews != null) {
                    for (int i = 0; i < controller.iconViews.size(); i++) {
                        BadgeTarget target = controller.iconViews.get(i);
                        // Unlike LauncherController.refreshIcons, targets whose badge is enabled
                        // are skipped and keep their current icon.
                        if (!target.isBadgeEnabled()) {
                            View view = (RelativeLayout) target;
                            if ("FOLDER".equals(String.valueOf(view.getTag(R.string.TAG_ICON_TYPE)))) {
                                target.setItems((List) view.getTag(R.string.TAG_FOLDER_LIST));
                            } else {
                                // Uses the same activity##package key as
                                // LauncherController.refreshIcons.
                                target.setIcon(LauncherState.drawableCache.get(view.getTag(R.string.TAG_APP_ACTIVITY_NAME) +"##" + view.getTag(R.string.TAG_APP_PACKAGE_NAME)));
                            }
                        }
                    }
                }

                Adapter adapter = controller.homeView;
                if (adapter != null) {
                    ((AllAppsController) adapter).reloadApps();
                }
            }
        });
    }
}
