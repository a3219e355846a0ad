/*
 * Touch handler for RamGaugeView2: on release it opens internal storage settings when
 * LauncherUtils.isTapGesture accepts the gesture and the press began inside rangeX by rangeY,
 * while a long press shows the launcher overlay.
 */
package app.gauge2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class MeterTouchListener2 extends GestureTouchListener {

    public final RamGaugeView2 owner;
    public final float rangeX;
    public final float rangeY;
    public final Context context;

    public MeterTouchListener2(RamGaugeView2 owner, Context context, float rangeX, float rangeY, Context context2) {
        super(context);
        this.owner = owner;
        this.rangeX = rangeX;
        this.rangeY = rangeY;
        this.context = context2;
    }

    @Override
    public void onLongPressed() {
        // Sets moved so the next ACTION_UP passes moved=true to isTapGesture.
        owner.moved = true;
        Launcher.showOverlay();
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // owner.touchY keeps the down X and owner.touchX the down Y; the tap test below
                // reads them in the same crossed order.
                owner.touchY = event.getX();
                owner.touchX = event.getY();
                owner.moved = false;
                owner.longPressed = false;
                break;
            case MotionEvent.ACTION_UP:
                float thisX = event.getX();
                float thisY = event.getY();
                // A press starting at 0 or exactly at a range limit never opens settings.
                if (LauncherUtils.isTapGesture(owner.touchY, thisX, owner.touchX, thisY, owner.moved, owner.longPressed) && owner.touchY > 0
                        && owner.touchY < rangeX && owner.touchX > 0 && owner.touchX < rangeY) {
                    LauncherUtils.openInternalStorageSettings(context);
                }
                break;
        }
    }

    @Override
    public void refresh() {
        owner.longPressed = true;
    }
}
