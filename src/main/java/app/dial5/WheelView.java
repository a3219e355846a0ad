/*
 * Draws eight coloured closed shapes around the view centre for the LauncherState.apps entries at
 * index to index + 7. Each shape can also be overlaid with a darkened band that carries the
 * entry's label along the outer arc. The constructor derives sizes from width: ringWidth is width
 * / 60, the outer radius is width / 2 minus ringWidth and the inner radius is width / 5 minus
 * ringWidth. onDraw rebuilds the shared path for every segment and stores corner angles and
 * coordinates in fields. The label branch reuses startX and startY from the same iteration to
 * close its band. Both TypefaceListener callbacks do nothing.
 */
package app.dial5;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;
import paint.AngleMath;
import app.model.ListEntry;
import app.util.LauncherState;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import app.wallpaper.ViewStyler;

public final class WheelView extends RelativeLayout implements TypefaceListener {
    public Paint strokePaint;
    public Paint fillPaint;
    public TextPaint textPaint;
    public int ringWidth;
    public int centerX;
    public int centerY;
    /**
     * Index in LauncherState.apps of the entry shown by segment 0; onDraw needs index + 7 to be a
     * valid index.
     */
    public int index;
    public String[] colors;
    public boolean filled;
    public RectF ringRect;
    public RectF labelRect;
    public Path path;
    public float step;
    public float offset;
    public float radius;
    public float sweep;
    /**
     * The label band's inner corner is pulled back by a third of this value, in the same units as
     * sweep.
     */
    public float labelMargin;
    public float innerRadius;
    /**
     * Per-segment scratch values written by onDraw; after a draw they hold the values of the last
     * segment processed.
     */
    public double angleStart;
    public double angleInner;
    public double angleOuter;
    public double angleLower;
    public double angleCtrl;
    public float startX;
    public float startY;
    public float innerX;
    public float lowerX;
    public float ctrlX;
    public float outerX;
    public boolean showLabel;

