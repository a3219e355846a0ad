/*
 * Turns touches on the search bar into actions: a long press sets the bar's pressed flag and shows
 * the launcher overlay, while a completed tap that began inside the bar opens an app through
 * LauncherUtils. Gesture state lives in the SearchBarView's public fields. ACTION_DOWN resets it,
 * the GestureTouchListener callbacks update the flags, and ACTION_UP hands the start point, end
 * point and flags to LauncherUtils.isTapGesture to decide.
 */
package app.searchbar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class SearchTapListener extends GestureTouchListener {
    public final SearchBarView searchBar;
    public final int maxX, maxY;

    public SearchTapListener(SearchBarView searchBar, Context context, int maxX, int maxY) {
        super(context);
        this.searchBar = searchBar;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    @Override
    public void onLongPressed() {
        searchBar.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        searchBar.released = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                searchBar.touchX = event.getX();
                searchBar.touchY = event.getY();
                searchBar.pressed = false;
                searchBar.released = false;
                break;
            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();
                // A tap that started inside the bar opens the Google search app
                if (LauncherUtils.isTapGesture(searchBar.touchX, endX, searchBar.touchY, endY, searchBar.pressed, searchBar.released)) {
                    // Only the starting point is tested, strictly inside 0 to maxX and 0 to maxY,
                    // which are the bar's width and height. A touch that starts exactly on an edge
                    // opens nothing.
                    if (searchBar.touchX > 0 && searchBar.touchX < maxX && searchBar.touchY > 0 && searchBar.touchY < maxY) {
                        ThemeInfo themeInfo = new ThemeInfo();
                        themeInfo.componentName = "com.google.android.googlequicksearchbox";
                        themeInfo.enabled = false;
                        LauncherUtils.openApp(searchBar.context, searchBar.activity, themeInfo, null);
                    }
                }
                break;
        }
    }
}
