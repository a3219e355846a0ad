package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

// Touch listener of a CalendarCardView3 that opens the calendar on a tap
public final class RibbonTouchHandler extends GestureTouchListener {
    public final CalendarCardView3 owner;
    public final float viewWidth;
    public final float viewHeight;

    public RibbonTouchHandler(CalendarCardView3 owner, Context context, float width, float height) {
        super(context);
        this.owner = owner;
        this.viewWidth = width;
        this.viewHeight = height;
    }

    // Marks the owner as long-pressed and shows the launcher overlay
    @Override
    public final void onLongPressed() {
        this.owner.isTouched = true;
        Launcher.showOverlay();
    }

    // Marks the owner as dragged
    @Override
    public final void refresh() {
        this.owner.isDragging = true;
    }

    // ACTION_DOWN records the press position and clears the flags;
    // ACTION_UP opens the calendar when the gesture was a tap on the
    // right part of the view or on its top-left corner
    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.owner.touchX = event.getX();
                this.owner.touchY = event.getY();
                this.owner.isTouched = false;
                this.owner.isDragging = false;
                return;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // Argument order is down x, up x, down y, up y, long-press flag, drag flag.
                boolean isTap = LauncherUtils.isTapGesture(
                        this.owner.touchX,
                        upX,
                        this.owner.touchY,
                        upY,
                        this.owner.isTouched,
                        this.owner.isDragging
                );
                if (isTap) {
                    float touchX = this.owner.touchX;
                    // Only the press position is tested, not the release. Width 400 with unit 10
                    // accepts x in (190, 400) at any height. Otherwise x must be under 100 and y
                    // under a third of the height.
                    boolean isCenterX = touchX > this.viewWidth / 2.0f - this.owner.unit && touchX < this.viewWidth;
                    boolean isCenterY = this.owner.touchY > 0.0f && this.owner.touchY < this.viewHeight;
                    boolean isFullWidth = touchX > 0.0f && touchX < this.viewWidth / 4.0f;
                    boolean isFullHeight = this.owner.touchY > 0.0f && this.owner.touchY < this.viewHeight / 3.0f;
                    if (isCenterX && isCenterY || isFullWidth && isFullHeight) {
                        LauncherUtils.openCalendar(this.owner.context, this.owner.activity);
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
