/*
 * Turns touches on a RingDialView into launcher actions: a long press flags the view and calls
 * showOverlay, and on release a tap that began in the central area opens settings. Gesture state
 * lives in the view's touchX, touchY, longPressed and cancelled fields; this listener writes them
 * and reads them back on ACTION_UP.
 */
package app.dial6;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class DialTouchListener extends GestureTouchListener {
    public final RingDialView dialView;
    public final int width;
    public final int height;
    public final Context context;

    /**
     * width and height are the dial size used for the tap zone; base goes to the superclass, and
     * ctx is kept for opening settings.
     */
    public DialTouchListener(RingDialView view, Context base, int w, int h, Context ctx) { super(base); this.dialView = view; this.width = w; this.height = h; this.context = ctx; }

    /**
     * Sets the flag that the tap test receives on release, then shows the overlay.
     */
    @Override public final void onLongPressed() {
        dialView.longPressed = true;
        Launcher.showOverlay();
    }

    @Override public final void refresh() {
        // Marks the current gesture cancelled; the next ACTION_DOWN clears the flag again.
        dialView.cancelled = true;
    }

    @Override public final void onPreTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN records the start point and clears both flags, so an earlier gesture
                // cannot affect this one.
                dialView.touchX = e.getX();
                dialView.touchY = e.getY();
                dialView.longPressed = false;
                dialView.cancelled = false;
                break;
            case MotionEvent.ACTION_UP:
                float finalX = e.getX();
                float finalY = e.getY();

                // The start point, the release point and both flags decide whether this was a tap.
                // The zone test below then uses only the start point, so with width 1080 x must
                // lie strictly between 270 and 810.
                if (LauncherUtils.isTapGesture(dialView.touchX, finalX, dialView.touchY, finalY, dialView.longPressed, dialView.cancelled)) {
                    // Only a tap inside the middle half of the view counts
                    if (dialView.touchX > (width / 4.0f) && dialView.touchX < (width * 3 / 4.0f)
                        && dialView.touchY > (height / 4.0f) && dialView.touchY < (height * 3 / 4.0f)) {
                        LauncherUtils.showSettings(context);
                    }

                }
                break;
        }
    }

}
