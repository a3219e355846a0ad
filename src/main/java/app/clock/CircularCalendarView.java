/*
 * Draws a semicircular calendar dial: seven weekday letters on an arc above the bottom-centre
 * point, today's letter backed by a filled circle, two thick theme-coloured bands carrying the
 * month and weekday text, and a small ticked disc holding the day number. refresh() fills dayText,
 * weekdayText and monthText, and onDraw reads them, matching weekdayText against English short
 * names to pick the highlighted letter. Colours come from themeColorKey through ViewHelper
 * builders. drawTicks writes its tick endpoints into the shared iconX/iconY fields, which onDraw
 * then uses to place each letter.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

public final class CircularCalendarView extends RelativeLayout implements Refreshable {

    public final String themeColorKey;
    public final Activity activity;
    public final Context context;
    public int width = 0;
    public int height = 0;
    public int strokeWidth = 0;
    public float angle = 0;
    public TextPaint textPaint;
    public Paint linePaint;
    public Path arcPath;
    public int radius = 0;
    public Rect textRect;
    public int centerY = 0;
    public int centerX = 0;
    public RectF bounds;
    public float iconXOnCircle = 0;
    public float iconYOnCircle = 0;
    public String monthText = "";
    public String dayText = "";
    public String weekdayText = "";
    public float iconY = 0;
    public float iconX = 0;
    /**
     * Index 0 is Sunday. onDraw pairs each index j with the short names "Sun" through "Sat" in
     * this order, so the highlight depends on this ordering.
     */
    public final String[] days = new String[]{"S", "M", "T", "W", "T", "F", "S"};
    public int iconSize = 0;
    public float touchX = 0;
    public float touchY = 0;
    public boolean touchDown = false;
    public boolean touchMoved = false;
    /**
     * Loop index for the weekday arc in onDraw; it is kept as a field and reset to 0 on each draw.
     */
    public int j;
    public Typeface font;

    public CircularCalendarView(Context context, Activity activity, int widgetSize, int outlineStrokeWidth, String themeColorKey, Typeface font, boolean isConfig) {
        super(context);
        this.themeColorKey = themeColorKey;
        this.context = context;
        this.activity = activity;
        this.font = font;
        // When both sizes are zero, all setup is skipped, so the paints, path and rects stay null.
        if (widgetSize == 0 && outlineStrokeWidth == 0)
            return;
        width = widgetSize;
        height = outlineStrokeWidth;
        // Integer division: widgetSize 540 gives strokeWidth 9 and centerX 270.
        strokeWidth = widgetSize / 60;
        centerX = widgetSize / 2;
        // The centre sits on the bottom edge (y = height), so the weekday arc spans the upper half
        // of the view.
        centerY = outlineStrokeWidth;
        radius = (centerX - strokeWidth);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        arcPath = new Path();
        bounds = new RectF();
        textRect = new Rect();
        if (!isConfig) {
            Handler handler = new Handler();
            WidgetRefreshTask refreshTask = new WidgetRefreshTask(this);
            handler.postDelayed(refreshTask, 350L);
            setOnTouchListener(new TapLaunchRightListener(this, context, widgetSize, outlineStrokeWidth));
        } else {
            monthText = "Jun";
            weekdayText = "Thu";
            dayText = "27";
        }
    }

    /**
     * Gives code outside the class access to the private formatter; the result depends only on the
     * current date, not on the view's fields.
     */
    public static String getTodayDayEnglish(CircularCalendarView view) {
        return view.getTodayDayEnglishDef();
    }

    @Override
    public final void setTypeface2(Typeface font) {
        this.font = font;
        invalidate();
    }


    @Override
    public final void refresh() {
        dayText = LauncherUtils.formatCurrentDate("dd");
        // The weekday comes from "EEE" in the English locale.
        weekdayText = getTodayDayEnglishDef();
        monthText = LauncherUtils.getCurrentMonthShort();
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        WidgetRefreshTask refreshTask = new WidgetRefreshTask(this);
        handler.postDelayed(refreshTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColorKey, linePaint);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth / 3.0f);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(font);
        textPaint.setTextSize(width / 20.0f);
        // This is the radius of the letter ring. With width 540 it is 270 - 540 / 9 = 210;
        // iconSize is then 36, and the highlight circle radius, iconSize - strokeWidth, is 27.
        radius = (centerX - width / 9);
        iconSize = strokeWidth * 4;
        j = 0;
        // Letters start at 195 degrees and step by 25: 195, 220, 245, 270, 295, 320 and 345.
        // Because y grows downward, 270 is straight up, so the week runs from left to right over
        // the top.
        angle = 90 + 105;
        while (j < 7) {
            textPaint.getTextBounds(days[j], 0, days[j].length(), textRect);
            iconX = (float) (radius * Math.cos(Math.toRadians(angle)) + centerX);
            iconY = (float) (radius * Math.sin(Math.toRadians(angle)) + centerY);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), themeColorKey, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
            // Only the index whose short name equals weekdayText, ignoring case, gets the filled
            // highlight. A weekdayText outside these seven names highlights nothing.
            if (weekdayText.equalsIgnoreCase("Sun") && j == 0) {
                canvas.drawCircle(iconX, iconY, iconSize - strokeWidth, linePaint);
            }
            if (weekdayText.equalsIgnoreCase("Mon") && j == 1) {
                canvas.drawCircle(iconX, iconY, iconSize - strokeWidth, linePaint);
            }
            if (weekdayText.equalsIgnoreCase("Tue") && j == 2) {
                canvas.drawCircle(iconX, iconY, iconSize - strokeWidth, linePaint);
            }
            if (weekdayText.equalsIgnoreCase("Wed") && j == 3) {
                canvas.drawCircle(iconX, iconY, iconSize - strokeWidth, linePaint);
            }
            if (weekdayText.equalsIgnoreCase("Thu") && j == 4) {
                canvas.drawCircle(iconX, iconY, iconSize - strokeWidth, linePaint);
            }
            if (weekdayText.equalsIgnoreCase("Fri") && j == 5) {
                canvas.drawCircle(iconX, iconY, iconSize - strokeWidth, linePaint);
            }
            if (weekdayText.equalsIgnoreCase("Sat") && j == 6) {
                canvas.drawCircle(iconX, iconY, iconSize - strokeWidth, linePaint);
            }
            // The colour and style go back to the outline settings before the ticks are drawn,
            // because the highlight switched the paint to a fill.
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColorKey, linePaint);
            linePaint.setStyle(Paint.Style.STROKE);
            // drawTicks leaves iconX/iconY at the last tick's outer end; the label is placed from there.
            drawTicks(canvas, linePaint, iconSize, iconX, iconY);
            // With centre alignment, the letter is drawn at x = iconX - 3.5 * strokeWidth and y =
            // iconY + 3 * strokeWidth; for strokeWidth 9 that is 31.5 px left and 27 px down.
            canvas.drawText(days[j], strokeWidth / 2.0f + (iconX - strokeWidth * 4), iconY + strokeWidth * 3, textPaint);
            angle += 25.0f;
            j++;
        }
        // Integer scaling to 135% turns 210 into 283. The two bands are 30-degree arcs starting at
        // 210 and 300 degrees, stroked 5 * strokeWidth wide, so they lie outside the letter ring.
        radius = radius * 135 / 100;
        linePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), themeColorKey, linePaint);
        linePaint.setStrokeWidth(strokeWidth * 5);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 90 + 120, 30, false, linePaint);
        canvas.drawArc(bounds, 90 + 210, 30, false, linePaint);
        // The text arcs sit one strokeWidth inside the bands (283 - 9 = 274). Android sweeps
        // positive angles clockwise, so the month reads along the 300-330 band and the weekday
        // along the 210-240 band.
        radius = radius - strokeWidth;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        textPaint.setTextSize(width / 18.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        arcPath.reset();
        arcPath.addArc(bounds, 90 + 210, 30);
        canvas.drawTextOnPath(monthText, arcPath, 0, 0, textPaint);
        arcPath.reset();
        arcPath.addArc(bounds, 90 + 120, 30);
        canvas.drawTextOnPath(weekdayText, arcPath, 0, 0, textPaint);
        linePaint.setColor(0xff000000);
        linePaint.setStyle(Paint.Style.FILL);
        // The centre disc sits at 55% of the height with radius width / 15 (36 for width 540). It
        // is filled black, outlined in the theme colour, then ticked using the integer radius
        // width / 15.
        canvas.drawCircle(centerX, height * 55 / 100.0f, width / 15.0f, linePaint);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth / 3.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColorKey, linePaint);
        canvas.drawCircle(centerX, height * 55 / 100.0f, width / 15.0f, linePaint);
        drawTicks(canvas, linePaint, width / 15, centerX, height * 55 / 100.0f);
        textPaint.setTextSize(strokeWidth * 2);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(width / 15.0f);
        textPaint.setColor(0xffffffff);
        textPaint.setTypeface(font);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The baseline is 2 * strokeWidth below the disc centre, so the digits sit around the
        // centre.
        canvas.drawText(dayText, centerX, height * 55 / 100.0f + strokeWidth * 2, textPaint);
    }

    /**
     * Draws 16 ticks, one every 22.5 degrees from 0 up to but not including 360, around the given
     * point. The endpoints come from ViewUtils2.shiftedCosine and WaveMath.sinScaleOffsetRad,
     * using innerRadius and maxRadius. innerRadius uses integer arithmetic: maxRadius 36 gives 36
     * * 80 / 100 = 28. The centerX and centerY parameters shadow the fields of the same name. Each
     * pass overwrites iconXOnCircle/iconYOnCircle and iconX/iconY.
     */
    public final void drawTicks(Canvas canvas, Paint linePaint, int maxRadius, float centerX, float centerY) {
        for (float i = 0; i < 360; i += 22.5f) {
            double tickAngle = layout.LayoutHelper.toRadians(i, i, Math.PI, 180.0);
            double innerRadius = maxRadius * 80 / 100;
            iconXOnCircle = (float) ViewUtils2.shiftedCosine(tickAngle, innerRadius, innerRadius, centerX, centerX);
            iconYOnCircle = (float) WaveMath.sinScaleOffsetRad(tickAngle, innerRadius, innerRadius, centerY, centerY);
            iconX = (float) ViewUtils2.shiftedCosine(tickAngle, maxRadius, maxRadius, centerX, centerX);
            iconY = (float) WaveMath.sinScaleOffsetRad(tickAngle, maxRadius, maxRadius, centerY, centerY);
            canvas.drawLine(iconXOnCircle, iconYOnCircle, iconX, iconY, linePaint);
        }
    }


    private String getTodayDayEnglishDef() {
        Date date = Calendar.getInstance().getTime();
        // The English locale is used so the result matches the weekday checks in onDraw.
        SimpleDateFormat today = new SimpleDateFormat("EEE", Locale.ENGLISH);
        return GeometryHelper.formatDate(date, today);
    }

}
