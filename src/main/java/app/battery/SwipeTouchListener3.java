/*
 * Opens the power usage screen when a BatteryView gets a clean tap in one of two zones. Gesture
 * state is kept on the owner: touchX and touchY hold the down point, while pressed (long press)
 * and dragging (set in refresh) are cleared on each down and checked on release.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class SwipeTouchListener3 extends GestureTouchListener {
    public final BatteryView owner;
    public final int viewWidth;
    public final int viewHeight;

    public SwipeTouchListener3(BatteryView baseView, Context appContext, int w, int h) {
        super(appContext);
        this.owner = baseView;
        this.viewWidth = w;
        this.viewHeight = h;
    }

    @Override
    public final void onLongPressed() {
        owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.dragging = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.pressed = false;
                owner.dragging = false;
                return;
            case 1:
                if (LauncherUtils.isTapGesture(owner.touchX, event.getX(), owner.touchY, event.getY(), owner.pressed, owner.dragging)) {
                    // The zones are tested on the down point only: either the whole lower half, or
                    // a band ten units wide centred in the upper half. A 300 by 200 view with unit
                    // 10 gives y in (100, 200) anywhere across, or x in (100, 200) with y in (0,
                    // 100).
                    if ((owner.touchX > 0.0f && owner.touchX < ((float) viewWidth) && owner.touchY > ((float) viewHeight) / 2.0f && owner.touchY < ((float) viewHeight)) || ((owner.touchX > (((float) viewWidth) / 2.0f) - ((float) (owner.unit * 5)) && (owner.touchX < (((float) viewWidth) / 2.0f) + ((float) (owner.unit * 5))) && owner.touchY > 0.0f && owner.touchY < ((float) viewHeight) / 2.0f))) {
                        LauncherUtils.openPowerUsage(owner.context);
                    }
                }
            default:
        }
    }
}
