/*
 * Turns touches on a `BatteryChargeView2` into actions. All gesture state is kept in that view's
 * fields. ACTION_DOWN records the start point and clears the long-press and moved flags, so every
 * gesture starts clean. A long press sets the flag and shows the launcher overlay, and `refresh`
 * marks the gesture as moved. On ACTION_UP, `LauncherUtils.isTapGesture` judges the gesture, and a
 * tap opens the power-usage screen. The superclass receives the first context, while the
 * power-usage call uses the second.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class DragTouchListener2 extends GestureTouchListener
{
    public final Context context;
    public final int maxWidth;
    public final int maxHeight;
    public final BatteryChargeView2 state;

    public DragTouchListener2(BatteryChargeView2 view, Context context, int maxWidth, int maxHeight, Context context2)
    {
        super(context);
        this.state = view;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.context = context2;
    }

    @Override
    public final void onLongPressed()
    {
        this.state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh()
    {
        // Marks the gesture as moved; the flag is passed to isTapGesture on the next up.
        this.state.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                state.touchX = event.getX();
                state.touchY = event.getY();
                state.longPressed = false;
                state.moved = false;

                break;

            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                boolean isTap = LauncherUtils.isTapGesture(state.touchX, x, state.touchY, y, state.longPressed, state.moved);

                // Only the start point is checked against the view's size, and the bounds are
                // exclusive. A touch that starts exactly at x 0 or at `maxWidth` is ignored even
                // if it counts as a tap.
                if ((isTap) && (state.touchX > 0.0F) && (state.touchX < maxWidth) && (state.touchY > 0.0F) && (state.touchY < maxHeight))
                {
                    LauncherUtils.openPowerUsage(context);
                }

                break;
        }
    }
}
