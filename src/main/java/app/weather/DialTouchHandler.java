/*
 * Turns a short tap on a dial view into a weather display, with SettingsClickListener5 as shared
 * state. tickLength and labelSize hold the press point, and hasData and drawn are set by long
 * press and refresh and cleared on each press. On release, LauncherUtils.isTapGesture checks the
 * press and release points and both flags, then the press point is tested against four areas in
 * turn, each opening the weather display.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class DialTouchHandler extends GestureTouchListener {
    public final SettingsClickListener5 state;
    public final int width,height;
    public DialTouchHandler(SettingsClickListener5 state, Context context, int width, int height ){
        super(context);
        this.state=state;
        this.width=width;
        this.height=height;
    }

    @Override
    public final void onLongPressed() {
        state. hasData=true;
        Launcher.showOverlay();
    }
    @Override
    public final void refresh() {
        state.drawn=true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                state.tickLength = event.getX();
                state.labelSize = event.getY();
                state.hasData=false;
                state.drawn=false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (LauncherUtils.isTapGesture(state.tickLength, event.getX(), state.labelSize, event.getY(), state.hasData, state.drawn)) {
                    // width*3>>2 parses as (width*3)>>2, three quarters of width rounded down.
                    // With width 400 and height 700 this first area is x 300 to 400 and y 0 to
                    // 100.
                    if (state.tickLength>width*3>>2 && state.tickLength < width && state.labelSize>0 && state.labelSize < height/7f){
                        LauncherUtils.showWeather(state.context);
                    }else if (state.tickLength>width*3>>2 && state.tickLength < width && state.labelSize>height-height/5f && state.labelSize < height){
                        LauncherUtils.showWeather(state.context);
                    }
                    else if (state.tickLength>width-state.bigStep*6 && state.tickLength < width && state.labelSize>(height>>1)-state.bigStep*4 && state.labelSize < (height>>1) + state.bigStep*4){
                        LauncherUtils.showWeather(state.context);
                    }else if (state.tickLength>width/3f && state.tickLength < width*2/3f && state.labelSize>height>>2 && state.labelSize < height*3>>2){
                        LauncherUtils.showWeather(state.context);
                    }
                }
                break;
            }
        }
    }
}
