/*
 * Draws the full weekday name on a line near the top and a day and full month line across the
 * middle, both left-aligned. Unless in preview mode, it posts a date update after 350 ms and
 * attaches a gesture listener. A press records its start point and clears two flags, and a long
 * press or the listener's refresh callback sets one of them. On release, the recorded start point
 * and the flags decide whether to open the calendar. refresh and scheduleRefresh both post the
 * same delayed update.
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
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the full weekday above a "day - month" line. A tap on the left half of the view opens
 * the calendar, and a long press shows the launcher overlay.
 */
public final class MonthDayView2 extends RelativeLayout implements Refreshable {
    public float touchX;
    public float touchY;
    public boolean touchDown;
    public boolean touchMoved;
    public final float width;
    public final float height;
    public String dateText = "";
    public String dayOfWeekText = "";
    public final float padding;
    public Typeface typeface;
    public final Paint paint;
    public Path linePath;

    public MonthDayView2(Context context, Activity activity, float width, float height, Typeface typeface, boolean previewMode) {
        super(context);
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        // padding scales everything: for a 400-wide view it is 10, giving 30 for the weekday text,
        // 20 for the date text and a weekday offset of 5.
        this.padding = width / 40;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path linePath = new Path();
        this.linePath = linePath;
        this.linePath.moveTo(0, this.height / 6);
        this.linePath.lineTo(this.width, this.height / 6);
        // Preview returns before the date update and touch listener are set up; its sample uses a
        // comma, while live text uses the day - month form.
        if (previewMode) {
            dayOfWeekText = "Thursday";
            dateText = "27, March";
            return;
        }
        refreshDate();
        this.setOnTouchListener(new GestureTouchListener(context) {

            @Override
            public final void onLongPressed() {
                // The long-press flag is passed to isTapGesture on release, together with the
                // start and end points.
                MonthDayView2.this.touchDown = true;
                Launcher.showOverlay();
            }

            @Override
            public final void refresh() {
                // Sets touchMoved, which is also passed to isTapGesture on release.
                MonthDayView2.this.touchMoved = true;
            }

            @Override
            public final void onPreTouch(View view, MotionEvent event) {
                boolean gestureDetect;

                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float x = event.getX();
                        float y = event.getY();
                        // The tap check receives the start point stored on ACTION_DOWN, the
                        // release point and both flags.
                        gestureDetect = LauncherUtils.isTapGesture(MonthDayView2.this.touchX, x, MonthDayView2.this.touchY, y, MonthDayView2.this.touchDown, MonthDayView2.this.touchMoved);
                        // Taps on the left half of the view open the calendar
                        if (gestureDetect && (MonthDayView2.this.touchX > MonthDayView2.this.padding && MonthDayView2.this.touchX < width / 2) && (MonthDayView2.this.touchY > 0 && MonthDayView2.this.touchY < height)) {
                            // The bounds test uses the press start, not the release point: with
                            // width 400 and padding 10 it must lie strictly between x 10 and 200
                            // and strictly inside the view height.
                            LauncherUtils.openCalendar(context, activity);
                        }
                    }
                } else {
                    // A new press resets both flags so that an earlier long press or move cannot
                    // affect this gesture.
                    MonthDayView2.this.touchX = event.getX();
                    MonthDayView2.this.touchY = event.getY();
                    MonthDayView2.this.touchDown = false;
                    MonthDayView2.this.touchMoved = false;
                }
            }
        });

    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh() {
        refreshDate();
    }

    @Override
    public final void scheduleRefresh() {
        refreshDate();
    }

    public final void refreshDate() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Builds, for example, 27 - March from the day of month and the full month name;
                // both strings are set before invalidate, 350 ms after the call, on the calling
                // thread's looper.
                MonthDayView2.this.dateText = LauncherUtils.getCurrentDayOfMonth() + " - " + MonthDayView2.monthOf(MonthDayView2.this);
                MonthDayView2.this.dayOfWeekText = MonthDayView2.dayOfWeekOf(MonthDayView2.this);
                MonthDayView2.this.invalidate();
            }
        }, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTypeface(this.typeface);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setTextSize(this.padding * 3);
        this.paint.setStrokeWidth(this.padding / 4);
        this.linePath.reset();
        this.linePath.moveTo(0, this.height / 6);
        this.linePath.lineTo(this.width, this.height / 6);
        // The weekday sits half a padding below a horizontal path at one sixth of the height,
        // starting at the left edge.
        canvas.drawTextOnPath(this.dayOfWeekText, this.linePath, 0f, this.padding / 2, this.paint);
        this.paint.setTextSize(this.padding * 2);
        this.paint.setStrokeWidth(this.padding / 6);
        // The date is drawn on a path at half the height with no vertical offset, so its baseline
        // is the middle of the view.
        this.linePath.reset();
        this.linePath.moveTo(0, this.height / 2);
        this.linePath.lineTo(this.width, this.height / 2);
        canvas.drawTextOnPath(this.dateText, this.linePath, 0f, 0f, this.paint);
    }

    /**
     * Static accessors that forward to the private formatters; the posted update uses them.
     */
    public static String monthOf(MonthDayView2 view) {
        return view.getMonth();
    }

    public static String dayOfWeekOf(MonthDayView2 view) {
        return view.getTodayDay();
    }

    private String getMonth() {
        // MMMM yields the full month name in the default locale, and EEEE below yields the full
        // weekday name.
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM", Locale.getDefault());
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), formatter);
    }

    private String getTodayDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE", Locale.getDefault());
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), formatter);
    }
}
