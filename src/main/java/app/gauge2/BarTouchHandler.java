/*
 * Turns touches on a TypefaceArcGauge into a tap action that opens the power-usage screen. Touch
 * state lives on the owner, not here: ACTION_DOWN records the start point and clears both flags.
 * onLongPressed and refresh set those flags during the gesture. On ACTION_UP,
 * LauncherUtils.isTapGesture weighs the flags and both points, and only a qualifying tap inside
 * the hit zone acts.
 */
package app.gauge2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class BarTouchHandler extends GestureTouchListener {
    public final TypefaceArcGauge owner;
    public final Context context;
    public final float barWidth;
    public final float barHeight;

    /**
     * The first context goes to the superclass; the second is kept and used only to open the
     * power-usage screen.
     */
    public BarTouchHandler(final TypefaceArcGauge owner, Context context, final float width, final float height, Context context2) {
        super(context);
        this.owner = owner;
        this.context = context2;
        this.barWidth = width;
        this.barHeight = height;
    }

    @Override
    public void onLongPressed() {
        this.owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        this.owner.cancelled = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.owner.touchX = event.getX();
                this.owner.touchY = event.getY();
                this.owner.longPressed = false;
                this.owner.cancelled = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(this.owner.touchX, upX, this.owner.touchY, upY, this.owner.longPressed, this.owner.cancelled)) {
                    // The hit zone is judged from the down point: x between 10% of barWidth and
                    // barWidth, y between 0 and 80% of barHeight, so with 200 by 100 that is x in
                    // (20, 200) and y in (0, 80).
                    if ((this.owner.touchX > 10 * this.barWidth / 100 && this.owner.touchX < this.barWidth) && (this.owner.touchY > 0 && this.owner.touchY < 80 * this.barHeight / 100)) {
                        LauncherUtils.openPowerUsage(this.context);
                    }
                }
            }
        }
    }
}
