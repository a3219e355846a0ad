/*
 * Draws a wheel of coloured segments, segmentCount of them and eight by default, around a centre
 * fixed by the constructor. Each segment is built from arcs and filled paths, and the shape
 * differs between even and odd positions. The constructor derives the stroke width, the centre and
 * three radii from its size arguments. onDraw places segment i at i * (gap + step) + offset
 * degrees, so changing step, gap or offset and redrawing spreads or turns the wheel. One Paint,
 * one RectF and one Path are reused for every shape, and the angle and point fields are scratch
 * values rewritten at each step.
 */
package app.dial5;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.widget.RelativeLayout;

public final class ArcWheelView extends RelativeLayout {
    /**
     * Degrees per segment. Segment i sits at i * (gap + step) + offset, so with the default gap of
     * 2.5 and a step of 42.5 the segments fall 45 degrees apart and eight of them close the
     * circle.
     */
    public float step, gap = 2.5F;
    /**
     * Rotation in degrees added to every segment's angle. The constructor sets it to 0 and onDraw
     * only reads it.
     */
    public float offset;
    /**
     * outerRadius bounds the outer arcs and shape edges, arcRadius the middle arc and the curved
     * edges, and innerRadius the tip of each odd segment's wedge.
     */
    public float innerRadius, outerRadius, arcRadius;
    public Paint paint;
    public TextPaint textPaint;
    /**
     * onDraw reads colors[0] through colors[segmentCount - 1], so colors needs at least this many
     * entries or drawing throws ArrayIndexOutOfBoundsException.
     */
    public int segmentCount = 8;

    /**
     * Colour strings are parsed by Color.parseColor on every draw, so an unparsable entry throws
     * IllegalArgumentException inside onDraw.
     */
    public String[] colors;

    /**
     * Set true by the constructor. When a caller clears it, onDraw strokes outlines at half the
     * stroke width instead of filling them.
     */
    public boolean filled;
    public int strokeWidth;
    public int centerX, centerY;
    /**
     * Scratch values that are valid only during one step of onDraw. baseAngle is in degrees and
     * angleRad in radians.
     */
    public double baseAngle, angleRad;
    public float pointX, pointY, ctrlX, ctrlY;
    public RectF bounds;
    public Path path;

    public ArcWheelView(Context context, int unit, int padding, float stepSize, String[] colorArray) {
        super(context);

        step = stepSize;
        offset = 0;
        colors = colorArray;
        filled = true;

        // Sizes scale from unit by integer division. With unit 600, strokeWidth is 10, centerX is
        // 300, outerRadius is 290 and innerRadius is 90. With unit 659, strokeWidth is still 10
        // because the remainder is dropped.
        strokeWidth = unit / 60;
        centerX = unit / 2;
        // The vertical centre comes from padding, not from unit, so the wheel's centre can sit at
        // a different height from its horizontal middle.
        centerY = padding / 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // strokeWidth is an int, so halving it truncates: both 10 and 11 give 5.
        paint.setStrokeWidth(strokeWidth / 2);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setScaledTextSizeForText(strokeWidth, 3, 2, textPaint);
        textPaint.setColor(Color.WHITE);

        path = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);

