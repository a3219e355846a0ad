/*
 * Gesture state lives on the DayRibbonView holder, not in the listener. ACTION_DOWN records where
 * the touch began and clears the flags. The long-press and refresh callbacks set those flags, and
 * ACTION_UP passes everything to LauncherUtils.isTapGesture. Only a tap whose down point lies
 * inside maxWidth by maxHeight opens the calendar.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * A short tap that starts inside the widget opens the calendar; a long press opens the
 * launcher overlay instead.
 */
public final class ClickTouchListener extends GestureTouchListener {
    /**
     * Exclusive bounds for the down position: a touch that starts at x = 0 or x = maxWidth does
     * not count.
     */
    public final int maxWidth;
    public final int maxHeight;
    public final DayRibbonView holder;

    public ClickTouchListener(DayRibbonView dayRibbon, Context context, int maxWidth, int maxHeight) {
        super(context);
        this.holder = dayRibbon;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final void onLongPressed() {
        // Set before the overlay opens, so the ACTION_UP that ends this press passes longPressed =
        // true to the tap test.
        this.holder.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Sets the moved flag that ACTION_UP hands to isTapGesture.
        this.holder.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // ACTION_DOWN: the down position is kept in holder.touchX and holder.touchY, and both
            // flags start cleared.
            case 0:
                this.holder.touchX = motionEvent.getX();
                this.holder.touchY = motionEvent.getY();
                this.holder.longPressed = false;
                this.holder.moved = false;
                return;
            // ACTION_UP: the bounds check uses the stored down position, not the point where the
            // finger lifted. Other actions, such as moves, fall to default and do nothing here.
            case 1:
                if (LauncherUtils.isTapGesture(this.holder.touchX, motionEvent.getX(), this.holder.touchY, motionEvent.getY(), this.holder.longPressed, this.holder.moved)) {
                    float f = this.holder.touchX;
                    float f2 = (float) this.maxWidth;
                    if (f > 0.0f && f < f2) {
                        f = this.holder.touchY;
                        f2 = (float) this.maxHeight;
                        if (f > 0.0f && f < f2) {
                            LauncherUtils.openCalendar(this.holder.context, this.holder.activity);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
