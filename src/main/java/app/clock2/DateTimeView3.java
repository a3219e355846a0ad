/*
 * Draws an uppercase weekday, a day-month-year line and the time as text along straight paths,
 * using sizes scaled from one width-based unit. In preview the strings are fixed. Otherwise
 * updateTime posts a one-shot refresh 350 ms later, and while attached a per-second tick calls
 * updateTime and invalidates. Every text field starts empty, so nothing readable is drawn before
 * the first refresh.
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
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import layout.LayoutHelper;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

import paint.AngleMath;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import app.wallpaper.WaveMath;

public final class DateTimeView3 extends RelativeLayout implements TimeWidget {
    /**
     * Kept as float so the fractional path and size arithmetic in onDraw needs no casts.
     */
    public float width, height;
    public String timeText = "", extraInfo = "", dayName = "", monthName = "", yearText = "";
    public float unit;
    public boolean moved, dragging, detached = false;
    /**
     * When true, onAttachedToWindow never starts the tick, so the fixed preview strings stay.
     */
    private boolean preview;
    
    public Paint paint;
    public Path path;
    public Context context;
    public Handler handler;
    public Runnable tickRunnable;
    public Typeface typeface;
    public Calendar calendar;
    public float downY, downX;    

    public DateTimeView3(final Context context, Activity activity, int width, int height, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        this.preview = isPreview;
        // For a width of 600 the unit is 20, which gives 80 px text at unit * 4 and 60 px at unit
        // * 3.
        unit = width / 30f;
        path = new Path();
        
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        path = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);

        if (isPreview) {
            timeText = "12:00";
            dayName = "Wed";
            monthName = "March";
            yearText = "2021";
        } else {
            updateTime();
            setOnTouchListener(new LauncherTouchListener2(this, context, width, height, context, activity));
        }
    }

    @Override
    public void setTypeface3(Typeface tf) {
        typeface = tf;
        invalidate();
    }
    
    /**
     * Only reformats from the existing calendar without setting its time, so the time shown is the
     * calendar's last stored instant.
     */
    @Override
    public void refreshTime() {
        if (DateFormat.is24HourFormat(context)) {
            timeText = (String) DateFormat.format("HH:mm", calendar);

        } else {
            timeText = (String) DateFormat.format("hh:mm", calendar);
        }
        extraInfo = LauncherUtils.getCurrentDayOfMonth();
        dayName = getDay();
        monthName = getMonth();
        yearText = LauncherUtils.getCurrentYear();
        invalidate();
    }

    @Override
    public void startUpdates() {
        updateTime();
    }
    
    /**
     * Each call makes a new Handler and one-shot runnable that fires after 350 ms. Under the
     * per-second tick, the text fields therefore change about 350 ms after each tick's own
     * invalidate.
     */
    public void updateTime() {
        Handler timer = new Handler();
        Runnable updateTimeRunnable = new Runnable() {
            @Override
            public void run() {
                // Created lazily on the first run and reused after that.
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                }
                calendar.setTimeInMillis(System.currentTimeMillis());
                if (DateFormat.is24HourFormat(context)) {
                    timeText = (String) DateFormat.format("HH:mm", calendar);

                } else {
                    timeText = (String) DateFormat.format("hh:mm", calendar);
                }
                extraInfo = LauncherUtils.getCurrentDayOfMonth();
                dayName = getDay();
                monthName = getMonth();
                yearText = LauncherUtils.getCurrentYear();
                invalidate();
            }
        };
        timer.postDelayed(updateTimeRunnable, 350L);
    }
    
    /**
     * Adding 0 days leaves the date unchanged; the weekday is written in full in the default
     * locale.
     */
    private String getDay() {
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 0);
        SimpleDateFormat format1 = new SimpleDateFormat("EEEE", Locale.getDefault());
        String day = format1.format(c.getTime());
        return day;
    }

    /**
     * Always returns the English full month name, whatever the device locale is.
     */
    public static String getMonth() {
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat format1 = new SimpleDateFormat("MMMM", Locale.ENGLISH);
        String month = format1.format(c.getTime());
        return month;
    }

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override public void run() {
                if (detached) return;
                updateTime();
                invalidate();
                long millis = SystemClock.uptimeMillis();
                long next = LayoutHelper.nextAlignedTime(millis, 1000L, 1000L, millis);
                handler.postAtTime(tickRunnable, next);
            }
        };
        // In preview the tick runnable exists but never runs, so nothing is ever posted.
        if (!preview) tickRunnable.run();           
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        handler.removeCallbacks(tickRunnable);
    }  

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTypeface(typeface);
        paint.setTextSize(unit * 4);
        paint.setColor(Color.parseColor("#372A46"));
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.RIGHT);
        path.reset();
        ViewHelper.moveToScaledY(height, 75, 100, path, 0);
        GeometryHelper.lineToScaled(height, 75, 100, path, width / 4f);
        ViewHelper.setScaledTextSize(unit, 5, 2, paint);
        
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        // The weekday is centred along a path from mid-width to the right edge, at the 55-of-100
        // height position.
        ViewHelper.moveToScaledY(height, 55, 100, path, width / 2f);
        GeometryHelper.lineToScaled(height, 55, 100, path, width);
        canvas.drawTextOnPath(dayName.toUpperCase(), path, 0, 0, paint);
        ViewHelper.setScaledTextSize(unit, 3, 4, paint);
        path.reset();
        ViewHelper.moveToScaledY(height, 80, 100, path, width / 2f);
        // The builder returned by lineToScaled gathers the day of month, a comma, the month with a
        // two-space separator and the year into one string for this path.
        StringBuilder builder = GeometryHelper.lineToScaled(height, 80, 100, path, width);
        builder.append(extraInfo);
        builder.append(", ");
        LayoutHelper.appendWithSeparator(monthName, builder, "  ");
        canvas.drawTextOnPath(builder.append(yearText).toString(), path, 0, 0, paint);
        // The time is centred on a path from the left edge to a third of the width, at the
        // 70-of-100 height position.
        paint.setTextSize(unit * 3);
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        ViewHelper.moveToScaledY(height, 70, 100, path, 0);
        GeometryHelper.lineToScaled(height, 70, 100, path, width / 3f);
        canvas.drawTextOnPath(timeText, path, 0f, 0f, paint);
    }
}
