package app.clock;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch listener of a DateLabelView. A long press shows the overlay, and a tap in the middle band
 * opens the calendar.
 */
public final class LabelTouchHandler extends GestureTouchListener {
    public final DateLabelView owner;
    public final int width;
    public final int height;
    public final Context context;
    public final Activity activity;

    /**
     * Two contexts are kept: the first goes to the gesture base class, and the label's context and
     * activity are the ones used to open the calendar.
     */
    public LabelTouchHandler(DateLabelView owner, Context context, int width, int height, Context labelContext, Activity labelActivity) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.context = labelContext;
        this.activity = labelActivity;
    }

 // Sets the owner's longPressed flag and shows the overlay launcher UI.
    @Override
    public final void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

 // Sets the owner's scrolled flag
    @Override
    public final void refresh() {
        this.owner.scrolled = true;
    }

 // ACTION_DOWN records the x and y coordinates and then resets longPressed and scrolled to false;
 // ACTION_UP opens the calendar when the gesture was a tap in the middle half of the width
    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.owner.touchX = event.getX();
                this.owner.touchY = event.getY();

                this.owner.longPressed = false;
                this.owner.scrolled = false;
                return;
            case MotionEvent.ACTION_UP:
                float eventX = event.getX();
                float eventY = event.getY();
                // Argument order is down x, up x, down y, up y, long-press flag, scroll flag.
                boolean isTap = LauncherUtils.isTapGesture(
                        owner.touchX,
                        eventX,
                        owner.touchY,
                        eventY,
                        owner.longPressed,
                        owner.scrolled
                );

                if (isTap) {
                    float centerX = this.owner.touchX;
                    // Width 400 accepts press x in (100, 300); the release position only feeds the
                    // tap test.
                    if (centerX > (float) this.width / 4.0f &&
                            centerX < (float) (this.width * 3) / 4.0f) {
                        float centerY = this.owner.touchY;
                        if (centerY > 0 && centerY < this.height) {
                            LauncherUtils.openCalendar(context, activity);
                        }

                    }
                }
        }
    }

}
