/*
 * Handles gestures for a RingView, keeping the gesture state on the ring itself. A press stores
 * its start point and clears the longPressed and moved flags; a long press sets longPressed and
 * shows the launcher overlay, and refresh() sets moved. On release, LauncherUtils.isTapGesture
 * judges the gesture from both points and both flags, and only a tap that started inside the
 * ring's margin opens settings.
 */
package app.view.ring;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class RingTouchHandler extends GestureTouchListener {

    public final RingView ring;
    /**
     * These are fixed at construction, and the margin test uses them, not the view's later size.
     */
    public final int width;
    public final int height;

    public RingTouchHandler(RingView ring, Context context, int width, int height) {
        super(context);
        this.ring = ring;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        ring.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        ring.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                ring.touchX = motionEvent.getX();
                ring.touchY = motionEvent.getY();
                ring.longPressed = false;
                ring.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                final float newX = motionEvent.getX();
                final float newY = motionEvent.getY();
                // The margin test uses the press position, not the release one. With strokeWidth
                // 10 the margin is 20 pixels, so a press at x = 15 never opens settings.
                if (LauncherUtils.isTapGesture(ring.touchX, newX, ring.touchY, newY, ring.longPressed, ring.moved)) {
                    // Taps on the outer stroke margin are ignored.
                    if (
                            ring.touchX > ring.strokeWidth * 2 && ring.touchX < width - ring.strokeWidth * 2 &&
                                    ring.touchY > ring.strokeWidth * 2 && ring.touchY < height - ring.strokeWidth * 2) {
                        LauncherUtils.showSettings(ring.context);
                    }
                }
                break;
        }
    }
}
