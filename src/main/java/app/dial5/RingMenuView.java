/*
 * Draws a ring of itemCount colored segments, each with an app label from LauncherState.apps, on a
 * canvas whose geometry is fixed in the constructor from a size and a padding. onDraw picks each
 * segment's rotation, color, app and the rotation of a partner index, then hands them to
 * drawSegment. drawSegment outlines a circle at the segment's point, fills a closed shape built
 * from points around that point and the partner's point, and, when shadowEnabled is set, adds a
 * shaded band with the label drawn along an arc. The public coordinate fields are scratch state
 * reused by each drawSegment call, and later steps read values that earlier steps left in them.
 */
package app.dial5;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.model.ListEntry;
import app.util.LauncherState;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import layout.LayoutHelper;

public final class RingMenuView extends RelativeLayout {

    public Paint strokePaint;
    public Paint fillPaint;
    public TextPaint textPaint;
    /**
     * Needs at least itemCount entries, since onDraw reads colorNames[i] for every i below
     * itemCount; Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public String[] colorNames;
    /**
     * Degrees between neighbouring segments; spacingFactor is added per index on top, so with
     * angleStep 40 segment 1 sits at 42.5.
     */
    public float angleStep;
    public float baseOffset;
    /**
     * With startIndex 1, onDraw reads apps 1 through itemCount, so the list needs at least 9
     * entries for the default count, and entry 0 is never drawn.
     */
    public int itemCount = 8;
    public boolean reversed;
    public int startIndex;
    public int strokeUnit;
    /**
     * When false, drawSegment skips the band and the label text.
     */
    public boolean shadowEnabled = false;

    public int centerX;
    public int centerY;
    public int innerRadius;
    public float radius;
    public float pathRadius;
    public float ringRadius;

    public float spacingFactor = 2.5f;

    /**
     * Written during drawSegment and reread later in the same call: the band path starts from
     * arcStart and arcEnd as the segment shape left them.
     */
    public float gapStartX;
    public float gapStartY;
    public float arcEndX;
    public float arcEndY;
    public float arcStartX;
    public float arcStartY;
    public float dotX;
    public float dotY;
    public float shadowX1;
    public float shadowY1;
    public float shadowX2;
    public float shadowY2;
    public float shadowX3;
    public float shadowY3;
    public float shadowX4;
    public float shadowY4;

    /**
     * Holds the latest result of LayoutHelper.toRadians and is overwritten before each point.
     */
    public double angle;
    public Path arcPath;

