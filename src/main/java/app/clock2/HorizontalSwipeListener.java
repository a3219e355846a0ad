package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch handler for ClockFaceView. It opens the alarms screen on a tap that starts strictly inside
 * the w by h box.
 */
public final class HorizontalSwipeListener extends GestureTouchListener {

    public final int height;

    public final int width;

    public final ClockFaceView owner;

    public HorizontalSwipeListener(ClockFaceView owner, Context ctx, int w, int h) {
        super(ctx);
        this.owner = owner;
        width = w;
        height = h;
    }

    @Override
    public void onLongPressed() {
        owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.tapped = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent e) {
        int action = e.getAction();
        // Only down and up are acted on. getAction is compared unmasked, so moves and pointer
        // events fall through to return.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float endX = e.getX();
                float endY = e.getY();
                if (LauncherUtils.isTapGesture(owner.centerOffsetY, endX,
                        owner.centerOffsetX, endY, owner.pressed, owner.tapped)) {
                    if (owner.centerOffsetY > 0
                            && owner.centerOffsetY < width
                            && owner.centerOffsetX > 0
                            && owner.centerOffsetX < height) {
                        LauncherUtils.openAlarms(owner.context);
                    }
                }
            }
            return;
        }

        // The down point is stored crosswise: x goes into centerOffsetY and y into centerOffsetX.
        // The up branch reads them in the same crossed order, so change both together.
        owner.centerOffsetY = e.getX();
        owner.centerOffsetX = e.getY();
        // Cleared on each down so hold and release flags from an earlier gesture do not count for
        // this one.
        owner.pressed = false;
        owner.tapped = false;
    }
}
