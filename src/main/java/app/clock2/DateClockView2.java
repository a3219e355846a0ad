/*
 * Draws a large "hour : minute" time between two horizontal rules, with a day, month and year line
 * beneath it, all in translucent white. Live instances post a ClockUpdater4 350 ms after
 * construction and take touches through a QuadrantTouchListener. refreshTime re-reads the date and
 * clock into the string fields and invalidates, so onDraw paints the new values. Preview instances
 * keep fixed sample strings and schedule nothing.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import java.util.Calendar;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.WaveMath;
import paint.AngleMath;

public final class DateClockView2 extends RelativeLayout implements TimeWidget {
    public int width;
    public int height;

    public boolean isTouched;
    public boolean isDragging;
    public float downY;
    public float downX;

    public Paint strokePaint;
    public Paint textPaint;
    public Path textPath;
    public int strokeMargin;

    public String hourText = "";
    public String minuteText = "";
    public String timePattern = "";

    public String dayText = "";
    public String monthText = "";
    public String yearText = "";

    public final Activity activity;
    public Calendar calendar;
    public final Context context;

    public Typeface typeface;

    /**
     * If both sizes are zero, only activity, context and calendar are set. strokeMargin is a
     * thirtieth of the width: width 300 gives 10, and the rule stroke is then 2.5.
     */
    public DateClockView2(Context context, int width, int height, Typeface typeface, Activity activity, boolean isPreview) {
        super(context);
        this.activity = activity;
        this.context = context;

        // The calendar is created here so that refreshTime can set its time without a null check.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        if (width == 0 && height == 0)
            return;

        this.width = width;
        this.height = height;
        this.typeface = typeface;

        strokeMargin = width / 30;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeMargin / 4.0f);

        // "#BFffffff" is white with alpha 0xBF, about 75 % opacity. Style and color are set again
        // after the helper returns, so the text paint fills instead of stroking.
        textPaint = AngleMath.paintWithParsedColor("#BFffffff", strokePaint, 1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#BFffffff"));
        textPath = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);

        if (isPreview) {
            hourText = "09";
            minuteText = "26";
            dayText = "27";
            monthText = "June";
            yearText = "2020";
            return;
        }

        Handler handler = new Handler();
        ClockUpdater4 updater = new ClockUpdater4(this);

        handler.postDelayed(updater, 350L);

        setOnTouchListener(new QuadrantTouchListener(this, context, width, height));
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshTime() {
        // LauncherUtils.formatDateOffset is called with offset 0 and the patterns dd, MMMM and
        // yyyy, which give values such as "27", "June" and "2020".
        dayText = LauncherUtils.formatDateOffset("dd", 0);
        monthText = LauncherUtils.formatDateOffset("MMMM", 0);
        yearText = LauncherUtils.formatDateOffset("yyyy", 0);

        calendar.setTimeInMillis(System.currentTimeMillis());
        // The hour pattern follows the device's 24-hour setting: at 14:05, HH gives "14" and hh
        // gives "02".
        if (DateFormat.is24HourFormat(context)) {
            timePattern = "HH";
        } else {
            timePattern = "hh";
        }

        hourText = (String) DateFormat.format(timePattern, calendar);
        minuteText = (String) DateFormat.format("mm", calendar);
        // Invalidation schedules onDraw so the fresh strings appear.
        invalidate();
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        ClockUpdater4 updater = new ClockUpdater4(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The typeface is applied on every draw, so a face set through setTypeface3 shows on the
        // redraw it triggers.
        textPaint.setTypeface(typeface);

        // Each rule sits strokeMargin inside the top or bottom edge: height 100 with margin 10
        // puts them at y = 10 and y = 90.
        canvas.drawLine(0.0f, (float) strokeMargin, (float) width, (float) strokeMargin, strokePaint);
        canvas.drawLine(0.0f, (float) height - (float) strokeMargin, (float) width, (float) height - (float) strokeMargin, strokePaint);

        textPath.reset();
        // The text path runs at 68 % of the height. With height 100, the time text (size about
        // 55.6) sits 5 px above y = 68 because of the negative offset of half the margin.
        textPath.moveTo(0.0f, (float) height * 68 / 100);
        textPath.lineTo((float) width, (float) height * 68 / 100);
        textPaint.setTextSize((float) height / 1.8f);
        canvas.drawTextOnPath(hourText + " : " + minuteText, textPath, 0, -((float) strokeMargin / 2), textPaint);

        // The date line reuses the same path but is shifted down by a fifth of the height: for
        // height 100 its size is 12.5 and its baseline falls near y = 88.
        textPaint.setTextSize((float) height / 8.0f);
        canvas.drawTextOnPath(dayText + "   " + monthText + "   " + yearText, textPath, 0, (float) height / 5.0f, textPaint);
    }
}
