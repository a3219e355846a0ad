/*
 * Touch listener for a MeterView that keeps gesture state in the view. It shows the launcher
 * overlay on a long press and opens power usage on a tap that starts inside width by height.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ToggleTouchListener extends GestureTouchListener {
    public final MeterView state;

    /**
     * Holds the applicationContext argument, which openPowerUsage uses; the first context goes
     * only to the superclass.
     */
    public final Context context;

    public final float width, height;

    public ToggleTouchListener(MeterView state, Context context,
            float width, float height, Context applicationContext) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
        this.context = applicationContext;
    }

    @Override
    public final void onLongPressed() {
        state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // This callback only sets moved, which isTapGesture receives on release.
        state.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position goes into touchX and touchY, and both flags are cleared so
                // each gesture starts fresh.
                state.touchX = event.getX();
                state.touchY = event.getY();
                state.longPressed = false;
                state.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                // These release coordinates are compared with the stored down position by
                // isTapGesture.
                final float touchX = event.getX();
                final float touchY = event.getY();
                if (LauncherUtils.isTapGesture(state.touchX, touchX, state.touchY, touchY,
                        state.longPressed, state.moved)) {
                    // The bounds test uses the down position, so a tap that starts inside and ends
                    // just outside still opens if isTapGesture accepts it.
                    if (state.touchX > 0F
                            && state.touchX < width
                            && state.touchY > 0F
                            && state.touchY < height) {
                        LauncherUtils.openPowerUsage(context);
                    }
                }
                break;
        }
    }
}
