/*
 * Handles touches on a MemoryGaugeView4: a long press calls Launcher.showOverlay, and a tap that
 * started inside the given bounds opens internal storage settings. The down event saves the start
 * point on the owner and clears its longPressed and scrolled flags. The hooks set those flags, and
 * the up event checks them through LauncherUtils.isTapGesture.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class MemoryGaugeTouchListener
        extends GestureTouchListener {

    public final MemoryGaugeView4 owner;
    /**
     * Float limits for the start point, not coordinates: x must fall strictly between 0 and downX,
     * and y strictly between 0 and downY.
     */
    public final float downX;
    public final float downY;
    /**
     * Settings are opened with this context rather than the one handed to the superclass.
     */
    public final Context context;

    public MemoryGaugeTouchListener(MemoryGaugeView4 view, Context ctx, float x, float y, Context appCtx) {
        super(ctx);
        this.owner = view;
        this.downX = x;
        this.downY = y;
        this.context = appCtx;
    }

    @Override
    public final void onLongPressed() {
        MemoryGaugeView4 view = this.owner;
        view.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.scrolled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // 0 is ACTION_DOWN and 1 is ACTION_UP; any other action is ignored.
            case 0:
                MemoryGaugeView4 owner = this.owner;
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.scrolled = false;
                break;

            case 1:
                float eventX = event.getX();
                float eventY = event.getY();
                MemoryGaugeView4 v = this.owner;
                // a tap that started inside the view's bounds
                if (LauncherUtils.isTapGesture(v.touchX, eventX, v.touchY, eventY, v.longPressed, v.scrolled)
                        && v.touchX > 0.0F
                        && v.touchX < downX
                        && v.touchY > 0.0F
                        && v.touchY < downY) {
                    LauncherUtils.openInternalStorageSettings(context);
                }
        }
    }
}
