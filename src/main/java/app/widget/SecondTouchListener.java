/*
 * Turns taps on a MemoryPlainMeter into opening the internal-storage settings, and long presses
 * into showing the launcher overlay. The owner's fields carry the down point and the long-press
 * and drag flags from ACTION_DOWN to ACTION_UP. There, LauncherUtils.isTapGesture and a bounds
 * check decide whether settings open.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SecondTouchListener extends GestureTouchListener {
    public final float width;
    public final float height;
    public final Context context;
    public final MemoryPlainMeter owner;

    /**
     * The container sizes are floats here and are compared directly against the float touch
     * coordinates. gestureContext feeds the superclass, and appContext is used only to launch
     * settings.
     */
    public SecondTouchListener(MemoryPlainMeter owner, Context gestureContext, float containerWidth, float containerHeight, Context appContext) {
        super(gestureContext);
        this.owner=owner;

        width = containerWidth;
        height = containerHeight;
        context = appContext;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.dragged = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent ev) {
        switch (ev.getAction()) {
            // Clearing both flags on each new press keeps an earlier long press or drag from
            // suppressing this tap.
            case MotionEvent.ACTION_DOWN: {
                owner.touchX = ev.getX();
                owner.touchY = ev.getY();
                owner.longPressed = false;
                owner.dragged = false;
            }
            break;
            case MotionEvent.ACTION_UP: {
                float upX = ev.getX();
                float upY = ev.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, upX, owner.touchY, upY, owner.longPressed, owner.dragged)) {
                    // Only the down point is tested, with strict bounds: a press at exactly 0.0 or
                    // at the full width or height is not a tap.
                    if (owner.touchX > 0.0F && owner.touchX < width && owner.touchY > 0.0F && owner.touchY < height)
                        LauncherUtils.openInternalStorageSettings(context);
                }
            }
            break;
        }
    }
}
