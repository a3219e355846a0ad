package app.dial5;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DialTouchHandler extends GestureTouchListener {
    public final SpinnerView owner;
    public final int width;
    public final int height;

    public DialTouchHandler(SpinnerView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // A long press sets locked, which is passed into the tap test on release.
        owner.locked = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.visible = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN : {
                // lastTouchY stores the X coordinate and lastTouchX the Y. The release check below
                // reads them the same way.
                owner.lastTouchY = event.getX();
                owner.lastTouchX = event.getY();
                // Each press clears both flags, so only a long press or refresh within the current
                // gesture can set them.
                owner.locked = false;
                owner.visible = false;
                break;
            }
            case MotionEvent.ACTION_UP : {
                float currentX = event.getX();
                float currentY = event.getY();
                if(LauncherUtils.isTapGesture(owner.lastTouchY,currentX,owner.lastTouchX,currentY, owner.locked, owner.visible)) {
                    // The press must start in the middle half of both axes. At width 600 that
                    // means an x strictly between 150 and 450.
                    if(owner.lastTouchY > width/4f && owner.lastTouchY < width*3/4f && owner.lastTouchX > height/4f && owner.lastTouchX < height*3/4f)
                        LauncherUtils.showBannerAd(owner.context);
                }
                break;
            }
        }
    }

}
