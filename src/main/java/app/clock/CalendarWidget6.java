/*
 * Draws a themed date panel with three parts: an outlined, tinted band along the bottom with
 * shaped side edges, a three-sided frame with dots along its top, and rows of day text over the
 * weekday, month and year. The constructor derives every size from the given width and height.
 * onDraw reads only those sizes and the text fields, so any text change is shown only after the
 * view is invalidated. Preview mode fills the text with fixed sample strings and adds no touch
 * handling. Otherwise the constructor posts a ClockUpdateRunnable for this view after 350 ms and
 * attaches a MinuteTouchHandler, and each scheduleRefresh call posts another runnable.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class CalendarWidget6 extends RelativeLayout implements DateWidgetView {
    public final Context context;
    public int width;
    public int height;
    public final Activity activity;
    public final String themeColor;
    /**
     * Base spacing unit, one sixtieth of the width, from integer division. For example, width 600
     * gives unit 10, dotRadius 5, fifthWidth 120 and quarterWidth 150. Any width below 60 gives a
     * unit of 0.
     */
    public int unit;
    public int halfWidth;
    public int fifthWidth;
    public int quarterWidth;
    public int dotRadius;
    /**
     * Height of the bottom band, three eighths of the view height. For example, height 400 gives
     * 150, so with unit 10 the band runs from y 220 to y 360.
     */
    public int bandHeight;
    /**
     * Shared text baseline, half a band above the point three units from the bottom. For height
     * 400 and unit 10 this is 400 - 30 - 75 = 295, five pixels below the band's middle at 290.
     */
    public int baseline;
    public Paint paint;
    public CornerPathEffect cornerEffect;
    public Path path;
    public Typeface typeface;
    public TextPaint textPaint;
    /**
     * Every text field starts empty, so a draw that runs before the first update paints blank text
     * instead of failing.
     */
    public String weekdayName = "", monthName = "", yearText = "", dayNumber = "", nextDayNumber = "", dayAfterNext = "", nextDayRight = "", dayAfterNextRight = "", dayRight = "";
    public boolean longPressed, scrolled;
    public float touchX, touchY;

    public CalendarWidget6(Context context, Activity activity, int screenWidth, int screenHeight, String themeColor, Typeface typeface, boolean previewMode) {
        super(context);
        this.context = context;
        this.themeColor = themeColor;
        this.activity = activity;
        // When both sizes are zero the constructor stops here. No sizes, paints or path are set
        // up, and no update is posted.
        if (screenWidth == 0 && screenHeight == 0) return;

        width = screenWidth;
        height = screenHeight;
        this.typeface = typeface;
        unit = width / 60;
        halfWidth = width / 2;
        fifthWidth = width / 5;
        quarterWidth = width / 4;
        dotRadius = unit / 2;
        bandHeight = 3 * height / 8;
        baseline = height - 3 * unit - bandHeight / 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The corner radius scales with the width and is applied only while the band path is
        // drawn.
        cornerEffect = new CornerPathEffect(width / 14f);
        path = new Path();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Text size is a fraction of the width. For example, width 600 gives about 27.3 px.
        textPaint.setTextSize(width / 22f);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        if (previewMode) {
            monthName = "Jun";
            weekdayName = "Thursday";
            dayNumber = "27";
            yearText = "2020";
            dayRight = "6";
            nextDayNumber = "28";
            nextDayRight = "7";
            dayAfterNext = "29";
            dayAfterNextRight = "8";
        } else {
            // Handler() binds to the looper of the calling thread, so the runnable runs on the
            // thread that built the view.
            Handler handler = new Handler();
            ClockUpdateRunnable updateRunnable = new ClockUpdateRunnable(this);
            handler.postDelayed(updateRunnable, 350L);
            CalendarWidget6 view = this;
            setOnTouchListener(new MinuteTouchHandler(view, context, screenWidth, screenHeight));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Left empty, so calling it changes none of the text fields.
     */
    @Override
    public final void refresh() {

    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        ClockUpdateRunnable updateRunnable = new ClockUpdateRunnable(this);
        handler.postDelayed(updateRunnable, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(unit / 4f);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        paint.setPathEffect(cornerEffect);
        path.reset();
        // The band outline starts three quarters of the way along its top edge and runs left.
        // WaveMath.lineToDivided then adds the left side, and the path runs along the bottom. The
        // right side is added the same way, and the path goes back along the top to halfWidth. The
        // path is never closed; the fill closes it along that top edge.
        path.moveTo(3f * width / 4f, height - 4 * unit - bandHeight);
        path.lineTo(3 * unit, height - 4 * unit - bandHeight);
        WaveMath.lineToDivided(bandHeight, 2.0f, height - 4 * unit, path, unit);
        path.lineTo(3 * unit, height - 4 * unit);
        path.lineTo(width - 3 * unit, height - 4 * unit);
        WaveMath.lineToDivided(bandHeight, 2.0f, height - 4 * unit, path, width - unit);
        path.lineTo(width - 3 * unit, height - 4 * unit - bandHeight);
        path.lineTo(halfWidth, height - 4 * unit - bandHeight);
        // The same path is drawn twice with the corner effect still set. First it is stroked in
        // the "#" colour, then filled in the "#4D" colour.
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), themeColor, paint);
        canvas.drawPath(path, paint);
        // The corner effect is cleared so that the frame and divider lines below keep square
        // corners.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        path.reset();
        // The frame runs from one unit below the top, down to two units above the bottom, across
        // one fifth of the width and back up. Its top is left open.
        path.moveTo(fifthWidth, unit);
        path.lineTo(fifthWidth, height - 2 * unit);
        path.lineTo(fifthWidth + fifthWidth, height - 2 * unit);
        path.lineTo(fifthWidth + fifthWidth, unit);
        canvas.drawPath(path, paint);
        // The centre divider sits at fifthWidth + width/10, halfway between the frame's sides at
        // 1/5 and 2/5 of the width. It stops at the band's bottom edge.
        canvas.drawLine(fifthWidth + width / 10f, height - 4 * unit, fifthWidth + width / 10f, unit, paint);
        // The x position is 2w/5 plus half of the integer 3w/5, minus 1.5 units. For width 600 and
        // unit 10 that is 240 + 180 - 15 = 405. The line spans exactly the band's height.
        canvas.drawLine((width * 2 / 5f) + (width * 3 / 5 >> 1) - (3 * unit >> 1), height - 4 * unit, (width * 2 / 5f) + (width * 3 / 5 >> 1) - (3 * unit >> 1), height - 4 * unit - bandHeight, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), themeColor, paint);
        // Fills the strip of the frame between the band's bottom edge and the frame's bottom.
        path.reset();
        path.moveTo(fifthWidth, height - 4 * unit);
        path.lineTo(fifthWidth, height - 2 * unit);
        path.lineTo(fifthWidth + fifthWidth, height - 2 * unit);
        path.lineTo(fifthWidth + fifthWidth, height - 4 * unit);
        path.lineTo(fifthWidth, height - 4 * unit);
        canvas.drawPath(path, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        // Three dots at the frame's left, middle and right. Each dot's centre y equals its radius,
        // so the dots touch the top edge.
        canvas.drawCircle(fifthWidth, dotRadius, dotRadius, paint);
        canvas.drawCircle(fifthWidth + width / 10f, dotRadius, dotRadius, paint);
        canvas.drawCircle(fifthWidth + fifthWidth, dotRadius, dotRadius, paint);
        textPaint.setTypeface(typeface);
        // Rows further ahead are drawn with more transparent white: the day after next is palest,
        // the next day less so, and the current day is fully white. For height 400 and baseline
        // 295, the three rows sit at y 95, about 171.7 and 295.
        textPaint.setColor(Color.parseColor("#40FFFFFF"));
        canvas.drawText(dayAfterNext, quarterWidth, baseline - height / 2f, textPaint);
        canvas.drawText(dayAfterNextRight, quarterWidth + 6 * unit, baseline - (height >> 1), textPaint);
        textPaint.setColor(Color.parseColor("#80FFFFFF"));
        canvas.drawText(nextDayNumber, quarterWidth, baseline - height / 3f + unit, textPaint);
        canvas.drawText(nextDayRight, quarterWidth + 6 * unit, baseline - height / 3f + unit, textPaint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText(dayNumber, quarterWidth, baseline, textPaint);
        canvas.drawText(dayRight, quarterWidth + 6 * unit, baseline, textPaint);
        // The weekday is centred four units right of the three-quarter mark, on the same baseline
        // as the current day.
        canvas.drawText(weekdayName, (width * 3 >> 2) + 4 * unit, baseline, textPaint);
        // From here on, year and month text use the theme colour through
        // ViewUtils.setTextPaintColor instead of white.
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), themeColor, textPaint);
        canvas.drawText(yearText, 7 * unit, baseline, textPaint);
        canvas.drawText(monthName, halfWidth + 2 * unit, baseline, textPaint);
    }

    // Two-digit month, shifted by the given number of months from now
    public static String formatMonth(int monthOffset) {
        // Uses the default locale and time zone. Field 2 of Calendar is MONTH, so an offset of -1
        // in January gives "12". Adding months keeps the day within range, so 31 January plus one
        // month falls at the end of February.
        DateFormat format = new SimpleDateFormat("MM");
        Calendar calendar = Calendar.getInstance();
        calendar.add(2, monthOffset);
        return (format.format(calendar.getTime()));
    }

    // Two-digit day of month, shifted by the given number of days from now
    public static String formatDay(int dayOffset) {
        DateFormat format = new SimpleDateFormat("dd");
        Calendar calendar = Calendar.getInstance();
        // Adding days rolls over months and years. For example, 31 December plus 1 gives "01".
        calendar.add(Calendar.DATE, dayOffset);
        return (format.format(calendar.getTime()));
    }
}
