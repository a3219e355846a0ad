/*
 * Turns touches on a DateLineWidget into a calendar launch. ACTION_DOWN stores the down point on
 * the owner and clears longPressed and moved; onLongPressed sets longPressed and shows the
 * launcher overlay, and refresh() sets moved. On ACTION_UP the calendar opens only if
 * LauncherUtils.isTapGesture accepts the gesture and the down point lay in the accepted region.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class SwappedAxisTouchListener extends GestureTouchListener {

    /**
     * X goes in touchX and Y in touchY, as in CalendarTouchListener.
     */
    public final DateLineWidget owner;
    public final int width;
    public final int height;

    public SwappedAxisTouchListener(DateLineWidget owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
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
                // The flags are cleared on each down, so a long press or move from a previous
                // gesture does not carry into this one.
                owner.longPressed = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                // Only the right two-thirds of the view counts: with width 300, the down X must
                // lie strictly between 100 and 300, and the down Y strictly inside the height.
                if (LauncherUtils.isTapGesture(owner.touchX, event.getX(), owner.touchY, event.getY(), owner.longPressed, owner.moved)
                        && owner.touchX > width / 3.0f && owner.touchX < width && owner.touchY > 0 && owner.touchY < height) {
                    LauncherUtils.openCalendar(owner.context, owner.activity);
                }
                break;
        }
    }
}
