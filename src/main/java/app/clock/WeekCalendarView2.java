/*
 * Draws a seven-column week strip, each column showing a label above a date number. An
 * accent-colored outline surrounds the whole view, and the first column is filled in that color
 * with black text plus the month label. The other six columns use white text. Column and row
 * positions come from integer fractions of width and height, computed once in the constructor.
 * Non-demo views get their texts only through a WeekdayUpdater posted 350 ms after construction or
 * after scheduleRefresh(), and a CalendarTapHandler handles touches. refresh() does nothing.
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
import app.wallpaper.ViewHelper;

public final class WeekCalendarView2 extends RelativeLayout implements DateWidgetView
{
    public int              midY;
    public int              width;
    public int              height;
    public String           mondayLabel;
    public String           mondayDate;
    public String           tuesdayLabel;
    public String           tuesdayDate;
    public String           wednesdayLabel;
    public String           wednesdayDate;
    public String           thursdayLabel;
    public String           thursdayDate;
    public String           fridayLabel;
    public String           fridayDate;
    public String           saturdayLabel;
    public String           saturdayDate;
    public String           sundayLabel;
    public String           sundayDate;
    public String           monthLabel;
    public int              columnWidth;
    public int              row2Y;
    public int              textOffset;
    public Typeface         typeface;
    public final String     colorHex;
    public Paint            paint;
    public final Context    context;
    public Path             path;
    public final Activity   activity;
    public float            touchX;
    public float            touchY;
    public boolean          pressed;
    public boolean          moved;
    
    public WeekCalendarView2(final Context context, final Activity activity, final int width, final int height, final String colorHex, final Typeface typeface, final boolean demo) {
        super(context);
        this.mondayLabel = "";
        this.mondayDate = "";
        this.tuesdayLabel = "";
        this.tuesdayDate = "";
        this.wednesdayLabel = "";
        this.wednesdayDate = "";
        this.thursdayLabel = "";
        this.thursdayDate = "";
        this.fridayLabel = "";
        this.fridayDate = "";
        this.saturdayLabel = "";
        this.saturdayDate = "";
        this.sundayLabel = "";
        this.sundayDate = "";
        this.monthLabel = "";
        this.context = context;
        this.colorHex = colorHex;
        this.activity = activity;
        // Geometry, paint and path are set up only when a dimension is non-zero. With both zero,
        // only the empty texts, colorHex and references exist.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            // Integer geometry, for example width 700 and height 300: columnWidth 100, midY 150,
            // row2Y 100, textOffset 30 and text size 28.
            this.columnWidth = width / 7;
            this.midY = height / 2;
            this.row2Y = height / 3;
            this.textOffset = height / 10;
            (this.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStrokeWidth(5.0f);
            // Centered alignment puts each text at the middle of its column's path, at x=50 for
            // the first column in the example.
            this.paint.setTextAlign(Paint.Align.CENTER);
            this.paint.setTextSize(width / 25.0f);
            this.path = new Path();
            if (demo) {
                this.mondayLabel = "Mon";
                this.tuesdayLabel = "Tue";
                this.wednesdayLabel = "Wed";
                this.thursdayLabel = "Thu";
                this.fridayLabel = "Fri";
                this.saturdayLabel = "Sat";
                this.sundayLabel = "Sun";
                this.monthLabel = "Oct";
                this.mondayDate = "21";
                this.tuesdayDate = "22";
                this.wednesdayDate = "23";
                this.thursdayDate = "24";
                this.fridayDate = "25";
                this.saturdayDate = "26";
                this.sundayDate = "27";
            }
            else {
                // new Handler() uses the constructing thread's looper. Until the WeekdayUpdater
                // runs, every label and date field holds the empty string set above.
                final Handler handler = new Handler();
                final WeekdayUpdater updater = new WeekdayUpdater(this);
                handler.postDelayed(updater, 350L);
                this.setOnTouchListener(new CalendarTapHandler(this, context, width, height));
            }
        }
    }
    
    @Override
    public void setTypeface2(final Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }
    
    /**
     * Does nothing. Only scheduleRefresh() posts an update, so calling refresh() leaves the texts
     * as they are.
     */
    @Override
    public void refresh() {
    }
    
    @Override
    public void scheduleRefresh() {
        final Handler handler = new Handler();
        final WeekdayUpdater updater = new WeekdayUpdater(this);
        handler.postDelayed(updater, 350L);
    }
    
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTypeface(this.typeface);
        // The color is reloaded from colorHex on every draw because later steps switch this same
        // paint to black and then white.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        // Stroked rectangle around the full view bounds. The stroke is centered on the edges, so
        // about half of its 5 px lies outside the view.
        this.paint.setStyle(Paint.Style.STROKE);
        this.path.reset();
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo((float)this.width, 0.0f);
        this.path.lineTo((float)this.width, (float)this.height);
        this.path.lineTo(0.0f, (float)this.height);
        this.path.lineTo(0.0f, 0.0f);
        canvas.drawPath(this.path, this.paint);
        // Fills the first column with the accent color, behind the black text drawn next.
        this.paint.setStyle(Paint.Style.FILL);
        this.path.reset();
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo((float)this.columnWidth, 0.0f);
        this.path.lineTo((float)this.columnWidth, (float)this.height);
        this.path.lineTo(0.0f, (float)this.height);
        this.path.lineTo(0.0f, 0.0f);
        canvas.drawPath(this.path, this.paint);
        this.paint.setColor(Color.BLACK);
        this.path.reset();
        this.path.moveTo(0.0f, (float)this.midY);
        this.path.lineTo((float)this.columnWidth, (float)this.midY);
        // Vertical offsets from midY: the label sits textOffset/2 below (165 in the example), the
        // date sits row2Y below (250), and the month sits 2*textOffset above (90). The month
        // appears only in this first column.
        canvas.drawTextOnPath(this.mondayLabel, this.path, 0.0f, this.textOffset / 2.0f, this.paint);
        canvas.drawTextOnPath(this.mondayDate, this.path, 0.0f, (float)this.row2Y, this.paint);
        canvas.drawTextOnPath(this.monthLabel, this.path, 0.0f, (float)(-this.textOffset * 2), this.paint);
        // White stays set for all six remaining columns. Each uses a path from columnWidth*k to
        // columnWidth*(k+1) at midY.
        this.paint.setColor(Color.WHITE);
        this.path.reset();
        this.path.moveTo((float)this.columnWidth, (float)this.midY);
        this.path.lineTo((float)(this.columnWidth * 2), (float)this.midY);
        canvas.drawTextOnPath(this.tuesdayLabel, this.path, 0.0f, this.textOffset / 2.0f, this.paint);
        canvas.drawTextOnPath(this.tuesdayDate, this.path, 0.0f, (float)this.row2Y, this.paint);
        this.path.reset();
        this.path.moveTo((float)(this.columnWidth * 2), (float)this.midY);
        this.path.lineTo((float)(this.columnWidth * 3), (float)this.midY);
        canvas.drawTextOnPath(this.wednesdayLabel, this.path, 0.0f, this.textOffset / 2.0f, this.paint);
        canvas.drawTextOnPath(this.wednesdayDate, this.path, 0.0f, (float)this.row2Y, this.paint);
        this.path.reset();
        this.path.moveTo((float)(this.columnWidth * 3), (float)this.midY);
        this.path.lineTo((float)(this.columnWidth * 4), (float)this.midY);
        canvas.drawTextOnPath(this.thursdayLabel, this.path, 0.0f, this.textOffset / 2.0f, this.paint);
        canvas.drawTextOnPath(this.thursdayDate, this.path, 0.0f, (float)this.row2Y, this.paint);
        this.path.reset();
        this.path.moveTo((float)(this.columnWidth * 4), (float)this.midY);
        this.path.lineTo((float)(this.columnWidth * 5), (float)this.midY);
        canvas.drawTextOnPath(this.fridayLabel, this.path, 0.0f, this.textOffset / 2.0f, this.paint);
        canvas.drawTextOnPath(this.fridayDate, this.path, 0.0f, (float)this.row2Y, this.paint);
        this.path.reset();
        this.path.moveTo((float)(this.columnWidth * 5), (float)this.midY);
        this.path.lineTo((float)(this.columnWidth * 6), (float)this.midY);
        canvas.drawTextOnPath(this.saturdayLabel, this.path, 0.0f, this.textOffset / 2.0f, this.paint);
        canvas.drawTextOnPath(this.saturdayDate, this.path, 0.0f, (float)this.row2Y, this.paint);
        this.path.reset();
        this.path.moveTo((float)(this.columnWidth * 6), (float)this.midY);
        // The last column ends at width rather than at columnWidth*7, so it absorbs the remainder
        // of width/7. With width 703, it spans 600 to 703.
        this.path.lineTo((float)this.width, (float)this.midY);
        canvas.drawTextOnPath(this.sundayLabel, this.path, 0.0f, this.textOffset / 2.0f, this.paint);
        canvas.drawTextOnPath(this.sundayDate, this.path, 0.0f, (float)this.row2Y, this.paint);
    }
}
