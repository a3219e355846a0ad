/*
 * Draws count wedges around the view center and fills each with its color from colors. Each
 * outline is built from two arcs and a tail point. When showText is set, each wedge also gets a
 * translucent overlay and a label taken from LauncherState.apps. The constructor derives all radii
 * from unit (width/60) and centerX, so only the width sets the ring's size. onDraw draws the
 * wedges in order, reusing one Path and one Paint. The point fields are scratch state that each
 * step overwrites, and the overlay reads the wedge centers that the outline step left there in the
 * same iteration.
 */
package app.dial5;

import app.callback.TypefaceListener;
import paint.AngleMath;
import app.model.ListEntry;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import app.wallpaper.ViewUtils;

/**
 * Ring of `count` wedges, each filled with the color built from its entry in
 * `colors`. When `showText` is set, every wedge also gets a shaded overlay and
 * the matching list entry's label drawn along a short path.
 */
public final class SegmentRingView extends RelativeLayout implements TypefaceListener {

    // ---- Layout values (set in ctor) ----
    public int unit;
    /**
     * View center. centerX also sets innerRadius, so the ring grows with width only.
     */
    public int centerX;
    public int centerY;
    public float radius;
    /**
     * Set to centerX - unit: with width 1080 (unit 18) this is 522, and the constructor's
     * ringInner value is then 522 - 252 = 270. radius, the circle that holds the arc centers, is
     * derived from both values.
     */
    public float innerRadius;
    /**
     * Radius of the arcs drawn around each wedge's centers: unit*7, which is 126 with unit 18.
     */
    public float outerRadius;
    /**
     * Distance of the closing tail point from the third center: unit*5, which is 90 with unit 18.
     */
    public float tailRadius;

    // ---- Configuration ----
    public int count = 8;
    /**
     * Degrees per wedge, not counting the gap; wedge i starts at baseOffset + i*(angleStep+gap).
     * With the default count 8 and gap 2.5, an angleStep of 42.5 makes the steps add up to exactly
     * 360 degrees.
     */
    public float angleStep;
    public float baseOffset;
    public float gap = 2.5F;
    /**
     * Must hold at least count entries. Each entry goes to Color.parseColor, which throws
     * IllegalArgumentException on a string it does not recognise.
     */
    public String[] colors;
    /**
     * Off by default. When on, onDraw adds the overlay and the label after each wedge.
     */
    public boolean showText = false;
    /**
     * Chooses between a filled wedge and a thin outline of width unit/5. The constructor sets it
     * to true.
     */
    public boolean filled;

    // ---- Drawing primitives, allocated once ----
    public Paint paint;
    public TextPaint textPaint;
    public Path path;

    // ---- Points of the wedge being drawn, recomputed in onDraw ----
    public double angleRad;

    /**
     * Wedge center at startAngle on radius. It is also the first vertex of the overlay.
     */
    public float arcStartX;
    public float arcStartY;
    public float arcEndX;
    public float arcEndY;

    public float innerStartX;
    public float innerStartY;
    public float innerEndX;
    public float innerEndY;

    /**
     * Arc points. During tracing, outerEnd holds each step in turn, and the overlay later reuses
     * these fields for its own vertices.
     */
    public float outerStartX;
    public float outerStartY;
    public float outerMidX;
    public float outerMidY;
    public float outerEndX;
    public float outerEndY;

    /**
     * Last vertex of the overlay, at distance arrowBaseR and angle arrowEnd.
     */
    public float tailX;
    public float tailY;

    public SegmentRingView(Context context, int width, int height, float angleStep, String[] colors) {
        super(context);
        this.angleStep = angleStep;
        this.baseOffset = 0.0F;
        this.colors = colors;
        this.filled = true;
        this.unit = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.innerRadius = (float) (this.centerX - this.unit);
        float ringInner = this.innerRadius - (float) (this.unit * 14);
        this.radius = ViewUtils2.scaledDifferencePlus(this.innerRadius, ringInner, 2.0F, ringInner);
        this.outerRadius = (float) (this.unit * 7);
        this.tailRadius = (float) (this.unit * 5);
    }

