/*
 * Turns a tap on a RamWaveView into opening internal storage settings. The touch start point and
 * gesture flags live on the view's fields: ACTION_DOWN records the start and clears the flags, and
 * ACTION_UP passes them to LauncherUtils.isTapGesture.
 */
package app.gauge2;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public final class WidgetTapListener extends GestureTouchListener
{
    public final RamWaveView widget;
    public final Context context;
    public final float maxX;
    public final float maxY;

    public WidgetTapListener(RamWaveView widget, Context context, float maxX, float maxY, Context mainContext)
    {
        super(context);
        this.widget = widget;
        this.maxX = maxX;
        this.maxY = maxY;
        this.context = mainContext;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                widget.touchX = event.getX();
                widget.touchY = event.getY();
                widget.longPressed = false;
                widget.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();

                if (LauncherUtils.isTapGesture(widget.touchX, endX, widget.touchY, endY,
                        widget.longPressed, widget.moved))
                {
                    // Only taps that start in the upper half count; with maxY 400, for example,
                    // the start y must lie strictly between 0 and 200. The settings are opened
                    // with mainContext, not with the context given to the superclass.
                    if (widget.touchX > 0
                            && widget.touchX < maxX
                            && widget.touchY > 0
                            && widget.touchY < maxY / 2)
                    {
                        LauncherUtils.openInternalStorageSettings(context);
                    }
                }
                break;
        }
    }
}
