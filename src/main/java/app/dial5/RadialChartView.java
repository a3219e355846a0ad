/*
 * Draws a ring of eight coloured segments around the view centre. Each segment has a solid dot, a
 * rounded point-and-pebble shape, a wedge between two arcs and, optionally, a shaded band with a
 * text label. The constructor derives every radius and both arc rectangles from one unit, width /
 * 60, so the figure scales with the width it is given. onDraw walks the segments in order, reusing
 * one Path and the public scratch fields (arcX0..arcY7, angleRad) for every shape. Later shapes
 * read points that earlier ones leave in those fields, so the order of steps inside the loop
 * matters.
 */
package app.dial5;

import app.callback.TypefaceListener;
import app.model.ListEntry;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class RadialChartView extends RelativeLayout implements TypefaceListener
{
    /**
     * Angles are kept in degrees and turned into radians through AngleMath at draw time; the
     * arcX/arcY pairs are scratch points overwritten for every segment and carry nothing between
     * draws.
     */
    public float angleStep,innerRadius,outerRadius,midRadius, baseOffset, spacing,labelRadius,textRadius,smallArcRadius,arcRadius,outerArcRadius,labelRadiusMid,labelRadiusInner,labelRadiusOuter,labelInset,arcX0,arcY0,arcX1,arcY1,arcX2,arcY2,arcX3,arcY3,arcX4,arcY4,arcX5,arcY5,arcX6,arcY6,arcX7,arcY7;
    public String[] colors;
    /**
     * segmentCount sets how many entries of colors each draw reads, so colors must hold at least
     * that many (8 by default).
     */
    public int styleIndex, centerX,centerY, segmentCount = 8,strokeUnit;
    public RectF innerRect,outerRect;
    public TextPaint textPaint;
    public Paint strokePaint, fillPaint,roundPaint;
    public Path arcPath;
    public double angleRad;
    public boolean showLabels = false,filled;


    /**
     * With width 600 this gives strokeUnit 10, outerRadius 290, innerRadius 70, labelRadius and
     * arcRadius 90, textRadius 80 and outerArcRadius 100; angleGap becomes spacing, the
     * per-segment angular gap that is added along with angleStep.
     */
    public RadialChartView(Context context, int width, int height, float angleGap, String[] colors)
    {
        super(context);
        angleStep = 2.5F;
        spacing = angleGap;
        baseOffset = 0f;
        labelInset = 10f;
        this.colors = colors;
        filled = true;

        // Integer division: widths below 60 make strokeUnit 0 and collapse every radius built from
        // it, and a width of 599 gives 9.
        strokeUnit = width / 60;
        centerX = width / 2;
        centerY = height / 2;
        styleIndex = 1;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeUnit / 2f);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeUnit / 2f);

        roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        roundPaint.setStyle(Paint.Style.FILL);
        roundPaint.setStrokeJoin(Paint.Join.ROUND);
        roundPaint.setStrokeCap(Paint.Cap.ROUND);
        // The corner effect rounds the joints between the straight vertices of the
        // point-and-pebble outline drawn with this paint.
        roundPaint.setPathEffect(new CornerPathEffect(50f));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setScaledTextSizeForText(strokeUnit, 3f, 2f, textPaint);
        textPaint.setColor(Color.WHITE);
        // arcPath is the single Path reused for every shape; each shape resets it first so earlier
        // contours are not drawn again.
        arcPath = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);

        outerRadius = width / 2f - strokeUnit;
        // ringRadius is 150 at width 600; midRadius, the distance passed for each dot's centre, is
        // derived from it and outerRadius by the helper.
        float ringRadius = outerRadius - strokeUnit * 14;
        midRadius = ViewUtils2.scaledDifferencePlus(outerRadius, ringRadius, 2f, ringRadius);

        innerRadius = strokeUnit * 7;
        outerArcRadius = strokeUnit * 10;
        smallArcRadius = innerRadius;

        labelRadius = strokeUnit * 9;
        arcRadius = labelRadius;
        textRadius = strokeUnit * 8;

        outerRect = new RectF();
        innerRect = new RectF();

        // Both rectangles are squares centred on the view; outerRect (±90 at width 600) bounds
        // each wedge's outer arc and innerRect (±70) its inner arc.
        outerRect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        innerRect.set(centerX - smallArcRadius, centerY - smallArcRadius, centerX + smallArcRadius, centerY + smallArcRadius);
    }

    /**
     * Empty: no label text is cached, since onDraw reads entry.label afresh on every draw.
     */
    @Override public void reloadLabels()
    {
    }

    /**
     * Empty, so textPaint keeps the typeface it was created with.
     */
    @Override public void applyTypeface(Typeface tf)
    {

    }


    /**
     * Segment i starts at offStart = baseOffset + i * (spacing + angleStep) degrees; with spacing
     * 40 and baseOffset 0, segment 2 starts at 85 and its dot angle startDeg is 90 - 85 = 5.
     */
    @Override public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        for (int i = 0; i < segmentCount; i++)
        {
            float offStart = baseOffset + (i * spacing) + i * angleStep;
            // Color.parseColor throws IllegalArgumentException on an unrecognised string, which
            // ends the whole draw.
            String colorStart = colors[i];
            // styleIndex does not change inside the loop, so every segment's label shows the same
            // entry's text.
            ListEntry entry = LauncherState.apps.get(styleIndex);

            // offEnd is shifted by segmentCount - 1 extra steps; with spacing 40, segment 0 gets 7
            // * 42.5 = 297.5. It only feeds the pebble-centre angle, whose sine and cosine are
            // then multiplied by zero.
            float offEnd = baseOffset + ((segmentCount - 1 + i) * spacing) + (segmentCount - 1 + i) * angleStep ;
            strokePaint.setColor(Color.parseColor(colorStart));
            roundPaint.setColor(Color.parseColor(colorStart));

            // strokePaint's colour and style are set again for each segment, which also replaces
            // the FILL style and colour that the label step leaves on it.
            if(filled)
            {
                strokePaint.setStyle(Paint.Style.FILL);
            }
            else
            {
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(strokeUnit);
            }

            double angle, pointDeg;
            //chunky dots
            float startDeg = 90f - offStart;
            angle = startDeg;
            angleRad = AngleMath.toRadians(angle, angle, angle,Math.PI, 180f);
            arcX3 = (float) GeometryHelper.sinOffset(angleRad, midRadius, midRadius, midRadius, centerX, centerX, centerX);
            arcY3 = (float) WaveMath.cosScaleOffset(angleRad, midRadius, midRadius, midRadius, centerY, centerY, centerY);
            // At width 600 the dot radius is 70 - 2.5 = 67.5.
            canvas.drawCircle(arcX3, arcY3, innerRadius - strokeUnit / 4f, strokePaint);

            //small triangle


            angleRad = AngleMath.toRadians(angle, angle, angle,Math.PI, 180f);
            // arcX0/arcY0 use the same angle and radius as the dot centre; they anchor the point
            // shape and become the first vertex of the label band.
            arcX0 = (float) GeometryHelper.sinOffset(angleRad, midRadius, midRadius, midRadius, centerX, centerX, centerX);
            arcY0 = (float) WaveMath.cosScaleOffset(angleRad, midRadius, midRadius, midRadius, centerY, centerY, centerY);

            arcPath.reset();

            // The first vertex sits 140 degrees past startDeg, on a circle of innerRadius around
            // the dot centre.
            pointDeg = startDeg + 140;
            angleRad = AngleMath.toRadians(pointDeg, pointDeg, pointDeg,Math.PI, 180f);
            arcX1 = (float) GeometryHelper.sinOffset(angleRad, innerRadius, innerRadius, innerRadius, arcX0, arcX0, arcX0);
            arcY1 = (float) WaveMath.cosScaleOffset(angleRad, innerRadius, innerRadius, innerRadius, arcY0, arcY0, arcY0);
            arcPath.moveTo(arcX1, arcY1);
            // Turns 150 to 220, in steps of 10, add eight more vertices on that same circle.
            for (int turn = 150; turn < 230; turn += 10)
            {
                pointDeg = startDeg + turn;
                angleRad = AngleMath.toRadians(pointDeg, pointDeg, pointDeg,Math.PI, 180f);
                arcX1 = (float) GeometryHelper.sinOffset(angleRad, innerRadius, innerRadius, innerRadius, arcX0, arcX0, arcX0);
                arcY1 = (float) WaveMath.cosScaleOffset(angleRad, innerRadius, innerRadius, innerRadius, arcY0, arcY0, arcY0);
                arcPath.lineTo(arcX1, arcY1);
            }
            // A vertex at +185 on the larger radius innerRadius + 3 * strokeUnit (100 at width
            // 600) forms the outward tip.
            pointDeg = startDeg + 185;
            angleRad = AngleMath.toRadians(pointDeg, pointDeg, pointDeg,Math.PI, 180f);
            arcX1 = (float) GeometryHelper.sinOffset(angleRad, innerRadius + strokeUnit * 3, innerRadius + strokeUnit * 3, innerRadius + strokeUnit * 3, arcX0, arcX0, arcX0);
            arcY1 = (float) WaveMath.cosScaleOffset(angleRad, innerRadius + strokeUnit * 3f, innerRadius + strokeUnit * 3f, innerRadius + strokeUnit * 3f, arcY0, arcY0, arcY0);
            arcPath.lineTo(arcX1, arcY1);

            //big pebble

            angle = (90f - offEnd);
            angleRad = AngleMath.toRadians(angle, angle, angle, Math.PI, 180f);
            // Multiplying by 0.0 places arcX2/arcY2 exactly on the view centre for any finite
            // angle, so the pebble loop circles the centre rather than the dot.
            arcX2 = (float) (Math.sin(angleRad) * 0.0 + centerX);
            arcY2 = (float) (Math.cos(angleRad) * 0.0 + centerY);
            // Turns 330 to 390 add seven vertices on outerArcRadius around the centre; they are
            // still offset by startDeg, so the pebble turns with its segment.
            for (int turn = 330; turn < 400; turn += 10)
            {
                pointDeg = startDeg + turn;
                angleRad = AngleMath.toRadians(pointDeg, pointDeg, pointDeg,Math.PI, 180f);
                arcX1 = (float) GeometryHelper.sinOffset(angleRad, outerArcRadius, outerArcRadius, outerArcRadius, arcX2, arcX2, arcX2);
                arcY1 = (float) WaveMath.cosScaleOffset(angleRad, outerArcRadius, outerArcRadius, outerArcRadius, arcY2, arcY2, arcY2);
                arcPath.lineTo(arcX1, arcY1);
            }
            // A vertex at +175 on the larger radius brings the outline back toward the dot before
            // it closes; arcX1/arcY1 keep this point for the label band.
            pointDeg = startDeg + 175;
            angleRad = AngleMath.toRadians(pointDeg, pointDeg, pointDeg,Math.PI, 180f);
            arcX1 = (float) GeometryHelper.sinOffset(angleRad, innerRadius + strokeUnit * 3f, innerRadius + strokeUnit * 3f, innerRadius + strokeUnit * 3f, arcX0, arcX0, arcX0);
            arcY1 = (float) WaveMath.cosScaleOffset(angleRad, innerRadius + strokeUnit * 3f, innerRadius + strokeUnit * 3f, innerRadius + strokeUnit * 3f, arcY0, arcY0, arcY0);
            arcPath.lineTo(arcX1, arcY1);

            arcPath.close();

            // roundPaint fills the closed outline, and its 50-pixel corner effect softens the
            // joints between vertices.
            canvas.drawPath(arcPath, roundPaint);

            //labels
            if(showLabels)
            {
                // labelRadiusMid equals labelRadiusOuter, so the third and fourth band vertices
                // coincide, as do the fifth and sixth; at width 600 the outer radius is 260 and
                // the inner 230.
                labelRadiusOuter =  outerRadius - strokeUnit * 3f;
                labelRadiusMid = labelRadiusOuter;
                labelRadiusInner = outerRadius - strokeUnit * 6f;

                // Three points sit at startDeg - spacing and three at startDeg, which gives the
                // band one radial edge at each of the two angles.
                angle = startDeg - spacing;
                angleRad = AngleMath.toRadians(angle, angle, angle, Math.PI, 180f);
                arcX2 = (float) GeometryHelper.sinOffset(angleRad, labelRadiusInner, labelRadiusInner, labelRadiusInner, centerX, centerX, centerX);
                arcY2 = (float) WaveMath.cosScaleOffset(angleRad, labelRadiusInner, labelRadiusInner, labelRadiusInner, centerY, centerY, centerY);

                angle = startDeg - spacing;
                angleRad = AngleMath.toRadians(angle, angle, angle, Math.PI, 180f);
                arcX3 = (float) GeometryHelper.sinOffset(angleRad, labelRadiusMid, labelRadiusMid, labelRadiusMid, centerX, centerX, centerX);
                arcY3 = (float) WaveMath.cosScaleOffset(angleRad, labelRadiusMid, labelRadiusMid, labelRadiusMid, centerY, centerY, centerY);

                angle = startDeg - spacing;
                angleRad = AngleMath.toRadians(angle, angle, angle, Math.PI, 180f);
                arcX4 = (float) GeometryHelper.sinOffset(angleRad, labelRadiusOuter, labelRadiusOuter, labelRadiusOuter, centerX, centerX, centerX);
                arcY4 = (float) WaveMath.cosScaleOffset(angleRad, labelRadiusOuter, labelRadiusOuter, labelRadiusOuter, centerY, centerY, centerY);

                angle = startDeg;
                angleRad = AngleMath.toRadians(angle, angle, angle, Math.PI, 180f);
                arcX5 = (float) GeometryHelper.sinOffset(angleRad, labelRadiusOuter, labelRadiusOuter, labelRadiusOuter, centerX, centerX, centerX);
                arcY5 = (float) WaveMath.cosScaleOffset(angleRad, labelRadiusOuter, labelRadiusOuter, labelRadiusOuter, centerY, centerY, centerY);

                angle = startDeg;
                angleRad = AngleMath.toRadians(angle, angle, angle, Math.PI, 180f);
                arcX6 = (float) GeometryHelper.sinOffset(angleRad, labelRadiusMid, labelRadiusMid, labelRadiusMid, centerX, centerX, centerX);
                arcY6 = (float) WaveMath.cosScaleOffset(angleRad, labelRadiusMid, labelRadiusMid, labelRadiusMid, centerY, centerY, centerY);

                angle = startDeg;
                angleRad = AngleMath.toRadians(angle, angle, angle, Math.PI, 180f);
                arcX7 = (float) GeometryHelper.sinOffset(angleRad, labelRadiusInner, labelRadiusInner, labelRadiusInner, centerX, centerX, centerX);
                arcY7 = (float) WaveMath.cosScaleOffset(angleRad, labelRadiusInner, labelRadiusInner, labelRadiusInner, centerY, centerY, centerY);

                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.parseColor("#26000000"));

                // The band starts at the dot centre and at the last pebble vertex still held in
                // arcX1/arcY1, so it has to be built after the pebble.
                arcPath.reset();
                arcPath.moveTo(arcX0, arcY0);
                arcPath.lineTo(arcX1, arcY1);
                arcPath.lineTo(arcX2, arcY2);
                arcPath.lineTo(arcX3, arcY3);
                arcPath.lineTo(arcX4, arcY4);
                arcPath.lineTo(arcX5, arcY5);
                arcPath.lineTo(arcX6, arcY6);
                arcPath.lineTo(arcX7, arcY7);
                arcPath.close();

                canvas.drawPath(arcPath, strokePaint);

                // The text path runs from the outer point at startDeg to the outer point at
                // startDeg - spacing; the negative vOffset, about 8.57 at strokeUnit 10, lifts the
                // text off that line.
                arcPath.reset();
                arcPath.moveTo(arcX5, arcY5);
                arcPath.lineTo(arcX4, arcY4);
                canvas.drawTextOnPath(entry.label, arcPath, 0, -(strokeUnit * 6f / 7f), textPaint);
            }

            //slices
            float startAngle = baseOffset + (i * spacing) + i * angleStep - 20f;
            String colorEnd = colors[i];

            double circumference = AngleMath.stepToRadians(labelRadius, labelRadius, labelRadius, 6.28);
            // circumference cancels out, so sweepAngle works out to angleStep (2.5) whenever
            // circumference is nonzero and finite.
            float sweepAngle = (float) (angleStep / 360f * circumference / circumference * 360.0);

            //inner and outer points
            float sliceDeg = 90f - startAngle;
            angle = sliceDeg;
            angleRad = AngleMath.toRadians(angle, angle, angle,Math.PI, 180f);

            float outerStartX = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
            float outerStartY = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);

            // The inner end point is pulled back by spacing plus labelInset (10) degrees and lies
            // on textRadius.
            angle = sliceDeg - spacing - labelInset;
            angleRad = AngleMath.toRadians(angle, angle, angle,Math.PI, 180f);
            float innerEndX = (float) GeometryHelper.sinOffset(angleRad, textRadius, textRadius, textRadius, centerX, centerX, centerX);
            float innerEndY = (float) WaveMath.cosScaleOffset(angleRad, textRadius, textRadius, textRadius, centerY, centerY, centerY);

            angle = sliceDeg - spacing;
            angleRad = AngleMath.toRadians(angle, angle, angle,Math.PI, 180f);
            float smallArcEndX = (float) GeometryHelper.sinOffset(angleRad, smallArcRadius, smallArcRadius, smallArcRadius, centerX, centerX, centerX);
            float smallArcEndY = (float) WaveMath.cosScaleOffset(angleRad, smallArcRadius, smallArcRadius, smallArcRadius, centerY, centerY, centerY);

            angle = sliceDeg - labelInset - sweepAngle / 2f;
            angleRad = AngleMath.toRadians(angle, angle, angle,Math.PI, 180f);
            float innerStartX = (float) GeometryHelper.sinOffset(angleRad, textRadius, textRadius, textRadius, centerX, centerX, centerX);
            float innerStartY = (float) WaveMath.cosScaleOffset(angleRad, textRadius, textRadius, textRadius, centerY, centerY, centerY);

            fillPaint.setColor(Color.parseColor(colorEnd));

            arcPath.reset();
            // forceMoveTo true starts the wedge at the arc's own start point, which then sweeps
            // spacing degrees.
            arcPath.arcTo(outerRect, startAngle, spacing, true);
            arcPath.lineTo(innerEndX, innerEndY);
            arcPath.lineTo(smallArcEndX, smallArcEndY);
            // Without forceMoveTo, a line joins the last point to this arc's start; its sweep of
            // -spacing + sweepAngle (-37.5 with spacing 40) runs back counter-clockwise along
            // innerRect.
            arcPath.arcTo(innerRect, startAngle + spacing , -spacing + sweepAngle);
            arcPath.lineTo(innerStartX, innerStartY);
            arcPath.lineTo(outerStartX, outerStartY);

            // The path is left open; drawing it with a fill closes it implicitly back to the start
            // of the outer arc.
            canvas.drawPath(arcPath, fillPaint);
        }
    }
}
