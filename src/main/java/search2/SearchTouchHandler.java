/*
 * Turns touches on a SearchBarView into a launch of the search app, or into the launcher overlay
 * on long press. The handler keeps no gesture state of its own. ACTION_DOWN records the point and
 * clears the bar's cancelled and scrolled flags, and onLongPressed and refresh set them. ACTION_UP
 * hands the points and flags to LauncherUtils.isTapGesture.
 */
package search2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.LauncherUtils;
import app.util.ThemeInfo;
import app.util.GestureTouchListener;

public final class SearchTouchHandler extends GestureTouchListener
{
    public final SearchBarView searchBar;
    public final int width, height;

    public SearchTouchHandler(SearchBarView searchBarView, Context context, int width, int height) {
        super(context);
        this.searchBar = searchBarView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // Sets the flag that the ACTION_UP branch passes to isTapGesture, before the overlay is
        // shown.
        this.searchBar.cancelled = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Records that the gesture scrolled; in this handler the flag is cleared again only on the
        // next ACTION_DOWN.
        this.searchBar.scrolled = true;
    }

    @Override
    public final void onPreTouch(View ignoredView, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if(action == MotionEvent.ACTION_DOWN)
        {
            this.searchBar.touchDownX = motionEvent.getX();
            this.searchBar.touchDownY = motionEvent.getY();
            this.searchBar.cancelled = false;
            this.searchBar.scrolled = false;
        }
        else if(action == MotionEvent.ACTION_UP)
        {
            float x = motionEvent.getX();
            float y = motionEvent.getY();

            boolean ret = LauncherUtils.isTapGesture(this.searchBar.touchDownX, x, this.searchBar.touchDownY, y, this.searchBar.cancelled, this.searchBar.scrolled);
            // Besides passing the tap check, the down point must lie strictly inside (0, width) by
            // (0, height); a down on an edge or outside it is ignored.
            if(ret && (this.searchBar.touchDownX > 0 && this.searchBar.touchDownX < this.width) && ((this.searchBar.touchDownY > 0 && this.searchBar.touchDownY < this.height)))
            {
                // A tap inside the bar opens the Google search app
                ThemeInfo themeInfo = new ThemeInfo();
                // The target is given through packageName, with enabled false, and is opened using
                // the bar's context and activity.
                themeInfo.packageName = "com.google.android.googlequicksearchbox";
                themeInfo.enabled = false;
                LauncherUtils.openApp(this.searchBar.context, this.searchBar.activity, themeInfo, null);
            }
        }
    }
}