    public RingMenuView(Context context, int size, int padding, float angleStep,
                        String[] colorNames, boolean reversed) {
        super(context);

        this.angleStep = angleStep;
        this.baseOffset = 0;
        this.colorNames = colorNames;
        this.reversed = reversed;
        this.startIndex = 1;

        // For size 600: outerRadius 300, strokeUnit 10, centerX 300, innerRadius 290, stroke width
        // 5.
        int outerRadius = size / 2;
        strokeUnit = size / 60;

        centerX = size / 2;
        // The vertical center comes from padding, not from size.
        centerY = padding / 2;
        innerRadius = outerRadius - strokeUnit;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeUnit / 2.0f);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setPathEffect(new CornerPathEffect(20));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setScaledTextSizeForText(strokeUnit, 3f, 2f, textPaint);
        textPaint.setColor(Color.WHITE);
        arcPath = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);

        radius = innerRadius;
        // For size 600 the helper gets radius 290 and radius minus 14 units, 150.
        pathRadius = ViewUtils2.scaledDifferencePlus(radius, radius - strokeUnit * 14, 2f, radius - strokeUnit * 14);
        // Seven units, 70 for size 600; used as the radius of each segment's circle and its
        // surrounding points.
        ringRadius = strokeUnit * 7f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();

        // Increments once per segment so each segment takes the next app in the list.
        int appIndex = startIndex;
        for (int i = 0; i < itemCount; i++) {
            if (reversed) {
                // With angleStep 40 and baseOffset 0, segment 0 gets rotation 0 and partner
                // rotation 40*7 + 2.5*7 = 297.5.
                drawSegment(canvas,
                        angleStep * i + baseOffset + spacingFactor * i,
                        colorNames[i],
                        LauncherState.apps.get(appIndex++),
                        angleStep * ((itemCount - 1) + i) + baseOffset + spacingFactor * ((itemCount - 1) + i));
            } else {
                drawSegment(canvas,
                        angleStep * i + baseOffset + spacingFactor * i,
                        colorNames[i],
                        LauncherState.apps.get(appIndex++),
                        angleStep * ((itemCount - 1) + i) + baseOffset + spacingFactor * ((itemCount - 1) + i));
            }
        }
    }

    public final void drawSegment(Canvas canvas, float rotation, String color,
                                  ListEntry app, float nextRotation) {

        // Both paints are recolored per segment, which also replaces the mask color the band step
        // left on strokePaint.
        strokePaint.setColor(Color.parseColor(color));
        fillPaint.setColor(Color.parseColor(color));

        // Main ring segment
        float mainStart = 90 - rotation;

        double mainAngle = LayoutHelper.toRadians(mainStart, mainStart, Math.PI, 180);
        // Kept in a local because angle is overwritten below and the band step needs this value
        // again.
        angle = mainAngle;

        dotX = (float) ViewUtils2.shiftedCosine(angle, pathRadius, pathRadius, centerX, centerX);
        dotY = (float) WaveMath.sinScaleOffsetRad(angle, pathRadius, pathRadius, centerY, centerY);
        // strokeUnit / 4 is integer division: 70 - 2 = 68 for strokeUnit 10.
        canvas.drawCircle(dotX, dotY, ringRadius - strokeUnit / 4, strokePaint);

        // Same point as the dot; it anchors the points at offsets 50 to 130 and 95.
        arcStartX = (float) ViewUtils2.shiftedCosine(angle, pathRadius, pathRadius, centerX, centerX);
        arcStartY = (float) WaveMath.sinScaleOffsetRad(angle, pathRadius, pathRadius, centerY, centerY);

        // The path is shared across segments and calls, so it must be emptied before each shape.
        arcPath.reset();
        angle = LayoutHelper.toRadians(mainStart + 50, mainStart + 50, Math.PI, 180);
        arcEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius, ringRadius, arcStartX, arcStartX);
        arcEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius, ringRadius, arcStartY, arcStartY);
        arcPath.moveTo(arcEndX, arcEndY);

        // Six points, at offsets 60, 70 and so on up to 110 from mainStart, at ringRadius around
        // arcStart.
        for (int j = 60; j < 120; j += 10) {
            angle = LayoutHelper.toRadians(j + mainStart, j + mainStart, Math.PI, 180);
            arcEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius, ringRadius, arcStartX, arcStartX);
            arcEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius, ringRadius, arcStartY, arcStartY);
            arcPath.lineTo(arcEndX, arcEndY);
        }

        // This point and the one at offset 95 use a radius two units larger than the others.
        angle = LayoutHelper.toRadians(130 + mainStart, 130 + mainStart, Math.PI, 180);
        arcEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius + strokeUnit * 2, ringRadius + strokeUnit * 2, arcStartX, arcStartX);
        arcEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius + strokeUnit * 2, ringRadius + strokeUnit * 2, arcStartY, arcStartY);
        arcPath.lineTo(arcEndX, arcEndY);

        // The partner rotation gives a second anchor, gapStart, for the points at offsets 240 to
        // 290.
        float nextStart = 90 - nextRotation;
        angle = LayoutHelper.toRadians(nextStart, nextStart, Math.PI, 180);
        gapStartX = (float) ViewUtils2.shiftedCosine(angle, pathRadius, pathRadius, centerX, centerX);
        gapStartY = (float) WaveMath.sinScaleOffsetRad(angle, pathRadius, pathRadius, centerY, centerY);

        // Six points around gapStart at the same ringRadius; the angle offsets still add to
        // mainStart, not to nextStart.
        for (int j = 240; j < 300; j += 10) {
            angle = LayoutHelper.toRadians(j + mainStart, j + mainStart, Math.PI, 180);
            arcEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius, ringRadius, gapStartX, gapStartX);
            arcEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius, ringRadius, gapStartY, gapStartY);
            arcPath.lineTo(arcEndX, arcEndY);
        }

        // Last point before close; arcEnd keeps this value, and the band path reads it.
        angle = LayoutHelper.toRadians(95 + mainStart, 95 + mainStart, Math.PI, 180);
        arcEndX = (float) ViewUtils2.shiftedCosine(angle, ringRadius + strokeUnit * 2, ringRadius + strokeUnit * 2, arcStartX, arcStartX);
        arcEndY = (float) WaveMath.sinScaleOffsetRad(angle, ringRadius + strokeUnit * 2, ringRadius + strokeUnit * 2, arcStartY, arcStartY);
        arcPath.lineTo(arcEndX, arcEndY);

        arcPath.close();
        // fillPaint's CornerPathEffect(20) rounds the joins between the straight segments.
        canvas.drawPath(arcPath, fillPaint);

        // ---- Shaded band with the app label ----
        if (shadowEnabled) {
            // For size 600: labelRadius 260, bandInnerRadius 230.
            float labelRadius = radius - strokeUnit * 3;
            float bandInnerRadius = radius - strokeUnit * 6;

            // Band points at the start angle, one step before the segment
            float bandStart = mainStart - angleStep;
            // One angleStep before the segment, e.g. mainStart 90 with angleStep 40 gives 50.
            angle = LayoutHelper.toRadians(bandStart, bandStart, Math.PI, 180);
            gapStartX = (float) ViewUtils2.shiftedCosine(angle, bandInnerRadius, bandInnerRadius, centerX, centerX);
            gapStartY = (float) WaveMath.sinScaleOffsetRad(angle, bandInnerRadius, bandInnerRadius, centerY, centerY);
            dotX = (float) ViewUtils2.shiftedCosine(angle, labelRadius, labelRadius, centerX, centerX);
            dotY = (float) WaveMath.sinScaleOffsetRad(angle, labelRadius, labelRadius, centerY, centerY);
            shadowX1 = (float) ViewUtils2.shiftedCosine(angle, labelRadius, labelRadius, centerX, centerX);
            shadowY1 = (float) WaveMath.sinScaleOffsetRad(angle, labelRadius, labelRadius, centerY, centerY);

            // Band points at the segment's own angle
            angle = mainAngle;
            shadowX2 = (float) ViewUtils2.shiftedCosine(mainAngle, labelRadius, labelRadius, centerX, centerX);
            shadowY2 = (float) WaveMath.sinScaleOffsetRad(angle, labelRadius, labelRadius, centerY, centerY);
            shadowX3 = (float) ViewUtils2.shiftedCosine(mainAngle, labelRadius, labelRadius, centerX, centerX);
            shadowY3 = (float) WaveMath.sinScaleOffsetRad(angle, labelRadius, labelRadius, centerY, centerY);
            shadowX4 = (float) ViewUtils2.shiftedCosine(mainAngle, bandInnerRadius, bandInnerRadius, centerX, centerX);
            shadowY4 = (float) WaveMath.sinScaleOffsetRad(angle, bandInnerRadius, bandInnerRadius, centerY, centerY);

            // Fill mask
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(Color.parseColor("#26000000"));
            arcPath.reset();
            // Starts from arcStart and the arcEnd value left by the fill shape, so the shape must
            // be built before this block runs.
            arcPath.moveTo(arcStartX, arcStartY);
            arcPath.lineTo(arcEndX, arcEndY);
            arcPath.lineTo(gapStartX, gapStartY);
            arcPath.lineTo(dotX, dotY);
            arcPath.lineTo(shadowX1, shadowY1);
            arcPath.lineTo(shadowX2, shadowY2);
            arcPath.lineTo(shadowX3, shadowY3);
            arcPath.lineTo(shadowX4, shadowY4);
            arcPath.close();
            canvas.drawPath(arcPath, strokePaint);
            // Restored so the next segment's circle is stroked rather than filled.
            strokePaint.setStyle(Paint.Style.STROKE);

            arcPath.reset();
            // Runs from the segment angle to bandStart at labelRadius; vOffset -strokeUnit*6/7 is
            // about -8.57 for strokeUnit 10.
            arcPath.moveTo(shadowX2, shadowY2);
            arcPath.lineTo(shadowX1, shadowY1);
            canvas.drawTextOnPath(app.label, arcPath, 0, -strokeUnit * 6f / 7f, textPaint);
        }
    }
}
