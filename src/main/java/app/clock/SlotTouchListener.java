/*
 * Opens the calendar when DateBannerView is tapped. ACTION_DOWN records the press and clears the
 * banner's pressed and dragged flags, onLongPressed and refresh set them, and ACTION_UP hands them
 * to isTapGesture as its long-press and moved inputs.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for DateBannerView. touchX and touchY on the banner hold the ACTION_DOWN x and y.
 */
public final class SlotTouchListener extends GestureTouchListener {
    public final DateBannerView banner;
    public final int width;
    public final int height;

    public SlotTouchListener(DateBannerView banner, Context context, int width, int height) {
        super(context);
        this.banner = banner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        banner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // GestureTouchListener calls this. dragged serves as the moved flag for isTapGesture.
        banner.dragged = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                banner.touchX = event.getX();
                banner.touchY = event.getY();
                banner.pressed = false;
                banner.dragged = false;

                break;

            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();

                boolean val = LauncherUtils.isTapGesture(banner.touchX, currentX, banner.touchY, currentY, banner.pressed, banner.dragged);
                if(val) {
                    // The zone is the whole width by height given to the constructor, with
                    // exclusive bounds, so a press at x 0 or y 0 opens nothing.
                    if (banner.touchX > 0 && banner.touchX < width) {
                        if (banner.touchY > 0 && banner.touchY < height) {
                            LauncherUtils.openCalendar(banner.appContext, banner.activity);
                        }
                    }
                }
                break;
        }
    }
}
