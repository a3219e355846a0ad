/*
 * Turns touches on the search bar into actions. A long press shows the launcher overlay, and a tap
 * that starts inside the bar opens a fixed search app through LauncherUtils.openApp. The gesture
 * state lives in the bar's public fields; it is reset on each press and set by the long-press and
 * refresh callbacks.
 */
package widget.search;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class SearchBarTouchListener extends GestureTouchListener {
    public final GoogleSearchBar bar;
    public final int width;
    public final int height;
    public final Context context;
    public final Activity activity;

    public SearchBarTouchListener(GoogleSearchBar bar, Context context, int width, int height, Context context1, Activity activity) {
        super(context);
        this.bar = bar;
        this.width = width;
        this.height = height;
        // The first context goes to the base listener; the second is kept for opening the app.
        this.context = context1;
        this.activity = activity;
    }

    @Override
    public void onLongPressed() {
        bar.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        bar.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording the start point and clearing both flags here means each gesture is
                // judged on its own.
                bar.touchX = event.getX();
                bar.touchY = event.getY();
                bar.longPressed = false;
                bar.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // Only the start point is checked against the bar, using the stored width and
                // height and excluding the edges; the release point matters only to isTapGesture.
                if (LauncherUtils.isTapGesture(bar.touchX, x, bar.touchY, y, bar.longPressed, bar.moved)) {
                    if (bar.touchX > 0 && bar.touchX < width && bar.touchY>0 && bar.touchY< height) {
                        // enabled is set to false on this ThemeInfo before it is handed to openApp
                        // with a null final argument.
                        ThemeInfo themeInfo = new ThemeInfo();
                        themeInfo.componentName = "com.google.android.googlequicksearchbox";
                        themeInfo.enabled = false;
                        LauncherUtils.openApp(context, activity, themeInfo,null);
                    }
                }
        }
    }
}
