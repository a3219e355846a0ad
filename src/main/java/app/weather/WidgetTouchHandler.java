package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the default fragment on a tap inside either of two regions of a TimeTextView. A long press
 * shows the overlay instead.
 */
public final class WidgetTouchHandler extends GestureTouchListener {
    public final TimeTextView owner;
    public final int width;
    public final int height;

    public WidgetTouchHandler(TimeTextView owner, Context ctx, int width, int height) {
        super(ctx);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // isTapGesture reads this flag on release, so lifting after a long press does not count as
        // a tap.
        owner.isDay = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.isNight = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // textMarginY stores the down X and textMarginX the down Y. The region checks
                // below read them that way.
                owner.textMarginY = motionEvent.getX();
                owner.textMarginX = motionEvent.getY();
                owner.isDay = false;
                owner.isNight = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float eventX = motionEvent.getX();
                float eventY = motionEvent.getY();
                if (LauncherUtils.isTapGesture(owner.textMarginY, eventX, owner.textMarginX, eventY, owner.isDay, owner.isNight)) {
                    // First region: baseline in from each side horizontally, and the middle half
                    // of the height.
                    if (owner.textMarginY > owner.baseline && owner.textMarginY < this.width - owner.baseline) {
                        if (owner.textMarginX > this.height / 4.0f && owner.textMarginX < this.height - this.height / 4.0f) {
                            LauncherUtils.openDefaultFragment(owner.context);
                        }
                    }
                    // Second region: the rightmost fifth, starting at 20% of the height and
                    // extending three baselines down.
                    if (owner.textMarginY > this.width * 80 / 100f && owner.textMarginY < this.width) {
                        if (owner.textMarginX > this.height * 20 / 100f && owner.textMarginX < this.height * 20 / 100f + owner.baseline * 3) {
                            LauncherUtils.openDefaultFragment(owner.context);
                        }
                    }
                }
                break;
            }
        }
    }
}
