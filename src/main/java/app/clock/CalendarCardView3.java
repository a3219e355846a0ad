/*
 * Draws a square-cornered calendar card: an outline box, corner brackets and edge ticks, then the
 * day, month, year and weekday strings laid along straight paths. Every size is derived from the
 * width at construction. One Paint and one Path are reused for every part of onDraw, so each
 * section resets the path and sets the paint attributes it needs, in order. A live card fills its
 * strings from a CalendarCardTask posted after a short delay; a preview card shows fixed sample
 * text.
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
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class CalendarCardView3 extends RelativeLayout implements Refreshable {
    public float width;
    public float height;
    public String colorHex;
    /**
     * One sixtieth of the width. The margin, the bracket and tick sizes and all text insets are
     * multiples of it.
     */
    public float unit;
    public float margin;
    public float cornerSize;
    public float tickSize;
    public float centerX;
    public Paint paint;
    public Path path;

    public Context context;
    public Activity activity;
    public boolean preview;
    public Typeface typeface;

    public float touchX;
    public float touchY;
    public String dayText = "";
    public String monthText = "";
    public String yearText = "";
    public String weekdayText = "";

    public boolean isTouched;
    public boolean isDragging;

    public CalendarCardView3(
            Context context,
            Activity activity,
            int width,
            int height,
            String colorHex,
            Typeface typeface,
            boolean preview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        this.preview = preview;
        // Initialize values
        if (width != 0 && height != 0) {
            // Reached only when both sizes are nonzero. Otherwise the sizes stay 0 and paint, path
            // and colorHex stay null.
            this.width = width;
            this.height = height;
            this.colorHex = colorHex;
            // For a width of 600 this gives unit 10, margin 5, cornerSize 60, tickSize 40 and
            // centerX 300.
            this.unit = this.width / 60;
            this.margin = this.unit / 2;
            this.cornerSize = this.unit * 6;
            this.tickSize = this.unit * 4;
            this.centerX = this.width / 2;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();

            // Preview cards get no touch listener and no scheduled task, so their sample text
            // never changes.
            if (preview) {
                this.dayText = "27";
                this.monthText = "June";
                this.weekdayText = "  Thu";
                this.yearText = "2020";
            } else {
                // new Handler() binds to the looper of the constructing thread, so the task runs
                // on that thread 350 ms later.
                Handler handler = new Handler();
                CalendarCardTask task = new CalendarCardTask(this);
                handler.postDelayed(task, 350L);
                // The listener receives the int sizes passed in, not the float fields.
                this.setOnTouchListener(new RibbonTouchHandler(this, context, width, height));
            }
        }
    }

    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {}

    /**
     * Posts a new task on each call, with the same 350 ms delay as the constructor. Repeated calls
     * queue repeated tasks.
     */
    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        CalendarCardTask task = new CalendarCardTask(this);
        handler.postDelayed(task, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw Box
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        // Thin outline of one seventh of a unit, about 1.4 px at a width of 600.
        this.paint.setStrokeWidth(this.unit / 7);
        this.paint.setStyle(Paint.Style.STROKE);
        this.path.reset();
        this.path.moveTo(margin, margin);
        this.path.lineTo(this.width - margin, margin);
        this.path.lineTo(this.width - margin, this.height - margin);
        this.path.lineTo(margin, this.height - margin);
        this.path.lineTo(margin, margin);
        canvas.drawPath(this.path, this.paint);
        // Draw Lines
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), this.colorHex, this.paint);
        ViewUtils2.setStrokeWidthProductQuotient(this.unit, 2, 3, this.paint);
        this.path.reset();
        // Each corner is an L whose two legs run from the corner out to cornerSize along each
        // edge. The moveTo calls between corners keep them as separate strokes.
        this.path.moveTo(margin, cornerSize);
        this.path.lineTo(margin, margin);
        this.path.lineTo(cornerSize, margin);
        this.path.moveTo(this.width - margin, cornerSize);
        this.path.lineTo(this.width - margin, margin);
        this.path.lineTo(this.width - cornerSize, margin);
        this.path.moveTo(this.width - margin, this.height - cornerSize);
        this.path.lineTo(this.width - margin, this.height - margin);
        this.path.lineTo(this.width - cornerSize, this.height - margin);
        this.path.moveTo(margin, this.height - cornerSize);
        this.path.lineTo(margin, this.height - margin);
        this.path.lineTo(cornerSize, this.height - margin);
        // Ticks at the middle of the top and bottom edges span 2 * tickSize, which is 80 px at a
        // width of 600.
        this.path.moveTo(centerX - this.tickSize, margin);
        this.path.lineTo(centerX + this.tickSize, margin);
        this.path.moveTo(centerX - this.tickSize, this.height - margin);
        this.path.lineTo(centerX + this.tickSize, this.height - margin);
        canvas.drawPath(this.path, this.paint);
        // Draw Day
        this.paint.setTypeface(this.typeface);
        // Text switches to white FILL regardless of colorHex.
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(this.unit);
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(this.width / 6);
        this.path.reset();
        // The day number starts three units in and is left-aligned, with its baseline at one third
        // of the height.
        this.path.moveTo(this.unit * 3, this.height / 3);
        this.path.lineTo(this.width / 2, this.height / 3);
        canvas.drawTextOnPath(this.dayText, this.path, 0, 0, this.paint);
        // Draw Month
        this.paint.setTextAlign(Paint.Align.CENTER);
        // The month is centred between insets of three units on each side.
        this.paint.setTextSize(this.width / 8);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 3, 5, this.path, this.unit * 3);
        GeometryHelper.lineToScaled(this.height, 3, 5, this.path, this.width - this.unit * 3);
        canvas.drawTextOnPath(this.monthText, this.path, 0, 0, this.paint);
        // Draw Year
        this.paint.setTextAlign(Paint.Align.RIGHT);
        // The year is right-aligned and ends three units from the right edge.
        this.paint.setTextSize(this.width / 10);
        this.path.reset();
        GeometryHelper.moveToOffset(this.height, 10, this.height, this.path, this.unit * 3);
        WaveMath.lineToDivided(this.height, 10, this.height, this.path, this.width - this.unit * 3);
        canvas.drawTextOnPath(this.yearText, this.path, 0, 0, this.paint);
        // Draw weekday
        this.path.reset();
        // The weekday reuses the year's paint state: right alignment and size width / 10. It
        // therefore ends at the path end, width - unit.
        this.path.moveTo(this.width / 2, this.height / 3);
        this.path.lineTo(this.width - this.unit, this.height / 3);
        // The negative horizontal offset pulls the right-aligned text one more unit left, so it
        // ends two units from the right edge.
        canvas.drawTextOnPath(this.weekdayText, this.path, -this.unit, 0, this.paint);
    }
}
