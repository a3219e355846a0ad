/*
 * Turns touches on the dial into actions. A long press shows the launcher overlay, and a press
 * that passes the tap test and began in the central half of the view opens settings. The gesture
 * state lives on the DialView2 fields touchX, touchY, longPressed and moved, which are written by
 * the base-class hooks and on ACTION_DOWN and read on ACTION_UP.
 */
package app.dial5;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class DragTouchListener extends GestureTouchListener {
    public final DialView2 launcherView;
    public final int maxWidth;
    public final int maxHeight;
    /**
     * maxWidth and maxHeight only set the bounds of the central-region test on release.
     */
    public DragTouchListener(DialView2 launcherView,Context context, int maxWidth, int maxHeight) {
        super(context);
        this.launcherView = launcherView;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final void onLongPressed() {
        launcherView.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        launcherView.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                launcherView.touchX = motionEvent.getX();
                launcherView.touchY = motionEvent.getY();

                // Both flags are cleared on each press. onLongPressed sets longPressed and refresh
                // sets moved, and ACTION_UP passes both to isTapGesture.
                launcherView.longPressed = false;
                launcherView.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                // The release point goes only to the tap test, while the region check below uses
                // the press point saved on ACTION_DOWN.
                float x_cord = motionEvent.getX();
                float y_cord = motionEvent.getY();
                boolean isClick = LauncherUtils.isTapGesture(launcherView.touchX,x_cord,launcherView.touchY,y_cord,launcherView.longPressed,launcherView.moved);
                // Only taps inside the central half of the view count
                if(isClick && launcherView.touchX > maxWidth/4f && launcherView.touchX<maxWidth*3/4f && launcherView.touchY > maxHeight/4f && launcherView.touchY<maxHeight*3/4f){
                    LauncherUtils.showSettings(launcherView.context);
                }
        }
    }
}
