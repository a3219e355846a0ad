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

    /**
     * The first context goes to the gesture base class. context2 is the one used to open the power
     * usage screen.
     */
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
                // textOffsetY stores the down X and textOffsetX the down Y. The tap test and the
                // bounds check below use this pairing.
                state.textOffsetY = event.getX();
                state.textOffsetX = event.getY();
                // Both flags are cleared on every down so that each gesture starts fresh.
                state.longPressed = false;
                state.moved = false;

                break;

            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                boolean isTap = LauncherUtils.isTapGesture(state.textOffsetY, x, state.textOffsetX, y, state.longPressed, state.moved);

                // The power usage screen opens only for a tap whose down point lies strictly
                // inside (0, maxWidth) by (0, maxHeight).
                if ((isTap) && (state.textOffsetY > 0.0F) && (state.textOffsetY < maxWidth) && (state.textOffsetX > 0.0F) && (state.textOffsetX < maxHeight))
                {
                    LauncherUtils.openPowerUsage(context);
                }

                break;
        }
    }
}
