/*
 * Touch handler for StorageGaugeView that keeps its gesture state in the view's public fields and
 * opens internal storage settings on a tap inside the view.
 */
package app.widget;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ViewTouchListener extends GestureTouchListener {
    /**
     * The controlling view.
     */
    public final StorageGaugeView owner;
    /**
     * The view width.
     */
    public final int width;
    /**
     * The view height.
     */
    public final int height;

    /**
     * Initializes the view listener.
     *
     * @param owner   the view
     * @param context the context
     * @param width   the view width
     * @param height  the view height
     */
    public ViewTouchListener(StorageGaugeView owner, Context context,
                                    int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    /**
     * A long press sets owner.longPressed, which the release check passes to isTapGesture, and
     * shows the launcher overlay.
     */
    @Override
    public final void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        // ACTION_DOWN records the press point and clears both flags, so each gesture starts from a
        // clean state.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // The bounds test uses the press point rather than the release point and requires
                // it to lie strictly inside 0 to width and 0 to height, so a press exactly on an
                // edge never opens settings.
                if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.longPressed, owner.moved)) {
                    if (owner.touchX > 0 && owner.touchX < width &&
                            owner.touchY > 0 && owner.touchY < height) {
                        LauncherUtils.openInternalStorageSettings(owner.context);
                    }
                }
                break;

        }

    }
}
