package app.ui.gauge;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Tap and long-press handling of a GaugeView, on the scheme of gauge.view.GaugeTouchListener: the
 * down position goes to scaleFactor and strokeFactor, a long press sets interactive and opens the
 * home menu, a drag sets visible, and a tap that began in the central half calls showSettings.
 */
public final class GaugeTouchListener extends GestureTouchListener {
    public final GaugeView target;
    public final int width;
    public final int height;

    public GaugeTouchListener(GaugeView target, Context context, int width, int height) {
        super(context);
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        target.interactive = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        target.visible = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            target.scaleFactor = e.getX();
            target.strokeFactor = e.getY();
            target.interactive = false;
            target.visible = false;
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            if (LauncherUtils.isTapGesture(target.scaleFactor, e.getX(), target.strokeFactor, e.getY(), target.interactive, target.visible)
                    && target.scaleFactor > width / 4.0f && target.scaleFactor < width - width / 4.0f
                    && target.strokeFactor > height / 4.0f && target.strokeFactor < height - height / 4.0f) {
                LauncherUtils.showSettings(target.context);
            }
        }
    }
}
