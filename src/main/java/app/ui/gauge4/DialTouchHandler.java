/*
 * Turns touches on a DialView into two actions: a long press marks the gesture as scrolled and
 * calls Launcher.showOverlay, and a release that isTapGesture accepts opens settings. The gesture
 * state lives in the dial's public fields and is cleared on every ACTION_DOWN.
 */
package app.ui.gauge4;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class DialTouchHandler extends GestureTouchListener {
    public final DialView dial;
    public final int width;
    public final int height;

    public DialTouchHandler(DialView dial, Context context, int width, int height) {
        super(context);
        this.dial = dial;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        dial.scrolled = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Sets held, one of the flags passed to isTapGesture on release; it stays set until the
        // next ACTION_DOWN.
        dial.held = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dial.downX = event.getX();
                dial.downY = event.getY();
                dial.scrolled = false;
                dial.held = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(dial.downX, upX, dial.downY, upY, dial.scrolled, dial.held)) {
                    // Only the press point is tested, against an inset of 2 × unit from each edge.
                    // Width 900 and height 300 give unit 10, so x must lie in (20, 880) and y in
                    // (20, 280).
                    if (dial.downX > (2 * dial.unit) && dial.downX < (this.width - (2 * dial.unit))
                            && dial.downY > (2 * dial.unit) && dial.downY < (this.height - (2 * dial.unit))) {
                        LauncherUtils.showSettings(dial.context);
                    }
                }
                break;
        }
    }

}
