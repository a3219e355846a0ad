/*
 * Turns a tap in the middle of a GaugeView into a call to LauncherUtils.showSettings, and a long
 * press into a call to Launcher.showOverlay. The gauge holds the touch position and the
 * longPressed and moved flags. ACTION_DOWN resets them, onLongPressed and refresh set them, and
 * ACTION_UP hands them to LauncherUtils.isTapGesture.
 */
package app.gauge4;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ShortcutTouchListener extends GestureTouchListener {
    public final int height;
    public final int width;
    public final GaugeView owner;

    public ShortcutTouchListener(GaugeView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // moved is set by refresh.
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float touchX1 = event.getX();
                float touchY1 = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, touchX1, owner.touchY, touchY1,
                        owner.longPressed, owner.moved)) {
                    // Only taps in the central half of the view count
                    if (owner.touchX > width / 4f && owner.touchX < width * 3 / 4f &&
                            owner.touchY > height / 4f && owner.touchY < height * 3 / 4f) {

                        // Settings open with the gauge's own context; the context passed to this
                        // listener's constructor goes only to the base class.
                        LauncherUtils.showSettings(owner.context);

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
