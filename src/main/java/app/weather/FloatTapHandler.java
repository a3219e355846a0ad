/*
 * Opens the weather screen from taps on a WeatherPathView, keeping the gesture state in fields of
 * the owning view. onPreTouch stores the down position and clears the owner's dragged and held
 * flags, onLongPressed and refresh set those flags, and on release the launch happens only if
 * LauncherUtils.isTapGesture accepts the movement and flags and the down point lies strictly
 * inside 0..maxWidth by 0..maxHeight.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Same flow as IntTapHandler but for WeatherPathView, with float bounds.
 */
public final class FloatTapHandler extends GestureTouchListener {
    public final float maxWidth;
    public final float maxHeight;
    public final Context launchContext;
    public final WeatherPathView owner;

    public FloatTapHandler(WeatherPathView view, Context ctx, float w, float h, Context launchCtx) {
        super(ctx);
        owner = view;
        maxWidth = w;
        maxHeight = h;
        launchContext = launchCtx;
    }

    @Override
    public final void onLongPressed() {
        owner.dragged = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.held = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // 0 is MotionEvent.ACTION_DOWN; clearing both flags here starts each gesture without
            // the long-press or refresh state of the one before.
            case 0:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.dragged = false;
                owner.held = false;
                break;
            case 1:
                float x = event.getX();
                float y = event.getY();
                // The bounds test uses the stored down point, not the release point: with maxWidth
                // 300, a press that starts at x = 0 or x = 300 never opens the screen, wherever
                // the finger is lifted.
                if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.dragged, owner.held)
                        && owner.touchX > 0.0f && owner.touchX < maxWidth
                        && owner.touchY > 0.0f && owner.touchY < maxHeight) {
                    LauncherUtils.showWeather(launchContext);
                }
            default:
        }
    }
}
