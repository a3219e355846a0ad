/*
 * Draws a date card as centered white text laid along straight Paths: a large day number, the
 * month and year together, and the weekday on a line at a quarter of the height. The text fields
 * start empty. Demo mode fills them with fixed sample values. Otherwise a DateTextUpdater2 is
 * posted 350 ms after construction and again on each scheduleRefresh call. refresh() fills the
 * fields straight from the current date and calls invalidate, so onDraw repaints with them. All
 * sizes come from the width, through unit, which is one sixtieth of it.
 */
package app.clock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

@SuppressLint("ViewConstructor")
public final class CalendarWidgetView2 extends RelativeLayout implements Refreshable {
    public float width;
    public float height;
    public TextPaint textPaint;
    public Path path;
    public float unit;
    public float touchY;
    public float touchX;
    public boolean moved;
    public boolean longPressed;
    public final Activity activity;
    public String dayNumberText = "";
    public String monthText = "";
    public String yearText = "";
    public String weekdayText = "";
    public final Context context;
    public Typeface typeface;

    public CalendarWidgetView2(Context context, int width, int height, Typeface typeface, Activity activity, boolean demo) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        // Both dimensions are required before anything is set up
        if (width == 0 || height == 0) {
            // Returning here also skips the delayed update and the touch listener, so nothing else
            // is created.
            return;
        }
        this.width = width;
        this.height = height;
        // For example, a width of 600 gives a unit of 10, so the day-number and weekday lines run
        // from x=30 to x=570.
        this.unit = width / 60.0f;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // Preview mode shows fixed sample text
        if (demo) {
            this.monthText = "June";
            this.weekdayText = "-  Thu";
            this.dayNumberText = "27";
            this.yearText = "2020";
            // Returning skips the posted updater and the touch listener, so a demo view keeps its
            // sample text and gets no touch handling.
            return;
        }
        // new Handler() binds to the constructing thread's Looper, so the updater runs on that
        // thread after 350 ms.
        new Handler().postDelayed(new DateTextUpdater2(this), 350L);
        // The listener gets the same integer width and height that the view was built with.
        setOnTouchListener(new TapTouchListener(this, context, width, height));
    }

    /**
     * Static accessors that let other classes in the package read the month and weekday names,
     * which are only formatted privately.
     */
    public static String readMonth(CalendarWidgetView2 widget) {
        return widget.getMonth();
    }

    public static String readDay(CalendarWidgetView2 widget) {
        return widget.getDay();
    }

    /**
     * A new SimpleDateFormat is built on each call with the full month-name pattern "MMMM" in the
     * default locale. getDay does the same with the full weekday pattern "EEEE".
     */
    private String getMonth() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("MMMM", Locale.getDefault()));
    }

    private String getDay() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("EEEE", Locale.getDefault()));
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        this.dayNumberText = LauncherUtils.formatCurrentDate("dd");
        this.weekdayText = getDay();
        this.monthText = getMonth();
        this.yearText = LauncherUtils.getCurrentYear();
        // invalidate schedules onDraw, so the new strings appear on the next frame.
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        // Each call posts one more one-shot DateTextUpdater2, delayed by 350 ms.
        new Handler().postDelayed(new DateTextUpdater2(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is reconfigured on every draw because setTypeface2 can swap the typeface, and
        // because the text size changes between the three strings.
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth(this.unit);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setStyle(Paint.Style.FILL);
        // The day number uses width/4, so a width of 600 gives 150 px; the other two lines use
        // width/7, about 85.7 px.
        this.textPaint.setTextSize(this.width / 4.0f);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 3.0f, 5.0f, this.path, this.unit * 3.0f);
        GeometryHelper.lineToScaled(this.height, 3.0f, 5.0f, this.path, this.width - (this.unit * 3.0f));
        // With CENTER alignment and zero offsets, the text is centered on the midpoint of the
        // path.
        canvas.drawTextOnPath(this.dayNumberText, this.path, 0.0f, 0.0f, this.textPaint);
        this.textPaint.setTextSize(this.width / 7.0f);
        this.path.reset();
        GeometryHelper.moveToOffset(this.height, 7.0f, this.height, this.path, this.unit);
        this.path.lineTo(this.width - this.unit, this.height - (this.height / 7.0f));
        // Month and year are joined with two spaces, e.g. "June  2020".
        canvas.drawTextOnPath(this.monthText + "  " + this.yearText, this.path, 0.0f, 0.0f, this.textPaint);
        this.textPaint.setTextSize(this.width / 7.0f);
        this.path.reset();
        // The weekday line is horizontal at y = height/4 and inset 3 units from each side.
        this.path.moveTo(this.unit * 3.0f, this.height / 4.0f);
        this.path.lineTo(this.width - (this.unit * 3.0f), this.height / 4.0f);
        canvas.drawTextOnPath(this.weekdayText, this.path, 0.0f, 0.0f, this.textPaint);
    }
}
