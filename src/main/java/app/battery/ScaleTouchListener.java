package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ScaleTouchListener extends GestureTouchListener {

    public final BatteryLevelView2 view;
    public final Context context;
    public final int viewWidth;
    public final int viewHeight;

    public ScaleTouchListener(BatteryLevelView2 view, Context context, int width, int height, Context context1) {
        super(context);
        this.view = view;
        this.viewWidth = width;
        this.viewHeight = height;
        this.context = context1;
    }

    @Override
    public void onLongPressed() {
        view.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        view.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        float x = 0, y = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.touchX = event.getX();
                view.touchY = event.getY();
                view.longPressed = false;
                view.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                x = event.getX();
                y = event.getY();
                if(LauncherUtils.isTapGesture(view.touchX, x, view.touchY, y, view.longPressed, view.moved)) {
                    // There are three hit zones: the left third of the lower half, the right third
                    // of the lower half, and a centre band width/2 ± width/5 between 10% and 80%
                    // of the height. For 300×200 the zones are x 0–100, x 200–300 and x 90–210 (y
                    // 20–160). A point in an overlap matches more than one zone but opens power
                    // usage only once.
                    if (view.touchX > 0 && view.touchX < viewWidth / 3.0f
                            && view.touchY > viewHeight / 2.0f && view.touchY < viewHeight) {
                        LauncherUtils.openPowerUsage(context);
                    }

                    else if (view.touchX > viewWidth - viewWidth / 3.0f && view.touchX < viewWidth
                            && view.touchY > viewHeight / 2.0f && view.touchY < viewHeight) {
                        LauncherUtils.openPowerUsage(context);
                    }

                    else if (view.touchX > viewWidth / 2.0f - viewWidth / 5.0f
                            && view.touchX < viewWidth / 2.0f + viewWidth / 5.0f
                            && view.touchY > viewHeight / 10.0f && view.touchY < viewHeight * 80 / 100.0f) {
                        LauncherUtils.openPowerUsage(context);
                    }

                }
                break;
        }
    }

}