    @Override
    public final void applyTypeface(Typeface tf) { }

    @Override
    public final void reloadLabels() { }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();

        // Wedges are drawn in index order, so where two overlap, the later one paints over the
        // earlier one.
        for (int i = 0; i < this.count; i++) {
            // Angle (degrees) where this wedge's start corner sits.
            float wedgeStart = this.baseOffset + this.angleStep * (float) i + this.gap * (float) i;

            // Color value for this wedge.
            String wedgeColor = this.colors[i];

            // Read on every pass even when showText is off, so LauncherState.apps must hold an
            // entry for every index below count.
            ListEntry entry = LauncherState.apps.get(i);

            // Start angles of the wedges count - 1 and count + 1 places further on.
            float outerStart2Raw = this.baseOffset + (float) (this.count - 1 + i) * this.angleStep + (float) (this.count - 1 + i) * this.gap;
            float innerRadius2Raw = this.baseOffset + (float) (this.count + i + 1) * this.angleStep + (float) (this.count + 1 + i) * this.gap;

            this.paint.setStrokeWidth(this.unit / 2.0F);
            // FILL ignores stroke width, so the unit/2 width set above has no effect there, and
            // the stroke branch replaces it with unit/5.
            if (this.filled) {
                this.paint.setStyle(Paint.Style.FILL);
            } else {
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(this.unit / 5.0F);
            }

            // The Path is shared by every wedge and by the overlay, so it must be cleared before
            // each outline.
            this.path.reset();

            // Centers of the three arcs that outline this wedge.
            double startAngle = 22.5D - (double) wedgeStart;
            this.angleRad = startAngle * Math.PI / 180.0D;
            this.arcStartX = (float) GeometryHelper.sinOffset(this.angleRad, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX);
            this.arcStartY = (float) WaveMath.cosScaleOffset(this.angleRad, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY);

            double midAngle = 22.5D - (double) outerStart2Raw;
            this.angleRad = midAngle * Math.PI / 180.0D;
            this.arcEndX = (float) GeometryHelper.sinOffset(this.angleRad, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX);
            this.arcEndY = (float) WaveMath.cosScaleOffset(this.angleRad, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY);

            double endAngle = 22.5D - (double) innerRadius2Raw;
            this.angleRad = endAngle * Math.PI / 180.0D;
            this.innerStartX = (float) GeometryHelper.sinOffset(this.angleRad, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX);
            this.innerStartY = (float) WaveMath.cosScaleOffset(this.angleRad, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY);

            // First arc around the wedge's start center.
            double firstArcAngle = startAngle - 60.0D;
            this.angleRad = firstArcAngle * Math.PI / 180.0D;
            this.outerStartX = (float) GeometryHelper.sinOffset(this.angleRad, this.outerRadius, this.outerRadius, this.outerRadius, this.arcStartX, this.arcStartX, this.arcStartX);
            this.outerStartY = (float) WaveMath.cosScaleOffset(this.angleRad, this.outerRadius, this.outerRadius, this.outerRadius, this.arcStartY, this.arcStartY, this.arcStartY);

            this.path.moveTo(this.outerStartX, this.outerStartY);

            for (int step = 0; step < 85; step++) {
                this.angleRad = ((double) step + firstArcAngle) * Math.PI / 180.0D;
                this.outerEndX = (float) GeometryHelper.sinOffset(this.angleRad, this.outerRadius, this.outerRadius, this.outerRadius, this.arcStartX, this.arcStartX, this.arcStartX);
                this.outerEndY = (float) WaveMath.cosScaleOffset(this.angleRad, this.outerRadius, this.outerRadius, this.outerRadius, this.arcStartY, this.arcStartY, this.arcStartY);
                this.path.lineTo(this.outerEndX, this.outerEndY);
            }

            // Second arc, running backwards around the middle center.
            double secondArcAngle = midAngle - 20.0D;
            this.angleRad = secondArcAngle * Math.PI / 180.0D;
            this.outerMidX = (float) GeometryHelper.sinOffset(this.angleRad, this.outerRadius, this.outerRadius, this.outerRadius, this.arcEndX, this.arcEndX, this.arcEndX);
            this.outerMidY = (float) WaveMath.cosScaleOffset(this.angleRad, this.outerRadius, this.outerRadius, this.outerRadius, this.arcEndY, this.arcEndY, this.arcEndY);
            this.path.lineTo(this.outerMidX, this.outerMidY);

            for (int step = 0; step < 55; step++) {
                this.angleRad = (secondArcAngle - (double) step) * Math.PI / 180.0D;
                this.outerEndX = (float) GeometryHelper.sinOffset(this.angleRad, this.outerRadius, this.outerRadius, this.outerRadius, this.arcEndX, this.arcEndX, this.arcEndX);
                this.outerEndY = (float) WaveMath.cosScaleOffset(this.angleRad, this.outerRadius, this.outerRadius, this.outerRadius, this.arcEndY, this.arcEndY, this.arcEndY);
                this.path.lineTo(this.outerEndX, this.outerEndY);
            }

            // Tail point around the third center.
            this.angleRad = (endAngle + 180.0D) * Math.PI / 180.0D;
            this.innerEndX = (float) GeometryHelper.sinOffset(this.angleRad, this.tailRadius, this.tailRadius, this.tailRadius, this.innerStartX, this.innerStartX, this.innerStartX);
            this.innerEndY = (float) WaveMath.cosScaleOffset(this.angleRad, this.tailRadius, this.tailRadius, this.tailRadius, this.innerStartY, this.innerStartY, this.innerStartY);

            this.path.lineTo(this.innerEndX, this.innerEndY);
            this.path.close();

            // The wedge color is applied only after the outline is built. The overlay changes the
            // color, and the next wedge sets it again here.
            // The callers' colours carry their own "#".
            this.paint.setColor(Color.parseColor(wedgeColor));
            canvas.drawPath(this.path, this.paint);

            if (this.showText) {
                // Radii of the shaded overlay.
                float edge = this.innerRadius;
                int unit = this.unit;
                // The overlay radii are unit*3 and unit*6 inside innerRadius: with unit 18 and
                // innerRadius 522 they are 468 and 414.
                float arrowInnerR = edge - (float) (unit * 3);
                double arrowBaseR = edge - unit * 6;

                // The overlay's angles start from 90 - wedgeStart instead of the outline's 22.5 -
                // wedgeStart, and run back from there by angleStep.
                float arrowEnd = 90.0F - wedgeStart;

                {
                    double innerStartDeg = arrowEnd - this.angleStep;
                    // The three angles are equal, so outerStart and outerEnd land on the same point,
                    // as do outerMid and innerEnd.
                    this.angleRad = AngleMath.toRadians(innerStartDeg, innerStartDeg, innerStartDeg, Math.PI, 180.0D);
                    // This overwrites innerStart, which is safe to reuse because this wedge's
                    // outline has already been drawn.
                    this.innerStartX = (float) GeometryHelper.sinOffset(this.angleRad, arrowBaseR, arrowBaseR, arrowBaseR, this.centerX, this.centerX, this.centerX);
                    this.innerStartY = (float) WaveMath.cosScaleOffset(this.angleRad, arrowBaseR, arrowBaseR, arrowBaseR, this.centerY, this.centerY, this.centerY);

                    double outerStartDeg = arrowEnd - this.angleStep;
                    this.angleRad = AngleMath.toRadians(outerStartDeg, outerStartDeg, outerStartDeg, Math.PI, 180.0D);
                    this.outerStartX = (float) GeometryHelper.sinOffset(this.angleRad, arrowInnerR, arrowInnerR, arrowInnerR, this.centerX, this.centerX, this.centerX);
                    this.outerStartY = (float) WaveMath.cosScaleOffset(this.angleRad, arrowInnerR, arrowInnerR, arrowInnerR, this.centerY, this.centerY, this.centerY);

                    double outerEndDeg = arrowEnd - this.angleStep;
                    this.angleRad = AngleMath.toRadians(outerEndDeg, outerEndDeg, outerEndDeg, Math.PI, 180.0D);
                    this.outerEndX = (float) GeometryHelper.sinOffset(this.angleRad, arrowInnerR, arrowInnerR, arrowInnerR, this.centerX, this.centerX, this.centerX);
                    this.outerEndY = (float) WaveMath.cosScaleOffset(this.angleRad, arrowInnerR, arrowInnerR, arrowInnerR, this.centerY, this.centerY, this.centerY);

                    double endDegrees = arrowEnd;
                    double rotatedEnd = AngleMath.toRadians(endDegrees, endDegrees, endDegrees, Math.PI, 180.0D);
                    this.angleRad = rotatedEnd;
                    this.outerMidX = (float) GeometryHelper.sinOffset(rotatedEnd, arrowInnerR, arrowInnerR, arrowInnerR, this.centerX, this.centerX, this.centerX);
                    this.outerMidY = (float) WaveMath.cosScaleOffset(this.angleRad, arrowInnerR, arrowInnerR, arrowInnerR, this.centerY, this.centerY, this.centerY);
                    this.angleRad = rotatedEnd;
                    this.innerEndX = (float) GeometryHelper.sinOffset(rotatedEnd, arrowInnerR, arrowInnerR, arrowInnerR, this.centerX, this.centerX, this.centerX);
                    this.innerEndY = (float) WaveMath.cosScaleOffset(this.angleRad, arrowInnerR, arrowInnerR, arrowInnerR, this.centerY, this.centerY, this.centerY);
                    this.angleRad = rotatedEnd;
                    this.tailX = (float) GeometryHelper.sinOffset(rotatedEnd, arrowBaseR, arrowBaseR, arrowBaseR, this.centerX, this.centerX, this.centerX);
                    this.tailY = (float) WaveMath.cosScaleOffset(this.angleRad, arrowBaseR, arrowBaseR, arrowBaseR, this.centerY, this.centerY, this.centerY);

                    this.paint.setStyle(Paint.Style.FILL);
                    this.paint.setColor(Color.parseColor("#26000000"));
                    this.path.reset();
                    // The overlay polygon starts at the two wedge centers still held in arcStart
                    // and arcEnd from this iteration's outline step, so that step must run first.
                    this.path.moveTo(this.arcStartX, this.arcStartY);
                    this.path.lineTo(this.arcEndX, this.arcEndY);
                    this.path.lineTo(this.innerStartX, this.innerStartY);
                    this.path.lineTo(this.outerStartX, this.outerStartY);
                    this.path.lineTo(this.outerEndX, this.outerEndY);
                    this.path.lineTo(this.outerMidX, this.outerMidY);
                    this.path.lineTo(this.innerEndX, this.innerEndY);
                    this.path.lineTo(this.tailX, this.tailY);
                    this.path.close();
                    canvas.drawPath(this.path, this.paint);

                    TextPaint textPaint = this.textPaint;
                    ViewHelper.setScaledTextSizeForText(this.unit, 3.0F, 2.0F, textPaint);
                    this.textPaint.setColor(Color.WHITE);
                    // With CENTER alignment and an hOffset of 0, the label is centered on the
                    // midpoint of its path.
                    this.textPaint.setTextAlign(Paint.Align.CENTER);
                    this.path.reset();
                    // The label's path is the straight chord from the arrowEnd point to the
                    // arrowEnd - angleStep point, both at arrowInnerR, so the text runs along the
                    // chord in that direction.
                    this.path.moveTo(this.outerMidX, this.outerMidY);
                    this.path.lineTo(this.outerEndX, this.outerEndY);
                    // The negative vOffset lifts the baseline off the chord by unit*6/7 in float
                    // math, about 15.4 pixels with unit 18.
                    canvas.drawTextOnPath(entry.label, this.path, 0.0F, -((float) this.unit * 6.0F) / (float) 7, this.textPaint);
                }
            }
        }
    }


}
