package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch listener of a FridayCardView. A long press shows the overlay, and a tap inside the view
 * opens the calendar.
 */
public final class PanelTouchHandler extends GestureTouchListener {
    public final FridayCardView owner;
    public final int width;
    public final int height;

    public PanelTouchHandler(FridayCardView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

 // Marks the view as touched and shows the launcher overlay
    @Override
    public final void onLongPressed() {
        this.owner.isTouched = true;
        Launcher.showOverlay();
    }

 // Marks the view as dragged
    @Override
    public final void refresh() {
        this.owner.isDragging = true;
    }

 // ACTION_DOWN - Records x/y position into owner's pivot coordinates, clears isTouched/isDragging
 // ACTION_UP - Calls LauncherUtils.isTapGesture to determine if the gesture was a tap,
 // and if the press was inside the view bounds opens the calendar
    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.owner.touchX = event.getX();
                this.owner.touchY = event.getY();
                this.owner.isTouched = false;
                this.owner.isDragging = false;
                return;
            }
            case MotionEvent.ACTION_UP: {
                float eventX = event.getX();
                float eventY = event.getY();
                boolean isTap = LauncherUtils.isTapGesture(this.owner.touchX, eventX, this.owner.touchY, eventY, this.owner.isTouched, this.owner.isDragging);
                if (isTap) {
                    // Bounds are exclusive and use the press position, so a press at exactly 0 or
                    // at the full size is ignored. Actions other than DOWN and UP fall through
                    // with no effect.
                    if(this.owner.touchX > 0 && this.owner.touchX < this.width){
                        if(this.owner.touchY > 0 && this.owner.touchY < this.height) {
                            LauncherUtils.openCalendar(this.owner.context, this.owner.activity);
                        }
                    }
                }
                return;
            }
        }
    }
}
