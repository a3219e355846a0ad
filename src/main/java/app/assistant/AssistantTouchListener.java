/*
 * Turns touches on the assistant card into actions: onLongPressed sets the owner's tapped flag and
 * calls Launcher.showOverlay, and a release that LauncherUtils.isTapGesture accepts passes the
 * Google search app's package to LauncherUtils.openApp. All gesture state lives in the owning
 * AssistantView, so ACTION_DOWN must reset it before ACTION_UP reads it.
 */
package app.assistant;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class AssistantTouchListener extends GestureTouchListener {
    public final int height;
    public final int width;
    public final AssistantView owner;
    public final Context context;
    public final Activity activity;

    public AssistantTouchListener(AssistantView owner, Context context, int width, int height,
                                  Context context2, Activity activity) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
        // The base class gets the first context and openApp later gets this second one;
        // AssistantView passes the same context for both.
        this.context = context2;
        this.activity = activity;
    }

    @Override
    public void onLongPressed() {
        owner.tapped = true;
        Launcher.showOverlay();
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // owner.touchY holds the x coordinate and owner.touchX holds the y coordinate.
                // ACTION_UP reads them the same way, so the x value is the one checked against
                // width.
                owner.touchY = event.getX();
                owner.touchX = event.getY();
                owner.tapped = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float touchY1 = event.getX();
                float touchX1 = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchY, touchY1, owner.touchX, touchX1,
                        owner.tapped, owner.moved)) {
                    // Only the down position is checked, and the bounds are strict: with width
                    // 400, a press that went down at x 0 or x 400 opens nothing.
                    if (owner.touchY > 0 && owner.touchY < width
                            && owner.touchX > 0 && owner.touchX < height) {
                        ThemeInfo themeInfo = new ThemeInfo();
                        themeInfo.componentName = "com.google.android.googlequicksearchbox";
                        themeInfo.enabled = false;
                        LauncherUtils.openApp(context, activity, themeInfo, null);
                    }
                }
                break;
        }
    }

    @Override
    public void refresh() {
        owner.moved = true;
    }
}
