package app.dial5;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the overlay on a long press and reacts to taps that start in the middle of the launcher
 * view.
 */
public final class DragTouchListener extends GestureTouchListener {
    public final DialView2 launcherView;
    public final int maxWidth;
    public final int maxHeight;
    public DragTouchListener(DialView2 launcherView,Context context, int maxWidth, int maxHeight) {
        super(context);
        this.launcherView = launcherView;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final void onLongPressed() {
        launcherView.touched = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        launcherView.visible = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ringY holds the down X and ringX the down Y. The ACTION_UP check reads them the
                // same way.
                launcherView.ringY = motionEvent.getX();
                launcherView.ringX = motionEvent.getY();

                // Both flags are cleared on each press. onLongPressed sets touched and refresh
                // sets visible, and ACTION_UP passes both to isTapGesture.
                launcherView.touched = false;
                launcherView.visible = false;
                break;
            case MotionEvent.ACTION_UP:
                float x_cord = motionEvent.getX();
                float y_cord = motionEvent.getY();
                // The centre bounds test the down position, not the up position. A maxWidth of
                // 1080 accepts 270 < x < 810, with the bounds excluded.
                boolean isClick = LauncherUtils.isTapGesture(launcherView.ringY,x_cord,launcherView.ringX,y_cord,launcherView.touched,launcherView.visible);
                // Only taps inside the central half of the view count
                if(isClick && launcherView.ringY > maxWidth/4f && launcherView.ringY<maxWidth*3/4f && launcherView.ringX > maxHeight/4f && launcherView.ringX<maxHeight*3/4f){
                    LauncherUtils.showBannerAd(launcherView.context);
                }
        }
    }
}
