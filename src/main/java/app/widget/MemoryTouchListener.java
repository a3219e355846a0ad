/*
 * Handles touches on a MemoryBar and keeps the gesture state in that object's public fields. The
 * down point and two flags are reset on ACTION_DOWN and checked on ACTION_UP, where a tap that
 * began inside width by height opens internal storage settings. A long press sets the flag and
 * shows the launcher overlay; refresh marks the gesture as dragged.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class MemoryTouchListener extends GestureTouchListener {

    public final MemoryBar state;
    public final int width, height;

    public MemoryTouchListener(MemoryBar state, Context context, int width, int height) {
        super(context);
        this.state = state;

        this.width = width;
        this.height = height;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touchY receives the x coordinate and touchX the y coordinate. The checks below
                // use the same crossing, comparing touchY with width and touchX with height.
                state.touchY = event.getX();
                state.touchX = event.getY();
                state.longPressed = false;
                state.dragged = false;
                break;

            case MotionEvent.ACTION_UP:
                final float rawX = event.getX();
                final float rawY = event.getY();

                if (LauncherUtils.isTapGesture(state.touchY, rawX, state.touchX, rawY, state.longPressed, state.dragged)) {
                    if (state.touchY > 0 && state.touchY < width)
                        if (state.touchX > 0 && state.touchX < height)
                            LauncherUtils.openInternalStorageSettings(state.context);
                }
                break;
        }
    }

    @Override
    public void onLongPressed() {
        state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        state.dragged = true;
    }
}
