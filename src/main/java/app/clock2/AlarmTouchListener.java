/*
 * Opens the system alarm list when the widget is tapped, and shows the launcher overlay on a long
 * press. On ACTION_DOWN, onPreTouch records the press point and clears both gesture flags.
 * onLongPressed and refresh may set those flags before ACTION_UP arrives. On ACTION_UP,
 * LauncherUtils.isTapGesture decides from the press point, the release point and both flags
 * whether the gesture was a tap. The press data, the flags and the context all live in the shared
 * AlarmState, so they carry over from one event to the next.
 */
package app.clock2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class AlarmTouchListener extends GestureTouchListener {

    public final AlarmState state;
    public final int width;
    public final int height;

    public AlarmTouchListener(AlarmState state, Context context, int width, int height) {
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

                // The bounds test uses the press point, not the release point, and it is strict. A
                // press exactly at x or y 0, or at width or height, is rejected.
                if (isTap && state.downX > 0 && state.downX < width && state.downY > 0 && state.downY < height) {
                    Intent alarmIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when state.context is
                    // not an Activity.
                    alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    PackageManager packageManager = state.context.getPackageManager();
                    // resolveActivity returns null when no installed app handles
                    // ACTION_SHOW_ALARMS. Checking first avoids the ActivityNotFoundException that
                    // startActivity would throw.
                    if (packageManager.resolveActivity(alarmIntent, 0) != null) {
                        state.context.startActivity(alarmIntent);
                    }
                }
                break;
        }
    }

}
