/*
 * Draws a ring of interlocking colored segments around the view's center, rebuilding one closed
 * outline per segment on every draw. The constructor derives every size from a unit of one
 * sixtieth of the width and fixes the radii and the two square bounds that the arcs need. onDraw
 * walks the segments in order, reusing one Paint and one Path. Each outline is built from the
 * outer arc, a tab on the end side, the inner arc and an indent on the start side. Segments
 * advance by sweep plus spacing, shifted by offset. When highlighted is set, each segment also
 * gets a shaded band along its outer rim, which temporarily resizes innerBounds and then restores
 * it.
 */
package app.dial5;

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
import android.text.TextPaint;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class SegmentWheelView extends RelativeLayout {

    /**
     * Square bounds centered on (centerX, centerY) with half-sides outerRadius and innerRadius,
     * used by arcTo; innerBounds is briefly replaced while a highlight is drawn.
     */
    public RectF outerBounds, innerBounds;
    public float outerRadius, innerRadius, midRadius;
    /**
     * unit is width / 60 in integer math and scales every distance; a width of 1080 gives 18, and
     * any width under 60 gives 0, which makes both radii equal centerX and the ring zero
     * thickness.
     */
    public int centerX, centerY, unit;
    /**
     * Number of segments drawn; colors needs at least this many entries or onDraw throws
     * ArrayIndexOutOfBoundsException.
     */
    public int segmentCount = 8;
    public Paint paint;
    public Path segmentPath, highlightPath;
    public float outerEdge, innerEdge;
    /**
     * Holds the current point's angle in radians; it is overwritten at every step of onDraw.
     */
    public double currentAngle;
    /**
     * The current segment's first point on the outer circle, kept so the highlight path can return
     * to it.
     */
    public float startX, startY;
    public float endX, endY, tailX, tailY, midX, lastY;
    public boolean filled;
    public boolean highlighted = false;
    public TextPaint textPaint;
    /**
     * sweep is each segment's angular width and spacing the gap after it, both in degrees; with
     * sweep 42.5 the pitch is 42.5 + 2.5 = 45, so eight segments close the full 360.
     */
    public float sweep;
    public float spacing = 2.5F;
    /**
     * offset rotates every segment by the same number of degrees; inset only affects the
     * highlight, where inset / 3 degrees (about 3.33 for 10) sets how far past the segment end its
     * inner corner sits.
     */
    public float offset, inset;
    /**
     * Each string goes through Color.parseColor once per segment per draw, which throws
     * IllegalArgumentException for an unrecognised string.
     */
    public String[] colors;

    public SegmentWheelView(Context context, int width, int height, float sweep, String[] colors) {
        super(context);

        this.sweep = sweep;
        this.offset = 0.0F;
        this.inset = 10.0F;
        this.colors = colors;
        this.filled = true;

        // Worked sizes for a 1080 x 1920 view: unit 18, center (540, 960), outerRadius 522 and
        // innerRadius 522 - 252 = 270.
        unit = width / 60;
        centerX = width / 2;
        centerY = height / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Rounds the corners of every path drawn with this paint, including the highlight band,
        // because the effect is set once and not cleared.
        paint.setPathEffect(new CornerPathEffect(20.0F));
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setScaledTextSizeForText(unit, 3.0F, 2.0F, textPaint);
        textPaint.setColor(Color.WHITE);
        segmentPath = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);
        highlightPath = new Path();
        // The radii come from centerX only, so the outer circle ends one unit from the left and
        // right edges and fits vertically only when the height is at least about width - 2 * unit.
        outerRadius = (centerX - unit);
        innerRadius = outerRadius - (float) (unit * 14);
        midRadius = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2.0F, innerRadius);
        // outerEdge and innerEdge sit 0.75 unit on either side of midRadius, 13.5 for unit 18;
        // unit * 3 is integer math, but the float divide keeps the fraction.
        outerEdge = midRadius + unit * 3 / 4.0F;
        innerEdge = midRadius - unit * 3 / 4.0F;

        outerBounds = new RectF();
        innerBounds = new RectF();
        // These rectangles must match the radii used for the point math, or the arc ends and the
        // line ends would not meet.
        outerBounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        innerBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
    }

    /**
     * Rebuilds every segment from scratch on each call, so changes to sweep, offset, colors or the
     * flags show on the next redraw.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int idx = 0; idx < segmentCount; idx++) {
            // Segment i starts at i * (sweep + spacing) + offset degrees; with sweep 42.5, spacing
            // 2.5 and offset 0, segment 2 starts at 90.
            float slotAngle = sweep * idx + offset + spacing * idx;
            String color = colors[idx];

            // The style is set again for every segment because the highlight step switches this
            // shared paint to FILL and a translucent color.
            if (filled) {
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth((float) unit / 5.0F);
            }

            paint.setColor(Color.parseColor(color));
            // The same Path serves every segment, so it is reset first; without the reset each
            // drawPath would repaint the earlier outlines in the new color.
            segmentPath.reset();

            // Angle for the point math; the arcs keep using slotAngle.
            float baseAngle = 90.0F - slotAngle;
            // Kept in baseRadians so the start-side points can reuse it; angles are converted
            // either inline as degrees * pi / 180 or through AngleMath with pi and 180 passed in.
            double baseRadians = AngleMath.toRadians(baseAngle, baseAngle, baseAngle, 3.141592653589793D, 180.0D);
            currentAngle = baseRadians;
            startX = (float) GeometryHelper.sinOffset(currentAngle, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
            startY = (float) WaveMath.cosScaleOffset(currentAngle, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);
            segmentPath.moveTo(startX, startY);

            // With forceMoveTo true, the arc opens its own contour at its start point instead of
            // joining the moveTo point with a line.
            segmentPath.arcTo(outerBounds, slotAngle, sweep, true);

            // Point angles run opposite to slot angles: baseAngle - sweep matches the segment's
            // end, and each further subtraction moves past the end toward the next segment.
            currentAngle = AngleMath.toRadians(baseAngle - sweep, baseAngle - sweep, baseAngle - sweep, 3.141592653589793D, 180.0D);
            endX = (float) GeometryHelper.sinOffset(currentAngle, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
            endY = (float) WaveMath.cosScaleOffset(currentAngle, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);
            segmentPath.lineTo(endX, endY);

            currentAngle = AngleMath.toRadians(baseAngle - sweep, baseAngle - sweep, baseAngle - sweep, 3.141592653589793D, 180.0D);
            endX = (float) GeometryHelper.sinOffset(currentAngle, outerEdge, outerEdge, outerEdge, centerX, centerX, centerX);
            endY = (float) WaveMath.cosScaleOffset(currentAngle, outerEdge, outerEdge, outerEdge, centerY, centerY, centerY);
            segmentPath.lineTo(endX, endY);
            segmentPath.lineTo(endX, endY);

            // From here the outline builds a tab on the end side. It leaves outerEdge, bulges out
            // to outerEdge + unit * 5 / 4, reaches its tip 8 degrees past the end at midRadius,
            // and returns through innerEdge - unit * 5 / 4. For unit 18 the integer unit * 5 / 4
            // is 22, so the tab spans midRadius ± 35.5.
            currentAngle = AngleMath.toRadians(baseAngle - sweep - 2.0F, baseAngle - sweep - 2.0F, baseAngle - sweep - 2.0F, 3.141592653589793D, 180.0D);
            endX = (float) GeometryHelper.sinOffset(currentAngle, outerEdge, outerEdge, outerEdge, centerX, centerX, centerX);
            endY = (float) WaveMath.cosScaleOffset(currentAngle, outerEdge, outerEdge, outerEdge, centerY, centerY, centerY);
            segmentPath.lineTo(endX, endY);

            currentAngle = (baseAngle - sweep - 3.8D) * 3.141592653589793D / 180.0D;
            endX = (float) GeometryHelper.sinOffset(currentAngle, outerEdge + (float) (unit * 5 / 4), outerEdge + (float) (unit * 5 / 4), outerEdge + (float) (unit * 5 / 4), centerX, centerX, centerX);
            endY = (float) WaveMath.cosScaleOffset(currentAngle, outerEdge + (float) (unit * 5 / 4), outerEdge + (float) (unit * 5 / 4), outerEdge + (float) (unit * 5 / 4), centerY, centerY, centerY);
            segmentPath.lineTo(endX, endY);

            currentAngle = (baseAngle - sweep - 6.7D) * 3.141592653589793D / 180.0D;
            endX = (float) GeometryHelper.sinOffset(currentAngle, outerEdge + (float) (unit * 5 / 4), outerEdge + (float) (unit * 5 / 4), outerEdge + (float) (unit * 5 / 4), centerX, centerX, centerX);
            endY = (float) WaveMath.cosScaleOffset(currentAngle, outerEdge + (float) (unit * 5 / 4), outerEdge + (float) (unit * 5 / 4), outerEdge + (float) (unit * 5 / 4), centerY, centerY, centerY);
            segmentPath.lineTo(endX, endY);

            // With spacing 2.5, the tab tip 8 degrees past the end lands 5.5 degrees into the next
            // segment, inside that segment's start-side indent.
            currentAngle = AngleMath.toRadians(baseAngle - sweep - 8.0F, baseAngle - sweep - 8.0F, baseAngle - sweep - 8.0F, 3.141592653589793D, 180.0D);
            endX = (float) GeometryHelper.sinOffset(currentAngle, midRadius, midRadius, midRadius, centerX, centerX, centerX);
            endY = (float) WaveMath.cosScaleOffset(currentAngle, midRadius, midRadius, midRadius, centerY, centerY, centerY);
            segmentPath.lineTo(endX, endY);

            currentAngle = (baseAngle - sweep - 7.3D) * 3.141592653589793D / 180.0D;
            endX = (float) GeometryHelper.sinOffset(currentAngle, innerEdge - (float) (unit * 5 / 4), innerEdge - (float) (unit * 5 / 4), innerEdge - (float) (unit * 5 / 4), centerX, centerX, centerX);
            endY = (float) WaveMath.cosScaleOffset(currentAngle, innerEdge - (float) (unit * 5 / 4), innerEdge - (float) (unit * 5 / 4), innerEdge - (float) (unit * 5 / 4), centerY, centerY, centerY);
            segmentPath.lineTo(endX, endY);

            currentAngle = (baseAngle - sweep - 3.9D) * 3.141592653589793D / 180.0D;
            endX = (float) GeometryHelper.sinOffset(currentAngle, innerEdge - (float) (unit * 5 / 4), innerEdge - (float) (unit * 5 / 4), innerEdge - (float) (unit * 5 / 4), centerX, centerX, centerX);
            endY = (float) WaveMath.cosScaleOffset(currentAngle, innerEdge - (float) (unit * 5 / 4), innerEdge - (float) (unit * 5 / 4), innerEdge - (float) (unit * 5 / 4), centerY, centerY, centerY);
            segmentPath.lineTo(endX, endY);

            currentAngle = AngleMath.toRadians(baseAngle - sweep - 2.0F, baseAngle - sweep - 2.0F, baseAngle - sweep - 2.0F, 3.141592653589793D, 180.0D);
            endX = (float) GeometryHelper.sinOffset(currentAngle, innerEdge, innerEdge, innerEdge, centerX, centerX, centerX);
            endY = (float) WaveMath.cosScaleOffset(currentAngle, innerEdge, innerEdge, innerEdge, centerY, centerY, centerY);
            segmentPath.lineTo(endX, endY);

            currentAngle = AngleMath.toRadians(baseAngle - sweep, baseAngle - sweep, baseAngle - sweep, 3.141592653589793D, 180.0D);
            endX = (float) GeometryHelper.sinOffset(currentAngle, innerEdge, innerEdge, innerEdge, centerX, centerX, centerX);
            endY = (float) WaveMath.cosScaleOffset(currentAngle, innerEdge, innerEdge, innerEdge, centerY, centerY, centerY);
            segmentPath.lineTo(endX, endY);
            segmentPath.lineTo(endX, endY);

            // One degree back inside the segment on the inner circle, so the inner edge stops
            // short of the tab.
            currentAngle = AngleMath.toRadians(baseAngle - sweep + 1.0F, baseAngle - sweep + 1.0F, baseAngle - sweep + 1.0F, 3.141592653589793D, 180.0D);
            midX = (float) GeometryHelper.sinOffset(currentAngle, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX);
            lastY = (float) WaveMath.cosScaleOffset(currentAngle, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY);
            segmentPath.lineTo(midX, lastY);
            segmentPath.lineTo(midX, lastY);

            // Runs backwards along the inner circle. For slotAngle 0 and sweep 42.5 it starts at
            // 43 and sweeps -41.5, ending at 1.5 degrees. Because forceMoveTo is false, a straight
            // line joins the previous point to the arc's start.
            segmentPath.arcTo(innerBounds, slotAngle + sweep + 0.5F, -sweep + 1.0F);

            currentAngle = AngleMath.toRadians(0.5F + baseAngle, 0.5F + baseAngle, 0.5F + baseAngle, 3.141592653589793D, 180.0D);
            tailX = (float) GeometryHelper.sinOffset(currentAngle, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX);
            tailY = (float) WaveMath.cosScaleOffset(currentAngle, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY);
            segmentPath.lineTo(tailX, tailY);
            segmentPath.lineTo(tailX, tailY);

            // The start side is indented rather than tabbed. The outline steps in to midRadius - 2
            // units, runs 2.3 and 5.9 degrees into the segment at midRadius - 3 units, and meets
            // midRadius 8 degrees in. It comes back at midRadius + 3 and then + 2 units. For unit
            // 18 that is a notch of midRadius ± 54, which clears the neighbour's ± 35.5 tab.
            currentAngle = baseRadians;
            tailX = (float) GeometryHelper.sinOffset(currentAngle, midRadius - (float) (unit * 2), midRadius - (float) (unit * 2), midRadius - (float) (unit * 2), centerX, centerX, centerX);
            tailY = (float) WaveMath.cosScaleOffset(currentAngle, midRadius - (float) (unit * 2), midRadius - (float) (unit * 2), midRadius - (float) (unit * 2), centerY, centerY, centerY);
            segmentPath.lineTo(tailX, tailY);
            segmentPath.lineTo(tailX, tailY);

            currentAngle = (baseAngle - 2.3D) * 3.141592653589793D / 180.0D;
            tailX = (float) GeometryHelper.sinOffset(currentAngle, midRadius - (float) (unit * 3), midRadius - (float) (unit * 3), midRadius - (float) (unit * 3), centerX, centerX, centerX);
            tailY = (float) WaveMath.cosScaleOffset(currentAngle, midRadius - (float) (unit * 3), midRadius - (float) (unit * 3), midRadius - (float) (unit * 3), centerY, centerY, centerY);
            segmentPath.lineTo(tailX, tailY);

            currentAngle = (baseAngle - 5.9D) * 3.141592653589793D / 180.0D;
            tailX = (float) GeometryHelper.sinOffset(currentAngle, midRadius - (float) (unit * 3), midRadius - (float) (unit * 3), midRadius - (float) (unit * 3), centerX, centerX, centerX);
            tailY = (float) WaveMath.cosScaleOffset(currentAngle, midRadius - (float) (unit * 3), midRadius - (float) (unit * 3), midRadius - (float) (unit * 3), centerY, centerY, centerY);
            segmentPath.lineTo(tailX, tailY);

            currentAngle = AngleMath.toRadians(baseAngle - 8.0F, baseAngle - 8.0F, baseAngle - 8.0F, 3.141592653589793D, 180.0D);
            tailX = (float) GeometryHelper.sinOffset(currentAngle, midRadius, midRadius, midRadius, centerX, centerX, centerX);
            tailY = (float) WaveMath.cosScaleOffset(currentAngle, midRadius, midRadius, midRadius, centerY, centerY, centerY);
            segmentPath.lineTo(tailX, tailY);

            currentAngle = AngleMath.toRadians(baseAngle - 5.0F, baseAngle - 5.0F, baseAngle - 5.0F, 3.141592653589793D, 180.0D);
            tailX = (float) GeometryHelper.sinOffset(currentAngle, midRadius + (float) (unit * 3), midRadius + (float) (unit * 3), midRadius + (float) (unit * 3), centerX, centerX, centerX);
            tailY = (float) WaveMath.cosScaleOffset(currentAngle, midRadius + (float) (unit * 3), midRadius + (float) (unit * 3), midRadius + (float) (unit * 3), centerY, centerY, centerY);
            segmentPath.lineTo(tailX, tailY);

            currentAngle = AngleMath.toRadians(baseAngle - 2.0F, baseAngle - 2.0F, baseAngle - 2.0F, 3.141592653589793D, 180.0D);
            tailX = (float) GeometryHelper.sinOffset(currentAngle, midRadius + (float) (unit * 3), midRadius + (float) (unit * 3), midRadius + (float) (unit * 3), centerX, centerX, centerX);
            tailY = (float) WaveMath.cosScaleOffset(currentAngle, midRadius + (float) (unit * 3), midRadius + (float) (unit * 3), midRadius + (float) (unit * 3), centerY, centerY, centerY);
            segmentPath.lineTo(tailX, tailY);

            currentAngle = baseRadians;
            tailX = (float) GeometryHelper.sinOffset(currentAngle, midRadius + (float) (unit * 2), midRadius + (float) (unit * 2), midRadius + (float) (unit * 2), centerX, centerX, centerX);
            tailY = (float) WaveMath.cosScaleOffset(currentAngle, midRadius + (float) (unit * 2), midRadius + (float) (unit * 2), midRadius + (float) (unit * 2), centerY, centerY, centerY);
            segmentPath.lineTo(tailX, tailY);
            segmentPath.lineTo(tailX, tailY);
            // Closing joins the point at midRadius + 2 units back to the first point of this
            // contour, the start of the outer arc.
            segmentPath.close();

            canvas.drawPath(segmentPath, paint);

            // The highlight shades a band inside the outer rim. It follows the outer arc, then a
            // line down to outerRadius - 3 units, inset / 3 degrees past the end. An arc on that
            // smaller circle follows, then a line back to startX, startY.
            if (highlighted) {
                highlightPath.reset();
                float highlightRadius = outerRadius - (float) (unit * 3);
                highlightPath.arcTo(outerBounds, slotAngle, sweep, false);

                currentAngle = AngleMath.toRadians(baseAngle - sweep - inset / 3.0F, baseAngle - sweep - inset / 3.0F, baseAngle - sweep - inset / 3.0F, 3.141592653589793D, 180.0D);
                midX = (float) GeometryHelper.sinOffset(currentAngle, highlightRadius, highlightRadius, highlightRadius, centerX, centerX, centerX);
                lastY = (float) WaveMath.cosScaleOffset(currentAngle, highlightRadius, highlightRadius, highlightRadius, centerY, centerY, centerY);
                highlightPath.lineTo(midX, lastY);

                // innerBounds is borrowed for the highlight circle and restored right after,
                // because the next segment's inner arc reads it; left resized, that arc would be
                // drawn at outerRadius - 3 units.
                innerBounds.set(centerX - highlightRadius, centerY - highlightRadius, centerX + highlightRadius, centerY + highlightRadius);
                highlightPath.arcTo(innerBounds, slotAngle, -43.0F);
                innerBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
                highlightPath.lineTo(startX, startY);

                paint.setStyle(Paint.Style.FILL);
                // The ARGB string has a low alpha, so the band darkens the segment without hiding
                // its color; the style and color changed here are set again at the top of the next
                // iteration.
                paint.setColor(Color.parseColor("#26000000"));
                canvas.drawPath(highlightPath, paint);

                textPaint.setTextSize((float) (unit * 3) / 2.0F);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextAlign(Paint.Align.CENTER);
                highlightPath.reset();
                highlightPath.arcTo(outerBounds, slotAngle, sweep);
            }
        }
    }
}
