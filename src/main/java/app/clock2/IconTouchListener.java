package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class IconTouchListener extends GestureTouchListener {
    public final DigitalHourView icon;
    public final int width, height;

    public IconTouchListener(DigitalHourView icon, Context context, int width, int height) {
        super(context);
        this.icon = icon;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        icon.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        icon.released = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // offsetY stores the down x and offsetX the down y.
                icon.offsetY = event.getX();
                icon.offsetX = event.getY();
                icon.pressed = false;
                icon.released = false;
                return;
            case MotionEvent.ACTION_UP:
                final float curX = event.getX();
                final float curY = event.getY();
                // The down point must be within the width and in the top three quarters of the
                // height; height 200 allows y below 150.
                if (LauncherUtils.isTapGesture(icon.offsetY, curX, icon.offsetX, curY, icon.pressed, icon.released)
                        && icon.offsetY > 0f && icon.offsetY < width
                        && icon.offsetX > 0f && icon.offsetX < (height * 3) / 4f) {
                    LauncherUtils.openAlarms(icon.context);
                }
        }
    }
}
