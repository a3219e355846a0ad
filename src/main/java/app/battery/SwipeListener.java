/*
 * Handles touches on a BatteryMeterView. A long press sets the view's longPressed flag and shows
 * the launcher overlay. A tap that started in the bottom quarter of the view, or in a column
 * around its center, opens the power usage screen. The start point and the longPressed and moved
 * flags live on the view: they are reset on each ACTION_DOWN and passed to
 * LauncherUtils.isTapGesture on ACTION_UP.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class SwipeListener extends GestureTouchListener{

    public final BatteryMeterView view;
    /**
     * The view size captured at construction; the tap regions are computed from these values, not
     * from the current layout size.
     */
    public final int maxWidth, maxHeight;

    public SwipeListener(final BatteryMeterView view, final Context context, final int width,
                         final int height){
        super(context);
        this.view = view;
        maxWidth = width;
        maxHeight = height;
    }

    @Override
    public final void refresh(){
        // Sets the moved flag that isTapGesture receives on ACTION_UP.
        view.moved = true;
    }

    @Override
    public final void onLongPressed(){
        view.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void onPreTouch(final View view, final MotionEvent event){
        switch (event.getAction()) {
            // Clearing both flags here keeps a previous gesture's long press or movement from
            // affecting this one.
            case MotionEvent.ACTION_DOWN:
                this.view.touchX = event.getX();
                this.view.touchY = event.getY();
                this.view.longPressed = false;
                this.view.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float currX = event.getX();
                float currY = event.getY();
                // The region test below uses the start point, not the up point. With maxHeight 400
                // the strip covers y from 300 to 400, and the column covers y from 100 to 400
                // within 4·strokeUnit of centerX.
                boolean tapped = LauncherUtils.isTapGesture(this.view.touchX, currX, this.view.touchY, currY, this.view.longPressed, this.view.moved);
                if(tapped){
                    // Tap on the bottom quarter strip, or on the column around the center
                    if((this.view.touchX > 0 && this.view.touchX < maxWidth
                            && this.view.touchY > (3 * maxHeight) >> 2 && this.view.touchY < maxHeight)
                            || (this.view.touchX > (this.view.centerX - 4 * this.view.strokeUnit)
                            && this.view.touchX < (this.view.centerX + 4 * this.view.strokeUnit)
                            && this.view.touchY > (maxHeight) >> 2 && this.view.touchY < maxHeight)){
                        LauncherUtils.openPowerUsage(this.view.context);
                    }
                }
                break;
        }
    }
}
