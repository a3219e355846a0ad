/*
 * Draws a weather panel as a custom RelativeLayout: accent-coloured frame lines with four
 * connector columns, a 3x4 grid of short text labels, a downward-opening temperature gauge with
 * tick marks and unit-dependent scale labels, a value arc, and city, condition and temperature
 * text near the bottom. The constructor derives every dimension from the view size once and stores
 * it in public fields that onDraw reads. Content lives in public String fields; outside preview
 * mode the constructor and refresh schedule a DetailForecastUpdater with this view 350 ms later,
 * and a PanelTouchListener receives touches. onDraw mutates one shared Paint, TextPaint, Path and
 * RectF in a fixed order, so each section re-sets the paint state it relies on.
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
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class DialView extends RelativeLayout implements Refreshable {

    public final AppPrefs dataSource;
    public final Context context;
    public Typeface typeface;
    public boolean longPressed;
    public boolean moved;

    public int width;
    public int height;

    // Dial rendering fields
    public int centerX;
    public int centerY;
    public int marginX;
    public int rowY1;
    public int rowY2;
    public int bottomMargin;
    public int padding4;
    public int smallUnit;
    public int unitSpacing;
    /**
     * Scratch position reused by onDraw: the connector loop advances it, and it is reset before
     * the labels use it as their left edge.
     */
    public int cursorX;
    /**
     * Drives sweepAngle at 0.7 degrees per unit; the preview value 7 gives 4.9 degrees.
     */
    public int currentTemp;
    /**
     * Recomputed every frame from the frame width; it is both the spacing of the four connectors
     * and the width of each label column.
     */
    public int columnStep;
    public Paint paint;

    // Row Y positions
    public int rowY3;
    public int rowY4;

    // Weather labels
    public String cityLabel;
    public String cloudyLabel;
    public String unit;
    public String colorCode;

    // Day row labels
    public String sundayLabel;
    public String mondayLabel;
    public String tuesdayLabel;
    public String row1Label;
    public String row2Label;
    public String row3Label;
    public String row4Label;
    public String thursdayLabel;
    public String fridayLabel;
    public String row5Label;
    public String row6Label;
    public String row7Label;

    public TextPaint textPaint;

    // Arc rendering fields
    public RectF arcBounds;
    public Path path;
    /**
     * Set to 17.5 degrees in onDraw; it spaces both the gauge ticks and the scale labels.
     */
    public float angleStep;
    /**
     * Holds the radian angle of the tick being drawn, shared by the four endpoint calculations in
     * the tick loop.
     */
    public double lastAngle;
    public float lineStartX;
    public float lineStartY;
    public float lineEndX;
    public float lineEndY;
    /**
     * Length in degrees of the value arc, which is drawn clockwise starting from 270, the top of
     * the gauge.
     */
    public float sweepAngle;
    public float touchX;
    public float touchY;

    /**
     * One label per gauge tick from left to right; index i belongs to the tick at 200 + 17.5·i
     * degrees.
     */
    public final String[] celsiusTicks = {"-60", "-45", "-30", "-15", "0", "15", "30", "45", "60"};
    public final String[] fahrenheitTicks = {"-120", "-90", "-60", "-30", "0", "30", "60", "90", "120"};

    /**
     * Set in onDraw to 24% of the height with integer truncation, e.g. 1920 * 24 / 100 = 460.
     */
    public int arcRadius;
    public int dotRadius;
    public String temperatureLabel;

    /**
     * darkMode selects static sample content and skips both the updater and the touch listener;
     * otherwise content arrives from a delayed DetailForecastUpdater.
     */
    public DialView(Context context,
                    int viewWidth,
                    int viewHeight,
                    String accentColor,
                    Typeface typeface,
                    boolean darkMode,
                    AppPrefs prefs) {
        super(context);

        // The label lets the darkMode branch break out and skip the updater scheduling and touch
        // listener setup at the end of the block.
        city_label:
        {
            // Every String field is given a non-null empty value first, so onDraw has something to
            // draw before any content is set.
            this.context = context;
            this.cityLabel = "";
            this.sundayLabel = "";
            this.tuesdayLabel = "";
            this.row1Label = "";
            this.row2Label = "";
            this.row3Label = "";
            this.row4Label = "";
            this.thursdayLabel = "";
            this.fridayLabel = "";
            this.row5Label = "";
            this.row6Label = "";
            this.cloudyLabel = "";
            this.unit = "";
            this.colorCode = "";
            this.mondayLabel = "";
            this.typeface = typeface;
            this.temperatureLabel = "";
            this.row7Label = "";
            this.dataSource = prefs;

            // Returns only when both sizes are zero, after the labels and dataSource are set but
            // before any dimension, Paint, Path or RectF is assigned and before an updater or
            // listener is attached.
            if ((viewWidth == 0) && (viewHeight == 0)) {
                return;
            }

            this.width = viewWidth;
            this.height = viewHeight;
            this.colorCode = accentColor;

            // Sizes are integer fractions of the view; 1080x1920 gives unitSpacing 18, padding4
            // 72, smallUnit 36, marginX 108, rowY1 128, bottomMargin 192, rowY2 274, dotRadius 9,
            // rowY3 320 and rowY4 240.
            this.unitSpacing = viewWidth / 60;
            this.padding4 = unitSpacing * 4;
            this.smallUnit = viewWidth / 30;
            this.marginX = viewWidth / 10;
            this.rowY1 = viewHeight / 15;
            this.bottomMargin = viewHeight / 10;
            this.rowY2 = viewHeight / 7;
            this.dotRadius = unitSpacing / 2;
            this.rowY3 = viewHeight / 6;
            this.rowY4 = viewHeight / 8;
            this.centerX = viewWidth / 2;
            // Same example: centerX 540 and centerY 960 - 64 = 896, so the gauge centre sits half
            // a top row above the vertical middle.
            this.centerY = (viewHeight / 2) - (rowY1 / 2);

            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            // Stroke width 72 / 6 = 12 and text size (18 * 5) / 2.0 = 45 for unitSpacing 18; the
            // integer product is formed before the float division.
            textPaint.setStrokeWidth(padding4 / 6.0f);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize((unitSpacing * 5) / 2.0f);

            arcBounds = new RectF();
            path = new Path();

            // Preview content uses fixed Celsius sample values and six day names; the other row
            // labels stay empty, so those cells draw nothing.
            if (darkMode) {
                currentTemp = 7;
                sweepAngle = currentTemp * 0.7f;
                temperatureLabel = "7°C";
                unit = "C";
                cityLabel = "New York";
                cloudyLabel = "Cloudy";
                mondayLabel = "Mon";
                tuesdayLabel = "Tue";
                row4Label = "Wed";
                thursdayLabel = "Thu";
                fridayLabel = "Fri";
                sundayLabel = "Sun";
                break city_label;
            }
            // new Handler() binds to the looper of the constructing thread, so the view must be
            // built on a looper thread; the updater receives this view and runs 350 ms later.
            Handler handler = new Handler();
            DetailForecastUpdater updater = new DetailForecastUpdater(this);
            handler.postDelayed(updater, 350L);
            // The listener is given the height before the width.
            setOnTouchListener(new PanelTouchListener(this, context, viewHeight, viewWidth));
        }
    }

    /**
     * onDraw applies the stored face to textPaint in each text section, so the invalidate makes
     * the change show on the next frame.
     */
    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {
    }

    /**
     * Each call posts a fresh updater 350 ms later; calls inside that window queue several.
     */
    @Override
    public void refresh() {
        Handler handler = new Handler();
        DetailForecastUpdater updater = new DetailForecastUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    /**
     * Draws in order frame lines and dots, four connectors, twelve grid labels, gauge outline and
     * ticks, scale labels, value arc, then bottom text and rings; columnStep, cursorX, arcRadius,
     * angleStep, lastAngle and the line endpoints are overwritten every frame.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The accent colour string is built by prefixing '#' to colorCode; stroke width
        // unitSpacing / 4 is 4.5 for unitSpacing 18.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
        paint.setStrokeWidth((float) unitSpacing / 4.0f);
        paint.setStyle(Paint.Style.STROKE);

        int topLineEnd = width - marginX;

        // columnStep comes from ViewHelper.computeIntRatio with unitSpacing, 4, the frame span
        // topLineEnd - marginX and 3.
        columnStep = ViewHelper.computeIntRatio(unitSpacing, 4, topLineEnd - marginX, 3);
        float y = (float) rowY1;
        canvas.drawLine((float) marginX, y, (float) topLineEnd, y, paint);

        // Bottom frame line at height - bottomMargin, 1728 for height 1920, with the same side
        // margins as the top line.
        int topMargin = marginX;
        int bottomY = height - bottomMargin;
        canvas.drawLine((float) topMargin, (float) bottomY,
            (float) (width - topMargin), (float) bottomY, paint);

        // Filled dots of radius dotRadius cap the four ends of the two frame lines.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) marginX, (float) rowY1, (float) dotRadius, paint);
        canvas.drawCircle((float) (width - marginX), (float) rowY1, (float) dotRadius, paint);
        canvas.drawCircle((float) marginX, (float) (height - bottomMargin), (float) dotRadius, paint);
        canvas.drawCircle((float) (width - marginX), (float) (height - bottomMargin), (float) dotRadius, paint);

        // Back to STROKE because the connector lines need it and the dots left the paint at FILL.
        paint.setStyle(Paint.Style.STROKE);

        // Connectors start two spacing units inside the margin, 108 + 36 = 144, and step by
        // columnStep, so the four columns bound three label cells.
        int marginStart = marginX;
        cursorX = marginStart + (unitSpacing * 2);
        int divisions = 0;

        while (true) {
            if (divisions >= 4) break;
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
            paint.setStrokeWidth((float) unitSpacing / 4.0f);
            int currentX = cursorX;
            // Upper connector runs from the top frame line down to rowY3, e.g. 128 to 320.
            canvas.drawLine((float) currentX, (float) rowY1, (float) currentX, (float) rowY3, paint);

            int currentX2 = cursorX;
            int h = height;
            // Lower connector rises from the bottom frame line to four fifths of the height, e.g.
            // 1728 to 1536.
            canvas.drawLine((float) currentX2,
                (float) (h - bottomMargin),
                (float) currentX2,
                (float) h - ((float) h / 5.0f),
                paint);

            // Each connector ends in a filled dot; the style returns to STROKE for the next pass.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((float) cursorX, (float) rowY3, (float) dotRadius, paint);
            float dotCenterY = (float) height;
            canvas.drawCircle((float) cursorX, dotCenterY - (dotCenterY / 5.0f), (float) dotRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            cursorX += columnStep;
            divisions++;
        }

        // cursorX is four steps past the first column after the loop, so it is reset to the first
        // connector before the labels read it.
        int secondMargin = marginX;
        cursorX = secondMargin + (unitSpacing * 2);

        textPaint.setTypeface(typeface);
        // Reset each frame because the scale labels later shrink the same TextPaint to unitSpacing
        // * 2.
        textPaint.setTextSize((unitSpacing * 5) / 2.0f);

        // Each label rides a horizontal path one columnStep wide, and centre alignment puts the
        // text midway between two connectors; the columns span cursorX to +step, +step to +2·step
        // and +2·step to +3·step.
        path.reset();
        // First row baseline is bottomMargin, e.g. y 192, just under the top frame line at 128.
        path.moveTo((float) cursorX, (float) bottomMargin);
        int currentX = cursorX;
        path.lineTo((float) (columnStep + currentX), (float) bottomMargin);
        canvas.drawTextOnPath(sundayLabel, path, 0.0f, 0.0f, textPaint);

        path.reset();
        int col1Start = cursorX;
        path.moveTo((float) (columnStep + col1Start), (float) bottomMargin);
        int col2Start = cursorX;
        path.lineTo((float) ((columnStep * 2) + col2Start), (float) bottomMargin);
        canvas.drawTextOnPath(mondayLabel, path, 0.0f, 0.0f, textPaint);

        path.reset();
        int col2PathStart = cursorX;
        path.moveTo((float) ((columnStep * 2) + col2PathStart), (float) bottomMargin);
        int col3Start = cursorX;
        path.lineTo((float) ((columnStep * 3) + col3Start), (float) bottomMargin);
        canvas.drawTextOnPath(tuesdayLabel, path, 0.0f, 0.0f, textPaint);

        path.reset();
        // Second row at rowY2, e.g. y 274.
        path.moveTo((float) cursorX, (float) rowY2);
        int col1Start2 = cursorX;
        path.lineTo((float) (columnStep + col1Start2), (float) rowY2);
        canvas.drawTextOnPath(row1Label, path, 0.0f, 0.0f, textPaint);

        path.reset();
        int col1Start3 = cursorX;
        path.moveTo((float) (columnStep + col1Start3), (float) rowY2);
        int col2Start2 = cursorX;
        path.lineTo((float) ((columnStep * 2) + col2Start2), (float) rowY2);
        canvas.drawTextOnPath(row2Label, path, 0.0f, 0.0f, textPaint);

        path.reset();
        int col2PathStart2 = cursorX;
        path.moveTo((float) ((columnStep * 2) + col2PathStart2), (float) rowY2);
        int col3Start2 = cursorX;
        path.lineTo((float) ((columnStep * 3) + col3Start2), (float) rowY2);
        canvas.drawTextOnPath(row3Label, path, 0.0f, 0.0f, textPaint);

        path.reset();
        // Third row sits near the bottom at height - rowY3, e.g. 1600.
        path.moveTo((float) cursorX, (float) (height - rowY3));
        int col1Start4 = cursorX;
        path.lineTo((float) (columnStep + col1Start4), (float) (height - rowY3));
        canvas.drawTextOnPath(row4Label, path, 0.0f, 0.0f, textPaint);

        path.reset();
        int col1Start5 = cursorX;
        path.moveTo((float) (columnStep + col1Start5), (float) (height - rowY3));
        int col2Start3 = cursorX;
        path.lineTo((float) ((columnStep * 2) + col2Start3), (float) (height - rowY3));
        canvas.drawTextOnPath(thursdayLabel, path, 0.0f, 0.0f, textPaint);

        path.reset();
        int col2PathStart3 = cursorX;
        path.moveTo((float) ((columnStep * 2) + col2PathStart3), (float) (height - rowY3));
        int col3Start3 = cursorX;
        path.lineTo((float) ((columnStep * 3) + col3Start3), (float) (height - rowY3));
        canvas.drawTextOnPath(fridayLabel, path, 0.0f, 0.0f, textPaint);

        path.reset();
        // Fourth row at height - rowY4, e.g. 1680.
        path.moveTo((float) cursorX, (float) (height - rowY4));
        int col1Start6 = cursorX;
        path.lineTo((float) (columnStep + col1Start6), (float) (height - rowY4));
        canvas.drawTextOnPath(row5Label, path, 0.0f, 0.0f, textPaint);

        path.reset();
        int col1Start7 = cursorX;
        path.moveTo((float) (columnStep + col1Start7), (float) (height - rowY4));
        int col2Start4 = cursorX;
        path.lineTo((float) ((columnStep * 2) + col2Start4), (float) (height - rowY4));
        canvas.drawTextOnPath(row6Label, path, 0.0f, 0.0f, textPaint);

        path.reset();
        int col2PathStart4 = cursorX;
        path.moveTo((float) ((columnStep * 2) + col2PathStart4), (float) (height - rowY4));
        int col3Start4 = cursorX;
        float h2 = height;
        // This path's end point is added through WaveMath.lineToDivided with the height, 8 and the
        // third column's end x rather than a direct lineTo.
        WaveMath.lineToDivided(h2, 8.0f, h2, path, (float) ((columnStep * 3) + col3Start4));
        canvas.drawTextOnPath(row7Label, path, 0.0f, 0.0f, textPaint);
        path.reset();

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
        paint.setStrokeWidth((float) unitSpacing / 4.0f);

        int fourth = height;
        // The gauge square is centred on (centerX, centerY); Android angles run clockwise from the
        // positive x axis, so the 200 to 340 degree outline has 270, straight up, at its middle.
        arcRadius = (fourth * 24) / 100;
        arcBounds.set(
            (float) (centerX - arcRadius), (float) (centerY - arcRadius),
            (float) (centerX + arcRadius), (float) (centerY + arcRadius));
        canvas.drawArc(arcBounds, 200.0f, 140.0f, false, paint);

        // Angles 200, 217.5, ..., 340 pass the 355 test, nine ticks matching the nine scale labels
        // and ending where the outline ends.
        angleStep = 17.5f;
        float startAngle = 200.0f;
        while (true) {
            if (startAngle >= 355.0f) {
                break;
            }
            double degrees = startAngle;
            // AngleMath.toRadians receives the degree value three times plus pi and 180; its
            // result stays in lastAngle for the other three endpoint calls.
            double angleRad = lastAngle = AngleMath.toRadians(degrees, degrees, degrees, 3.141592653589793d, 180.0d);
            double startCenterX = centerX;
            double r = arcRadius;
            // The outer end uses arcRadius and the inner end arcRadius - 2 * smallUnit, e.g. 460
            // and 388, each paired with the matching centre coordinate in the cos and sin helpers.
            lineStartX = (float) WaveMath.cosScaleOffset(angleRad, r, r, r, startCenterX, startCenterX, startCenterX);

            double startCenterY = centerY;
            double r2 = arcRadius;
            lineStartY = (float) GeometryHelper.sinOffset(lastAngle, r2, r2, r2, startCenterY, startCenterY, startCenterY);

            double endCenterX = centerX;
            double inset = arcRadius - (smallUnit * 2);
            lineEndX = (float) WaveMath.cosScaleOffset(lastAngle, inset, inset, inset, endCenterX, endCenterX, endCenterX);

            double endCenterY = centerY;
            double inset2 = arcRadius - (smallUnit * 2);
            lineEndY = (float) GeometryHelper.sinOffset(lastAngle, inset2, inset2, inset2, endCenterY, endCenterY, endCenterY);

            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
            paint.setStrokeWidth((float) unitSpacing / 4.0f);
            canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);
            startAngle += angleStep;
        }

        // Scale labels use a smaller size, 36 for unitSpacing 18, on a circle of radius arcRadius
        // - 4 * smallUnit, e.g. 460 - 144 = 316, inside the ticks.
        textPaint.setTextSize((float) (unitSpacing * 2));
        int innerRadius = arcRadius - (smallUnit * 4);
        arcBounds.set(
            (float) (centerX - innerRadius), (float) (centerY - innerRadius),
            (float) (centerX + innerRadius), (float) (centerY + innerRadius));

        for (int i = 0; i <= 8; i++) {
            path.reset();
            // Each label lies on a 10 degree arc starting at 195 + 17.5·i, so centred text lands
            // at 200 + 17.5·i, the angle of tick i; i = 4 puts the zero label at 270, the top.
            path.addArc(arcBounds, (angleStep * i) + 195.0f, 10.0f);
            // equalsIgnoreCase also accepts lower-case c; any other unit, including the empty
            // default, picks the Fahrenheit labels.
            if ("C".equalsIgnoreCase(unit)) {
                textPaint.setTypeface(typeface);
                canvas.drawTextOnPath(celsiusTicks[i], path, 0.0f, 0.0f, textPaint);
            } else {
                textPaint.setTypeface(typeface);
                canvas.drawTextOnPath(fahrenheitTicks[i], path, 0.0f, 0.0f, textPaint);
            }
        }

        // The '#80' prefix in place of '#' gives the value arc a different colour string built
        // from the same colorCode.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorCode, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The band is 2 * smallUnit wide on radius arcRadius - smallUnit, so it covers arcRadius -
        // 2·smallUnit to arcRadius, e.g. 388 to 460, the same span as the ticks.
        paint.setStrokeWidth((float) (smallUnit * 2));
        int arcArcRadius = arcRadius - smallUnit;
        arcBounds.set(
            (float) (centerX - arcArcRadius), (float) (centerY - arcArcRadius),
            (float) (centerX + arcArcRadius), (float) (centerY + arcArcRadius));
        canvas.drawArc(arcBounds, 270.0f, sweepAngle, false, paint);

        // City label sits on a path from padding4 to a third of the width at height - height/4 -
        // padding4, e.g. y 1920 - 480 - 72 = 1368.
        textPaint.setTypeface(typeface);
        path.reset();
        int pathY = height;
        path.moveTo((float) padding4, (float) pathY - ((float) pathY / 4.0f) - padding4);
        path.lineTo(width / 3.0f, (float) height - ((float) height / 4.0f) - padding4);
        canvas.drawTextOnPath(cityLabel, path, 0.0f, 0.0f, textPaint);

        path.reset();
        int rightX = width;
        int pathY2 = height;
        // Condition label mirrors it on the right third, from width - width/3 to width - padding4,
        // e.g. 720 to 1008.
        path.moveTo((float) rightX - ((float) rightX / 3.0f), (float) pathY2 - ((float) pathY2 / 4.0f) - padding4);
        path.lineTo((float) (width - padding4), (float) height - ((float) height / 4.0f) - padding4);
        canvas.drawTextOnPath(cloudyLabel, path, 0.0f, 0.0f, textPaint);

        // The colour is rebuilt with '#' because the value arc left the '#80' colour on the paint.
        paint.setStrokeWidth((float) unitSpacing / 4.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
        paint.setStyle(Paint.Style.STROKE);

        // Two stroked rings centred at that same height, radii padding4 + unitSpacing and
        // padding4, e.g. 90 and 72, surround the temperature text.
        float circleYOffset = (float) height;
        canvas.drawCircle((float) centerX,
            circleYOffset - ((float) height / 4.0f) - padding4,
            padding4 + unitSpacing, paint);

        float dotYOffset = (float) height;
        canvas.drawCircle((float) centerX,
            dotYOffset - ((float) height / 4.0f) - padding4,
            padding4, paint);

        path.reset();
        int pathXCenter = centerX;
        int pathY3 = height;
        // Temperature text is centred on a path padding4 wide around centerX and shifted down by a
        // vOffset of unitSpacing, below the rings' centre line.
        path.moveTo((float) pathXCenter - ((float) padding4 / 2.0f), (float) pathY3 - ((float) pathY3 / 4.0f) - padding4);
        int pathXEnd = centerX;
        int pathY4 = height;
        path.lineTo(((float) padding4 / 2.0f) + pathXEnd, (float) pathY4 - ((float) pathY4 / 4.0f) - padding4);
        canvas.drawTextOnPath(temperatureLabel, path, 0.0f, (float) unitSpacing, textPaint);

        path.reset();
    }
}
