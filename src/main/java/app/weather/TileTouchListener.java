/*
 * Opens the weather screen when a touch on a ClockFormatView ends as a tap whose down point lies
 * strictly inside maxWidth by maxHeight. tile.selected and tile.loaded are set by the long-press
 * and refresh callbacks during a gesture and cleared on ACTION_DOWN. On ACTION_UP they are passed
 * with the start and end points to isTapGesture.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handling for ClockFormatView. tile.touchX and tile.touchY hold the down point and are
 * replaced on each ACTION_DOWN.
 */
public final class TileTouchListener extends GestureTouchListener {

    public final ClockFormatView tile;
    public final int maxWidth;
    public final int maxHeight;

    public TileTouchListener(ClockFormatView tile, Context context, int maxWidth, int maxHeight) {
        super(context);
        this.tile = tile;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public void onLongPressed() {
        tile.selected = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        tile.loaded = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                if (LauncherUtils.isTapGesture(tile.touchX, currentX, tile.touchY, currentY, tile.selected, tile.loaded)) {
                    // The int limits are compared with float coordinates; the edges 0, maxWidth
                    // and maxHeight do not count as inside.
                    if (tile.touchX > 0 && tile.touchX < maxWidth) {
                        if (tile.touchY > 0 && tile.touchY < maxHeight) {
                            // Uses the tile's own context, not the one given to this listener's
                            // constructor.
                            LauncherUtils.showWeather(tile.context);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                tile.touchX = event.getX();
                tile.touchY = event.getY();
                // Clearing both flags here starts each gesture fresh.
                tile.selected = false;
                tile.loaded = false;
                break;
        }
    }
}
