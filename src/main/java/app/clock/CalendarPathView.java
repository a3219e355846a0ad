/*
 * Custom view that shows today's weekday and month-and-day text over a stroked outline and opens
 * the calendar on short taps. The text comes from fixed samples in preview mode, or from refresh,
 * which reads the current date. The constructor and scheduleRefresh only post a
 * MonthDayRefreshTask after 350 ms. The anonymous touch listener stores its gesture state in the
 * view's touchX, touchY, longPressed and scrolled fields, which ACTION_DOWN resets and ACTION_UP
 * reads.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;

import com.alvaria.hitech.compactlauncher.Launcher;
import app.wallpaper.WaveMath;
import paint.AngleMath;

/**
 * Draws the weekday and a "month,day" line above a stroked outline in colors[0]. Taps in two
 * regions open the calendar.
 */
public final class CalendarPathView extends RelativeLayout implements Refreshable {
    public final float doubleStroke;
    public String[] colors;
    public String dateLine = "";
    public String dayName = "";
    public final float halfHeight;
    public final float height;
    public boolean longPressed;
    public final Paint paint;
    public final Path path;
    public final float quarterHeight;
    public final float quarterWidth;
    public boolean scrolled;
    public final float stroke;
    public Typeface typeface;
    public float touchX;
    public float touchY;
    public final float tripleStroke;
    public final float width;

    public CalendarPathView(Context context, Activity activity, float width, float height, String[] colors, Typeface typeface, boolean preview) {
        super(context);
        this.width = width;
        this.height = height;
        this.colors = colors;
        this.typeface = typeface;
        // Example: width 600 and height 300 give stroke 10, doubleStroke 20, tripleStroke 30 and
        // quarterWidth 150, with halfHeight 150 and quarterHeight 75.
        this.stroke = width / 60.0f;
        this.quarterWidth = width / 4.0f;
        this.doubleStroke = this.stroke * 2.0f;
        this.tripleStroke = this.stroke * 3.0f;
        this.halfHeight = height / 2.0f;
        this.quarterHeight = height / 4.0f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // Preview returns before posting any refresh or setting a touch listener.
        if (preview) {
            this.dayName = "Thursday";
            this.dateLine = "27, March";
            return;
        }
        new Handler().postDelayed(new MonthDayRefreshTask(this), 350);
        setOnTouchListener(new GestureTouchListener(context) {
            @Override
            public final void onLongPressed() {
                CalendarPathView.this.longPressed = true;
                Launcher.showOverlay();
            }

            @Override
            public final void refresh() {
                // The base listener calls this. The flag goes to the tap test as the fourth
                // gesture value.
                CalendarPathView.this.scrolled = true;
            }

            @Override
            public final void onPreTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        CalendarPathView calendarPathView = CalendarPathView.this;
                        // The tap test gets the down point, the up point and both flags. The
                        // region check below uses only the down point.
                        if (LauncherUtils.isTapGesture(calendarPathView.touchX, x, calendarPathView.touchY, y, calendarPathView.longPressed, calendarPathView.scrolled)) {
                            CalendarPathView calendarPathView2 = CalendarPathView.this;
                            // Only taps on the lower half or on the upper middle area count
                            if ((calendarPathView2.touchX <= 0.0f || calendarPathView2.touchX >= width || calendarPathView2.touchY <= calendarPathView2.halfHeight || calendarPathView2.touchY >= height) && (calendarPathView2.touchX <= calendarPathView2.quarterWidth || calendarPathView2.touchX >= (3.0f * width) / 4.0f || calendarPathView2.touchY <= 0.0f || calendarPathView2.touchY >= calendarPathView2.halfHeight)) {
                                return;
                            }
                            // With 600 x 300, a tap starting at (100, 200) opens the calendar
                            // because it is in the lower half. One at (100, 100) does not, since x
                            // is at most 150 in the upper half. One at (300, 100) does.
                            LauncherUtils.openCalendar(context, activity);
                        }
                    }
                } else {
                    // Recording the origin and clearing the flags here stops a previous long press
                    // or scroll from suppressing this tap.
                    CalendarPathView.this.touchX = motionEvent.getX();
                    CalendarPathView.this.touchY = motionEvent.getY();
                    CalendarPathView.this.longPressed = false;
                    CalendarPathView.this.scrolled = false;
                }
            }
        });
    }

    @Override
    public final void setTypeface2(Typeface typeface2) {
        this.typeface = typeface2;
        invalidate();
    }

    @Override
    public final void refresh() {
        // The pattern asks for the full month name, a comma and a two-digit day. The weekday uses
        // the full day-name pattern.
        this.dateLine = LauncherUtils.formatCurrentDate("MMMM,dd");
        this.dayName = LauncherUtils.formatCurrentDate("EEEE");
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new MonthDayRefreshTask(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Color.parseColor throws IllegalArgumentException if colors[0] is not a valid color
        // string, so the array needs at least one parsable entry.
        this.paint.setColor(Color.parseColor(this.colors[0]));
        this.paint.setStyle(Style.FILL);
        this.paint.setStrokeWidth(this.stroke);
        this.paint.setTextSize(this.width / 7.0f);
        this.paint.setTextAlign(Align.CENTER);
        this.paint.setTypeface(this.typeface);
        this.path.reset();
        // The weekday baseline runs at three quarters of the height and ends one stroke short of
        // the right edge. With 600 x 300 it lies at y 225, with text size about 85.7 pushed down
        // 20 px.
        this.path.moveTo(0.0f, this.height - this.quarterHeight);
        this.path.lineTo(this.width - this.stroke, this.height - this.quarterHeight);
        canvas.drawTextOnPath(this.dayName, this.path, 0.0f, this.stroke * 2.0f, this.paint);
        this.path.reset();
        this.path.moveTo(0.0f, this.halfHeight);
        this.path.lineTo(this.width, this.halfHeight);
        this.paint.setTextSize(this.width / 9.0f);
        // The date line is set at width/9 (about 66.7 for width 600). Its offset of -4 strokes
        // (-40 px) lifts it above the middle line.
        canvas.drawTextOnPath(this.dateLine, this.path, 0.0f, -this.stroke * 4.0f, this.paint);
        // The paint switches from fill to stroke, so the outline built from stroke, halfHeight and
        // height by the AngleMath and WaveMath helpers is drawn as lines.
        this.paint.setStyle(Style.STROKE);
        this.path.reset();
        AngleMath.moveToInsetY(this.stroke, 4.0f, this.halfHeight - this.doubleStroke, this.path, 0.0f);
        WaveMath.lineToDivided(this.tripleStroke, 2.0f, this.halfHeight, this.path, this.width - this.stroke);
        WaveMath.lineToDivided(this.stroke, 2.0f, this.height, this.path, this.width - this.stroke);
        WaveMath.lineToDivided(this.stroke, 2.0f, this.height, this.path, 0.0f);
        this.paint.setStrokeWidth(this.stroke);
        canvas.drawPath(this.path, this.paint);
    }
}
