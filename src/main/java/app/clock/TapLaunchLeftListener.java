package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch listener for a FooterDateView that keeps its state in the owner's fields. longPressed marks a
 * long press and moved is set by refresh().
 */
public final class TapLaunchLeftListener extends GestureTouchListener {

    public final FooterDateView owner;
    public final float maxX;
    public final float maxY;

    public TapLaunchLeftListener(FooterDateView owner, Context ctx, float maxX, float maxY) {
        super(ctx);
        this.owner = owner;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    @Override
    public final void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                if(LauncherUtils.isTapGesture(owner.touchX,currentX, owner.touchY,currentY, owner.longPressed, owner.moved)) {
                    // The calendar opens only when the start point lies strictly inside
                    // 0..maxX by 0..maxY.
                    if((owner.touchX > 0 && owner.touchX < maxX) && ((owner.touchY > 0 && owner.touchY < maxY)))
                        LauncherUtils.openCalendar(owner.context, owner.activity);
                }
                break;
        }
    }
}
