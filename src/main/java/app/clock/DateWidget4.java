/*
 * Draws the date as two centered lines: the upper-cased weekday in large bold type in a fixed
 * color, and below it a smaller white line of day with ordinal suffix, month name and year. Both
 * lines use one horizontal path across the full width at 40% of the height, so CENTER alignment
 * centers them horizontally. updateDate fills the fields 350 ms after it is called and then
 * redraws; it runs at construction outside preview and from both refresh and scheduleRefresh.
 * Preview uses fixed strings, and touches go to ClockSlotTouchListener.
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
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateWidget4 extends RelativeLayout implements Refreshable {
    public int width;
    public int height;
    public Paint strokePaint;
    public Path path;
    public String weekday = "";
    public String dayOfMonth = "";
    public String month = "";
    public String year = "";
    public String daySuffix = "";
    public Typeface typeface;
    public TextPaint textPaint;
    public boolean longPressed;
    public boolean dragged;
    public float touchY;
    public float touchX;
    public final Context context;
    public final Activity activity;

    public DateWidget4(Context context, Activity activity, int width, int height, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.activity = activity;
        // With both sizes zero, the paints and path stay unset.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        int unit = width / 35;
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        strokePaint.setStrokeWidth(unit / 2.0f);
        strokePaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        if (isPreview) {
            month = "JUNE";
            weekday = "THURSDAY";
            dayOfMonth = "27";
            year = "2021";
            daySuffix = "th";
        } else {
            updateDate();
            setOnTouchListener(new ClockSlotTouchListener(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        updateDate();
    }

    @Override
    public final void scheduleRefresh() {
        updateDate();
    }

    /**
     * Formats the current time with the default locale through GeometryHelper.formatDate;
     * getTodayDay does the same with the full weekday pattern.
     */
    public static String getMonth() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM", Locale.getDefault());
        String monthName = GeometryHelper.formatDate(date, sdf);
        return monthName;
    }

    public static String getTodayDay() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
        String today = GeometryHelper.formatDate(date, sdf);
        return today;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Example for height 200: the path is at y = 80 and the weekday size is 60. The date line
        // has size 28 and is offset 102 below the path, at y = 182.
        textPaint.setTextSize(height*30/100f);
        // This replaces the typeface set just above, so the weekday is drawn in the default bold
        // face and the field typeface applies only to the date line.
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setColor(Color.parseColor("#e4dea2"));
        path.reset();
        path.moveTo(0,height*40/100f);
        path.lineTo(width,height*40/100f);
        canvas.drawTextOnPath(weekday.toUpperCase(),path,0,0,textPaint);

        strokePaint.setColor(Color.parseColor("#23274c"));
        textPaint.setTextSize(height*14/100f);
        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        canvas.drawTextOnPath(dayOfMonth+ daySuffix+" "+month+" "+year,path,0,height*51/100f,textPaint);
    }
    public final void updateDate() {
        // Each call posts a new runnable, so the fields change on the Handler's thread 350 ms
        // later and invalidate then schedules onDraw.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                dayOfMonth = LauncherUtils.formatDateOffset("dd", 0);
                weekday = LauncherUtils.formatDateOffset("EEEE", 0);
                month = LauncherUtils.formatDateOffset("MMMM", 0);
                year = LauncherUtils.formatDateOffset("yyyy", 0);
                // dd always gives two digits, so "11", "12" and "13" fall to the default and get
                // "th", while "01", "21" and "31" get "st".
                switch(dayOfMonth) {
                    case "01":
                    case "21":
                    case "31":daySuffix = "st";
                        break;
                    case "02":
                    case "22":daySuffix = "nd";
                        break;
                    case "03":
                    case "23":daySuffix = "rd";
                        break;
                    default:daySuffix = "th";
                }
                invalidate();
            }
        }, 350);
    }
}
