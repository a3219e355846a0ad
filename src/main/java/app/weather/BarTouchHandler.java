/*
 * Turns a short tap on a bar-shaped view into a weather display, using an AnalogRefresh object as
 * shared touch state. ACTION_DOWN stores the press point in offset and ratio and clears the
 * animating and loaded flags, which onLongPressed and refresh set. ACTION_UP hands the stored
 * point, the release point and both flags to LauncherUtils.isTapGesture before hit-testing the
 * press point.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class BarTouchHandler extends GestureTouchListener {
    public final AnalogRefresh state;
    public final float width,height;
    public final Context context;
    /**
     * The superclass receives context, while the context field later passed to showWeather is ctx.
     */
    public BarTouchHandler(AnalogRefresh state, Context context, float width, float height, Context ctx ){
        super(context);
        this.state=state;
        this.width=width;
        this.height=height;
        this.context=ctx;
    }
    @Override
    public final void onLongPressed() {
        state.animating=true;
        Launcher.showOverlay();
    }
    @Override
    public final void refresh() {
        state.loaded=true;
    }
    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                state.offset = event.getX();
                state.ratio = event.getY();
                state.animating=false;
                state.loaded=false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float x = event.getX();
                float y = event.getY();
                if (LauncherUtils.isTapGesture(state.offset, x, state.ratio, y, state.animating, state.loaded)) {
                    // This box reaches height/3 either side of x = width - height/3 - strokeWidth
                    // and of y = height/2. With width 300, height 90 and strokeWidth 0 it spans x
                    // 240 to 300 and y 15 to 75.
                    if (state.offset > (width-height/3f-state.strokeWidth)-(height / 3f) &&  state.offset < (width-height/3f-state.strokeWidth)+ (height / 3f) &&
                            state.ratio > (height/2f)-(height/3f) && state.ratio < (height/2f) + (height / 3f)){
                        {LauncherUtils.showWeather(context);}
                    }
                    // This is the left half of the bar; it is tested on its own rather than as an
                    // else branch of the box above.
                    if (state.offset > 0 &&  state.offset <width/2  &&
                            state.ratio >0 && state.ratio < height  ){
                        LauncherUtils.showWeather(context);
                    }
                }
                break;
            }
        }
    }
}
