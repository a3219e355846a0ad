/*
 * Turns touches on a LoadingIndicatorView into launcher actions. A long press sets the owner's
 * animating flag and calls Launcher.showOverlay, and refresh sets its visible flag. A tap whose
 * touch-down point lies strictly inside the central third of the view, both across and down, opens
 * settings. The down point and both flags are stored on the owner, so whatever the callbacks set
 * during a gesture is what isTapGesture sees at lift-off.
 */
package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch handler that reacts to a tap in the middle third of the view.
 */
public final class IconTouchHandler extends GestureTouchListener {

    public final Context launchContext;
    public final LoadingIndicatorView owner;

    public IconTouchHandler(LoadingIndicatorView owner, Context context, int width, int height, Context launchContext) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.launchContext = launchContext;
    }

    public final int width;
    public final int height;

    @Override
    public void onLongPressed() {
        owner.animating = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.visible = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is kept in the owner's startAngle (x) and endAngle (y) fields,
                // and both flags are cleared. A long press or refresh later in the same gesture
                // therefore shows up when the finger lifts.
                owner.startAngle = event.getX();
                owner.endAngle = event.getY();
                owner.animating = false;
                owner.visible = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                boolean tapped = LauncherUtils.isTapGesture(owner.startAngle, x, owner.endAngle, y, owner.animating, owner.visible);
                // The region test uses the down point, not the lift point. For width 300 it
                // accepts 100 < x < 200, and the strict comparisons reject touches lying exactly
                // on a border.
                if (tapped && owner.startAngle > width / 3f && owner.startAngle < width - width / 3f &&
                    owner.endAngle > height / 3f && owner.endAngle < height - height / 3f) {
                    LauncherUtils.showSettings(launchContext);
                }
                break;
            default:
                break;
        }
    }
}
