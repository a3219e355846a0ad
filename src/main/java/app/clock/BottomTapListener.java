package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch listener for a SpacedDateView that keeps its state in the owner's fields. touchDown marks
 * a long press and touchMoved is set by refresh().
 */
public final class BottomTapListener extends GestureTouchListener {
    public final SpacedDateView owner;
    public final int maxX;
    public final int maxY;
    public BottomTapListener(SpacedDateView owner, Context ctx, int maxX, int maxY) {
        super(ctx);
        this.owner = owner;
        this.maxX = maxX;
        this.maxY = maxY;
    }
    @Override
    public final void onLongPressed() {
        owner.touchDown = true;
        Launcher.showOverlay();
    }
    @Override
    public final void refresh() {
        owner.touchMoved = true;
    }
    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The event X goes into owner.touchY and Y into owner.touchX. isTapGesture and the
                // bounds check read them in that same order.
                owner.touchY = event.getX();
                owner.touchX = event.getY();
                owner.touchDown = false;
                owner.touchMoved = false;
                break;
            case MotionEvent.ACTION_UP:
                float curX = event.getX();
                float curY = event.getY();
                if(LauncherUtils.isTapGesture(owner.touchY, curX, owner.touchX, curY, owner.touchDown, owner.touchMoved)) {
                    // Calendar shortcuts open only when the start point lies strictly inside
                    // 0..maxX by 0..maxY.
                    if((owner.touchY > 0 && owner.touchY < maxX) && ((owner.touchX > 0 && owner.touchX < maxY)))
                        LauncherUtils.addCalendarShortcuts(owner.context, owner.activity);
                }
                break;
        }
    }
}
