/*
 * Draws a circular weather dial with four corner panels holding day labels and forecast strings, a
 * city on the left, the condition on the right and the current temperature in the middle. All
 * geometry comes from units set in the constructor: strokeUnit is width/80, rowUnit is height/60,
 * and the circle is centered with a radius one row short of half the height. Outside edit mode,
 * the constructor and refresh() post a SummaryTextRunnable after 350 ms and the constructor
 * attaches WeatherTouchListener4; reloadLabels() fills the four day labels. onDraw reads the
 * public text fields and colorHex as they stand, so changes show on the next invalidate.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class WeatherWidget4
        extends RelativeLayout
        implements Refreshable {
    public boolean isPressed;
    public boolean isDragging;
    public float startX;
    public float startY;
    public float endX;
    public String valueText = "";
    public String city = "";
    public String condition = "";
    public String temperature = "";
    public String mondayLabel = "";
    public String tuesdayLabel = "";
    public String wednesdayLabel = "";
    public String thursdayLabel = "";
    public String mondayTemp = "";
    public String tuesdayTemp = "";
    public String wednesdayTemp = "";
    public String thursdayTemp = "";
    public int width;
    public int height;
    public Typeface typeface;
    /**
     * Scratch angle for the tick marks in onDraw, reassigned before each pair of helper calls.
     */
    public double angle;
    public int strokeUnit;
    public int rowUnit;
    public int centerX;
    public int centerY;
    public int outerRadius;
    public int innerRadius;
    public float touchScale;
    public float touchAlpha;
    public int minTemp;
    public int maxTemp;
    /**
     * The edit-mode sample strings read this while it still holds the int default of 0.
     */
    public int forecastTemperature;
    public final Context context;
    public final AppPrefs prefs;
    /**
     * Reused for both arcs and reset in onDraw from centerX, centerY and innerRadius.
     */
    public RectF arcBounds;
    public Paint strokePaint;
    public TextPaint textPaint;
    public Path path;
    /**
     * onDraw builds colors by prefixing this with "#" for outlines or "#4D" for fills.
     */
    public String colorHex;
    public WeatherWidget4(final Context context, final int w, final int h, String colorHex, Typeface typeface, boolean isEditMode, final AppPrefs prefs) {
        super(context);
        this.colorHex = colorHex;
        this.context = context;
        this.typeface = typeface;
        this.prefs = prefs;
        // When both sizes are zero the constructor returns here, so width, height, the units,
        // paints, path and arcBounds stay unset; only colorHex, context, typeface and prefs are
        // stored.
        if (w == 0 && h == 0) {
            return;
        }
        width = w;
        height = h;
        // Integer division: for 800 by 600, strokeUnit and rowUnit are both 10, the center is
        // (400, 300) and outerRadius is 290; a width under 80 gives a strokeUnit of 0.
        this.strokeUnit = w / 80;
        this.rowUnit = h / 60;
        this.centerX = w / 2;
        this.centerY = h / 2;
        outerRadius = this.centerY - rowUnit;
        path = new Path();
        arcBounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // strokeUnit/4.0f uses float division, so a unit of 10 gives 2.5; onDraw sets its own
        // widths before drawing.
        strokePaint.setStrokeWidth(strokeUnit / 4.0f);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(strokeUnit / 4.0f);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        valueText = "";
        city = "";
        condition = "";
        temperature = "";
        mondayTemp = "";
        tuesdayTemp = "";
        wednesdayTemp = "";
        thursdayTemp = "";
        // Edit mode sets fixed sample strings and never posts an updater or sets a touch listener.
        if (isEditMode) {
            temperature = "7°C";
            city = "New York";
            condition = "Cloudy";
            mondayLabel = "Mon";
            tuesdayLabel = "Tue";
            wednesdayLabel = "Wed";
            thursdayLabel = "Thu";
            StringBuilder mondayBuilder = new StringBuilder();
            // All four day strings are built the same way, from the low part, the high part and
            // valueText, which is still empty here, so the four previews are identical.
            GeometryHelper.appendLowTemp(forecastTemperature, mondayBuilder, "-");
            GeometryHelper.appendHighTemp(forecastTemperature, mondayBuilder, "°");
            mondayTemp = mondayBuilder.append(valueText).toString();
            StringBuilder tuesdayBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(forecastTemperature, tuesdayBuilder, "-");
            GeometryHelper.appendHighTemp(forecastTemperature, tuesdayBuilder, "°");
            tuesdayTemp = tuesdayBuilder.append(valueText).toString();
            StringBuilder wednesdayBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(forecastTemperature, wednesdayBuilder, "-");
            GeometryHelper.appendHighTemp(forecastTemperature, wednesdayBuilder, "°");
            wednesdayTemp = wednesdayBuilder.append(valueText).toString();
            StringBuilder thursdayBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(forecastTemperature, thursdayBuilder, "-");
            GeometryHelper.appendHighTemp(forecastTemperature, thursdayBuilder, "°");
            thursdayTemp = thursdayBuilder.append(valueText).toString();
        } else {
            // The Handler uses the constructor thread's looper, and the SummaryTextRunnable runs
            // there with this view 350 ms later.
            final Handler handler = new Handler();
            final SummaryTextRunnable summaryRunnable = new SummaryTextRunnable(this);
            handler.postDelayed(summaryRunnable, 350L);
            this.setOnTouchListener(new WeatherTouchListener4(this, context, w, h));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        // Labels use the date pattern EEE with offsets 1 to 4, one per corner, and the view then
        // redraws.
        mondayLabel = LauncherUtils.formatDateOffset("EEE", 1);
        tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 2);
        wednesdayLabel = LauncherUtils.formatDateOffset("EEE", 3);
        thursdayLabel = LauncherUtils.formatDateOffset("EEE", 4);
        invalidate();
    }

    @Override
    public final void refresh() {
        // Each call queues its own runnable, so repeated refreshes queue repeated updates.
        Handler handler = new Handler();
        final SummaryTextRunnable summaryRunnable = new SummaryTextRunnable(this);
        handler.postDelayed(summaryRunnable, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The text color set on the next line is replaced by white before any text is drawn below.
        textPaint.setTypeface(typeface);

        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), colorHex, textPaint);

        // Panels use a stroke of strokeUnit/3; each panel is filled with the "#4D"-prefixed color
        // and then outlined with the "#"-prefixed color on the same path, so color and style are
        // switched between the two draws.
        strokePaint.setStrokeWidth(strokeUnit / 3.0f);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.path.reset();

        // Top-left panel, a closed polygon; for 800 by 600 it runs (160,5), (170,30), (40,30),
        // (20,60), then steps down the left side to (5,200) and returns by (5,50) and (40,5).
        this.path.moveTo(this.width * 20 / 100.0f, this.rowUnit / 2.0f);
        this.path.lineTo(this.width * 20 / 100.0f + this.strokeUnit, this.rowUnit * 3);
        this.path.lineTo(this.strokeUnit * 4, this.rowUnit * 3);
        this.path.lineTo(this.strokeUnit * 2, this.rowUnit * 6);
        this.path.lineTo(this.strokeUnit * 2, this.rowUnit * 8);
        this.path.lineTo(this.strokeUnit * 3, this.rowUnit * 8);
        this.path.lineTo(this.strokeUnit * 3, this.rowUnit * 10);
        this.path.lineTo(this.strokeUnit * 2, this.rowUnit * 10);
        this.path.lineTo(this.strokeUnit * 2, this.rowUnit * 12);
        this.path.lineTo(this.strokeUnit * 7 / 2.0f, this.rowUnit * 12);
        this.path.lineTo(this.strokeUnit * 7 / 2.0f, this.rowUnit * 18);
        this.path.lineTo(this.strokeUnit * 2, this.rowUnit * 18);
        this.path.lineTo(this.strokeUnit / 2.0f, this.rowUnit * 20);
        this.path.lineTo(this.strokeUnit / 2.0f, this.rowUnit * 5);
        this.path.lineTo(this.strokeUnit * 4, this.rowUnit / 2.0f);

        this.path.close();

        canvas.drawPath(this.path, strokePaint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(this.path, strokePaint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.path.reset();
        // The bottom-left panel mirrors the top-left one vertically, with each y becoming height
        // minus the top y, so (170,30) becomes (170,570) for a height of 600; the helpers take
        // rowUnit, 2 and height for the first and last points.
        GeometryHelper.moveToOffset(this.rowUnit, 2.0f, this.height, this.path, this.width * 20 / 100.0f);
        this.path.lineTo(this.width * 20 / 100.0f + this.strokeUnit, this.height - this.rowUnit * 3);
        this.path.lineTo(this.strokeUnit * 4, this.height - this.rowUnit * 3);
        this.path.lineTo(this.strokeUnit * 2, this.height - this.rowUnit * 6);
        this.path.lineTo(this.strokeUnit * 2, this.height - this.rowUnit * 8);
        this.path.lineTo(this.strokeUnit * 3, this.height - this.rowUnit * 8);
        this.path.lineTo(this.strokeUnit * 3, this.height - this.rowUnit * 10);
        this.path.lineTo(this.strokeUnit * 2, this.height - this.rowUnit * 10);
        this.path.lineTo(this.strokeUnit * 2, this.height - this.rowUnit * 12);
        this.path.lineTo(this.strokeUnit * 7 / 2.0f, this.height - this.rowUnit * 12);
        this.path.lineTo(this.strokeUnit * 7 / 2.0f, this.height - this.rowUnit * 18);
        this.path.lineTo(this.strokeUnit * 2, this.height - this.rowUnit * 18);
        this.path.lineTo(this.strokeUnit / 2.0f, this.height - this.rowUnit * 20);
        this.path.lineTo(this.strokeUnit / 2.0f, this.height - this.rowUnit * 5);
        WaveMath.lineToDivided(this.rowUnit, 2.0f, this.height, this.path, this.strokeUnit * 4);
        this.path.close();

        canvas.drawPath(this.path, strokePaint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);

        canvas.drawPath(this.path, strokePaint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.path.reset();

        // The top-right panel mirrors the top-left one horizontally, with each x becoming width
        // minus that x, so (160,5) becomes (640,5) for a width of 800.
        this.path.moveTo(this.width - this.width * 20 / 100.0f, this.rowUnit / 2.0f);
        this.path.lineTo(this.width - (this.width * 20 / 100.0f + this.strokeUnit), this.rowUnit * 3);
        this.path.lineTo(this.width - this.strokeUnit * 4, this.rowUnit * 3);
        this.path.lineTo(this.width - this.strokeUnit * 2, this.rowUnit * 6);
        this.path.lineTo(this.width - this.strokeUnit * 2, this.rowUnit * 8);
        this.path.lineTo(this.width - this.strokeUnit * 3, this.rowUnit * 8);
        this.path.lineTo(this.width - this.strokeUnit * 3, this.rowUnit * 10);
        this.path.lineTo(this.width - this.strokeUnit * 2, this.rowUnit * 10);
        this.path.lineTo(this.width - this.strokeUnit * 2, this.rowUnit * 12);
        this.path.lineTo(this.width - this.strokeUnit * 7 / 2.0f, this.rowUnit * 12);
        this.path.lineTo(this.width - this.strokeUnit * 7 / 2.0f, this.rowUnit * 18);
        this.path.lineTo(this.width - this.strokeUnit * 2, this.rowUnit * 18);
        this.path.lineTo(this.width - this.strokeUnit / 2.0f, this.rowUnit * 20);
        this.path.lineTo(this.width - this.strokeUnit / 2.0f, this.rowUnit * 5);
        this.path.lineTo(this.width - this.strokeUnit * 4.0f, this.rowUnit / 2.0f);

        this.path.close();

        canvas.drawPath(this.path, strokePaint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);

        canvas.drawPath(this.path, strokePaint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.path.reset();

        // The bottom-right panel mirrors both ways, using width minus x and height minus y.
        GeometryHelper.moveToOffset(this.rowUnit, 2.0f, this.height, this.path, this.width - this.width * 20 / 100.0f);
        this.path.lineTo(this.width - (this.width * 20 / 100.0f + this.strokeUnit), this.height - this.rowUnit * 3);
        this.path.lineTo(this.width - this.strokeUnit * 4, this.height - this.rowUnit * 3);
        this.path.lineTo(this.width - this.strokeUnit * 2, this.height - this.rowUnit * 6);
        this.path.lineTo(this.width - this.strokeUnit * 2, this.height - this.rowUnit * 8);
        this.path.lineTo(this.width - this.strokeUnit * 3, this.height - this.rowUnit * 8);
        this.path.lineTo(this.width - this.strokeUnit * 3, this.height - this.rowUnit * 10);
        this.path.lineTo(this.width - this.strokeUnit * 2, this.height - this.rowUnit * 10);
        this.path.lineTo(this.width - this.strokeUnit * 2, this.height - this.rowUnit * 12);
        this.path.lineTo(this.width - this.strokeUnit * 7 / 2.0f, this.height - this.rowUnit * 12);
        this.path.lineTo(this.width - this.strokeUnit * 7 / 2.0f, this.height - this.rowUnit * 18);
        this.path.lineTo(this.width - this.strokeUnit * 2, this.height - this.rowUnit * 18);
        this.path.lineTo(this.width - this.strokeUnit / 2.0f, this.height - this.rowUnit * 20);
        this.path.lineTo(this.width - this.strokeUnit / 2.0f, this.height - this.rowUnit * 5);
        WaveMath.lineToDivided(this.rowUnit, 2.0f, this.height, this.path, this.width - this.strokeUnit * 4);
        this.path.close();

        canvas.drawPath(this.path, strokePaint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);

        canvas.drawPath(this.path, strokePaint);

        // The ring uses a stroke of strokeUnit/2 on a circle of 80% of outerRadius, computed in
        // integers: 290 gives 232.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeUnit / 2.0f);
        this.innerRadius = this.outerRadius * 80 / 100;
        this.arcBounds.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
        // drawArc takes degrees clockwise from the positive x axis; the two 135-degree arcs cover
        // 22 to 157 and 202 to 337, leaving 45-degree gaps on either side of the horizontal axis.
        canvas.drawArc(this.arcBounds, 22, 135, false, strokePaint);
        canvas.drawArc(this.arcBounds, 202, 135, false, strokePaint);

        // Each of the four ticks takes a start point from one angle with innerRadius and an end
        // point from a second angle with centerX, both through the helpers around the center;
        // angle is reassigned between the calls, so each assignment must come before its own uses.
        this.angle = 0.3839724354387525;
        this.startX = (float) (WaveMath.cosScaleOffset(angle, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX));
        this.startY = (float) (GeometryHelper.sinOffset(angle, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY));
        this.angle = 0.24434609527920614;
        this.endX = (float) (WaveMath.cosScaleOffset(angle, centerX, centerX, centerX, centerX, centerX, centerX));
        canvas.drawLine(startX, startY, endX, (float) (GeometryHelper.sinOffset(angle, centerX, centerX, centerX, centerY, centerY, centerY)), strokePaint);


        this.angle = 2.740166925631097;
        this.startX = (float) (WaveMath.cosScaleOffset(angle, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX));
        this.startY = (float) (GeometryHelper.sinOffset(angle, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY));
        this.angle = 2.8797932657906435;
        this.endX = (float) (WaveMath.cosScaleOffset(angle, centerX, centerX, centerX, centerX, centerX, centerX));
        canvas.drawLine(startX, startY, endX, (float) (GeometryHelper.sinOffset(angle, centerX, centerX, centerX, centerY, centerY, centerY)), strokePaint);


        this.angle = 3.5255650890285457;
        this.startX = (float) (WaveMath.cosScaleOffset(angle, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX));
        this.startY = (float) (GeometryHelper.sinOffset(angle, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY));
        this.angle = 3.385938748868999;
        this.endX = (float) (WaveMath.cosScaleOffset(angle, centerX, centerX, centerX, centerX, centerX, centerX));
        canvas.drawLine(startX, startY, endX, (float) (GeometryHelper.sinOffset(angle, centerX, centerX, centerX, centerY, centerY, centerY)), strokePaint);


        this.angle = 5.88175957922089;
        this.startX = (float) (WaveMath.cosScaleOffset(angle, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX));
        this.startY = (float) (GeometryHelper.sinOffset(angle, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY));
        this.angle = 6.021385919380437;
        this.endX = (float) (WaveMath.cosScaleOffset(angle, centerX, centerX, centerX, centerX, centerX, centerX));
        canvas.drawLine(startX, startY, endX, (float) (GeometryHelper.sinOffset(angle, centerX, centerX, centerX, centerY, centerY, centerY)), strokePaint);


        // All text below is white, with sizes taken from strokeUnit: 3 units for day entries, 4
        // for city and condition, and 6 for the temperature.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(strokeUnit * 3);
        this.path.reset();

        // Each day label is centered on a horizontal path and its forecast string is drawn 6 rows
        // lower through the vOffset argument; for 800 by 600 the top-left path runs from x 50 to
        // 200 at y 80, and the bottom-left one at y 480.
        this.path.moveTo(strokeUnit * 5, this.rowUnit * 8);
        this.path.lineTo(this.width * 25 / 100.0f, this.rowUnit * 8);
        canvas.drawTextOnPath(mondayLabel, path, 0, 0, textPaint);
        canvas.drawTextOnPath(mondayTemp, path, 0, this.rowUnit * 6, textPaint);

        this.path.reset();

        this.path.moveTo(strokeUnit * 5, this.height - this.rowUnit * 12);
        this.path.lineTo(this.width * 25 / 100.0f, this.height - this.rowUnit * 12);
        canvas.drawTextOnPath(tuesdayLabel, path, 0, 0, textPaint);
        canvas.drawTextOnPath(tuesdayTemp, path, 0, this.rowUnit * 6, textPaint);

        this.path.reset();

        // Right-side day paths mirror the left ones, running from 75% of the width to width minus
        // 5 units: 600 to 750 for a width of 800.
        this.path.moveTo(this.width - this.width * 25 / 100.0f, this.rowUnit * 8);
        this.path.lineTo(this.width - strokeUnit * 5, this.rowUnit * 8);
        canvas.drawTextOnPath(wednesdayLabel, path, 0, 0, textPaint);
        canvas.drawTextOnPath(wednesdayTemp, path, 0, this.rowUnit * 6, textPaint);

        this.path.reset();

        this.path.moveTo(this.width - this.width * 25 / 100.0f, this.height - this.rowUnit * 12);
        this.path.lineTo(this.width - strokeUnit * 5, this.height - this.rowUnit * 12);
        canvas.drawTextOnPath(thursdayLabel, path, 0, 0, textPaint);
        canvas.drawTextOnPath(thursdayTemp, path, 0, this.rowUnit * 6, textPaint);

        textPaint.setTextSize(strokeUnit * 4);
        this.path.reset();

        // City and condition share a baseline at 52% of the height, 312 for 600; the city is
        // centered between strokeUnit and 44% of the width, the condition between 56% and width
        // minus strokeUnit.
        this.path.moveTo(strokeUnit, this.height * 52 / 100.0f);
        this.path.lineTo(this.width * 44 / 100.0f, this.height * 52 / 100.0f);
        canvas.drawTextOnPath(city, path, 0, 0, textPaint);

        this.path.reset();

        this.path.moveTo(this.width - this.width * 44 / 100.0f, this.height * 52 / 100.0f);
        this.path.lineTo(this.width - strokeUnit, this.height * 52 / 100.0f);
        canvas.drawTextOnPath(condition, path, 0, 0, textPaint);
        textPaint.setTextSize(strokeUnit * 6);


        this.path.reset();

        // The temperature path spans the middle 12% of the width, 352 to 448 for a width of 800,
        // so centered text lands on centerX between the city and the condition.
        this.path.moveTo(this.width * 44 / 100.0f, this.height * 52 / 100.0f);
        this.path.lineTo(this.width - this.width * 44 / 100.0f, this.height * 52 / 100.0f);
        canvas.drawTextOnPath(temperature, path, 0, 0, textPaint);

    }
}
