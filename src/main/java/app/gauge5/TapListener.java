/*
 * Turns touches on a GaugeView into launcher actions and keeps the gesture state in that view's
 * touchX, touchY, flagC and flagD fields. ACTION_DOWN records the start point and clears both
 * flags. A long press sets flagC and shows the launcher overlay, and refresh sets flagD. On
 * ACTION_UP, LauncherUtils.isTapGesture judges the start point, the end point and both flags, and
 * a tap that passes opens settings.
 */
package app.gauge5;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class TapListener extends GestureTouchListener {
    public final int width, height;
    public final GaugeView gaugeView;

    public TapListener(GaugeView gaugeView, Context context, int width, int height) {
        super(context);
        this.gaugeView = gaugeView;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        gaugeView.flagC = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        gaugeView.flagD = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                gaugeView.touchX = event.getX();
                gaugeView.touchY = event.getY();
                gaugeView.flagC = false;
                gaugeView.flagD = false;
                break;
            case MotionEvent.ACTION_UP:
                float eventX = event.getX();
                float eventY = event.getY();
                // The edge test below uses the ACTION_DOWN position and a margin of twice the
                // gauge's stroke width. With strokeWidth 5 and width 480, touchX must lie strictly
                // between 10 and 470.
                if (LauncherUtils.isTapGesture(gaugeView.touchX, eventX, gaugeView.touchY, eventY, gaugeView.flagC, gaugeView.flagD)) {
                    // only taps that start away from the view's edges count
                    if ((gaugeView.touchX > gaugeView.strokeWidth * 2 && gaugeView.touchX < width - gaugeView.strokeWidth * 2) && (gaugeView.touchY > gaugeView.strokeWidth * 2 && gaugeView.touchY < height - gaugeView.strokeWidth * 2))
                        LauncherUtils.showSettings(gaugeView.context);
                }
                break;
        }
    }
}
