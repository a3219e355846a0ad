/*
 * Turns touches on a SearchTabView into actions: a long press arms the view and shows the launcher
 * overlay, and a qualifying tap in the central box opens the search app. All gesture state lives
 * on the owner view. It is written on finger down and by the gesture callbacks, then read when the
 * finger lifts.
 */
package app.ui.emblem;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class SearchTouchListener extends GestureTouchListener {

    private final SearchTabView owner;
    private final int width;
    private final int height;

    public SearchTouchListener(SearchTabView owner, Context context, int width, int height) {
            super(context);
            this.owner = owner;
            this.width = width;
            this.height = height;
    }

    @Override
    public final void onLongPressed() {
         owner.armed = true;
         Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
         owner.cancelled = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
             owner.touchX = event.getX();
             owner.touchY = event.getY();
             owner.armed = false;
             owner.cancelled = false;
             break;
         case MotionEvent.ACTION_UP: {
             float upX = event.getX();
             float upY = event.getY();

             // The box test uses the down position, not the up one; for 350 x 100, integer
             // division makes it accept x in (87, 233) and y in (33, 66).
             if (LauncherUtils.isTapGesture(owner.touchX, upX, owner.touchY, upY,
                     owner.armed, owner.cancelled)) {
                 // A tap in the central area opens the Google search app.
                 if (owner.touchX > width / 4 && owner.touchX < width * 2 / 3 &&
                         owner.touchY > height / 3 && owner.touchY < height * 2 / 3) {
                     ThemeInfo themeInfo = new ThemeInfo();
                     themeInfo.componentName = "com.google.android.googlequicksearchbox";
                     themeInfo.enabled = false;
                     LauncherUtils.openApp(owner.context, owner.activity, themeInfo, null);
                 }
             }
         }
         break;
     }
    }
}
