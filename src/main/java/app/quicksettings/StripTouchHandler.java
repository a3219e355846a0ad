/*
 * Maps taps on a StatusTextView2 to Wi-Fi, Bluetooth or airplane settings, and long presses to the
 * launcher overlay. The view's flagLongPress and flagPressed are cleared on each ACTION_DOWN and
 * may be set by GestureTouchListener callbacks. At ACTION_UP, those flags and the start and end
 * points decide, through isTapGesture, whether a tap happened.
 */
package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class StripTouchHandler extends GestureTouchListener {
    public final StatusTextView2 holder;
    public final int height, width;

    public StripTouchHandler(StatusTextView2 holder, Context context, int height, int width) {
        super(context);
        this.holder = holder;
        this.height = height;
        this.width = width;
    }

    @Override public void onLongPressed() {
        holder.flagLongPress = true;
        Launcher.showOverlay();
    }

    @Override public void refresh() {
        holder.flagPressed = true;
    }

    @Override public void onPreTouch(View view, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down X is stored in originX and the down Y in originY. The checks below read them
                // in that order.
                holder.originX = e.getX();
                holder.originY = e.getY();
                holder.flagLongPress = false;
                holder.flagPressed = false;
                break;

            case MotionEvent.ACTION_UP:
                float bottomX = e.getX(), bottomY = e.getY();
                if (LauncherUtils.isTapGesture(holder.originX, bottomX, holder.originY, bottomY, holder.flagLongPress, holder.flagPressed)) {
                    // Only the start point is tested. All three rows need originX between leftX
                    // and height/2, and vertically they span 0 to topY, topY to middleY, and
                    // middleY to width. The checks are separate ifs with strict bounds, so a start
                    // exactly on topY or middleY opens nothing.
                    if (holder.originX > holder.leftX && holder.originX < height / 2.0F && holder.originY > 0 && holder.originY < holder.topY)
                        LauncherUtils.openWifiSettings(holder.context);
                    if (holder.originX > holder.leftX && holder.originX < height / 2.0F && holder.originY > holder.topY && holder.originY < holder.middleY)
                        LauncherUtils.openBluetoothSettings(holder.context);
                    if (holder.originX > holder.leftX && holder.originX < height / 2.0F && holder.originY > holder.middleY && holder.originY < width)
                        LauncherUtils.openAirplaneSettings(holder.context);
                }
                break;
        }
    }
}
