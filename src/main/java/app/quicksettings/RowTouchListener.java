/*
 * Turns a short tap on one of three stacked rows of a StatusTextView into opening the matching
 * system settings screen. The down event stores its point on the tile and clears the long-press
 * and cancelled flags, and the GestureTouchListener hooks below set those flags during the
 * gesture. On release, the stored down point is hit-tested against the Wi-Fi, Bluetooth and
 * airplane rows.
 */
package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class RowTouchListener extends GestureTouchListener {
    public final StatusTextView tile;
    public final int width, height;
    public final Context context;

    /**
     * The first context goes to GestureTouchListener and the fourth is kept for launching
     * settings. Width and height are the pixel sizes the hit bands scale with.
     */
    public RowTouchListener(StatusTextView tile, Context context, int width, Context context2, int height) {
        super(context);
        this.tile = tile;
        this.width = width;
        this.context = context2;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // The flag is handed to isTapGesture on release, while the overlay is shown at once.
        tile.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        tile.cancelled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            tile.touchX = event.getX();
            tile.touchY = event.getY();
            tile.longPressed = false;
            tile.cancelled = false;
        } else if (action == MotionEvent.ACTION_UP) {
            float eventX = event.getX();
            float eventY = event.getY();

            // Hit tests use the down point, not the release point. All three rows share one x band
            // from 10% to 52% of the width, which is 40 to 208 px for width 400.
            if(LauncherUtils.isTapGesture(tile.touchX, eventX, tile.touchY, eventY, tile.longPressed, tile.cancelled)){
                // rows are stacked at 25% height steps below the first text line
                if(tile.touchX > width * 10/100f && tile.touchX< width * 52/100f){
                    if(tile.touchY > tile.textY - tile.iconRadius
                            && tile.touchY < tile.textY + tile.iconRadius){
                        LauncherUtils.openWifiSettings(context);
                    }
                }

                if(tile.touchX > width * 10/100f && tile.touchX< width * 52/100f){
                    // Each row sits at textY plus a multiple of a quarter of the height, plus or
                    // minus iconRadius, with exclusive bounds. With height 200, textY 30 and
                    // iconRadius 10, the Bluetooth band is 70 to 90 and the airplane band 120 to
                    // 140.
                    if(tile.touchY > tile.textY + height * 25/100f - tile.iconRadius
                            && tile.touchY < tile.textY + height * 25/100f + tile.iconRadius){
                        LauncherUtils.openBluetoothSettings(context);
                    }
                }


                if(tile.touchX > width * 10/100f && tile.touchX< width * 52/100f){
                    if(tile.touchY > tile.textY + height * 50/100f - tile.iconRadius
                            && tile.touchY < tile.textY + height * 50/100f + tile.iconRadius){
                        LauncherUtils.openAirplaneSettings(context);
                    }
                }

            }
        }
    }
}
