package gauge.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Same tap and long-press scheme as the clock listener. Here a tap calls showSettings, and it only
 * counts when the press began in the central half of the view.
 */
public final class GaugeTouchListener extends GestureTouchListener {
    public final GaugeView target;
    public final int width;
    public final int height;

    public GaugeTouchListener(GaugeView target, Context context, int width, int height) {
        super(context);
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // longPressed is passed to isTapGesture on the next up.
        target.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.target.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent e) {
        int action = e.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float upX = e.getX();
                float upY = e.getY();
                // The down point must lie strictly between one quarter and three quarters of each
                // side; a width of 800 allows 200 to 600.
                if (LauncherUtils.isTapGesture(
                        target.touchX, upX, target.touchY, upY,
                        target.longPressed, target.moved) &&
                        target.touchX > ((float) width) / 4.0f &&
                        target.touchX < ((float) width) - (((float) width) / 4.0f) &&
                        target.touchY > ((float) height) / 4.0f &&
                        target.touchY < ((float) height) - (((float) height) / 4.0f)) {
                    LauncherUtils.showSettings(target.context);
                }
            }
        } else {
            target.touchX = e.getX();
            target.touchY = e.getY();
            // Both flags are reset on every down, so state from an earlier gesture cannot affect
            // this tap.
            target.longPressed = false;
            target.moved = false;
        }
    }
}