    public WheelView(
            Context context, int width, int height, float sweep, String[] colors) {
        super(context);
        this.showLabel = false;
        this.step = 2.5f;
        this.sweep = sweep;
        this.offset = 0.0f;
        this.labelMargin = 10.0f;
        this.colors = colors;
        this.filled = true;
        this.ringWidth = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // Float division, so a ringWidth of 18 gives a stroke width of 9.
        this.strokePaint.setStrokeWidth(this.ringWidth / 2.0f);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // The label branch of onDraw sets the text size again to ringWidth * 3 / 2, so this
        // setting only matters until the first label is drawn.
        ViewHelper.setScaledTextSizeForText(this.ringWidth, 3.0f, 2.0f, this.textPaint);
        this.textPaint.setColor(Color.WHITE);
        this.path = WaveMath.newAlignedPath(this.textPaint, Paint.Align.CENTER);
        // For width 1080: ringWidth is 18, radius is 540 - 18 = 522 and innerRadius is 216 - 18 =
        // 198.
        this.radius = ((float) width) / 2.0f - ((float) this.ringWidth);
        this.innerRadius = ((float) width) / 5.0f - ((float) this.ringWidth);
        this.ringRect = new RectF();
        this.labelRect = new RectF();
        this.index = 1;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        double le;
        super.onDraw(canvas);

        // Only the start angle depends on sweep and step; the outline spans fixed angular offsets
        // from that start, so sweep affects only the label band.
        for (int i = 0; i < 8; i++) {

            // Example: offset 0, sweep 40 and step 2.5 put segment 2 at 85 degrees.
            float degrees = this.offset + (this.sweep * ((float) i)) + (this.step * ((float) i));
            String color = colors[i];

            // Reads LauncherState.apps at index plus the segment number, so the list must be
            // non-null and hold more than index + 7 entries.
            ListEntry entry = LauncherState.apps.get(index + i);

            // Ring
            strokePaint.setColor(Color.parseColor(color));
            fillPaint.setColor(Color.parseColor(color));
            // The style is set to FILL or STROKE for every segment, which replaces the
            // FILL_AND_STROKE set in the constructor; the stroke width is ringWidth / 3, for
            // example 6.
            if (filled) {
                fillPaint.setStyle(Paint.Style.FILL);
            } else {
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeWidth(ringWidth / 3.0f);
            }
            ringRect.set(
                    this.centerX - radius, this.centerY - radius,
                    this.centerX + radius, this.centerY + radius);

            // The outline starts on the outer circle at the argument 90 - degrees. startX and
            // startY are kept because both the quadratic curve and the label band return to this
            // point.
            angleStart = ViewStyler.degreesToRadians(90.0f + -degrees,
                    90.0f + -degrees, 90.0f + -degrees, 90.0f + -degrees, 3.141592653589793d, 180.0f);
            startX = (float) AngleMath.sinScaled(
                    angleStart, radius, radius, radius, radius,
                    (double) centerX, (double) centerX, (double) centerX, (double) centerX);
            startY = (float) GeometryHelper.cosOffset(
                    angleStart, radius, radius, radius, radius,
                    (double) centerY, (double) centerY, (double) centerY, (double) centerY);
            path.reset();
            path.moveTo(startX, startY);

            // Inner
            angleInner = ViewStyler.degreesToRadians(133.0f + -degrees,
                    133.0f + -degrees,133.0f + -degrees,
                    133.0f + -degrees, 3.141592653589793d, 180.0d);
            // Two points on the inner circle, at the arguments 133 - degrees and 127 - degrees,
            // which lie 6 apart; for degrees 0 these are 133 and 127.
            innerX = (float) AngleMath.sinScaled(
                    angleInner, innerRadius, innerRadius, innerRadius, innerRadius,
                    (double) centerX, (double) centerX, (double) centerX, (double) centerX);
            le = (double) centerY;
            float cosScaled = (float) GeometryHelper.cosOffset(
                    angleInner, innerRadius, innerRadius, innerRadius, innerRadius,
                    le, le, le, le);
            path.lineTo(innerX, cosScaled);

            // Outer
            angleOuter = ViewStyler.degreesToRadians(127.0f + -degrees,
                    127.0f + -degrees, 127.0f + -degrees, 127.0f + -degrees, 3.141592653589793d, 180.0f);
            outerX = (float) AngleMath.sinScaled(
                    angleOuter, innerRadius, innerRadius, innerRadius, innerRadius,
                    (double) centerX, (double) centerX, (double) centerX, (double) centerX);
            le = (double) centerY;
            cosScaled = (float) GeometryHelper.cosOffset(
                    angleOuter, innerRadius, innerRadius, innerRadius, innerRadius,
                    le, le, le, le);
            path.lineTo(outerX, cosScaled);

            // Lower
            angleLower = ViewStyler.degreesToRadians(
                    (90.0f + -degrees) - 43.0f,
                    (90.0f + -degrees) - 43.0f,
                    (90.0f + -degrees) - 43.0f,
                    (90.0f + -degrees) - 43.0f, 3.141592653589793d, 180.0f);
            // The fourth corner lies back on the outer circle 43 below the start argument, so the
            // outer edge spans from 90 - degrees down to 47 - degrees.
            lowerX = (float) AngleMath.sinScaled(
                    angleLower, radius, radius, radius, radius,
                    (double) centerX, (double) centerX, (double) centerX, (double) centerX);
            le = (double) centerY;
            cosScaled = (float) GeometryHelper.cosOffset(
                    angleLower, radius, radius, radius, radius,
                    le, le, le, le);
            path.lineTo(lowerX, cosScaled);

            // Ctrl
            angleCtrl = ((((double) (90.0f + -degrees)) - 22.5d) * 3.141592653589793d) / 180.0d;
            // angleCtrl is converted inline as (90 - degrees - 22.5) times pi / 180; degrees 0
            // gives about 1.178. Its point sits 2 ringWidth outside the circle, so the curve back
            // to the start bulges outward.
            ctrlX = (float) AngleMath.sinScaled(
                    angleCtrl,
                    radius + ((float) (ringWidth * 2)),
                    radius + ((float) (ringWidth * 2)),
                    radius + ((float) (ringWidth * 2)),
                    radius + ((float) (ringWidth * 2)),
                    (double) centerX, (double) centerX, (double) centerX, (double) centerX);
            le = (double) centerY;
            cosScaled = (float) GeometryHelper.cosOffset(
                    angleCtrl,
                    radius + ((float) (ringWidth * 2)),
                    radius + ((float) (ringWidth * 2)),
                    radius + ((float) (ringWidth * 2)),
                    radius + ((float) (ringWidth * 2)),
                    le, le, le, le);
            // quadTo ends at startX, startY, which closes the outline before it is filled; the
            // path is then reset so the label branch starts empty.
            path.quadTo(ctrlX, cosScaled, startX, startY);
            canvas.drawPath(path, fillPaint);
            path.reset();

            if (showLabel) {
                path.reset();
                // The label band covers the outer 3 ringWidth units; radius 522 and ringWidth 18
                // give a labelRadius of 468.
                float labelRadius = radius - ((float) (ringWidth * 3));
                path.arcTo(ringRect, degrees, sweep, true); // outer arc
                angleStart = ViewStyler.degreesToRadians(
                        (((90.0f - degrees) - sweep) - (labelMargin / 3.0f)),
                        (((90.0f - degrees) - sweep) - (labelMargin / 3.0f)),
                        (((90.0f - degrees) - sweep) - (labelMargin / 3.0f)),
                        (((90.0f - degrees) - sweep) - (labelMargin / 3.0f)), 3.141592653589793d, 180.0f);
                // innerX is reused here as scratch for the band's inner corner, which overwrites
                // the inner-circle value computed above.
                innerX = (float) AngleMath.sinScaled(
                        angleStart, labelRadius, labelRadius, labelRadius, labelRadius,
                        (double) centerX, (double) centerX, (double) centerX, (double) centerX);
                le = (double) centerY;
                cosScaled = (float) GeometryHelper.cosOffset(
                        angleStart, labelRadius, labelRadius, labelRadius, labelRadius,
                        le, le, le, le);
                path.lineTo(innerX, cosScaled);
                labelRect.set(
                        this.centerX - labelRadius, this.centerY - labelRadius,
                        this.centerX + labelRadius, this.centerY + labelRadius);
                // The inner arc runs back over sweep from the end of the outer arc to degrees.
                path.arcTo(labelRect, degrees + sweep, -sweep); // inner arc
                // Closing back to startX, startY depends on the ring section of this same
                // iteration having already set them.
                path.lineTo(startX, startY);
                // strokePaint is switched to FILL and translucent black to darken the band; its
                // style stays FILL for later segments because nothing here resets it.
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.parseColor("#26000000")); // black (translucent)
                canvas.drawPath(path, strokePaint);
                textPaint.setTextSize((this.ringWidth * 3) / 2.0f);
                textPaint.setColor(Color.WHITE); // white
                textPaint.setTextAlign(Paint.Align.CENTER);
                path.reset();
                path.arcTo(ringRect, degrees, sweep);
                // The text follows the outer arc, centred by Align.CENTER. In the example the
                // vOffset is (522 - 468) / 2 + 9 = 36, which moves the text inward into the band.
                canvas.drawTextOnPath(
                        entry.label,
                        path, 0.0f,
                        ((this.radius - labelRadius) / 2.0f) +
                                (this.ringWidth / 2.0f),
                        textPaint);
            }
        } // for
    } // draw method

    /**
     * Does nothing, so textPaint keeps the typeface it was created with.
     */
    @Override
    public final void applyTypeface(Typeface typeface) {
    }
    /**
     * Does nothing; labels are read from LauncherState.apps on every onDraw, so nothing is cached
     * that would need reloading.
     */
    @Override
    public final void reloadLabels() {
    }
}
