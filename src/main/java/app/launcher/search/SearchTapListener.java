/*
 * Turns touches on a GoogleSearchButton into actions. A long press shows the launcher overlay, and
 * a tap that both starts and ends within the view's size opens the Google search app. It keeps no
 * gesture state of its own and stores the down position and the launched and cancelled flags on
 * the button. ACTION_DOWN has to come first, because ACTION_UP compares against the values it
 * stores.
 */
package app.launcher.search;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class SearchTapListener extends GestureTouchListener {
    public final GoogleSearchButton button;
    public final int viewHeight;
    public final int viewWidth;

    public SearchTapListener(GoogleSearchButton button, Context context, int viewWidth, int viewHeight) {
        super(context);
        this.button = button;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    public final void onLongPressed() {
        // Marks the gesture as used by the long press before showing the overlay.
        this.button.launched = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Marks the current gesture as cancelled on the button.
        this.button.cancelled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording the start point and clearing both flags keeps a previous gesture from
                // affecting this one.
                this.button.downX = motionEvent.getX();
                this.button.downY = motionEvent.getY();
                this.button.launched = false;
                this.button.cancelled = false;
                return;
            case MotionEvent.ACTION_UP:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // A tap that started inside the view opens Google search
                if (LauncherUtils.isTapGesture(this.button.downX, x, this.button.downY, y, this.button.launched, this.button.cancelled) && this.button.downX > 0 && this.button.downX < this.viewWidth && this.button.downY > 0 && this.button.downY < this.viewHeight) {
                    ThemeInfo info = new ThemeInfo();
                    // The target is the Google search package, handed to LauncherUtils.openApp
                    // with the button's context and activity.
                    info.componentName = "com.google.android.googlequicksearchbox";
                    info.enabled = false;
                    LauncherUtils.openApp(this.button.context, button.activity, info, null);
                    return;
                }
        }
    }
}
