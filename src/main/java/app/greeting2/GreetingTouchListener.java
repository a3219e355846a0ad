/*
 * Tracks touches on a GreetingView by writing into its public fields. A press records the start
 * point and clears longPressed and moved, and the GestureTouchListener callbacks later set those
 * flags. A release runs the tap check. A long press also calls Launcher.showOverlay, which is the
 * only action this listener triggers.
 */
package app.greeting2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class GreetingTouchListener extends GestureTouchListener {
    public final GreetingView owner;

    public GreetingTouchListener(GreetingView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                // Both flags are cleared on every press, so a long press or move from an earlier
                // gesture cannot mark this one.
                owner.longPressed = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float y = event.getY();
                // A tap on the greeting has no action; the result is not used
                LauncherUtils.isTapGesture(owner.touchX, currentX, owner.touchY, y, owner.longPressed, owner.moved);
                break;
        }
    }
}
