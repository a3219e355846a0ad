/*
 * Handles touches on a GaugeWidget. It uses the host's active field as the long-press flag and its
 * enabled field as the moved flag. A press records its point and clears both flags. A long press
 * sets active and shows the launcher overlay, and refresh() sets enabled. On release, an accepted
 * tap whose press point lies in the upper hit area opens the weather screen.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class SliderTouchListener2 extends GestureTouchListener {
    public final GaugeWidget host;
    public final int maxWidth;

    /**
     * The int argument is the width that bounds the hit area on the right.
     */
    public SliderTouchListener2(GaugeWidget sliderState, Context context, int i) {
        super(context);
        this.host = sliderState;
        this.maxWidth = i;
    }

    @Override
    public final void onLongPressed() {
        this.host.active = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.host.enabled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getAction();
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                GaugeWidget sliderState = this.host;
                // With maxWidth 600 and unit 20, x must be in (60, 540). With centerY 400, y must
                // be in (0, 200). Every bound is strict.
                if (LauncherUtils.isTapGesture(sliderState.touchX, x, sliderState.touchY, y, sliderState.active, sliderState.enabled) && this.host.touchX > this.host.unit * 3 && this.host.touchX < this.maxWidth - this.host.unit * 3 && this.host.touchY > 0.0f && this.host.touchY < this.host.centerY / 2.0f) {
                    LauncherUtils.showWeather(this.host.context);
                }
            }
            return;
        }
        this.host.touchX = motionEvent.getX();
        this.host.touchY = motionEvent.getY();
        this.host.active = false;
        this.host.enabled = false;
    }
}
