/*
 * Handles touches on a BatteryPieView: a long press flags the view and shows the launcher overlay,
 * and a short tap whose down point lies strictly inside maxX by maxY opens the power usage screen.
 * The view's tickStep and gapWidth fields carry the down x and y from ACTION_DOWN to ACTION_UP.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class BatteryTouchListener5 extends GestureTouchListener {
    public final BatteryPieView state;
    public final float maxX, maxY;
    public final Context context;

    public BatteryTouchListener5(BatteryPieView state, Context context, float maxX,
            float maxY, Context appContext) {
        super(context);
        this.state = state;
        this.maxX = maxX;
        this.maxY = maxY;
        // Only this appContext opens the power usage screen; the other context goes to the base
        // class alone.
        this.context = appContext;
    }

    @Override
    public void onLongPressed() {
        this.state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        this.state.moved = true;
    }

    // Opens the power usage screen when a tap ends inside the widget bounds.
    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On release these are read back as the start point for isTapGesture and for the
                // bounds test.
                this.state.tickStep = event.getX();
                this.state.gapWidth = event.getY();
                this.state.longPressed = false;
                this.state.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float xPos = event.getX();
                float yPos = event.getY();
                if (LauncherUtils.isTapGesture(this.state.tickStep, xPos, this.state.gapWidth, yPos, this.state.longPressed, this.state.moved)) {
                    if (this.state.tickStep > 0 && this.state.tickStep < this.maxX
                            && this.state.gapWidth > 0
                            && this.state.gapWidth < this.maxY) {
                        LauncherUtils.openPowerUsage(this.context);

                    }
                }
                break;
        }
    }
}
