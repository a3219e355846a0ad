/*
 * Draws a themed weather forecast panel: a sketched frame in the left third, rings and gradient
 * arcs around a point at 15% width and 40% height, the current temperature, city, condition and
 * three weekday/range pairs. The constructor fixes the size units and the sweep gradient. It then
 * either fills fixed preview strings and returns, or attaches ClockTouchListener3 and posts a
 * DayForecastRefresher after 350 ms. refresh() posts another refresher, and reloadLabels()
 * refetches weekday and resource strings. onDraw only reads fields, reusing one Paint, one
 * TextPaint and one Path for every shape.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class WeatherForecastView3 extends RelativeLayout implements Refreshable {
    public final Context context;
    public final AppPrefs settings;
    /**
     * A third of width, integer-divided; the left frame in onDraw is laid out inside this first
     * third.
     */
    public final int sectionWidth;
    public final int width;
    public final int height;
    public final int usableWidth;
    /**
     * Base unit for the frame geometry: sectionWidth / 30 with integer division, so width 900
     * gives section 300 and unit 10, while any width under 90 gives 0 and collapses the frame onto
     * the origin.
     */
    public final int strokeUnit;
    public final Paint strokePaint;
    public final TextPaint textPaint;
    /**
     * Reused bounding square for every drawArc; it is set to centerX ± arcRadius before each ring.
     */
    public final RectF arcBoundary = new RectF();
    public final SweepGradient sectorGradient;
    /**
     * Single Path reused for every outline and text baseline; each shape starts with reset() so
     * earlier segments are not drawn again.
     */
    public final Path sketchPath;
    public int strokeWidth;
    /**
     * Scratch radius; onDraw sets it before each use.
     */
    public int arcRadius;
    /**
     * The sweep gradient is built around the constructor's values, and onDraw recomputes them with
     * the same formulas, so the gradient stays centred on the arcs.
     */
    public int centerX, centerY;
    public boolean animated;
    public Typeface typeface;
    public String temperatureLabel = "", forecastLabel = "", degreeUnit = "";
    public String currentTemp = "", currentCondition = "", cityName = "", day1Label = "", day2Label = "", day3Label = "";
    public String range1 = "", range2 = "", range3 = "";
    public String daysLabel, daysTempLabel;
    public float touchY, touchX;
    public String themeColor;
    public boolean sampleMode;
    public final Drawable cloudIcon, locationIcon;
    public int currentTempValue;

    public WeatherForecastView3(final Context context, final int width, final int height, String themeColor, Typeface typeface, boolean sampleMode, AppPrefs settings) {
        super(context);
        this.context = context;
        this.sectionWidth = width / 3;
        this.width = width;
        this.settings = settings;
        this.height = height;
        this.themeColor = themeColor;
        this.typeface = typeface;
        this.strokeUnit = sectionWidth / 30;
        this.usableWidth = height * 100 / 100 - strokeWidth;
        // Drives ring widths: height 300 gives 10, so the gradient arcs are 6.67 px wide and the
        // thin rings 1.67 px.
        this.strokeWidth = height / 30;
        this.daysLabel = context.getResources().getString(R.string.days);
        this.daysTempLabel = context.getResources().getString(R.string.days_temp);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Width 900 and height 300 give centre (135, 120); the integer maths truncates any
        // fraction.
        centerX = width * 15 / 100;
        centerY = height * 40 / 100;
        // The stops share one theme color and differ only in the prefix handed to appendAndParseColor. The
        // last two entries are identical, so the ramp holds steady between 330° and 360°.
        int[] colors = new int[]{
                ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), this.themeColor),
                ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#1A"), this.themeColor),
                ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#59"), this.themeColor),
                ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#8C"), this.themeColor),
                ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#D9"), this.themeColor),
                ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#D9"), this.themeColor)
        };
        // SweepGradient angles start on the positive x axis and turn clockwise, so stop 0.75 is
        // 270° (straight up) and the next three are 290°, 310° and 330°; from 0° to 270° the
        // colour blends between the first two entries.
        sectorGradient = new SweepGradient(centerX, centerY, colors,
                new float[]{0f, 0.75f, 0.8055556f, 0.861111111f, 0.916666667f, 1f});
        sketchPath = new Path();

        temperatureLabel = context.getResources().getString(R.string.temperature);
        forecastLabel = context.getResources().getString(R.string.weatherforecast);

        cloudIcon = getResources().getDrawable(R.drawable.cloud_white);
        locationIcon = getResources().getDrawable(R.drawable.location);
        // Preview mode stops here: no touch listener is attached and no refresher is posted, so
        // nothing in this class replaces the fixed strings below.
        if (sampleMode) {
            // preview values for the sample widget
            currentTemp = "7" + "°C";
            cityName = "New York";
            currentCondition = "Cloudy";
            day1Label = "Mon";
            day2Label = "Tue";
            day3Label = "Wed";
            range1 = ViewHelper.newBuilder("2-6°").append(degreeUnit).toString();
            range2 = ViewHelper.newBuilder("1-5°").append(degreeUnit).toString();
            range3 = ViewHelper.newBuilder("5-8°").append(degreeUnit).toString();
            return;
        }
        // Both context arguments are the same object here.
        this.setOnTouchListener(new ClockTouchListener3(this, context, width, height, context));

        // new Handler() binds to the calling thread's Looper, so the refresher runs on the thread
        // that built the view, 350 ms later.
        new Handler().postDelayed(new DayForecastRefresher(this), 350L);

    }

    @Override
    public void setTypeface(final Typeface info) {
        // Only stored; textPaint picks it up on the next onDraw, which invalidate() schedules.
        typeface = info;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        // Weekday names come from LauncherUtils.formatDateOffset with pattern "EEE" and offsets 1,
        // 2 and 3, filling the three day columns from left to right.
        day1Label = LauncherUtils.formatDateOffset("EEE", 1);
        day2Label = LauncherUtils.formatDateOffset("EEE", 2);
        day3Label = LauncherUtils.formatDateOffset("EEE", 3);

        // Resource strings are read again, so they follow the current configuration rather than
        // the values captured in the constructor.
        daysLabel = context.getResources().getString(R.string.days);
        daysTempLabel = context.getResources().getString(R.string.days_temp);


        temperatureLabel = context.getResources().getString(R.string.temperature);
        forecastLabel = context.getResources().getString(R.string.weatherforecast);

        invalidate();
    }

    @Override
    public void refresh() {
        // Each call posts its own refresher; calls closer together than 350 ms queue several, and
        // nothing removes earlier posts.
        new Handler().postDelayed(new DayForecastRefresher(this), 350L);

    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // strokePaint is shared by all shapes, so the blocks below set the style, width, colour
        // and shader they depend on.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeUnit / 4.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, strokePaint);

        strokePaint.setStrokeWidth(strokeUnit / 3.0f);
        sketchPath.reset();
        // Left-frame outline traced clockwise in strokeUnit steps: down the right wall, along the
        // bottom, then up the left edge and back to the start. With unit 10, section 300 and
        // height 300, the start is (250, 10).
        sketchPath.moveTo(sectionWidth - strokeUnit * 5, strokeUnit);
        sketchPath.lineTo(sectionWidth - strokeUnit, strokeUnit * 3);
        sketchPath.lineTo(sectionWidth - strokeUnit, strokeUnit * 4);
        sketchPath.lineTo(sectionWidth - strokeUnit * 5, strokeUnit * 6);
        sketchPath.lineTo(sectionWidth - strokeUnit * 5, height * 2 / 3.0f - strokeUnit * 2);
        sketchPath.lineTo(sectionWidth - strokeUnit * 12, height * 7 / 10.0f);
        sketchPath.lineTo(sectionWidth - strokeUnit * 12, height * 7 / 10.0f + strokeUnit * 2);
        sketchPath.lineTo(sectionWidth - strokeUnit * 7, height * 7 / 10.0f + strokeUnit * 5);
        sketchPath.lineTo(sectionWidth - strokeUnit * 7, height - strokeUnit * 5);
        sketchPath.lineTo(sectionWidth / 2.0f, height - strokeUnit * 5);
        sketchPath.lineTo(sectionWidth / 2.0f - strokeUnit * 2, height - strokeUnit * 7);
        sketchPath.lineTo(sectionWidth / 2.0f - strokeUnit * 6, height - strokeUnit);
        sketchPath.lineTo(sectionWidth / 6.0f, height - strokeUnit);
        // WaveMath.lineToDivided receives the path between the bottom run, which ends at
        // (sectionWidth / 6, height - unit), and the segment up to the left edge at (unit, height
        // / 3).
        WaveMath.lineToDivided(sectionWidth, 6.0f, height, sketchPath, strokeUnit);
        sketchPath.lineTo(strokeUnit, height / 3.0f);
        sketchPath.lineTo(sectionWidth / 3.0f, strokeUnit);
        sketchPath.lineTo(sectionWidth - strokeUnit * 5, strokeUnit);
        // The previous lineTo already reached the start point; close() makes that corner a proper
        // join instead of two loose stroke ends.
        sketchPath.close();

        canvas.drawPath(sketchPath, strokePaint);
        // FILL turns the next three open paths into solid shapes, because filling closes each path
        // implicitly.
        strokePaint.setStyle(Paint.Style.FILL);

        sketchPath.reset();
        // Solid bar, one unit wide, along the inner side of the frame's right wall, running from
        // the top notch down to the lower bend.
        sketchPath.moveTo(sectionWidth - strokeUnit * 5, strokeUnit * 6);
        sketchPath.lineTo(sectionWidth - strokeUnit * 5, height * 2 / 3.0f - strokeUnit * 2);
        sketchPath.lineTo(sectionWidth - strokeUnit * 6, height * 2 / 3.0f - strokeUnit * 4);
        sketchPath.lineTo(sectionWidth - strokeUnit * 6, strokeUnit * 8);
        sketchPath.lineTo(sectionWidth - strokeUnit * 5, strokeUnit * 6);

        canvas.drawPath(sketchPath, strokePaint);

        sketchPath.reset();
        // Diagonal strip, two units thick, parallel to the frame's top-left cut.
        sketchPath.moveTo(sectionWidth / 4.0f, strokeUnit);
        sketchPath.lineTo(strokeUnit, height / 4.0f);
        sketchPath.lineTo(strokeUnit, height / 4.0f - strokeUnit * 2);
        sketchPath.lineTo(sectionWidth / 4.0f - strokeUnit * 2, strokeUnit);
        sketchPath.lineTo(sectionWidth / 4.0f, strokeUnit);

        canvas.drawPath(sketchPath, strokePaint);


        sketchPath.reset();
        // Solid right triangle in the view's top-left corner, with both legs 6 units long.
        sketchPath.moveTo(0f, 0f);
        sketchPath.lineTo(strokeUnit * 6, 0f);
        sketchPath.lineTo(0f, strokeUnit * 6);
        sketchPath.lineTo(0f, 0f);

        canvas.drawPath(sketchPath, strokePaint);


        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        arcRadius = usableWidth * 5 / 100;
        centerX = width * 15 / 100;
        centerY = height * 40 / 100;

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, strokePaint);
        arcBoundary.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);

        strokePaint.setStrokeWidth(strokeWidth / 6.0f);
        arcRadius = usableWidth * 15 / 100;
        arcBoundary.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // Thin full ring at 15% of usableWidth; it is drawn first, so the gradient arc paints over
        // it.
        canvas.drawArc(arcBoundary, 0f, 360, false, strokePaint);

        // This arc starts at 240° and sweeps 330° clockwise, leaving a 30° gap between 210° and
        // 240°. Its colours follow the sweep angle, not the arc's own start.
        strokePaint.setShader(sectorGradient);
        strokePaint.setStrokeWidth(strokeWidth * 2 / 3.0f);
        canvas.drawArc(arcBoundary, 240f, 330f, false, strokePaint);
        strokePaint.setStrokeWidth(strokeWidth / 4.0f);
        // FILL with useCenter true on the next drawArc gives a solid disc at 12% of usableWidth,
        // still shaded by the gradient.
        strokePaint.setStyle(Paint.Style.FILL);
        arcRadius = usableWidth * 12 / 100;
        arcBoundary.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(arcBoundary, 0f, 360, true, strokePaint);
        // The shader must be cleared here, or the outer thin ring and the frame lines would be
        // painted with the gradient instead of the theme colour.
        strokePaint.setShader(null);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth / 6.0f);
        arcRadius = usableWidth * 20 / 100;
        arcBoundary.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(arcBoundary, 0f, 360, false, strokePaint);

        strokePaint.setShader(sectorGradient);
        strokePaint.setStrokeWidth(strokeWidth * 2 / 3.0f);
        // A negative sweep runs counter-clockwise from 30° to -300° (that is, 60°), so this outer
        // arc leaves its 30° gap between 30° and 60°.
        canvas.drawArc(arcBoundary, 30f, -330f, false, strokePaint);
        strokePaint.setShader(null);


        // Reset to white on every draw, because the row captions at the end leave textPaint in the
        // theme colour.
        textPaint.setColor(Color.WHITE);
        // With CENTER alignment, drawTextOnPath centres each string on the midpoint of its
        // two-point path. The paths below therefore act as horizontal baselines, for example
        // centred at 50% width for the temperature caption.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        textPaint.setStrokeWidth(strokeWidth / 3.0f);
        textPaint.setStyle(Paint.Style.FILL);

        textPaint.setTextSize(height * 7 / 100.0f);
        sketchPath.reset();
        sketchPath.moveTo(width * 15 / 100.0f, height * 98 / 100.0f);
        sketchPath.lineTo(width * 85 / 100.0f, height * 98 / 100.0f);
        canvas.drawTextOnPath(temperatureLabel, sketchPath, 0, 0, textPaint);

        sketchPath.reset();
        sketchPath.moveTo(width * 40 / 100.0f, height * 7 / 100.0f);
        sketchPath.lineTo(width * 70 / 100.0f, height * 7 / 100.0f);
        canvas.drawTextOnPath(forecastLabel, sketchPath, 0, 0, textPaint);


        textPaint.setTextSize(height * 12 / 100.0f);
        sketchPath.reset();
        // Baseline 10% below the ring centre, centred on centerX: centerY 120 gives y 132, and
        // width 900 gives a span from 90 to 180.
        sketchPath.moveTo(centerX - width * 5 / 100.0f, centerY * 110 / 100.0f);
        sketchPath.lineTo(centerX + width * 5 / 100.0f, centerY * 110 / 100.0f);
        canvas.drawTextOnPath(currentTemp, sketchPath, 0, 0, textPaint);


        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeUnit / 3.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, strokePaint);


        // Open outline around the right two thirds: along the top with a notch between 35% and 75%
        // width, down the right edge with an inset between 35% and 65% height, back along 90%
        // height, and ending in a short hook down to 99% height on the left.
        sketchPath.reset();
        sketchPath.moveTo(width * 30 / 100.0f, strokeUnit);
        sketchPath.lineTo(width * 35 / 100.0f, strokeUnit * 3);
        sketchPath.lineTo(width * 75 / 100.0f, strokeUnit * 3);
        sketchPath.lineTo(width * 80 / 100.0f, strokeUnit);
        sketchPath.lineTo(width * 90 / 100.0f, strokeUnit);
        sketchPath.lineTo(width * 98 / 100.0f, strokeUnit * 4);
        sketchPath.lineTo(width * 98 / 100.0f, height * 30 / 100.0f);
        sketchPath.lineTo(width * 95 / 100.0f, height * 35 / 100.0f);
        sketchPath.lineTo(width * 95 / 100.0f, height * 65 / 100.0f);
        sketchPath.lineTo(width * 98 / 100.0f, height * 70 / 100.0f);
        sketchPath.lineTo(width * 98 / 100.0f, height * 90 / 100.0f);
        sketchPath.lineTo(width * 17 / 100.0f, height * 90 / 100.0f);
        sketchPath.lineTo(width * 15 / 100.0f, height * 86 / 100.0f);
        sketchPath.lineTo(width * 11.5f / 100, height * 99 / 100.0f);
        canvas.drawPath(sketchPath, strokePaint);

        textPaint.setTextSize(height * 7 / 100.0f);

        sketchPath.reset();
        sketchPath.moveTo(width * 75 / 100.0f, height * 35 / 100.0f);
        sketchPath.lineTo(width * 95 / 100.0f, height * 35 / 100.0f);
        canvas.drawTextOnPath(cityName, sketchPath, 0, 0, textPaint);

        sketchPath.reset();
        sketchPath.moveTo(width * 75 / 100.0f, height * 50 / 100.0f);
        sketchPath.lineTo(width * 95 / 100.0f, height * 50 / 100.0f);
        canvas.drawTextOnPath(currentCondition, sketchPath, 0, 0, textPaint);


        // Three columns centred at 45%, 65% and 85% width, with weekday names on the 70% line and
        // their ranges on the 85% line.
        sketchPath.reset();
        sketchPath.moveTo(width * 40 / 100.0f, height * 70 / 100.0f);
        sketchPath.lineTo(width * 50 / 100.0f, height * 70 / 100.0f);
        canvas.drawTextOnPath(day1Label, sketchPath, 0, 0, textPaint);

        sketchPath.reset();
        sketchPath.moveTo(width * 40 / 100.0f, height * 85 / 100.0f);
        sketchPath.lineTo(width * 50 / 100.0f, height * 85 / 100.0f);
        canvas.drawTextOnPath(range1, sketchPath, 0, 0, textPaint);

        sketchPath.reset();
        sketchPath.moveTo(width * 60 / 100.0f, height * 70 / 100.0f);
        sketchPath.lineTo(width * 70 / 100.0f, height * 70 / 100.0f);
        canvas.drawTextOnPath(day2Label, sketchPath, 0, 0, textPaint);

        sketchPath.reset();
        sketchPath.moveTo(width * 60 / 100.0f, height * 85 / 100.0f);
        sketchPath.lineTo(width * 70 / 100.0f, height * 85 / 100.0f);
        canvas.drawTextOnPath(range2, sketchPath, 0, 0, textPaint);

        sketchPath.reset();
        sketchPath.moveTo(width * 80 / 100.0f, height * 70 / 100.0f);
        sketchPath.lineTo(width * 90 / 100.0f, height * 70 / 100.0f);
        canvas.drawTextOnPath(day3Label, sketchPath, 0, 0, textPaint);

        sketchPath.reset();
        sketchPath.moveTo(width * 80 / 100.0f, height * 85 / 100.0f);
        sketchPath.lineTo(width * 90 / 100.0f, height * 85 / 100.0f);
        canvas.drawTextOnPath(range3, sketchPath, 0, 0, textPaint);


        textPaint.setTextSize(height * 7 / 100.0f);
        // Only the two row captions after this point use the theme colour; they sit in a column
        // centred at 31.5% width beside the day rows.
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), themeColor, textPaint);


        sketchPath.reset();
        sketchPath.moveTo(width * 28 / 100.0f, height * 70 / 100.0f);
        sketchPath.lineTo(width * 35 / 100.0f, height * 70 / 100.0f);
        canvas.drawTextOnPath(daysLabel, sketchPath, 0, 0, textPaint);

        sketchPath.reset();
        sketchPath.moveTo(width * 28 / 100.0f, height * 85 / 100.0f);
        sketchPath.lineTo(width * 35 / 100.0f, height * 85 / 100.0f);
        canvas.drawTextOnPath(daysTempLabel, sketchPath, 0, 0, textPaint);


        if (cloudIcon != null) {
            // Square with sides of 4 × strokeWidth, centred at 7% width and 80% height;
            // strokeWidth 10 gives a 40 px icon.
            cloudIcon.setBounds(width * 7 / 100 - strokeWidth * 2,
                    height * 80 / 100 - strokeWidth * 2,
                    width * 7 / 100 + strokeWidth * 2,
                    height * 80 / 100 + strokeWidth * 2);
            // mutate() before tinting keeps the white tint on this drawable's own state instead of
            // the state shared with other drawables loaded from the same resource.
            DrawableCompat.setTint(cloudIcon.mutate(), Color.WHITE);
            cloudIcon.draw(canvas);
        }

        if (locationIcon != null) {
            // Same square size, centred at 85% width and 12% height, above the city name.
            locationIcon.setBounds(width * 85 / 100 - strokeWidth * 2,
                    height * 12 / 100 - strokeWidth * 2,
                    width * 85 / 100 + strokeWidth * 2,
                    height * 12 / 100 + strokeWidth * 2);
            DrawableCompat.setTint(locationIcon.mutate(), Color.WHITE);
            locationIcon.draw(canvas);
        }
    }
}
