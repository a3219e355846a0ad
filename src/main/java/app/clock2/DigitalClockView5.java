/*
 * Draws a two-line digital clock, hours above and minutes below, with a partial frame sized from
 * the width and height given to the constructor. updateTime sets the two text fields from the
 * current time and refreshTime pairs it with invalidate. onDraw only paints what the fields hold,
 * and setTypeface3 swaps the font and redraws. In preview mode the texts are fixed and nothing is
 * scheduled.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import java.util.Calendar;
import paint.AngleMath;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.GeometryHelper;

public final class DigitalClockView5 extends RelativeLayout implements TimeWidget {
    public TextPaint textPaint;
    public String hourText = "";
    public Typeface typeface;
    public Calendar calendar;
    public String minuteText = "";
    public Context context;
    public float viewWidth;
    public float viewHeight;
    public Path path;
    public float textBaseline;
    public float hourBaselineY;
    public float minuteBaselineY;
    public float centerX;
    public float centerY;
    public float unit;
    public float markLength;
    public float padding;
    public float downY;
    public float downX;
    public boolean cancelled;
    public boolean longPressed;


    public String colorHex;

    /**
     * Example for 600 × 300: unit 20, markLength 120, padding 10, hourBaselineY 75, textBaseline
     * 60, minuteBaselineY 225, center (300, 150).
     */
    public DigitalClockView5(Context context, int widthPx, int height, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        float width = (float) widthPx;
        this.viewWidth = width;
        float heightF = (float) height;
        this.viewHeight = heightF;
        this.colorHex = "FFFFFF";
        this.typeface = typeface;

        this.hourBaselineY = heightF / 4.0F;
        this.textBaseline = heightF / 5.0F;
        this.minuteBaselineY = (float) (height * 3) / 4.0F;
        this.centerX = width / 2.0F;
        this.centerY = heightF / 2.0F;
        this.unit = width / 30.0F;
        this.markLength = 6.0F * this.unit;
        this.padding = this.unit / 2.0F;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        if (isPreview) {
            this.hourText = "04";
            this.minuteText = "50";
        } else {
            Handler handler = new Handler();
            ViewRefreshTask refreshTask = new ViewRefreshTask(this);
            handler.postDelayed(refreshTask, 350L);

            this.setOnTouchListener(new TapListener(this, context, widthPx, height,
                    context));
        }
    }




    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }


    @Override
    public final void refreshTime() {
        this.updateTime();
        this.invalidate();
    }


    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        ViewRefreshTask refreshTask = new ViewRefreshTask(this);
        handler.postDelayed(refreshTask, 350L);
    }


    /**
     * The Calendar is created once and reset to now on every call. The system 12/24-hour setting
     * picks HH (00–23) or hh (01–12); both patterns, and mm, always give two digits.
     */
    public final void updateTime() {
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
        }

        this.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(this.context)) {
            this.hourText = (String) DateFormat.format("HH", this.calendar);
        } else {
            this.hourText = (String) DateFormat.format("hh", this.calendar);
        }

        this.minuteText = (String) DateFormat.format("mm", this.calendar);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is half the height plus one unit, 150 + 20 = 170 in the example.
        // FILL_AND_STROKE with a 6 px stroke thickens the glyphs.
        this.textPaint.setTextSize(this.viewHeight / 2.0F + this.unit);
        TextPaint paint = this.textPaint;
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), colorHex, paint);
        this.textPaint.setStrokeWidth(6.0F);

        // Hours on the upper line, minutes on the lower line
        this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.path.reset();
        this.path.moveTo(0.0F, this.hourBaselineY);
        this.path.lineTo(this.viewWidth, this.hourBaselineY);
        // Each text runs along a horizontal path the full width of the view, so CENTER alignment
        // puts it at half the width, and a positive vOffset moves it below the path. Hours land 60
        // + 20 + 10 = 90 below y 75, minutes 60 − 10 = 50 below y 225.
        canvas.drawTextOnPath(this.hourText, this.path, 0.0F, this.textBaseline + this.unit + this.padding, this.textPaint);
        this.path.reset();
        this.path.moveTo(0.0F, this.minuteBaselineY);
        this.path.lineTo(this.viewWidth, this.minuteBaselineY);
        canvas.drawTextOnPath(this.minuteText, this.path, 0.0F, this.textBaseline - this.padding, this.textPaint);

        // Frame lines
        this.textPaint.setStrokeWidth(2.0F);
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.path.reset();
        // The frame uses the same paint as a 2 px outline. The top piece goes from the center to
        // the top-right corner and down to centerY − unit (130 in the example). A separate piece
        // starts markLength above the bottom-right corner and runs round to the bottom center. The
        // last move starts a left piece at a quarter of the height.
        this.path.moveTo(this.centerX, this.padding);
        this.path.lineTo(this.viewWidth - this.padding, this.padding);
        this.path.lineTo(this.viewWidth - this.padding, this.centerY - this.unit);
        this.path.moveTo(this.viewWidth - this.padding, this.viewHeight - this.padding - this.markLength);
        this.path.lineTo(this.viewWidth - this.padding, this.viewHeight - this.padding);
        this.path.lineTo(this.centerX, this.viewHeight - this.padding);
        this.path.moveTo(this.padding, this.centerY / 2.0F);
        GeometryHelper.lineToScaled(this.centerY, 3.0F, 2.0F, this.path, this.padding);

        canvas.drawPath(this.path, this.textPaint);
    }



}
