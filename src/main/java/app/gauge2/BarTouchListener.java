/*
 * Turns touches on a RamDialView into launcher actions, keeping all gesture state on the view
 * itself. ACTION_DOWN stores the press point and clears longPressed and dragging. The base class
 * callbacks onLongPressed and refresh set those flags while the gesture runs. ACTION_UP passes
 * both points and both flags to LauncherUtils.isTapGesture, and opens internal storage settings if
 * the test passes and the press lay in the view's upper half.
 */
package app.gauge2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class BarTouchListener extends GestureTouchListener {
    public final RamDialView bar;

    /**
     * Used only to open settings; the separate ctx argument goes to the base class instead.
     */
    public final Context context;

    @Override
    public final void onLongPressed() {
        // The flag is read by isTapGesture on release; Launcher.showOverlay runs right away.
        this.bar.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.bar.dragging = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN records the press point and clears the flags left by the
            // previous gesture.
            case MotionEvent.ACTION_DOWN: {
                this.bar.touchX = event.getX();
                this.bar.touchY = event.getY();
                this.bar.longPressed = false;
                this.bar.dragging = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float moveX = event.getX(), moveY = event.getY();
                if (LauncherUtils.isTapGesture(this.bar.touchX, moveX, this.bar.touchY, moveY,
                        this.bar.longPressed, this.bar.dragging)) {
                    // The press point, not the release point, is tested, and every bound is
                    // strict. With viewHeight 200, a press at y 100 or more is ignored, and so is
                    // one at x 0.
                    if (this.bar.touchX > 0 && this.bar.touchX < this.bar.viewWidth && this.bar.touchY > 0 && this.bar.touchY < this.bar.viewHeight / 2) {
                        LauncherUtils.openInternalStorageSettings(this.context);
                    }
                }
                break;
            }
        }
    }

    public BarTouchListener(RamDialView bar, Context ctx, Context context) {
        super(ctx);
        this.bar = bar;
        this.context = context;
    }
}
