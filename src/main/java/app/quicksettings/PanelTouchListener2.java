/*
 * Turns taps on a ConnectivityToggleView2 into settings screens and long presses into the launcher
 * overlay. On ACTION_DOWN it records the start point and clears the holder's dragging and pressed
 * flags, which GestureTouchListener callbacks may set during the gesture. On ACTION_UP the start
 * point, end point and flags go to LauncherUtils.isTapGesture, and if it accepts, the start point
 * is matched against four horizontal bands.
 */
package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class PanelTouchListener2 extends GestureTouchListener {
    public final ConnectivityToggleView2 holder;
    public final float size, leftX;

    public PanelTouchListener2(ConnectivityToggleView2 holder, Context context, float size, float leftX) {
        super(context);
        this.holder = holder;
        this.size = size;
        this.leftX = leftX;
    }

    @Override public void onLongPressed() {
        holder.dragging = true;
        Launcher.showOverlay();
    }

    @Override public void refresh() {
        holder.pressed = true;
    }

    @Override public void onPreTouch(View view, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down X is kept in iconCenterY and the down Y in iconSpacing; every band test
                // below reads them that way.
                holder.iconCenterY = e.getX();
                holder.iconSpacing = e.getY();
                holder.dragging = false;
                holder.pressed = false;
                break;

            case MotionEvent.ACTION_UP:
                float endX = e.getX(), endY = e.getY();
                if (LauncherUtils.isTapGesture(holder.iconCenterY, endX, holder.iconSpacing, endY, holder.dragging, holder.pressed)) {
                    // Bands are tested in the order Bluetooth, Wi-Fi, mobile data, airplane, and
                    // the first match breaks out. With size 600 the band centres are 210, 320 and
                    // about 406.2, each ±3·unit; size is a float, so 600*3/5 + 600/13 keeps its
                    // fraction. The airplane band runs from 510 − 2·unit up to 600.
                    if (holder.iconCenterY > 0 && holder.iconSpacing > size/10 + size/4 - holder.unit * 3 && holder.iconCenterY < leftX && holder.iconSpacing < size/10 + size/4 + holder.unit * 3) {
                        LauncherUtils.openBluetoothSettings(holder.context);
                        break;
                    }

                    if (holder.iconCenterY > 0 && holder.iconSpacing > size/30 + size/2 - holder.unit * 3 && holder.iconCenterY < leftX && holder.iconSpacing < size/30 + size/2 + holder.unit * 3) {
                        LauncherUtils.openWifiSettings(holder.context);
                        break;
                    }

                    if (holder.iconCenterY > 0 && holder.iconSpacing > size*3/5 + size/13 - holder.unit * 3 && holder.iconCenterY < leftX && holder.iconSpacing < size*3/5 + size/13 + holder.unit * 3) {
                        LauncherUtils.openMobileDataSettings(holder.context);
                        break;
                    }

                    if (holder.iconCenterY > 0 && holder.iconSpacing > 3*size/4 + size/10 - holder.unit * 2 && holder.iconCenterY < leftX && holder.iconSpacing < size)
                        LauncherUtils.openAirplaneSettings(holder.context);
                }
                break;
        }
    }
}
