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
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. The owner's startY holds the x position and
        // startX holds the y position.
        switch (event.getAction()) {
            case 0:
                owner.startY = event.getX();
                owner.startX = event.getY();
                // Both flags are cleared on each press, so a long press or drag only suppresses
                // the release that ends it.
                owner.pressed = false;
                owner.dragging = false;
                return;
            case 1:
                if (LauncherUtils.isTapGesture(owner.startY, event.getX(), owner.startX, event.getY(), owner.pressed, owner.dragging)) {
                    // A tap counts anywhere in the lower half, or within five units either side of
                    // the horizontal centre in the upper half. Only then does it open power usage.
                    if ((owner.startY > 0.0f && owner.startY < ((float) viewWidth) && owner.startX > ((float) viewHeight) / 2.0f && owner.startX < ((float) viewHeight)) || ((owner.startY > (((float) viewWidth) / 2.0f) - ((float) (owner.unit * 5)) && (owner.startY < (((float) viewWidth) / 2.0f) + ((float) (owner.unit * 5))) && owner.startX > 0.0f && owner.startX < ((float) viewHeight) / 2.0f))) {
                        LauncherUtils.openPowerUsage(owner.context);
                    }
                }
            default:
        }
    }
}
