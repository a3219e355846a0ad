/*
 * Draws a three-band date panel: three stepped, rounded shapes filled in a translucent version of
 * the chosen color and then outlined in the full color, each carrying one white label (the year,
 * the month name and the weekday name). Every coordinate is derived once in the constructor from a
 * unit of width/30, and onDraw rebuilds the shared gridPath for each shape and text line. Live
 * mode posts a DayRefreshTask2 after 350 ms and attaches a GridTouchListener3; preview fills fixed
 * sample strings. refresh reloads the strings and redraws, and scheduleRefresh posts the delayed
 * task again.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class MonthGridView extends RelativeLayout implements DateWidgetView {
    public float touchX;
    public float touchY;
    public boolean moved;
    public boolean longPressed;
    public Path gridPath;
    public Paint linePaint;
    public final Activity activity;
    public final Context context;
    public int left;
    public int top;
    public int right;
    public int unit;
    public int innerLeft;
    public int innerTop;
    public int innerBottom;
    public int headerBottom;
    public int labelWidth;
    public int gridRight;
    public int secondTop;
    public int innerRight;
    public int innerHeight;
    public String dayName = " ";
    public String monthName = "";
    public String yearText = "";
    public Typeface typeface;
    public String colorHex;
    public Paint textPaint;

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    public MonthGridView(Context context, Activity activity, String color, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.colorHex = color;
        this.typeface = typeface;
        this.activity = activity;
        // Layout is set up only when width and height are both nonzero. Example: width 300 and
        // height 200 give unit 10, left 300, top 50, right 150, labelWidth 30, headerBottom 40,
        // innerBottom 90, gridRight 320, innerLeft 110, innerTop 1 (10/6 in int math), innerRight
        // 70, and innerHeight and secondTop 90.
        if (width != 0 && height != 0) {
            this.unit = width / 30;
            this.left = width;
            this.top = height / 4;
            this.right = width / 2;
            this.labelWidth = this.unit * 3;
            this.headerBottom = this.top - this.unit;
            this.innerBottom = this.top + this.headerBottom;
            this.gridRight = width + (this.unit * 2);
            this.innerLeft = this.right - (this.unit * 4);
            this.innerTop = this.unit / 6;
            this.innerRight = this.right - (this.unit * 8);
            this.innerHeight = this.innerBottom;
            this.secondTop = this.innerBottom;
            this.gridPath = new Path();
            this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.linePaint.setAntiAlias(true);
            // The corner radius is two units, 20 px in the example, so each stepped path gets
            // rounded bends.
            this.linePaint.setPathEffect(new CornerPathEffect((float) (this.unit * 2)));
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (preview) {
                this.monthName = "June";
                this.dayName = "Thursday";
                this.yearText = "2020";
            } else {
                new Handler().postDelayed(new DayRefreshTask2(this), 350);
                setOnTouchListener(new GridTouchListener3(this, context, width, height));
            }
        }
    }

    /**
     * refresh ignores the preview flag, so a call replaces the sample strings with today's
     * weekday, month and year.
     */
    @Override
    public final void refresh() {
        this.dayName = getTodayDay();
        this.monthName = getMonth();
        this.yearText = LauncherUtils.getCurrentYear();
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new DayRefreshTask2(this), 350);
    }

    /**
     * Full weekday name in the default locale, such as the preview's Thursday; building a new
     * SimpleDateFormat per call means the static helper shares no formatter state.
     */
    public static String getTodayDay() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("EEEE", Locale.getDefault()));
    }

    /**
     * Full month name (MMMM) in the default locale, such as the preview's June.
     */
    public static String getMonth() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("MMMM", Locale.getDefault()));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill color prefixes alpha 0x4D (77 of 255) to colorHex, so colorHex must be exactly
        // six hex digits for Color.parseColor to accept the eight-digit form; the stroke pass
        // later uses the plain color.
        this.linePaint.setColor(Color.parseColor(new StringBuilder("#4D").append(this.colorHex).toString()));
        this.linePaint.setStrokeWidth(this.unit / 2.0f);
        this.linePaint.setStyle(Style.FILL);
        this.gridPath.reset();
        // First band in the example: from (300,1) left to (150,1), down to (150,40), then right to
        // x 320.
        this.gridPath.moveTo((float) this.left, (float) this.innerTop);
        this.gridPath.lineTo((float) this.right, (float) this.innerTop);
        this.gridPath.lineTo((float) this.right, (float) this.headerBottom);
        this.gridPath.lineTo((float) this.gridRight, (float) this.headerBottom);
        canvas.drawPath(this.gridPath, this.linePaint);
        this.gridPath.reset();
        // Second band: (300,50) to (110,50), down to (110,90), then right to (320,90).
        this.gridPath.moveTo((float) this.left, (float) this.top);
        this.gridPath.lineTo((float) this.innerLeft, (float) this.top);
        this.gridPath.lineTo((float) this.innerLeft, (float) this.innerBottom);
        this.gridPath.lineTo((float) this.gridRight, (float) this.innerBottom);
        canvas.drawPath(this.gridPath, this.linePaint);
        this.gridPath.reset();
        // Third band starts one unit below innerHeight: (300,100) to (70,100), down to y 145
        // (90*3/2 + 10), then right to (320,145).
        this.gridPath.moveTo((float) this.left, (float) (this.innerHeight + this.unit));
        this.gridPath.lineTo((float) this.innerRight, (float) (this.innerHeight + this.unit));
        this.gridPath.lineTo((float) this.innerRight, (((float) (this.innerHeight * 3)) / 2.0f) + ((float) this.unit));
        this.gridPath.lineTo((float) this.gridRight, (((float) (this.innerHeight * 3)) / 2.0f) + ((float) this.unit));
        canvas.drawPath(this.gridPath, this.linePaint);
        this.linePaint.setStyle(Style.STROKE);
        this.linePaint.setStrokeWidth(this.unit / 4.0f);
        this.linePaint.setColor(Color.parseColor("#" + this.colorHex));
        // gridPath is not reset before this moveTo, so this stroke pass outlines the third band
        // still held on the path together with the first band.
        this.gridPath.moveTo((float) this.left, (float) this.innerTop);
        this.gridPath.lineTo((float) this.right, (float) this.innerTop);
        this.gridPath.lineTo((float) this.right, (float) this.headerBottom);
        this.gridPath.lineTo((float) this.gridRight, (float) this.headerBottom);
        canvas.drawPath(this.gridPath, this.linePaint);
        this.gridPath.reset();
        this.gridPath.moveTo((float) this.left, (float) this.top);
        this.gridPath.lineTo((float) this.innerLeft, (float) this.top);
        this.gridPath.lineTo((float) this.innerLeft, (float) this.innerBottom);
        this.gridPath.lineTo((float) this.gridRight, (float) this.innerBottom);
        canvas.drawPath(this.gridPath, this.linePaint);
        this.gridPath.reset();
        this.gridPath.moveTo((float) this.left, (float) (this.innerBottom + this.unit));
        this.gridPath.lineTo((float) this.innerRight, (float) (this.secondTop + this.unit));
        this.gridPath.lineTo((float) this.innerRight, (((float) (this.secondTop * 3)) / 2.0f) + ((float) this.unit));
        this.gridPath.lineTo((float) this.gridRight, (((float) (this.secondTop * 3)) / 2.0f) + ((float) this.unit));
        canvas.drawPath(this.gridPath, this.linePaint);
        this.textPaint.setStyle(Style.FILL);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize((float) (this.unit * 2));
        this.textPaint.setTypeface(this.typeface);
        // Year label: headerHeight is 39 in the example, so the line runs from x 160 to 300 at y
        // 19.5, and the one-unit vOffset puts the baseline at 29.5.
        int headerHeight = this.headerBottom - this.innerTop;
        this.gridPath.reset();
        this.gridPath.moveTo(((float) this.right) + ((float) this.unit), ((float) headerHeight) / 2.0f);
        this.gridPath.lineTo((float) this.left, ((float) headerHeight) / 2.0f);
        canvas.drawTextOnPath(this.yearText, this.gridPath, 0.0f, (float) this.unit, this.textPaint);
        // Month label: bodyHeight is 40, so the line runs from x 120 to 300 at y 70, with the
        // baseline at 80.
        int bodyHeight = this.innerBottom - this.top;
        this.gridPath.reset();
        this.gridPath.moveTo(((float) this.right) - ((float) this.labelWidth), ((float) this.top) + (((float) bodyHeight) / 2.0f));
        this.gridPath.lineTo((float) this.left, ((float) this.top) + (((float) bodyHeight) / 2.0f));
        canvas.drawTextOnPath(this.monthName, this.gridPath, 0.0f, (float) this.unit, this.textPaint);
        // rowBottom uses integer math, 135 in the example; rowOffset then comes to (145 - 100) / 2
        // = 22.5.
        int rowBottom = this.innerHeight * 3 / 2;
        // half the height of the third row
        float rowOffset = (rowBottom + this.unit - (this.innerHeight + this.unit)) / 2.0f;
        this.gridPath.reset();
        // Weekday label starts seven units left of right, at x 80 and y 122.5, with the baseline
        // at 132.5.
        this.gridPath.moveTo((float) (this.right - this.unit * 7), ((float) (this.innerBottom + this.unit)) + rowOffset);
        this.gridPath.lineTo((float) this.left, (this.innerBottom + this.unit) + rowOffset);
        canvas.drawTextOnPath(this.dayName, this.gridPath, 0.0f, (float) this.unit, this.textPaint);
    }
}
