/*
 * Touch handler for a MemoryGaugeView2 that turns a tap into opening the internal storage settings
 * and a long press into the launcher overlay. Gesture state lives on the owner. ACTION_DOWN
 * records the start point and clears the longPressed and scrolled flags, the callbacks set those
 * flags, and ACTION_UP reads them back.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class GaugeTouchListener extends GestureTouchListener {

    public final Context context;

    public final float maxWidth;

    public final float maxHeight;

    public final MemoryGaugeView2 owner;

    /**
     * The first context goes to GestureTouchListener; context2 is the one used to open the
     * settings.
     */
    public GaugeTouchListener(MemoryGaugeView2 owner, Context context, float maxWidth,
            float maxHeight, Context context2) {
        super(context);
        this.owner = owner;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.context = context2;
    }

    @Override
    public final void onLongPressed() {
        this.owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.scrolled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.owner.touchX = motionEvent.getX();
            this.owner.touchY = motionEvent.getY();
            this.owner.longPressed = false;
            this.owner.scrolled = false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Besides passing isTapGesture, the down point must lie strictly inside (0, maxWidth)
            // × (0, maxHeight). The release point is used only by isTapGesture.
            if (LauncherUtils.isTapGesture(this.owner.touchX, motionEvent.getX(),
                    this.owner.touchY, motionEvent.getY(),
                    this.owner.longPressed, this.owner.scrolled) && this.owner.touchX > 0.0f
                    && this.owner.touchX < this.maxWidth && this.owner.touchY > 0.0f
                    && this.owner.touchY < this.maxHeight) {
                LauncherUtils.openInternalStorageSettings(this.context);
            }
        }
    }
}
