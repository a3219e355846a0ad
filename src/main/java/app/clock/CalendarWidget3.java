/*
 * Draws a date strip: a tinted rectangle with diagonal corner marks, five circles holding the days
 * from two before to two after today, and a "today, month, year" header above them. Every size
 * comes from unit, one sixtieth of the width, so the layout scales with the view. Date strings are
 * filled once with fixed sample values in preview mode; otherwise refreshDates fills them when
 * refresh runs. A delayed RefreshTask3 is posted from the constructor and from scheduleRefresh.
 * onDraw only reads these strings and recomputes centerY, circleRadius and textHeight on each
 * pass.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;


// Home-screen widget showing today's date among its neighbouring days.
public final class CalendarWidget3 extends RelativeLayout implements DateWidgetView {

    /**
     * Each text field starts empty and is drawn as-is by onDraw, so nothing shows until preview
     * values or refreshDates fill them.
     */
    public String yearText = "";
    public String weekdayText = "";
    public int width;
    public int height;
    public String colorCode;
    public Typeface typeface;
    public Rect textBounds;
    public Path path;
    public float touchX;
    public String centerDay = "";
    /**
     * centerY and circleRadius are overwritten at the start of the circle loop on every draw, so
     * values set from outside do not last.
     */
    public int centerY;
    public int circleRadius;
    public boolean pressed;
    public float touchY;
    /**
     * Base length for every stroke, offset and text size; integer division, so a width of 600
     * gives 10 and a width under 60 gives 0.
     */
    public int unit;
    public int textHeight;
    public String monthText = "";
    public Paint paint;
    public boolean dragged;
    public String todayLabel = "";
    public final Context context;
    public final Activity activity;
    public String prevDayText = "";
    public String prevPrevDayText = "";
    public String nextDayText = "";
    public String nextNextDayText = "";

    public CalendarWidget3(Context context, Activity activity, int width, int height, String colorCode, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.colorCode = colorCode;
        this.typeface = typeface;
        this.activity = activity;
        // When both sizes are 0 the constructor stops here, after storing context, colour and
        // typeface, so no paint, path, label, refresh or touch listener is set up.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        int unit = width / 60;
        this.unit = unit;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(5);
        paint.setTextAlign(Paint.Align.CENTER);
        // Initial text size only; onDraw resets it to unit*2 for the day circles and unit*2.2 for
        // the header.
        paint.setTextSize(width / 25.0f);
        textBounds = new Rect();
        path = new Path();
        todayLabel = context.getResources().getString(R.string.today);
        // Preview instances get fixed sample strings and no refresh or touch listener, so they
        // never change.
        if (isPreview) {
            weekdayText = "Mon";
            monthText = "Oct";
            yearText = "2021";
            centerDay      = "21";
            prevDayText    = "20";
            prevPrevDayText = "19";
            nextDayText    = "22";
            nextNextDayText = "23";
        } else {
            // The no-argument Handler uses the calling thread's Looper, so construction must
            // happen on a thread with one. The first refresh is posted 350 ms later.
            Handler handler = new Handler();
            RefreshTask3 task = new RefreshTask3(this);
            handler.postDelayed(task, 350L);
            setOnTouchListener(new ClockTouchHandler(this, context, width, height));
        }   
    }

    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        // Re-reads the today label along with the dates, so a change in resources shows on the
        // next draw.
        refreshDates();
        Resources resources = context.getResources();
        todayLabel = resources.getString(R.string.today);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        // Posts the same delayed task as the constructor. Each call adds another post, and there
        // is no cancel.
        Handler handler = new Handler();
        RefreshTask3 task = new RefreshTask3(this);
        handler.postDelayed(task, 350L);
    }

    /**
     * The second argument is the day offset from today, so the five dd values run from -2 to +2
     * around the centre day.
     */
    public void refreshDates() {
        weekdayText = LauncherUtils.formatDateOffset("EEE",  0);
        monthText = LauncherUtils.formatDateOffset("MMMM", 0);
        yearText = LauncherUtils.getCurrentYear();
        centerDay      = LauncherUtils.formatDateOffset("dd", 0);
        prevDayText    = LauncherUtils.formatDateOffset("dd", -1);
        prevPrevDayText = LauncherUtils.formatDateOffset("dd", -2);
        nextDayText    = LauncherUtils.formatDateOffset("dd",  1);
        nextNextDayText = LauncherUtils.formatDateOffset("dd",  2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorCode, paint);
        paint.setStyle(Paint.Style.FILL);
        // A rectangle covering the whole view is filled with the "#4D" prefixed colour and then
        // stroked with the "#" prefixed colour.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, 0);
        path.close();
        canvas.drawPath(path, paint);
        String colorCodeCp = this.colorCode;
        Paint paintCp = paint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCodeCp, paintCp);
        paintCp.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paintCp);
        // Three diagonals per corner cut across it at lengths unit, 2*unit and 3*unit. With unit
        // 10, the top-left ones run from (0,10) to (10,0), (0,20) to (20,0) and (0,30) to (30,0).
        paintCp.setStrokeWidth(unit/4.0f);
        path.reset();
        path.moveTo(0, unit);
        path.lineTo(unit, 0);
        canvas.drawPath(path, paintCp);
        path.reset();
        path.moveTo(0, unit*2);
        path.lineTo(unit*2, 0);
        canvas.drawPath(path, paintCp);
        path.reset();
        path.moveTo(0, unit*3);
        path.lineTo(unit*3, 0);
        canvas.drawPath(path, paintCp);
        path.moveTo(width, unit);
        path.lineTo(width-unit, 0);
        canvas.drawPath(path, paintCp);
        path.reset();
        path.moveTo(width, unit*2);
        path.lineTo(width-unit*2, 0);
        canvas.drawPath(path, paintCp);
        path.reset();
        path.moveTo(width, unit*3);
        path.lineTo(width-unit*3, 0);
        canvas.drawPath(path, paintCp);
        path.reset();
        path.moveTo(0, height-unit);
        path.lineTo(unit, height);
        canvas.drawPath(path, paintCp);
        path.reset();
        path.moveTo(0, height-unit*2);
        path.lineTo(unit*2, height);
        canvas.drawPath(path, paintCp);
        path.reset();
        path.moveTo(0, height-unit*3);
        path.lineTo(unit*3, height);
        canvas.drawPath(path, paintCp);
        path.reset();
        path.moveTo(width, height-unit);
        path.lineTo(width-unit, height);
        canvas.drawPath(path, paintCp);
        path.reset();
        path.moveTo(width, height-unit*2);
        path.lineTo(width-unit*2, height);
        canvas.drawPath(path, paintCp);
        path.reset();
        path.moveTo(width, height-unit*3);
        path.lineTo(width-unit*3, height);
        canvas.drawPath(path, paintCp);
        paintCp.setTextSize(unit*2);
        // Circles sit at 65% of the height with radius 3.5 units, rounded down: unit 10 gives
        // radius 35, and unit 5 gives 17.
        centerY = height*65/100;
        circleRadius = unit*7/2;
        int x = unit*7;
        // x takes the values 7, 19, 31, 43 and 55 units (unit 10: 70, 190, 310, 430, 550). Each
        // value matches exactly one of the branches below.
        while (x < unit*56) {
            // The colour, style and stroke are reset on each pass because the centre branch leaves
            // the paint white and filled.
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paintCp);
            paintCp.setStyle(Paint.Style.STROKE);
            paintCp.setStrokeWidth(unit/6.0f);
            canvas.drawCircle(x, centerY, circleRadius, paintCp);
            // The height is measured from centerDay only and reused for every label. Adding half
            // of it to centerY puts a number's glyphs about centred in its circle: textHeight 14
            // gives a baseline at centerY+7.
            paintCp.getTextBounds(centerDay, 0, centerDay.length(), textBounds);
            textHeight = textBounds.height();
            paintCp.setStyle(Paint.Style.FILL);
            if (x == unit*7) { // left edge: day-2
                canvas.drawText(prevPrevDayText, x, centerY+(textHeight>>1), paintCp);
            }
            if (x == unit*19) { // inner left: day-1
                canvas.drawText(prevDayText, x, centerY+(textHeight>>1), paintCp);
            }
            if (x == unit*31) { // center: today — filled circle
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorCode, paintCp);
                paintCp.setStyle(Paint.Style.FILL);
                canvas.drawCircle(unit*31, centerY, circleRadius, paintCp);
                paintCp.setColor(Color.WHITE);
                // The day number sits a quarter of textHeight above centerY and the weekday 1.25
                // textHeight below. With textHeight 14 these are centerY-3.5 and centerY+17.5.
                canvas.drawText(centerDay, x, centerY-(textHeight>>1)/2.0f, paintCp);
                canvas.drawText(weekdayText, x, centerY+((textHeight>>1))*2.5f, paintCp);
            }
            if (x == unit*43) { // inner right: day+1
                canvas.drawText(nextDayText, x, centerY+(textHeight>>1), paintCp);
            }
            if (x == unit*55) { // right edge: day+2
                canvas.drawText(nextNextDayText, x, centerY+(textHeight>>1), paintCp);
            }
            x += unit*12;
        }
        // The header is built as label, space, month, comma-space, year.
        paintCp.setTextSize(unit*2.2f);
        paintCp.setColor(Color.WHITE);
        path.reset();
        path.moveTo(0, height/3.0f);
        path.lineTo(width, height/3.0f);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(todayLabel);
        String monthTextCp = this.monthText;
        String str = ", ";
        String yearTextCp = yearText;
        String str2 = " ";
        sb2.append(str2);
        sb2.append(monthTextCp);
        sb2.append(str);
        // The header is drawn along a horizontal line at one third of the height, lifted by one
        // unit. The paint's CENTER alignment centres it across the width.
        canvas.drawTextOnPath(sb2.append(yearTextCp).toString(), path, 0, -unit, paintCp);
    }
}
