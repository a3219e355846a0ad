/*
 * Handles touches on a BatteryChargeView. ACTION_DOWN records the start point and clears the
 * view's longPressed and moved flags. A long press shows the launcher overlay. On ACTION_UP, a tap
 * whose start point lies strictly inside the width×height rectangle opens the power usage screen.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class TouchListener extends GestureTouchListener{

    public final BatteryChargeView view;
    public final int maxWidth, maxHeight;

    public TouchListener(final BatteryChargeView view, final Context context, final int width,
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
            case MotionEvent.ACTION_DOWN:
                this.view.touchX = event.getX();
                this.view.touchY = event.getY();
                this.view.longPressed = false;
                this.view.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float currX = event.getX();
                float currY = event.getY();
                // The decision combines the down and up points with both flags set during the
                // gesture.
                boolean tapped = LauncherUtils.isTapGesture(this.view.touchX, currX, this.view.touchY, currY, this.view.longPressed, this.view.moved);
                if(tapped){
                    // The bounds are strict, so a touch that starts exactly on an edge at 0, width
                    // or height does not count.
                    if(this.view.touchX > 0 && this.view.touchX < maxWidth
                            && this.view.touchY > 0 && this.view.touchY < maxHeight){
                        LauncherUtils.openPowerUsage(this.view.context);
                    }
                }
                break;
        }
    }
}
