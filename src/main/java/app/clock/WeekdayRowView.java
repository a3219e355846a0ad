/*
 * Draws a row of seven single-letter day columns under a line with an outlined circle at each end.
 * Today's column gets a translucent colorHex shape and the day-of-month number. Outside preview,
 * and on each refresh or scheduleRefresh call, refreshDates posts a task 350 ms later that reloads
 * the day number and weekday name and invalidates. onDraw then passes each column to
 * drawDayColumn, which compares that name to decide the highlight.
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;


public final class WeekdayRowView extends RelativeLayout implements Refreshable {
    public final Context context;
    public Typeface typeface;
    public String colorHex;
    public final Activity activity;
    public int width;
    public int height;
    public int padding;
    public int unit;
    public int columnUnit;
    public int circleY;
    public Paint strokePaint;
    public TextPaint textPaint;
    public Path path;
    public boolean longPressed;
    public boolean swiped;
    public float touchX;
    public float touchY;
    public String weekdayName;
    public String dayNumber;

    public WeekdayRowView(Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean preview) {
        super(context);
        this.weekdayName = "";
        this.dayNumber = "";
        this.context = context;
        this.colorHex = colorHex;
        this.activity = activity;
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            // Integer units: with width 700 and height 280, padding is 23, unit 20, columnUnit 100
            // and circleY 140.
            this.padding = width / 30;
            this.unit = height / 14;
            this.columnUnit = width / 7;
            this.circleY = height / 2;
            this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setTextSize((float) height / 4.0F);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            if (preview) {
                this.weekdayName = "Thu";
                this.dayNumber = "27";
            } else {
                this.refreshDates();
                this.setOnTouchListener(new PanelTouchListener2(this, context, width, height));
            }

        }
    }

    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    /**
     * Both refresh and scheduleRefresh go through refreshDates, so neither updates the fields
     * immediately.
     */
    @Override
    public void refresh() {
        this.refreshDates();
    }

    @Override
    public void scheduleRefresh() {
        this.refreshDates();
    }

    /**
     * The highlight is drawn only when weekdayName equals dayName ignoring case; onDraw passes
     * seven different names, so at most one column is highlighted.
     */
    public void drawDayColumn(Canvas canvas, int startColumn, int endColumn, String letter, String dayName) {
        if (this.weekdayName.equalsIgnoreCase(dayName)) {
            this.strokePaint.setStyle(Paint.Style.FILL);
            // The highlight colour is built from "#99" plus colorHex, unlike the "#" plus colorHex
            // used by onDraw. strokePaint is left in FILL here.
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), this.colorHex, this.strokePaint);
            this.path.reset();
            // The shape's top edge is at 5 * unit / 4 (25 for unit 20), and it spans the column
            // inset by padding on each side, 323 to 377 for the Wednesday column at width 700.
            this.path.moveTo((float) (this.columnUnit * startColumn + this.padding), (float) (this.unit * 5 >> 2));
            this.path.lineTo((float) (this.columnUnit * endColumn - this.padding), (float) (this.unit * 5 >> 2));
            ViewUtils2.lineToQuotientSum(this.unit << 1, 3.0F, (float) this.circleY, this.path, (float) (this.columnUnit * endColumn - this.padding));
            ViewUtils2.lineToQuotientSum(this.unit * 2, 3.0F, (float) this.circleY, this.path, (float) (this.columnUnit * startColumn + this.padding));
            this.path.close();
            canvas.drawPath(this.path, this.strokePaint);
            // The day number grows to height / 3 plus 3 * unit / 4, about 108 for height 280, on a
            // baseline half a unit above the bottom, at 270.
            this.textPaint.setTextSize((float) this.height / 3.0F + (float) (this.unit * 3 >> 2));
            this.path.reset();
            this.path.moveTo((float) (this.columnUnit * startColumn), (float) this.height - (float) (this.unit >> 1));
            this.path.lineTo((float) (this.columnUnit * endColumn), (float) this.height - (float) (this.unit >> 1));
            canvas.drawTextOnPath(this.dayNumber, this.path, 0.0F, 0.0F, this.textPaint);
        }

        // Resetting the size after the highlight keeps every letter at height / 4 (70 here) on a
        // baseline at height / 3 plus 3 * unit / 2, about 123.
        this.textPaint.setTextSize((float) (this.height >> 2));
        this.path.reset();
        this.path.moveTo((float) (startColumn * this.columnUnit), (float) this.height / 3.0F + (float) (this.unit * 3 >> 1));
        this.path.lineTo((float) (endColumn * this.columnUnit), (float) this.height / 3.0F + (float) (this.unit * 3 >> 1));
        canvas.drawTextOnPath(letter, this.path, 0.0F, 0.0F, this.textPaint);
    }

    public void refreshDates() {
        Handler handler = new Handler();
        Runnable refreshTask = new Runnable() {
            @Override
            public void run() {
                WeekdayRowView.this.dayNumber = LauncherUtils.formatDateOffset("dd",0);
                // drawDayColumn compares this value with lowercase English names, so a column is
                // highlighted only when this helper returns the weekday spelled that way.
                WeekdayRowView.this.weekdayName = LauncherUtils.formatCurrentDateEnglish("EEEE");
                WeekdayRowView.this.invalidate();
            }
        };
        handler.postDelayed(refreshTask, 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // STROKE is restored on every draw because drawDayColumn leaves strokePaint in FILL after
        // highlighting today.
        this.strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.strokePaint);
        this.strokePaint.setStrokeWidth((float) this.padding / 8.0F);
        // For unit 20 and width 700, the circles have radius 15 and are centred at x 40 and 660 on
        // y = padding / 2, and the line runs from 50 to 650.
        canvas.drawCircle((float) (this.unit << 1), (float) (this.padding >> 1), (float) (this.unit * 3) / 4.0F, this.strokePaint);
        this.path.reset();
        this.path.moveTo((float) (this.unit * 5 >> 1), (float) (this.padding >> 1));
        this.path.lineTo((float) (this.width - (this.unit * 5 >> 1)), (float) (this.padding >> 1));
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle((float) (this.width - (this.unit << 1)), (float) (this.padding >> 1), (float) (this.unit * 3) / 4.0F, this.strokePaint);
        this.textPaint.setTypeface(this.typeface);
        this.drawDayColumn(canvas, 0, 1, "S", "sunday");
        this.drawDayColumn(canvas, 1, 2, "M", "monday");
        this.drawDayColumn(canvas, 2, 3, "T", "tuesday");
        this.drawDayColumn(canvas, 3, 4, "W", "wednesday");
        this.drawDayColumn(canvas, 4, 5, "T", "thursday");
        this.drawDayColumn(canvas, 5, 6, "F", "friday");
        this.drawDayColumn(canvas, 6, 7, "S", "saturday");
    }
}
