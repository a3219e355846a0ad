/*
 * Opens the weather screen when a tap on a PathWeatherView lands in its upper half or in a small
 * box at its lower right. The DOWN point and the selected and active flags are kept on the view.
 * onLongPressed and refresh set the flags, and ACTION_UP passes points and flags to
 * LauncherUtils.isTapGesture before the region test.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class RangeTouchListener extends GestureTouchListener {

    public final PathWeatherView range;
    public final Context context;
    public final float width;
    public final float height;

    /**
     * Only launchContext is stored; the other Context goes to GestureTouchListener.
     */
    public RangeTouchListener(PathWeatherView range, Context context, float width, float height, Context launchContext) {
        super(context);
        this.range = range;
        this.width = width;
        this.height = height;
        this.context = launchContext;
    }

    @Override
    public void onLongPressed() {
        this.range.selected = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        this.range.active = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                this.range.touchX = event.getX();
                this.range.touchY = event.getY();
                this.range.selected = false;
                this.range.active = false;
                break;
            }
            case MotionEvent.ACTION_UP -> {
                float x = event.getX();
                float y = event.getY();
                PathWeatherView weatherView = this.range;
                // For width 400 and height 200 the regions are x 0 to 400 with y 0 to 100, and x
                // 320 to 380 with y 100 to 160. All bounds are strict, so a press exactly on an
                // edge never counts.
                if (LauncherUtils.isTapGesture(weatherView.touchX, x, weatherView.touchY, y, weatherView.selected, weatherView.active)
                        && ((this.range.touchX > 0.0F && this.range.touchX < this.width)
                        && (this.range.touchY > 0.0F && this.range.touchY < this.height / 2.0F)
                        || this.range.touchX > this.width * 80.0F / 100.0F
                        && this.range.touchX < this.width * 95.0F / 100.0F
                        && this.range.touchY > 50.0F * this.height / 100.0F
                        && this.range.touchY < this.height * 80.0F / 100.0F)) {
                    LauncherUtils.showWeather(this.context);
                }
            }
        }
    }
}
