/*
 * Handles touches on a DigitalClockView4: a long press shows the launcher overlay, and a tap that
 * began in a right-hand band of the tile opens alarms. It stores the down point and the
 * longPressed and cancelled flags on the tile. Alarms open through a launcher context passed
 * separately from the one given to the gesture base class.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class TileTouchListener extends GestureTouchListener {
    public final DigitalClockView4 tile;
    public final int width, height;
    public final Context context;

    public TileTouchListener(DigitalClockView4 tile, Context context, int width, int height, Context launcherContext) {
        super(context);
        this.tile = tile;
        this.width = width;
        this.height = height;
        // openAlarms uses this context, not the one passed to super.
        this.context = launcherContext;
    }

    @Override
    public final void onLongPressed() {
        tile.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        tile.cancelled = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        // Only the exact DOWN and UP actions are handled, and any other action passes through
        // without effect.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tile.downX = event.getX();
                tile.downY = event.getY();
                tile.longPressed = false;
                tile.cancelled = false;
                return;
            case MotionEvent.ACTION_UP:
                final float curX = event.getX();
                final float curY = event.getY();
                // The touch must start right of the first quarter and at least unitSize away from
                // the top and bottom. With width 400, height 200 and unitSize 20, x must lie in
                // (100, 400) and y in (20, 180).
                if (LauncherUtils.isTapGesture(tile.downX, curX, tile.downY, curY, tile.longPressed, tile.cancelled)
                        && tile.downX > width / 4f && tile.downX < width
                        && tile.downY > tile.unitSize && tile.downY < height - tile.unitSize) {
                    LauncherUtils.openAlarms(context);
                }
        }
    }
}
