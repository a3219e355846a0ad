/*
 * Turns a tap on an ArcTextClock into opening the alarm list, and a long press into the launcher
 * overlay. ACTION_DOWN stores the press on the clock and clears touchMoved and longPressed.
 * onLongPressed and refresh set those flags before release. ACTION_UP passes the press point, the
 * release point and both flags to isTapGesture, and acts only for presses in the upper
 * three-quarters of the view.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class WeatherTouchListener extends GestureTouchListener {

    public final ArcTextClock state;
    public final int width;
    public final int height;

    public WeatherTouchListener(ArcTextClock state, Context context, int width, int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        // onLongPressed sets touchMoved, while refresh sets longPressed. Both values reach
        // isTapGesture on release.
        state.touchMoved = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        state.longPressed = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.downX = event.getX();
                state.downY = event.getY();
                state.touchMoved = false;
                state.longPressed = false;
                break;

            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();

                boolean isTap = LauncherUtils.isTapGesture(
                        state.downX, upX, state.downY, upY,
                        state.touchMoved, state.longPressed
                );

                // The bounds are strict and use the press point. For a 300 by 200 view, downX must
                // lie in (0, 300) and downY in (0, 150), so a press in the bottom quarter is
                // ignored.
                if (isTap &&
                        state.downX > 0 && state.downX < width &&
                        state.downY > 0 && state.downY < height * 3 / 4f) {
                    LauncherUtils.openAlarms(state.context);
                }
                break;
        }
    }

}
