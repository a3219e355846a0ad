/*
 * Draws a weather dial: a vertical line through a small ring near the top, a three-quarter ring
 * and filled circle in the middle, a half-circle temperature gauge with nine ticks and scale
 * labels, the current temperature, six day forecasts in three rows, and city and description along
 * the bottom. The constructor derives every size from the given width, then either fills the
 * strings with fixed sample values or schedules WeatherUpdater6 after 350 ms and attaches
 * ForecastTouchListener2. refresh schedules the same updater again. onDraw reads the public
 * string, unit and sweepAngle fields on every pass, so new values show on the next redraw.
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
import android.widget.RelativeLayout;


import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import app.wallpaper.WaveMath;
import app.wallpaper.GeometryHelper;

public final class WeatherDialView2 extends RelativeLayout implements Refreshable {
    public final String colorHex;
    public final AppPrefs callback;
    public final Context context;
    /**
     * Compared with "F" ignoring case in onDraw; any other value, including the empty default,
     * selects the Celsius scale labels.
     */
    public String unit = "";
    public boolean isSelected;
    public boolean isRefreshing;
    /**
     * Still at its default of 0 when the sample branch of the constructor reads it, since the
     * constructor does not assign it.
     */
    public int temperature;
    public String currentTemp = "";
    public String day1Label = "";
    public String day2Label = "";
    public String day3Label = "";
    public String day4Label = "";
    public String day5Label = "";
    public String day6Label = "";
    public String day1Temp = "";
    public String day2Temp = "";
    public String day3Temp = "";
    public String day4Temp = "";
    public String day5Temp = "";
    public String day6Temp = "";
    public String cityName = "";
    public String weatherDescription = "";
    public Paint paint;
    public Path path;
    public int centerX;
    public int centerY;
    /**
     * Reused for three different circles in onDraw; each section assigns it before drawing, so the
     * order of sections matters.
     */
    public int radius;
    public int strokeWidth;
    public int textSize;
    public int labelOffset;
    public int width;
    public int height;
    /**
     * One rectangle reused for every ring and arc; each section resets its bounds before drawing.
     */
    public RectF arcBounds;
    /**
     * Scratch values for placing the scale labels, overwritten for each label.
     */
    public double pathX;
    public double pathY;
    public double angleRad;

    public float touchY;
    public float touchX;
    /**
     * Degrees of gauge fill; drawn from 90 with a negative sweep, so a positive value fills from
     * the bottom of the gauge toward its right end.
     */
    public float sweepAngle;
    /**
     * Baseline of the current forecast row, advanced by height/8 between rows.
     */
    public int rowY;
    public Typeface typeface;

    public WeatherDialView2(Context context, int widthMeasure, int heightMeasure, String colorHex, Typeface typeface, boolean isRevertDraw, AppPrefs listener) {
        super(context);
        this.callback = listener;
        this.context = context;
        this.colorHex = colorHex;
        // When both sizes are 0 no sizes, paint, path, updater or touch listener are set up; one
        // nonzero size is enough to enter this branch.
        if (widthMeasure != 0 || heightMeasure != 0) {
            width = widthMeasure;
            height = heightMeasure;
            this.typeface = typeface;
            // For width 900: textSize 30, strokeWidth 7 (integer 30/4), labelOffset 15, centerX
            // 450, and centerY is height/2 plus 128 (integer 900/7).
            textSize = width / 30;
            strokeWidth = textSize / 4;
            centerX = width / 2;
            centerY = height / 2 + width / 7;
            labelOffset = textSize / 2;
            arcBounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            // The sample branch fills every string with fixed text and returns before the updater
            // and touch listener are set, so nothing here schedules an update or handles touch.
            if (isRevertDraw) {
                currentTemp = "7°C";
                cityName = "New York";
                weatherDescription = "Cloudy";
                day1Label = "Mon";
                day2Label = "Tue";
                day3Label = "Wed";
                day4Label = "Thu";
                day5Label = "Fri";
                day6Label = "Sat";
                StringBuilder builder = new StringBuilder();
                // Each day string is whatever appendLowTemp writes for temperature, then
                // addRandomOffset of the same value, then "°C"; a fresh builder per day keeps the
                // strings separate.
                GeometryHelper.appendLowTemp(temperature, builder, "-");
                day1Temp = builder.append(LauncherUtils.addRandomOffset(temperature)).append("°C").toString();
                builder = new StringBuilder();
                GeometryHelper.appendLowTemp(temperature, builder, "-");
                day2Temp = builder.append(LauncherUtils.addRandomOffset(temperature)).append("°C").toString();
                builder = new StringBuilder();
                GeometryHelper.appendLowTemp(temperature, builder, "-");
                day3Temp = builder.append(LauncherUtils.addRandomOffset(temperature)).append("°C").toString();
                builder = new StringBuilder();
                GeometryHelper.appendLowTemp(temperature, builder, "-");
                day4Temp = builder.append(LauncherUtils.addRandomOffset(temperature)).append("°C").toString();
                builder = new StringBuilder();
                GeometryHelper.appendLowTemp(temperature, builder, "-");
                day5Temp = builder.append(LauncherUtils.addRandomOffset(temperature)).append("°C").toString();
                builder = new StringBuilder();
                GeometryHelper.appendLowTemp(temperature, builder, "-");
                day6Temp = builder.append(LauncherUtils.addRandomOffset(temperature)).append("°C").toString();
                return;
            }
            (new Handler()).postDelayed(new WeatherUpdater6(this), 350L);
            this.setOnTouchListener(new ForecastTouchListener2(this, context));
        }
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // The new typeface is applied to paint in the next onDraw, just before the scale labels
        // are drawn.
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Posts another WeatherUpdater6 with the constructor's 350 ms delay; calling it again before
     * that fires queues a second update rather than replacing the first.
     */
    @Override
    public final void refresh() {
        (new Handler()).postDelayed(new WeatherUpdater6(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // paint is shared by every section and keeps its state across sections and calls, so each
        // section sets style, width and color before it draws.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // The line is broken from height/4 - width/11 to height/4 + width/11, the same span as the
        // small ring whose left, top and right edges go to setScaledRect next.
        canvas.drawLine(centerX, 0.0F, centerX, height / 4.0F - width / 11.0F, paint);
        canvas.drawLine(centerX, height / 4.0F + width / 11.0F, centerX, height / 2.0F, paint);

        paint.setStrokeWidth(width / 20.0F);

        AngleMath.setScaledRect(width, 11.0F, height / 4.0F, arcBounds, centerX - width / 11.0F, height / 4.0F - width / 11.0F, centerX + width / 11.0F);

        // Each ring is drawn twice on the same bounds, black first and then a colorHex-based
        // color, so the second color is laid over black instead of over whatever is behind the
        // view.
        paint.setColor(Color.BLACK);
        canvas.drawArc(arcBounds, 0.0F, 360f, false, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        canvas.drawArc(arcBounds, 0.0F, 360f, false, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width / 13.0F);
        // For width 910 the middle ring radius is 130 + 35 = 165; the 270-degree arc starts at -90
        // (the top) and runs clockwise to the left side, leaving the upper-left quarter open.
        radius = width / 7 + width / 26;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        paint.setColor(Color.BLACK);
        canvas.drawArc(arcBounds, -90f, 270f, false, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        canvas.drawArc(arcBounds, -90f, 270f, false, paint);

        paint.setStrokeWidth(strokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // height / 2.0F + width / 7.0F is centerY up to integer rounding, and the radius width/7
        // equals the middle ring radius minus half its width/13 stroke (165 - 35 = 130 for width
        // 910), so the circle meets the ring's inner edge.
        canvas.drawCircle(centerX, height / 2.0F + width / 7.0F, width / 7.0F, paint);

        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        canvas.drawCircle(centerX, height / 2.0F + width / 7.0F, width / 7.0F, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width / 10.0F);
        // The gauge's width/10 stroke reaches out to centerX - width/9, the radius later used for
        // the labels; for width 900 the radius is 450 - 100 - 45 = 305 and the outer edge 350.
        radius = centerX - width / 9 - width / 20;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setColor(Color.BLACK);
        // Android measures angles clockwise from the positive x axis with y pointing down, so 0 to
        // 180 is the lower half of the circle.
        canvas.drawArc(arcBounds, 0.0F, 180f, false, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        canvas.drawArc(arcBounds, 0.0F, 180f, false, paint);

        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#A6"), colorHex, paint);
        // Drawn after the background half so the fill lies on top of it.
        canvas.drawArc(arcBounds, 90f, -sweepAngle, false, paint);

        paint.setColor(Color.WHITE);

        // Nine 1-degree white ticks at 0, 22.5, ..., 180 degrees, drawn after the fill so they
        // show over it; the labels below sit at the same angles, written as multiples of pi/8
        // radians.
        for (int i = 0; i < 9; ++i)
            canvas.drawArc(arcBounds, (float) ((double) i * 22.5D), 1.0F, false, paint);

        paint.setTypeface(typeface);
        paint.setTextSize(width / 30.0F);
        paint.setStrokeWidth(strokeWidth);
        radius = centerX - width / 9;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);
        // The 0 label at pi/2, the bottom of the gauge, only needs a y position; its short path is
        // centered on centerX.
        angleRad = 1.5707963267948966D;
        pathY = WaveMath.sinScaleOffsetRad(angleRad, (double) radius, (double) radius, centerY, centerY);
        path.reset();
        path.moveTo(centerX - width / 20.0F, (int) pathY);
        path.lineTo(centerX + width / 20.0F, (int) pathY);
        // drawTextOnPath starts the text hOffset along the path and moves it vOffset off the path,
        // positive downward, and each label below gets its own pair of offsets.
        canvas.drawTextOnPath("0", path, textSize, textSize * 2, paint);

        angleRad = 1.1780972450961724D;
        pathX = ViewUtils2.shiftedCosine(angleRad, (double) radius, (double) radius, centerX, centerX);
        pathY = WaveMath.sinScaleOffsetRad(angleRad, (double) radius, (double) radius, centerY, centerY);
        path.reset();
        path.moveTo((int) pathX - width / 13.0F, (int) pathY);
        path.lineTo((int) pathX + textSize * 2, (int) pathY);
        // Angles below pi/2 lie on the right and carry positive labels, angles above it on the
        // left carry negative ones; each tick is 15 in Celsius or 40 in Fahrenheit, so 3pi/8, one
        // tick from the bottom, reads 15 or 40.
        if (unit.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("40", path, strokeWidth + textSize * 2, textSize * 2, paint);
        } else {
            canvas.drawTextOnPath("15", path, strokeWidth + textSize * 2, textSize * 2, paint);
        }

        angleRad = 0.7853981633974483D;
        pathX = ViewUtils2.shiftedCosine(angleRad, radius, radius, centerX, centerX);
        pathY = WaveMath.sinScaleOffsetRad(angleRad, radius, radius, centerY, centerY);
        path.reset();
        path.moveTo((int) pathX, (int) pathY);
        path.lineTo((int) pathX + width / 13.0F, (int) pathY);
        if (unit.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("80", path, strokeWidth, textSize * 2 - textSize / 6.0F, paint);
        } else {
            canvas.drawTextOnPath("30", path, strokeWidth, textSize * 2 - textSize / 6.0F, paint);
        }

        angleRad = 0.39269908169872414D;
        pathX = ViewUtils2.shiftedCosine(angleRad, radius, radius, centerX, centerX);
        pathY = WaveMath.sinScaleOffsetRad(angleRad, radius, radius, centerY, centerY);
        path.reset();
        path.moveTo((int) pathX, (int) pathY);
        path.lineTo((int) pathX + width / 13.0F, (int) pathY);
        if (unit.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("120", path, labelOffset, textSize + strokeWidth, paint);
        } else {
            canvas.drawTextOnPath("45", path, labelOffset, textSize + strokeWidth, paint);
        }

        angleRad = 0.0D;
        pathX = ViewUtils2.shiftedCosine(angleRad, radius, radius, centerX, centerX);
        pathY = WaveMath.sinScaleOffsetRad(angleRad, radius, radius, centerY, centerY);
        path.reset();
        path.moveTo((int) pathX, (int) pathY);
        path.lineTo((int) pathX + width / 11.0F, (int) pathY);
        if (unit.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("160", path, labelOffset, textSize * 3 / 4.0F, paint);
        } else {
            canvas.drawTextOnPath("60", path, labelOffset, textSize * 3 / 4.0F, paint);
        }

        // 5pi/8, one tick left of the bottom, carries the first negative label.
        angleRad = 1.9634954084936207D;
        pathX = ViewUtils2.shiftedCosine(angleRad, radius, radius, centerX, centerX);
        pathY = WaveMath.sinScaleOffsetRad(angleRad, radius, radius, centerY, centerY);
        path.reset();
        path.moveTo((int) pathX - width / 20.0F, (int) pathY);
        path.lineTo((int) pathX + width / 20.0F, (int) pathY);
        if (unit.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("-40", path, 0.0F, textSize * 2, paint);
        } else {
            canvas.drawTextOnPath("-15", path, 0.0F, textSize * 2, paint);
        }

        angleRad = 2.356194490192345D;
        pathX = ViewUtils2.shiftedCosine(angleRad, radius, radius, centerX, centerX);
        pathY = WaveMath.sinScaleOffsetRad(angleRad, radius, radius, centerY, centerY);
        path.reset();
        path.moveTo((int) pathX - width / 11.0F, (int) pathY);
        path.lineTo((int) pathX + labelOffset, (int) pathY);
        if (unit.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("-80", path, labelOffset, textSize * 2 - textSize / 6.0F, paint);
        } else {
            canvas.drawTextOnPath("-30", path, labelOffset, textSize * 2 - textSize / 6.0F, paint);
        }

        angleRad = 2.748893571891069D;
        pathX = ViewUtils2.shiftedCosine(angleRad, radius, radius, centerX, centerX);
        pathY = WaveMath.sinScaleOffsetRad(angleRad, radius, radius, centerY, centerY);
        path.reset();
        path.moveTo((int) pathX - width / 11.0F, (int) pathY);
        path.lineTo((int) pathX, (int) pathY);
        if (unit.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("-120", path, strokeWidth, textSize + strokeWidth, paint);
        } else {
            canvas.drawTextOnPath("-45", path, strokeWidth, textSize + strokeWidth, paint);
        }

        // pi is the left end of the gauge, its lowest value, -60 or -160.
        angleRad = 3.141592653589793D;
        pathX = ViewUtils2.shiftedCosine(angleRad, radius, radius, centerX, centerX);
        pathY = WaveMath.sinScaleOffsetRad(angleRad, radius, radius, centerY, centerY);
        path.reset();
        path.moveTo((int) pathX - width / 10.0F, (int) pathY);
        path.lineTo((int) pathX + labelOffset, (int) pathY);
        if (unit.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("-160", path, labelOffset, textSize * 3 / 4.0F, paint);
        } else {
            canvas.drawTextOnPath("-60", path, labelOffset, textSize * 3 / 4.0F, paint);
        }

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width / 10.0F);
        // The current temperature is centered on centerX at width/10 size, with its baseline
        // textSize*5/4 below the dial center.
        canvas.drawText(currentTemp, centerX, centerY + textSize * 5 / 4.0F, paint);

        paint.setTextSize(textSize * 3 / 2.0F);
        // With width 900 and height 1800 the rows sit at y 200, 425 and 650; rows one and three
        // use segments 150-450 and 450-750, row two uses 0-300 and 600-900, and with CENTER
        // alignment each text is centered on its segment.
        rowY = height / 9;
        path.reset();
        path.moveTo(centerX - width / 3.0F, rowY);
        path.lineTo(centerX, rowY);
        canvas.drawTextOnPath(day1Label, path, 0.0F, 0.0F, paint);
        // Each day's temperature goes textSize*2 below its label on the same path.
        canvas.drawTextOnPath(day1Temp, path, 0.0F, textSize * 2, paint);

        path.reset();
        path.moveTo(centerX, rowY);
        path.lineTo(width - (centerX - width / 3.0F), rowY);
        canvas.drawTextOnPath(day2Label, path, 0.0F, 0.0F, paint);
        canvas.drawTextOnPath(day2Temp, path, 0.0F, textSize * 2, paint);

        rowY += height / 8;
        path.reset();
        path.moveTo(0.0F, rowY);
        path.lineTo(width / 3.0F, rowY);
        canvas.drawTextOnPath(day3Label, path, 0.0F, 0.0F, paint);
        canvas.drawTextOnPath(day3Temp, path, 0.0F, textSize * 2, paint);

        path.reset();
        path.moveTo(width * 2 / 3.0F, rowY);
        path.lineTo(width, rowY);
        canvas.drawTextOnPath(day4Label, path, 0.0F, 0.0F, paint);
        canvas.drawTextOnPath(day4Temp, path, 0.0F, textSize * 2, paint);

        rowY += height / 8;
        path.reset();
        path.moveTo(centerX - width / 3.0F, rowY);
        path.lineTo(centerX, rowY);
        canvas.drawTextOnPath(day5Label, path, 0.0F, 0.0F, paint);
        canvas.drawTextOnPath(day5Temp, path, 0.0F, textSize * 2, paint);

        path.reset();
        path.moveTo(centerX, rowY);
        path.lineTo(width - (centerX - width / 3.0F), rowY);
        canvas.drawTextOnPath(day6Label, path, 0.0F, 0.0F, paint);
        canvas.drawTextOnPath(day6Temp, path, 0.0F, textSize * 2, paint);

        paint.setTextSize(textSize * 5 / 4.0F);
        paint.setTextAlign(Paint.Align.LEFT);

        path.reset();
        // City and description share the bottom edge as baseline, lifted by textSize*3; the city
        // is left aligned from textSize and the description right aligned to width - textSize,
        // with centerX splitting the two segments.
        path.moveTo(textSize, height);
        path.lineTo(centerX, height);
        canvas.drawTextOnPath(cityName, path, 0.0F, -(textSize * 3), paint);

        paint.setTextAlign(Paint.Align.RIGHT);

        path.reset();
        path.moveTo(centerX, height);
        path.lineTo(width - textSize, height);
        canvas.drawTextOnPath(weatherDescription, path, 0.0F, -(textSize * 3), paint);
    }
}
