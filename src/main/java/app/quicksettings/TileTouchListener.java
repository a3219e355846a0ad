/*
 * Handles taps on a ConnectivityStatusView. The down event stores its point on the view and clears
 * the long-press and moved flags, which the GestureTouchListener hooks set during the gesture. On
 * release, if LauncherUtils.isTapGesture accepts the pair, the stored down point is tested against
 * three bands in the right half of the view that open Bluetooth, Wi-Fi or airplane settings.
 */
package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TileTouchListener extends GestureTouchListener {
    public final ConnectivityStatusView tile;
    public final float width, height;
    public final Context context;

    /**
     * The first context goes to the base class, and the last is used to start the settings
     * screens.
     */
    public TileTouchListener(ConnectivityStatusView tile, Context context, float width, float height, Context context2) {
        super(context);
        this.tile = tile;
        this.width = width;
        this.height = height;
        this.context = context2;
    }

    @Override
    public final void onLongPressed() {
        tile.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        tile.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            tile.touchX = event.getX();
            tile.touchY = event.getY();
            tile.longPressed = false;
            tile.moved = false;
        }  else
        if (action == MotionEvent.ACTION_UP) {
            float eventX = event.getX();
            float eventY = event.getY();

            if(LauncherUtils.isTapGesture(tile.touchX, eventX, tile.touchY, eventY, tile.longPressed, tile.moved)){
                // each row is hit-tested in the right half of the view
                if(tile.touchX > width/2f && tile.touchX< width){
                    if(tile.touchY > (height/4f + height/20f) - height/15f
                            && tile.touchY < (height/4f + height/20f) + height/15f){
                        LauncherUtils.openBluetoothSettings(context);
                    }
                }

                // Bands are a quarter of the height apart but only 2/15 of it tall, so they never
                // overlap. At most one settings screen opens per tap, whatever the order of these
                // checks.
                if(tile.touchX > width/2f && tile.touchX< width){
                    if(tile.touchY > (3f*height/4f + height/20f) - height/15f
                            && tile.touchY < (3f*height/4f + height/20f) + height/15f){
                        LauncherUtils.openAirplaneSettings(context);
                    }
                }

                if(tile.touchX > width/2f && tile.touchX< width){
                    if(tile.touchY > (height/2f + height/20f) - height/15f
                            && tile.touchY < (height/2f + height/20f) + height/15f){
                        LauncherUtils.openWifiSettings(context);
                    }
                }

            }
        }
    }
}
