/*
 * Handles touches for a BatteryGaugeView2. ACTION_DOWN stores the press point in the owner and
 * clears its longPressed and moved flags, and the long-press and refresh callbacks set those
 * flags. ACTION_UP opens the power usage screen when LauncherUtils judges the gesture a tap and
 * the press began inside the view.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ControlTouchListener extends GestureTouchListener{

    public final BatteryGaugeView2 owner;
    public final float width, height;
    public final Context context;

    /**
     * The first context goes to the superclass; the second is the one later passed to
     * openPowerUsage.
     */
    public ControlTouchListener(BatteryGaugeView2 owner, Context context, float width, float height, Context context2) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.context = context2;
    }

    @Override
    public void onLongPressed() {
        // longPressed marks a long press, so the following ACTION_UP is not taken as a tap.
        owner.longPressed = true;
        Launcher.showOverlay();
    }
    @Override
    public void refresh(){
        // moved is passed to isTapGesture together with longPressed.
        owner.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
            // Both flags reset for each new gesture.
            owner.touchX = event.getX();
            owner.touchY = event.getY();
            owner.longPressed = false;
            owner.moved = false;
            break;

            case MotionEvent.ACTION_UP:
            final float upX = event.getX();
            final float upY = event.getY();
            // The bounds check uses the down point, which must lie strictly inside 0..width and
            // 0..height.
            if (LauncherUtils.isTapGesture(owner.touchX, upX, owner.touchY, upY, owner.longPressed, owner.moved)
                  && owner.touchX > 0 && owner.touchX < this.width
                  && owner.touchY > 0 && owner.touchY < this.height) {
              LauncherUtils.openPowerUsage(this.context);
          }
          break;
        }
    }
}