        outerRadius = (unit / 2) - strokeWidth;
        innerRadius = (unit / 6) - strokeWidth;
        // arcRadius is computed by ViewUtils2.scaledDifferencePlus from the outer and inner radii.
        // onDraw uses it for the middle arc and for the curved inner edge of every shape.
        arcRadius = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2, innerRadius);

        bounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        System.currentTimeMillis();

        for (int i = 0; i < segmentCount; i++) {
            // For example, with step 42.5, the default gap of 2.5 and offset 0, segment 3 gets 3 *
            // 2.5 + 3 * 42.5 = 135 degrees.
            float angle = gap * i + (step * i + offset);
            String color = colors[i];

            paint.setColor(Color.parseColor(color));
            // The style is set on every pass because the same paint serves all segments and
            // shapes.
            if (filled) {
                paint.setStyle(Paint.Style.FILL);
            }
            else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth / 2);
            }

            // Subtracting 21.5 makes baseAngle + 21.5 the segment's middle, so the offsets below
            // are symmetric about it. For angle 90, baseAngle is 68.5.
            baseAngle = angle - 21.5f;

            bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
            // Starts at baseAngle + 3 and sweeps 37 degrees, covering angle - 18.5 to angle +
            // 18.5. With useCenter false, a FILL paint fills only the region between the arc and
            // its chord.
            canvas.drawArc(bounds, (float) baseAngle + 3, 37, false, paint);

            // Even and odd segments alternate between two shape sets. Only even ones get the wide
            // outer arc.
            if (i % 2 == 0) {
                bounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
                // Sweeps 53 degrees from baseAngle - 5, covering angle - 26.5 to angle + 26.5 on
                // outerRadius.
                canvas.drawArc(bounds, (float) baseAngle - 5, 53, false, paint);
                // Path angles are written as 90 minus the degree angle and then converted to
                // radians. The result, with a radius and the centre, goes to
                // GeometryHelper.sinOffset for x and WaveMath.cosScaleOffset for y. This first
                // point is at angle - 12.5 on outerRadius.
                angleRad = ((90 - (baseAngle + 9)) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);

                path.moveTo(pointX, pointY);

                // Drops to arcRadius at angle - 18.5, the same angle where the middle arc starts.
                angleRad = ((90 - (baseAngle + 3)) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);

                path.lineTo(pointX, pointY);

                // Because baseAngle + 21.5 equals angle, the control point sits at the segment's
                // middle, one strokeWidth beyond arcRadius, which bows the curve outward.
                angleRad = ((90 - baseAngle - 21.5f) * Math.PI) / 180.0;
                ctrlX = (float) GeometryHelper.sinOffset(angleRad, arcRadius + strokeWidth, arcRadius + strokeWidth, arcRadius + strokeWidth, centerX, centerX, centerX);
                ctrlY = (float) WaveMath.cosScaleOffset(angleRad, arcRadius + strokeWidth, arcRadius + strokeWidth, arcRadius + strokeWidth, centerY, centerY, centerY);

                // baseAngle + 40 equals angle + 18.5, mirroring the point at baseAngle + 3, so the
                // curve ends where the middle arc ends.
                angleRad = ((90 - baseAngle - 43 + 3) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);

                path.quadTo(ctrlX, ctrlY, pointX, pointY);

                // baseAngle + 34 equals angle + 12.5 on outerRadius, mirroring the start point.
                angleRad = ((90 - baseAngle - 43 + 9) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);

                path.lineTo(pointX, pointY);

                // The contour is left open. Filling joins it back to the start with a straight
                // edge across outerRadius.
                canvas.drawPath(path, paint);

                // Resetting is needed because the path is shared, and the next moveTo must begin a
                // fresh contour instead of adding to this one.
                path.reset();

                // The second even shape starts at angle - 26.5 on outerRadius, where the outer arc
                // begins.
                angleRad = ((90 - baseAngle + 5) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);

                path.reset();

                path.moveTo(pointX, pointY);

                angleRad = ((90 - baseAngle - 3) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);

                path.lineTo(pointX, pointY);

                angleRad = ((90 - baseAngle - 21.5f) * Math.PI) / 180.0;
                ctrlX = (float) GeometryHelper.sinOffset(angleRad, arcRadius + strokeWidth, arcRadius + strokeWidth, arcRadius + strokeWidth, centerX, centerX, centerX);
                ctrlY = (float) WaveMath.cosScaleOffset(angleRad, arcRadius + strokeWidth, arcRadius + strokeWidth, arcRadius + strokeWidth, centerY, centerY, centerY);

                angleRad = ((90 - baseAngle - 43 + 3) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);

                path.quadTo(ctrlX, ctrlY, pointX, pointY);

                // baseAngle + 48 equals angle + 26.5, the outer arc's end.
                angleRad = ((90 - baseAngle - 43 - 5) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);

                path.lineTo(pointX, pointY);

                angleRad = ((90 - baseAngle - 21.5f) * Math.PI) / 180.0;
                // The top edge bulges out by three stroke widths at the segment's middle before
                // returning to the start at angle - 26.5.
                ctrlX = (float) GeometryHelper.sinOffset(angleRad, outerRadius + strokeWidth * 3, outerRadius + strokeWidth * 3, outerRadius + strokeWidth * 3, centerX, centerX, centerX);
                ctrlY = (float) WaveMath.cosScaleOffset(angleRad, outerRadius + strokeWidth * 3, outerRadius + strokeWidth * 3, outerRadius + strokeWidth * 3, centerY, centerY, centerY);

                angleRad = ((90 - baseAngle + 5) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);

                path.quadTo(ctrlX, ctrlY, pointX, pointY);

                // This shape encloses the first even shape, so with the same colour they read as
                // one filled band.
                canvas.drawPath(path, paint);

                path.reset();

            }

            else {
                // Odd segments draw no outer arc. They draw two paths: a band like the first even
                // shape, then a wedge running inward from the middle arc.
                bounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);

                angleRad = ((90 - (baseAngle + 9)) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);

                path.moveTo(pointX, pointY);

                angleRad = ((90 - (baseAngle + 3)) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);

                path.lineTo(pointX, pointY);

                angleRad = ((90 - baseAngle - 21.5f) * Math.PI) / 180.0;
                ctrlX = (float) GeometryHelper.sinOffset(angleRad, arcRadius + strokeWidth, arcRadius + strokeWidth, arcRadius + strokeWidth, centerX, centerX, centerX);
                ctrlY = (float) WaveMath.cosScaleOffset(angleRad, arcRadius + strokeWidth, arcRadius + strokeWidth, arcRadius + strokeWidth, centerY, centerY, centerY);

                angleRad = ((90 - baseAngle - 43 + 3) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);

                path.quadTo(ctrlX, ctrlY, pointX, pointY);

                angleRad = ((90 - baseAngle - 43 + 9) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);

                path.lineTo(pointX, pointY);

                angleRad = ((90 - baseAngle - 21.5f) * Math.PI) / 180.0;
                // The odd band's top bulges by only one stroke width, against three for the even
                // segments.
                ctrlX = (float) GeometryHelper.sinOffset(angleRad, outerRadius + strokeWidth, outerRadius + strokeWidth, outerRadius + strokeWidth, centerX, centerX, centerX);
                ctrlY = (float) WaveMath.cosScaleOffset(angleRad, outerRadius + strokeWidth, outerRadius + strokeWidth, outerRadius + strokeWidth, centerY, centerY, centerY);

                // Ends on the start point at angle - 12.5, closing the band explicitly.
                angleRad = ((90 - (baseAngle + 9)) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);

                path.quadTo(ctrlX, ctrlY, pointX, pointY);

                canvas.drawPath(path, paint);
                path.reset();

                // The wedge starts on arcRadius at angle - 18.5, follows the same outward-bowed
                // curve to angle + 18.5, then drops to its tip.
                angleRad = ((90 - (baseAngle + 3)) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);

                path.moveTo(pointX, pointY);

                angleRad = ((90 - baseAngle - 21.5f) * Math.PI) / 180.0;
                ctrlX = (float) GeometryHelper.sinOffset(angleRad, arcRadius + strokeWidth, arcRadius + strokeWidth, arcRadius + strokeWidth, centerX, centerX, centerX);
                ctrlY = (float) WaveMath.cosScaleOffset(angleRad, arcRadius + strokeWidth, arcRadius + strokeWidth, arcRadius + strokeWidth, centerY, centerY, centerY);

                angleRad = ((90 - baseAngle - 43 + 3) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);

                path.quadTo(ctrlX, ctrlY, pointX, pointY);

                angleRad = ((90 - baseAngle - 21.5f) * Math.PI) / 180.0;
                // The tip lies on innerRadius at the segment's middle angle.
                pointX = (float) GeometryHelper.sinOffset(angleRad, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY);

                path.lineTo(pointX, pointY);

                // The final lineTo returns to the wedge's first point, so the outline is closed
                // even in stroke mode.
                angleRad = ((90 - (baseAngle + 3)) * Math.PI) / 180.0;
                pointX = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
                pointY = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);

                path.lineTo(pointX, pointY);

                canvas.drawPath(path, paint);
                path.reset();
            }
        }
    }
}
