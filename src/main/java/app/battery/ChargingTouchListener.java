/*
 * Tracks one touch gesture on a BatteryLabelView by writing the press position and the longPressed
 * and moved flags into that view. On release it opens power usage if isTapGesture accepts the
 * gesture and the press lay inside maxWidth by maxHeight.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * A tap opens power usage. A long press shows the overlay and sets owner.longPressed, which is passed
 * to isTapGesture.
 */
public final class ChargingTouchListener extends GestureTouchListener {

    public final BatteryLabelView owner;
    public final int maxWidth;
    public final int maxHeight;
    /**
     * The constructor takes two contexts. The first goes to GestureTouchListener, and this second
     * one is the one handed to openPowerUsage.
     */
    public final Context context;

    public ChargingTouchListener(BatteryLabelView owner, Context context, int maxWidth, int maxHeight, Context context2) {
        super(context);
        this.owner = owner;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.context = context2;
    }

    @Override
    public final void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // This only marks the gesture as moved. The flag is read on ACTION_UP.
        owner.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // The bounds test uses the press point stored on ACTION_DOWN. A release outside
                // the view therefore still opens power usage if the press was inside and
                // isTapGesture accepts the gesture.
                if (LauncherUtils.isTapGesture(owner.touchX, upX, owner.touchY, upY, owner.longPressed, owner.moved) && owner.touchX > 0 && owner.touchX < maxWidth && owner.touchY > 0 && owner.touchY < maxHeight) {
                    LauncherUtils.openPowerUsage(context);
                }
                break;
            default:
                break;
        }
    }

}
