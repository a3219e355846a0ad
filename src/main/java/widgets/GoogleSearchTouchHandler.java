/*
 * Turns raw touches on a `SearchBarView` into a tap that launches an app by component name. It
 * keeps no state of its own: the down position and the long-press and cancel flags live in public
 * fields of the search bar. `ACTION_DOWN` records the position and clears both flags. The
 * long-press and refresh callbacks set the flags. `ACTION_UP` asks `LauncherUtils.isTapGesture` to
 * decide whether the gesture was a tap.
 */
package widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class GoogleSearchTouchHandler extends GestureTouchListener {
    public final SearchBarView searchBar;
    public final int width;
    public final int height;

    /**
     * `width` and `height` bound the hit test on the down position.
     */
    public GoogleSearchTouchHandler(SearchBarView searchBar, Context context, int width, int height) {
        super(context);
        this.searchBar = searchBar;
        this.width = width;
        this.height = height;
    }

    @Override 
    public final void onLongPressed() {
        // This flag is passed to `isTapGesture` on release, so a long press can change how the
        // lift is judged.
        searchBar.longPressed = true;
        Launcher.showOverlay();
    }

    @Override 
    public final void refresh() {
        searchBar.cancelled = true;
    }

    @Override 
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts by overwriting the previous one's state. Other actions,
                // such as `ACTION_MOVE`, fall through the switch and do nothing.
                searchBar.touchX = event.getX();
                searchBar.touchY = event.getY();
                searchBar.longPressed = false;
                searchBar.cancelled = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // The down point and the up point are compared, but only the down point is checked
                // against the bounds. The check is strict, so a press exactly at x 0 or x == width
                // does not open anything.
                if (LauncherUtils.isTapGesture(searchBar.touchX, upX, searchBar.touchY, upY, searchBar.longPressed, searchBar.cancelled)) {
                    // A tap that started inside the bar opens the Google search app
                    if (searchBar.touchX > 0 && searchBar.touchX < width && searchBar.touchY > 0 && searchBar.touchY < height) {
                        // A fresh `ThemeInfo` is built on each tap, carrying only the component
                        // name and the flag set below.
                        ThemeInfo appInfo = new ThemeInfo();
                        appInfo.componentName = "com.google.android.googlequicksearchbox";
                        appInfo.enabled = false;
                        LauncherUtils.openApp(searchBar.context, searchBar.activity, appInfo, null);
                    }
                }
                break;
        }
    }
}
