/*
 * Draws the weekday and day-of-month texts as one centered string along a horizontal path and
 * opens the calendar on a tap. The constructor builds the path. Outside preview it posts a
 * WeekDateTask 350 ms later on the constructing thread's Looper and installs an inline gesture
 * listener. refresh and WeekDateTask both refill the two texts and invalidate. The listener and
 * onDraw share the view's status and size fields.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;


import layout.LayoutHelper;

// Weekday and day of month text view
public class WeekDateView extends RelativeLayout implements Refreshable {

    // Text to be displayed
    public String weekdayText = "";
    public String dayText = "";

    // Paints
    public final Paint paint;

    // Typeface
    public Typeface typeface;

    // Path
    public Path path;

    // Status
    public boolean longPressed;
    public boolean moved;
    public float touchX;
    public float touchY;

    // View width
    public final float viewWidth;

    // Stroke width for painting
    public final float strokeWidth;

    // Constructor
    public WeekDateView(Context context, Activity activity, float strokeWidth, float viewWidth, Typeface typeface, boolean isPreview) {
        super(context);
        this.typeface = typeface;
        this.viewWidth = viewWidth;
        // The field keeps one sixtieth of the passed value. With 600 it is 10, which onDraw uses
        // as the stroke width and, times three, as the 30-pixel vertical text offset.
        this.strokeWidth = strokeWidth / 60;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        path = new Path();
        // The line ends at the constructor parameter, not the divided field, so it spans the full
        // passed width. For example, viewWidth 120 puts the baseline at y 20.
        path.moveTo(0, viewWidth / 6f);
        path.lineTo(strokeWidth, viewWidth / 6f);

        if (isPreview) {
            weekdayText = "Thu";
            dayText = "27";
        } else {
            // schedule a refresh
            new Handler().postDelayed(new WeekDateTask(this), 350L);
            // set on touch listener for view
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    moved = true;
                }

                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            touchX = event.getX();
                            touchY = event.getY();
                            // Reset on every press so flags from a previous gesture don't reach
                            // the next isTapGesture call.
                            longPressed = false;
                            moved = false;
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            float endX = event.getX();
                            float endY = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, endX, touchY, endY, longPressed, moved)) {
                                // Inside this listener strokeWidth is the captured constructor
                                // parameter, not the field. With 600 the accepted press X range is
                                // 200 to 400, both exclusive.
                                if ((touchX > strokeWidth / 3) && (touchX < strokeWidth - strokeWidth / 3)) {
                                    // viewWidth is the vertical bound here, so Y must lie strictly
                                    // between 0 and viewWidth.
                                    if ((touchY > 0) && (touchY < viewWidth)) {
                                        LauncherUtils.openCalendar(context, activity);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            });

        }
    }

    // Set typeface
    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }


    // Refresh the text
    @Override
    public void refresh() {
        dayText = LauncherUtils.getCurrentDayOfMonth();
        weekdayText = LauncherUtils.getShortDayName();

        invalidate();
    }

    // Schedule refresh
    @Override
    public void scheduleRefresh() {
        // render strip and schedule refresh
        new Handler().postDelayed(new WeekDateTask(this), 350L);
    }

    // Render view
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Set paint style and color
        paint.setColor(Color.parseColor("#665139"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);

        //Draw week day and day name
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        // Text size is half of viewWidth, for example 60 when viewWidth is 120.
        paint.setTextSize(viewWidth / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        StringBuilder builder = new StringBuilder();
        // A fresh builder each draw combines only the current weekday, the separator call and the
        // day text.
        LayoutHelper.appendWithSeparator(weekdayText, builder, " | ");
        // The positive vertical offset of three times the field shifts the text below the path.
        canvas.drawTextOnPath(builder.append(dayText).toString(), path, 0, strokeWidth * 3, paint);
    }
}
