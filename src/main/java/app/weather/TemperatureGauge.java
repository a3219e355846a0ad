/*
 * Draws a circular temperature dial with a six-day forecast, city, condition and min/max text
 * around it. The constructor derives every size from width and height and builds the paints. In
 * preview mode it fills in sample values; otherwise it posts a TemperatureRefresher2 after 350 ms
 * and attaches a PanelTouchHandler2, and refresh posts that refresher again. onDraw reads the
 * public string fields, gaugeValue and sweepAngle. It reuses one stroke paint and one path for
 * every element, so each section sets the style, color and width it needs before it draws.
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

import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

public final class TemperatureGauge extends RelativeLayout implements Refreshable {

    /**
     * strokePaint is shared by the rings, ticks, dial text and arcs, and onDraw reconfigures it
     * before each use. fillPaint fills the panels, and textPaint draws centered text along paths.
     */
    public Paint strokePaint, fillPaint, textPaint;
    public Path pathShape;
    public int height;
    public int width;
    public Typeface typeface;
    public RectF arcBounds;
    public int unit;
    public String mondayLabel = "";
    public String tuesdayLabel = "";
    public String wednesdayLabel = "";
    public String thursdayLabel = "";
    public String fridayLabel = "";
    public String saturdayLabel = "";
    public String mondayRange = "";
    public String tuesdayRange = "";
    public String wednesdayRange = "";
    public String thursdayRange = "";
    public String fridayRange = "";
    public String saturdayRange = "";
    public String unitSymbol = "";
    public String currentTemp = "";
    public String cityName = "";
    public String conditionText = "";
    public String lowTemp = "";
    public String highTemp = "";
    /**
     * These are the min and max prefixes, read from resources in the constructor and read again in
     * reloadLabels.
     */
    public String minLabel;
    public String maxLabel;
    /**
     * Six hex digits with no leading "#". onDraw passes them to ViewHelper.setColorFromBuilder
     * with either a "#" or a "#80" builder.
     */
    public String accentColor = "01FDD7";

    public float quarterWidth;
    public float halfWidth;
    public float halfHeight;
    public float quarterHeight;
    public float eighteenthWidth;
    public float eighthWidth;
    public float ninthWidth;

    public float titlePathOffset;
    public float textSizeSmall;
    public float textSizeLabel;
    public float textSizeTitle;
    public float topPanelTop;
    public float topPanelBottom;
    public float columnSpacing;
    public float columnWidth;
    public float leftColumnLeft;
    public float firstRowY;
    public float secondRowY;
    public boolean isRefreshing;
    public boolean hasTouched;
    /**
     * Each array holds nine dial labels, one per major tick, listed from the first tick down. Any
     * unitSymbol other than "C", including the empty default, selects the Fahrenheit set.
     */
    public final String fahrenheitLabels[] = {"160", "120", "80", "40", "0", "-40", "-80", "-120", "-160"};
    public final String celsiusLabels[] = {"80", "60", "40", "20", "0", "-20", "-40", "-60", "-80"};
    /**
     * needleAngle is scratch state for the loops in onDraw, in canvas degrees (0 at three o'clock,
     * increasing clockwise). sweepAngle is only read here, as the span of the value arc.
     */
    public float needleAngle;
    public float sweepAngle;

    /**
     * gaugeValue is compared against the end labels to decide whether the value arc is drawn at
     * its fixed full length.
     */
    public int gaugeValue;
    public int centerX;
    public int centerY;
    public int tickIndex;
    public int radius;
    public float arcRadiusLarge;
    public float labelOffset;
    public final Context context;
    public final AppPrefs listener;

    public TemperatureGauge(Context context, int width, int height, Typeface typeface, boolean isPreview,
                            AppPrefs listener) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.listener = listener;
        // If either dimension is zero, nothing below runs, and the paints, path and sizes keep
        // their defaults.
        if (width != 0 && height != 0) {
            this.width = width;
            this.height = height;

            // Every size is a multiple or fraction of unit, which is width / 60 with integer
            // division. For a 600 by 600 view this gives unit 10, center (300, 300), radius 150
            // and text sizes 20, 30 and 50.
            unit = width / 60;
            centerX = width / 2;
            centerY = height / 2;
            radius = centerX / 2;
            textSizeSmall = 2 * unit;

            textSizeLabel = 3 * unit;
            textSizeTitle = 5 * unit;
            titlePathOffset = unit / 2f;
            // For width 600 these come to 150, 300, 120, 66.7 and 50. For height 600, halfHeight
            // is 150 and quarterHeight is 33.3.
            quarterWidth = width / 4f;
            halfWidth = width / 2f;
            eighteenthWidth = width / 5f;
            ninthWidth = width / 9f;
            eighthWidth = width / 12f;
            halfHeight = height / 4f;
            quarterHeight = height / 18f;
            topPanelTop = titlePathOffset;
            topPanelBottom = height - titlePathOffset;
            // The division is done on integers before the subtraction. Width 600 gives a column
            // step of 180, so the three text columns start at 75, 255 and 435.
            columnSpacing = width / 3 - 2 * unit;
            columnWidth = width / 7f;
            leftColumnLeft = width / 8f;
            // For height 600 the rows fall at y 31.7 and 552.5. The top panels span y 5 to 38.3
            // and the bottom panels span 561.7 to 595.
            firstRowY = (quarterHeight / 2f) + titlePathOffset + unit;
            secondRowY = (height - (height / 16f)) - unit;

            arcBounds = new RectF();
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(unit / 4f);
            fillPaint = AngleMath.paintWithParsedColor("#01FDD7", strokePaint, Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Color.parseColor("#BF000000"));

            pathShape = new Path();
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.BLACK);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setFakeBoldText(true);
            textPaint.setTextSize(textSizeLabel);

            minLabel = context.getResources().getString(R.string.min);
            maxLabel = context.getResources().getString(R.string.max);

            // Preview mode shows fixed sample data in Celsius and sets up neither a timer nor a
            // touch listener.
            if (isPreview) {
                mondayLabel = "Mon";
                tuesdayLabel = "Tue";
                wednesdayLabel = "Wed";
                thursdayLabel = "Thu";
                fridayLabel = "FRI";
                saturdayLabel = "Sat";
                unitSymbol = "C";
                cityName = "New York";
                conditionText = "Clear";
                currentTemp = ViewHelper.newBuilder("7°").append(unitSymbol).toString();
                lowTemp = ViewHelper.newBuilder("5°").append(unitSymbol).toString();
                highTemp = ViewHelper.newBuilder("10°").append(unitSymbol).toString();
                mondayRange = ViewHelper.newBuilder("10-18°").append(unitSymbol).toString();
                tuesdayRange = ViewHelper.newBuilder("4-15°").append(unitSymbol).toString();
                wednesdayRange = ViewHelper.newBuilder("5-18°").append(unitSymbol).toString();
                thursdayRange = ViewHelper.newBuilder("2-12°").append(unitSymbol).toString();
                fridayRange = ViewHelper.newBuilder("5-16°").append(unitSymbol).toString();
                saturdayRange = ViewHelper.newBuilder("10-20°").append(unitSymbol).toString();
            } else {
                // The no-argument Handler binds to the calling thread's Looper, so the view must
                // be created on a thread that has one.
                Handler handler = new Handler();
                Runnable runnable = new TemperatureRefresher2(this);
                handler.postDelayed(runnable, 350);

                setOnTouchListener(new PanelTouchHandler2(this, context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);
        invalidate();
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        Runnable runnable = new TemperatureRefresher2(this);
        handler.postDelayed(runnable, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The typeface is set on every draw so that a typeface passed to setTypeface takes effect
        // at the next invalidate.
        textPaint.setTypeface(typeface);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), accentColor, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit / 3f);

        // The two rings bound the scale. With radius 150 and unit 10, the outer ring sits at 190
        // and the inner ring at 130.
        float speedometerRadius = (radius + (4 * unit));
        // Outer and inner rings
        canvas.drawCircle(centerX, centerY, speedometerRadius, strokePaint);
        canvas.drawCircle(centerX, centerY, (radius - (2 * unit)), strokePaint);

        // The loop draws 41 tick marks, each a 0.7 degree arc. They start at 315 degrees and step
        // 6.73, ending at 584.2 (224.2). This leaves a 90 degree gap at the top for the title arc.
        needleAngle = 315f;
        for (float i = 0; i <= 40; i++) {
            // Every fifth tick is major, 9 in all. A major tick's 8 unit stroke, centered on
            // radius, covers 110 to 190. A minor tick's 2 unit stroke, centered on radius + 3
            // unit, covers 170 to 190. So every tick ends at the outer ring.
            if (i % 5 == 0.0f) {
                arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
                strokePaint.setStrokeWidth(8 * unit);
            } else {
                arcBounds.set(centerX - (radius + (3 * unit)), centerY - (radius + (3 * unit)), centerX + (radius + (3 * unit)), centerY + (radius + (3 * unit)));
                strokePaint.setStrokeWidth(unit * 2);
            }
            canvas.drawArc(arcBounds, needleAngle, .7f, false, strokePaint);
            needleAngle += 6.73;
        }

        strokePaint.setColor(Color.WHITE);
        strokePaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setTypeface(typeface);
        strokePaint.setTextSize(textSizeSmall);
        strokePaint.setFakeBoldText(true);
        // The labels run on a circle of radius 3 * radius / 4 - unit, computed in integer math:
        // 102 for radius 150.
        arcBounds.set(centerX - (3 * radius / 4 - unit), centerY - (3 * radius / 4 - unit), centerX + (3 * radius / 4 - unit), centerY + (3 * radius / 4 - unit));
        needleAngle = 330.8f;
        tickIndex = 0;

        // Each label is centered on a 27 degree arc that runs backwards from needleAngle, so its
        // middle lies 13.5 degrees before needleAngle. The first arc, from 330.8 to 303.8, centers
        // at 317.3, near the first major tick at 315. The steps of 33.2 and then 34.5 keep later
        // labels near their ticks; the fifth label, "0", centers at 450.1, the bottom of the dial.
        for (float i = 0; i < 9; i++) {
            pathShape.reset();
            pathShape.addArc(arcBounds, needleAngle, -27f);
            if ("C".equals(unitSymbol)) {
                canvas.drawTextOnPath(celsiusLabels[tickIndex], pathShape, 0.0f, 0.0f, strokePaint);
            } else {
                canvas.drawTextOnPath(fahrenheitLabels[tickIndex], pathShape, 0.0f, 0.0f, strokePaint);

            }
            if (i <= 4) {
                needleAngle += 33.2;
            } else {
                needleAngle += 34.5;
            }
            tickIndex += 1;
        }

        strokePaint.setTextSize(6 * unit);
        // (5 * unit >> 1) shifts the product, which puts the baseline 25 below center when unit is
        // 10.
        canvas.drawText(currentTemp, centerX, centerY + (5 * unit >> 1), strokePaint);

        strokePaint.setStyle(Paint.Style.STROKE);
        // The value arc uses the "#80" builder. Its 6 unit stroke, centered on radius + unit,
        // covers 130 to 190 and fills the band between the rings.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), accentColor, strokePaint);
        strokePaint.setStrokeWidth(6 * unit);
        arcBounds.set(centerX - (radius + unit), centerY - (radius + unit), centerX + (radius + unit), centerY + (radius + unit));
        // The arc starts at 90 degrees, the bottom, where the "0" label sits, and a negative sweep
        // runs counter-clockwise toward the positive labels. At or beyond an end label (80 for C
        // or 160 for F, in either direction), a fixed 135 degrees is drawn, reaching 315 or 225,
        // the two ends of the scale. A unitSymbol other than "C" or "F" never takes this branch.
        if ((this.gaugeValue >= 80.0F && "C".equals(this.unitSymbol))
                || (this.gaugeValue >= 160.0F && "F".equals(this.unitSymbol))
                || (this.gaugeValue <= -80.0F && "C".equals(this.unitSymbol))
                || (this.gaugeValue <= -160.0F && "F".equals(this.unitSymbol))) {
            if (this.gaugeValue > 0) {
                canvas.drawArc(arcBounds, 90.0f, -135.0f, false, strokePaint);
            } else if (this.gaugeValue < 0) {
                canvas.drawArc(arcBounds, 90.0f, 135.0f, false, strokePaint);
            }
        } else {
            // Otherwise the span is -sweepAngle, so a positive sweepAngle grows toward the
            // positive end of the scale.
            canvas.drawArc(arcBounds, 90.0f, -sweepAngle, false, strokePaint);
        }

        // The title band fills the 224.9 to 314.9 degree gap that the ticks leave. It shares the
        // value arc's bounds and stroke width.
        strokePaint.setColor(Color.parseColor("#BF000000"));
        canvas.drawArc(arcBounds, 224.9f, 90.0f, false, strokePaint);
        pathShape.reset();
        pathShape.addArc(arcBounds, 224.9f, 90.0f);
        canvas.drawTextOnPath("Temperature", pathShape, 0.0f, titlePathOffset, textPaint);

        // Six panels follow: three along the top edge and three mirrored along the bottom. They
        // are centered at x eighteenthWidth, halfWidth and width - eighteenthWidth, which is 120,
        // 300 and 480 for width 600. Each outline is filled with fillPaint first and then stroked,
        // so the accent border stays on top.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit / 3f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), accentColor, strokePaint);
        pathShape.reset();
        // From the center point on the edge, the outline goes out by eighthWidth, then to
        // ninthWidth at quarterHeight below the edge. The ViewUtils2 calls receive quarterHeight,
        // 2 and the edge y together with each x, and the last points mirror the first side before
        // the path closes.
        pathShape.moveTo(eighteenthWidth, topPanelTop);
        pathShape.lineTo(eighteenthWidth + eighthWidth, topPanelTop);
        pathShape.lineTo(eighteenthWidth + ninthWidth, topPanelTop + quarterHeight);
        ViewUtils2.lineToQuotientSum(quarterHeight, 2.0F, topPanelTop, pathShape, eighteenthWidth + eighthWidth);
        ViewUtils2.lineToQuotientSum(quarterHeight, 2.0F, topPanelTop, pathShape, eighteenthWidth - eighthWidth);
        pathShape.lineTo(eighteenthWidth - ninthWidth, topPanelTop + quarterHeight);
        pathShape.lineTo(eighteenthWidth - eighthWidth, topPanelTop);
        pathShape.close();

        canvas.drawPath(pathShape, fillPaint);
        canvas.drawPath(pathShape, strokePaint);
        pathShape.reset();
        pathShape.moveTo(halfWidth, topPanelTop);
        pathShape.lineTo(halfWidth + eighthWidth, topPanelTop);
        pathShape.lineTo(halfWidth + ninthWidth, topPanelTop + quarterHeight);
        ViewUtils2.lineToQuotientSum(quarterHeight, 2.0F, topPanelTop, pathShape, halfWidth + eighthWidth);
        ViewUtils2.lineToQuotientSum(quarterHeight, 2.0F, topPanelTop, pathShape, halfWidth - eighthWidth);
        pathShape.lineTo(halfWidth - ninthWidth, topPanelTop + quarterHeight);
        pathShape.lineTo(halfWidth - eighthWidth, topPanelTop);
        pathShape.close();
        canvas.drawPath(pathShape, fillPaint);
        canvas.drawPath(pathShape, strokePaint);

        pathShape.reset();
        pathShape.moveTo(width - eighteenthWidth, topPanelTop);
        pathShape.lineTo(width - eighteenthWidth - eighthWidth, topPanelTop);
        pathShape.lineTo(width - eighteenthWidth - ninthWidth, topPanelTop + quarterHeight);
        ViewUtils2.lineToQuotientSum(quarterHeight, 2.0F, topPanelTop, pathShape, width - eighteenthWidth - eighthWidth);
        ViewUtils2.lineToQuotientSum(quarterHeight, 2.0F, topPanelTop, pathShape, width - eighteenthWidth + eighthWidth);
        pathShape.lineTo(width - eighteenthWidth + ninthWidth, topPanelTop + quarterHeight);
        pathShape.lineTo(width - eighteenthWidth + eighthWidth, topPanelTop);
        pathShape.close();
        canvas.drawPath(pathShape, fillPaint);
        canvas.drawPath(pathShape, strokePaint);

        pathShape.reset();
        // The bottom panels reuse the same outline, with y measured upward from topPanelBottom and
        // the WaveMath helper in place of ViewUtils2.
        pathShape.moveTo(eighteenthWidth, topPanelBottom);
        pathShape.lineTo(eighteenthWidth + eighthWidth, topPanelBottom);
        pathShape.lineTo(eighteenthWidth + ninthWidth, topPanelBottom - quarterHeight);
        WaveMath.lineToDivided(quarterHeight, 2.0F, topPanelBottom, pathShape, eighteenthWidth + eighthWidth);
        WaveMath.lineToDivided(quarterHeight, 2.0F, topPanelBottom, pathShape, eighteenthWidth - eighthWidth);
        pathShape.lineTo(eighteenthWidth - ninthWidth, topPanelBottom - quarterHeight);
        pathShape.lineTo(eighteenthWidth - eighthWidth, topPanelBottom);
        pathShape.close();
        canvas.drawPath(pathShape, fillPaint);
        canvas.drawPath(pathShape, strokePaint);

        pathShape.reset();
        pathShape.moveTo(halfWidth, topPanelBottom);
        pathShape.lineTo(halfWidth + eighthWidth, topPanelBottom);
        pathShape.lineTo(halfWidth + ninthWidth, topPanelBottom - quarterHeight);
        WaveMath.lineToDivided(quarterHeight, 2.0F, topPanelBottom, pathShape, halfWidth + eighthWidth);
        WaveMath.lineToDivided(quarterHeight, 2.0F, topPanelBottom, pathShape, halfWidth - eighthWidth);
        pathShape.lineTo(halfWidth - ninthWidth, topPanelBottom - quarterHeight);
        pathShape.lineTo(halfWidth - eighthWidth, topPanelBottom);
        pathShape.close();
        canvas.drawPath(pathShape, fillPaint);
        canvas.drawPath(pathShape, strokePaint);

        pathShape.reset();
        pathShape.moveTo(width - eighteenthWidth, topPanelBottom);
        pathShape.lineTo(width - eighteenthWidth - eighthWidth, topPanelBottom);
        pathShape.lineTo(width - eighteenthWidth - ninthWidth, topPanelBottom - quarterHeight);
        WaveMath.lineToDivided(quarterHeight, 2.0F, topPanelBottom, pathShape, width - eighteenthWidth - eighthWidth);
        WaveMath.lineToDivided(quarterHeight, 2.0F, topPanelBottom, pathShape, width - eighteenthWidth + eighthWidth);
        pathShape.lineTo(width - eighteenthWidth + ninthWidth, topPanelBottom - quarterHeight);
        pathShape.lineTo(width - eighteenthWidth + eighthWidth, topPanelBottom);
        pathShape.close();
        canvas.drawPath(pathShape, fillPaint);
        canvas.drawPath(pathShape, strokePaint);

        // From here on the text is white, small and centered along each path's length. For width
        // 600, the first column's path spans 75 to 160.7, so its text centers at 117.9, under the
        // left panel at 120.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSizeSmall);

        pathShape.reset();
        pathShape.moveTo(leftColumnLeft, firstRowY);
        pathShape.lineTo(leftColumnLeft + columnWidth, firstRowY);
        canvas.drawTextOnPath(mondayLabel, pathShape, 0.0f, 0.0f, textPaint);
        canvas.drawTextOnPath(mondayRange, pathShape, 0.0f, textSizeLabel, textPaint);

        pathShape.reset();
        pathShape.moveTo(leftColumnLeft + columnSpacing, firstRowY);
        pathShape.lineTo(leftColumnLeft + columnSpacing + columnWidth, firstRowY);
        canvas.drawTextOnPath(tuesdayLabel, pathShape, 0.0f, 0.0f, textPaint);
        canvas.drawTextOnPath(tuesdayRange, pathShape, 0.0f, textSizeLabel, textPaint);

        pathShape.reset();
        pathShape.moveTo(leftColumnLeft + 2 * columnSpacing, firstRowY);
        pathShape.lineTo(leftColumnLeft + 2 * columnSpacing + columnWidth, firstRowY);
        canvas.drawTextOnPath(wednesdayLabel, pathShape, 0.0f, 0.0f, textPaint);
        canvas.drawTextOnPath(wednesdayRange, pathShape, 0.0f, textSizeLabel, textPaint);

        pathShape.reset();
        pathShape.moveTo(leftColumnLeft, secondRowY);
        pathShape.lineTo(leftColumnLeft + columnWidth, secondRowY);
        canvas.drawTextOnPath(thursdayLabel, pathShape, 0.0f, 0.0f, textPaint);
        canvas.drawTextOnPath(thursdayRange, pathShape, 0.0f, textSizeLabel, textPaint);

        pathShape.reset();
        pathShape.moveTo(leftColumnLeft + columnSpacing, secondRowY);
        pathShape.lineTo(leftColumnLeft + columnSpacing + columnWidth, secondRowY);
        canvas.drawTextOnPath(fridayLabel, pathShape, 0.0f, 0.0f, textPaint);
        canvas.drawTextOnPath(fridayRange, pathShape, 0.0f, textSizeLabel, textPaint);

        pathShape.reset();
        pathShape.moveTo(leftColumnLeft + 2 * columnSpacing, secondRowY);
        pathShape.lineTo(leftColumnLeft + 2 * columnSpacing + columnWidth, secondRowY);
        canvas.drawTextOnPath(saturdayLabel, pathShape, 0.0f, 0.0f, textPaint);
        canvas.drawTextOnPath(saturdayRange, pathShape, 0.0f, textSizeLabel, textPaint);

        textPaint.setTextSize(textSizeSmall);
        pathShape.reset();
        // The city and the condition go in the left and right columns, at one sixth of the height.
        pathShape.moveTo(leftColumnLeft, height / 6.0f);
        pathShape.lineTo(leftColumnLeft + columnWidth, height / 6.0f);
        canvas.drawTextOnPath(cityName, pathShape, 0.0f, textSizeSmall, textPaint);

        pathShape.reset();
        pathShape.moveTo(leftColumnLeft + 2 * columnSpacing, height / 6.0f);
        pathShape.lineTo(leftColumnLeft + 2 * columnSpacing + columnWidth, height / 6.0f);
        canvas.drawTextOnPath(conditionText, pathShape, 0.0f, textSizeSmall, textPaint);

        pathShape.reset();
        // 3 * height >> 2 shifts the product, giving 450 for height 600. The path extends
        // textSizeSmall beyond the column on both sides.
        pathShape.moveTo(leftColumnLeft - textSizeSmall, 3 * height >> 2);
        // The WaveMath helper receives the path's end point, and its result is appended to form
        // minLabel, " - " and lowTemp; in preview this ends in " - 5°C".
        String minText = WaveMath.lineToNewBuilder(pathShape, leftColumnLeft + columnWidth + textSizeSmall, 3 * height >> 2).append(minLabel).append(" - ").append(lowTemp).toString();
        canvas.drawTextOnPath(minText, pathShape, 0.0f, textSizeTitle, textPaint);

        pathShape.reset();
        pathShape.moveTo(leftColumnLeft + 2 * columnSpacing - textSizeSmall, 3 * height >> 2);
        String maxText = WaveMath.lineToNewBuilder(pathShape, leftColumnLeft + 2 * columnSpacing + columnWidth + textSizeSmall, 3 * height >> 2).append(maxLabel).append(" - ").append(highTemp).toString();
        canvas.drawTextOnPath(maxText, pathShape, 0.0f, textSizeTitle, textPaint);
    }
}
