/*
 * Tap handler for a RadialSignalView that keeps its gesture state on that view. ACTION_DOWN
 * records the start point and clears the flags, and the GestureTouchListener callbacks set moved
 * or longPressed. ACTION_UP hit-tests the recorded start point once LauncherUtils.isTapGesture
 * accepts the gesture. Hits open Wi-Fi, Bluetooth or airplane settings, or the calendar, using the
 * icon geometry stored on the view plus the width and height given here.
 */
package app.quicksettings;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class PanelTouchListener extends GestureTouchListener
{
    public final RadialSignalView state;
    public final Context context;
    public final float width;
    public final float height;
    public final Activity activity;

    /**
     * super receives the first context; the call context is kept and used for every action a tap
     * launches.
     */
    public PanelTouchListener(RadialSignalView state, Context context, Context call, float width, float height, Activity activity)
    {
        super(context);

        this.state = state;
        this.context = call;
        this.width = width;
        this.height = height;
        this.activity = activity;
    }

    @Override
    public void onPreTouch(View v, MotionEvent e)
    {
        switch (e.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                state.touchX = e.getX();
                state.touchY = e.getY();
                state.longPressed = false;
                state.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                // Each icon zone is 2*iconSize wide around an x centre: horizontalUnit for Wi-Fi,
                // 1.6 times it for Bluetooth and 0.6 times it for airplane. Each is 2*iconSize
                // tall from a top edge: verticalUnit, 3*width/4 and width/2 respectively.
                if (LauncherUtils.isTapGesture(state.touchX, e.getX(), state.touchY, e.getY(), state.longPressed, state.moved))
                {
                    // Toggle icons: at most one of these fires
                    if ((state.touchX > state.horizontalUnit - state.iconSize && state.touchX < state.horizontalUnit + state.iconSize) && (state.touchY > state.verticalUnit && state.touchY < state.verticalUnit + 2 * state.iconSize))
                    {
                        LauncherUtils.openWifiPanelOrSettings(context);
                    }
                    else if ((state.touchX > 160 * state.horizontalUnit / 100f - state.iconSize && state.touchX < 160 * state.horizontalUnit / 100f + state.iconSize) && (state.touchY > 3 * width / 4f && state.touchY < 3 * width / 4f + 2 * state.iconSize))
                    {
                        LauncherUtils.openBluetoothSettings(context);
                    }
                    else if ((state.touchX > 60 * state.horizontalUnit / 100f - state.iconSize && state.touchX < 60 * state.horizontalUnit / 100f + state.iconSize) && (state.touchY > width / 2f && state.touchY < width / 2f + 2 * state.iconSize))
                    {
                        LauncherUtils.openAirplaneSettings(context);
                    }

                    // Regions near the right edge are checked independently of the icons above
                    if ((state.touchX > 90 * height / 100f && state.touchX < height) && (state.touchY > 25 * width / 100f && state.touchY < width))
                    {
                        // In both calendar regions, x is bounded by height and y by width. With
                        // width 400 and height 800, the first region is x 720-800, y 100-400 and
                        // the second is x 560-800, y 300-360. A tap inside an icon zone can also
                        // open the calendar here.
                        LauncherUtils.openCalendar(context, activity);
                    }
                    else if ((state.touchX > 70 * height / 100f && state.touchX < height) && (state.touchY > 3 * width / 4f && state.touchY < 9 * width / 10f))
                    {
                        LauncherUtils.openCalendar(context, activity);
                    }
                }

                break;
        }
    }

    @Override
    public void refresh()
    {
        // Sets moved, which isTapGesture receives on ACTION_UP.
        state.moved = true;
    }

    @Override
    public void onLongPressed()
    {
        // Marked before the overlay is shown so the later ACTION_UP sees longPressed set.
        state.longPressed = true;
        Launcher.showOverlay();
    }
}
