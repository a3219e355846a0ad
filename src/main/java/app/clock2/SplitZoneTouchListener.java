/*
 * Handles touch for a GreetingView3 in the same press, release and long-press pattern as the other
 * zone listeners. A release opens the alarms screen only when isTapGesture accepts it and the down
 * point falls inside any of three overlapping rectangles anchored at the top-right. refresh marks
 * the gesture cancelled so that isTapGesture sees it.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SplitZoneTouchListener extends GestureTouchListener {

    public SplitZoneTouchListener(GreetingView3 view, Context context, int width, int height) {
        super(context);
        this.state = view;
        this.width4 = width;
        this.height5 = height;
    }

    @Override
    public final void onLongPressed() {
        this.state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.cancelled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent er) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; every other action is ignored.
        switch (er.getAction()) {
            case 0: {
                this.state.touchX = er.getX();
                this.state.touchY = er.getY();
                this.state.longPressed = false;
                this.state.cancelled = false;
                return;
            }
            case 1: {
                float x = er.getX();
                float y = er.getY();
                GreetingView3 s = this.state;
                if (LauncherUtils.isTapGesture(s.touchX, x, s.touchY, y, this.state.longPressed, this.state.cancelled)) {
                    // The three areas are the full width of the top third, the right half of the
                    // top two thirds, and the right third of the full height; any one is enough.
                    // With a 300 by 300 view, a down point at (100, 150) misses all three, while
                    // (180, 150) hits the second. All bounds are strict, so edges do not count.
                    if ((this.state.touchX > 0f && this.state.touchX < (float) this.width4
                            && this.state.touchY > 0f && this.state.touchY < (float) this.height5 / 3f) || (this.state.touchX > (float) this.width4 / 2f
                            && this.state.touchX < (float) this.width4 && this.state.touchY > 0f && this.state.touchY
                            < (float) this.height5 * 2f / 3f)
                            || (this.state.touchX > (float) this.width4 * 2f / 3f && this.state.touchX
                            < (float) this.width4 && this.state.touchY > 0f && this.state.touchY
                            < (float) this.height5)) {
                        LauncherUtils.openAlarms(this.state.context);
                    }
                }
                return;
            }
            default:
                break;
        }
    }

    public final GreetingView3 state;
    public final int width4, height5;
}
