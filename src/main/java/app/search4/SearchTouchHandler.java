/*
 * Turns touches on a SearchBarView into actions, storing the gesture state in the view's public
 * fields. ACTION_DOWN records the start point and clears the flags, a long press sets tapped and
 * shows the launcher overlay, and refresh sets moved. On ACTION_UP the handler launches a fixed
 * component when LauncherUtils.isTapGesture accepts the gesture and the start point lies inside
 * the bar.
 */
package app.search4;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SearchTouchHandler extends GestureTouchListener {
    public final SearchBarView searchBar;
    public final int maxWidth;
    public final int maxHeight;

    public SearchTouchHandler(SearchBarView searchBarView, Context context, int width, int height) {
        super(context);

        searchBar = searchBarView;
        maxWidth = width;
        maxHeight = height;
    }

    @Override
    public final void onLongPressed() {
        // tapped stays set until the next ACTION_DOWN, so the release ending this press reaches
        // the tap check with it set.
        searchBar.tapped = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        searchBar.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Resets both flags so state from an earlier gesture cannot affect this one.
            case MotionEvent.ACTION_DOWN:
                searchBar.touchX = event.getX();
                searchBar.touchY = event.getY();
                searchBar.tapped = false;
                searchBar.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // The bounds are strict and use the down point, not the release point: a press
                // starting at x 0 or at maxWidth is rejected.
                if (LauncherUtils.isTapGesture(searchBar.touchX, x, searchBar.touchY, y, searchBar.tapped, searchBar.moved) && searchBar.touchX > 0 && searchBar.touchX < maxWidth && searchBar.touchY > 0 && searchBar.touchY < maxHeight) {
                    ThemeInfo info = new ThemeInfo();
                    info.componentName = "com.google.android.googlequicksearchbox";
                    info.enabled = false;
                    LauncherUtils.openApp(searchBar.context, searchBar.activity, info, null);
                    break;
                }
        }
    }
}
