/*
 * Touch handler for RamTextView that keeps the press point and the longPressed and moved flags on
 * the view. ACTION_DOWN stores the point and clears both flags, and the base class callbacks set
 * them as the gesture goes on. ACTION_UP passes both points and flags to
 * LauncherUtils.isTapGesture, and opens internal storage settings when the test passes and the
 * press point lies inside the size given at construction.
 */
package app.gauge2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class RamTextTouchListener extends GestureTouchListener {
    public final RamTextView view;

    public final float width;

    public final float height;

    public final Context context;

    @Override
    public final void onLongPressed() {
        // Records the long press for the release check, then calls Launcher.showOverlay.
        this.view.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // moved is the flag that isTapGesture receives on release.
        this.view.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN records the press point and clears the flags left by the
            // previous gesture.
            case MotionEvent.ACTION_DOWN: {
                this.view.touchX = event.getX();
                this.view.touchY = event.getY();
                this.view.longPressed = false;
                this.view.moved = false;
                break;
            }
            // On ACTION_UP, only a tap that was not a long press or a move gets this far.
            case MotionEvent.ACTION_UP: {
                float moveX = event.getX(), moveY = event.getY();
                if (LauncherUtils.isTapGesture(this.view.touchX, moveX, this.view.touchY, moveY,
                        this.view.longPressed, this.view.moved)) {
                    // The full view height counts, unlike the bar widgets' upper half; with height
                    // 100, a press at y 99.5 qualifies but one at y 0 or y 100 does not.
                    if (this.view.touchX > 0 && this.view.touchX < this.width && this.view.touchY > 0 && this.view.touchY < this.height) {
                        LauncherUtils.openInternalStorageSettings(this.context);
                    }
                }
                break;
            }
        }
    }

    /**
     * ctx goes to the base class and context is used to open settings; RamTextView passes the same
     * object for both.
     */
    public RamTextTouchListener(RamTextView view, Context ctx, float width, float height, Context context) {
        super(ctx);
        this.view = view;
        this.width = width;
        this.height = height;
        this.context = context;
    }
}
