/*
 * Handles gestures for a SearchBarView in the same way as the ring handler. A press records its
 * start on the bar and clears pressed and moved; a long press sets pressed and shows the launcher
 * overlay, and refresh() sets moved. On release, LauncherUtils.isTapGesture judges the gesture,
 * and a tap that started strictly inside the bar's constructor-time bounds has
 * LauncherUtils.openApp open a fixed component.
 */
package app.view.search;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SearchTouchHandler extends GestureTouchListener {

    public final SearchBarView bar;
    public final int width;
    public final int height;

    public SearchTouchHandler(SearchBarView bar, Context context, int width, int height) {
        super(context);
        this.bar = bar;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        bar.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        bar.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                bar.touchX = motionEvent.getX();
                bar.touchY = motionEvent.getY();
                bar.pressed = false;
                bar.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                final float newX = motionEvent.getX();
                final float newY = motionEvent.getY();
                if (LauncherUtils.isTapGesture(bar.touchX, newX, bar.touchY, newY, bar.pressed, bar.moved)) {
                    // This tests the press position, not the release one, and the bounds are
                    // strict, so a press at exactly x = 0 or y = 0 does nothing.
                    if (bar.touchX > 0 && bar.touchX < width && bar.touchY > 0 && bar.touchY < height) {
                        final ThemeInfo info = new ThemeInfo();
                        info.componentName = "com.google.android.googlequicksearchbox";
                        info.enabled = false;
                        LauncherUtils.openApp(bar.context, bar.activity, info, null);
                    }
                }
                break;
        }
    }
}
