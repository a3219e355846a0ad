package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for GreetingClockView. It keeps gesture state in the view's own fields: lineSpacing
 * holds the ACTION_DOWN x and padding holds the y.
 */
public final class ClockTouchListener extends GestureTouchListener {
    public final GreetingClockView clock;
    public final float width;
    public final float height;

    public ClockTouchListener(GreetingClockView clock, Context context, float width, float height) {
        super(context);
        this.clock = clock;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        clock.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        clock.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clock.lineSpacing = event.getX();
                clock.padding = event.getY();
                clock.longPressed = false;
                clock.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                boolean val = LauncherUtils.isTapGesture(clock.lineSpacing, currentX, clock.padding, currentY, clock.longPressed, clock.moved);
                if(val) {
                    // Two open regions: the left half of the top 20 % of the height, or the middle
                    // half of the width between 90 % and 98 % of the height.
                    if ((clock.lineSpacing > 0 && clock.lineSpacing < width/2 && clock.padding > 0 && clock.padding < height * 20/100) || (clock.lineSpacing > width / 4 && clock.lineSpacing < width * 3 / 4 && clock.padding > height * 90/100 && clock.padding < height * 98/100)) {
                        LauncherUtils.addCalendarShortcuts(clock.appContext, clock.activity);
                    }
                }
                break;
        }
    }
}
