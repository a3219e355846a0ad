package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Handles touch gestures on this widget. Long-press opens the overlay;
 * a center-area tap calls {@link LauncherUtils#openCalendar}.
 */
public final class WeatherTouchHandler extends GestureTouchListener {

    private final ClockFaceView owner;
    private final float width;
    private final float height;

    /**
     * Constructor for WeatherTouchHandler.
     *
     * @param owner the {@link ClockFaceView} this touch handler works for
     * @param context the context
     * @param width the width of the touch area
     * @param height the height of the touch area
     */
    public WeatherTouchHandler(ClockFaceView owner, final Context context, final float width, final float height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        // A long press sets pressed, so isTapGesture rejects the release.
        owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // Any movement sets dragging, so the release is not a tap.
        owner.dragging = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is kept and both flags are cleared on every down, so each
                // gesture is judged on its own.
                owner.dragX = event.getX();
                owner.dragY = event.getY();
                owner.pressed = false;
                owner.dragging = false;
                break;
            case MotionEvent.ACTION_UP:
                final float upX = event.getX();
                final float upY = event.getY();
                final boolean doCalendar = LauncherUtils.isTapGesture(
                        owner.dragX, upX, owner.dragY, upY,
                        owner.pressed, owner.dragging);
                if (doCalendar) {
                    // Only the middle half of the width counts, at any height, judged by the down
                    // position; e.g. width 400 accepts x from 100 to 300, both ends excluded.
                    if(owner.dragX > width/4.0f && owner.dragX < (width * 3.0f)/4.0f && owner.dragY > 0 && owner.dragY < height) {
                        LauncherUtils.openCalendar(owner.context, owner.activity);
                    }
                }
        }
    }
}
