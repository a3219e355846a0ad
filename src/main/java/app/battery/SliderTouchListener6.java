/*
 * Handles touches for a BatteryBarView. ACTION_DOWN stores the press point and clears the armed
 * and dragged flags, a long press sets armed and shows the launcher overlay, and the refresh
 * callback sets dragged. ACTION_UP opens the power usage screen when LauncherUtils judges the
 * gesture a tap that started inside the bar's band.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SliderTouchListener6 extends GestureTouchListener{

    public final BatteryBarView slider;
    public final float sliderWidth, sliderHeight;

    public SliderTouchListener6(BatteryBarView slider, Context context, float width, float height) {
        super(context);
        this.slider = slider;
        this.sliderWidth = width;
        this.sliderHeight = height;
    }

    @Override
    public void onLongPressed() {
        slider.armed = true;
        Launcher.showOverlay();
    }
    @Override
    public void refresh(){
        slider.dragged = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
            // Both flags reset at the start of
            // each gesture.
            slider.touchX = event.getX();
            slider.touchY = event.getY();
            slider.armed = false;
            slider.dragged = false;
            break;

            case MotionEvent.ACTION_UP:
            final float upX = event.getX();
            final float upY = event.getY();
            // Only the middle half of the height counts. For height 400 the press must start with
            // y strictly between 100 and 300, and x strictly between 0 and the width.
            if (LauncherUtils.isTapGesture(slider.touchX, upX, slider.touchY, upY, slider.armed, slider.dragged)
                  && slider.touchX > 0 && slider.touchX < sliderWidth
                  && slider.touchY > this.sliderHeight / 4 && slider.touchY < this.sliderHeight - this.sliderHeight / 4) {
              LauncherUtils.openPowerUsage(slider.context);
          }
          break;
        }
    }
}
