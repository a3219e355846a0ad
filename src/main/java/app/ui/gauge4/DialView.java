/*
 * Draws a fixed dial centred in the view and, unless it is used as wallpaper, hands its gesture
 * fields to DialTouchHandler. The constructor works out every size once. onDraw then reuses one
 * Paint, RectF and Path: it re-centres bounds for each ring or arc and changes colour, stroke
 * width, style and dash effect between calls. Those paint settings carry over from step to step,
 * so the order of the drawing steps decides how each shape looks. Nothing moves; the pointers sit
 * at fixed angles.
 */
package app.ui.gauge4;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

/**
 * Static dial made of concentric arcs, dashed rings and three pointer triangles. Every size scales
 * from unit = shorter side / 30, and radius also follows the shorter side.
 */
public final class DialView extends RelativeLayout implements TypefaceListener {

    /**
     * Press position of the current gesture, written on ACTION_DOWN by DialTouchHandler and tested
     * again on ACTION_UP.
     */
    public float downX;
    public float downY;

    public final Context context;
    /**
     * Colour value passed to ViewHelper.setColorFromBuilder together with a '#', '#80' or '#4D'
     * prefix at each colour change in onDraw.
     */
    public String colorHex;

    /**
     * Size grid set once in the constructor. Integer division truncates, so a shorter side below
     * 30 px makes unit and every size taken from it 0. With unit 10 the rest come to halfUnit 5,
     * hairline 2, thickStroke 20, innerOffset 60 and outerOffset 90.
     */
    public int unit;
    public int halfUnit;
    public int hairline;
    public int thickStroke;
    public int innerOffset;
    public int outerOffset;
    public int centerX;
    public int centerY;
    public int radius;
    /**
     * Scratch radius that onDraw reassigns before each ring; between draws it holds whatever the
     * last step set.
     */
    public int arcRadius;

    public Paint paint;

    /**
     * Reused for every ring, so onDraw allocates nothing; bounds is rewritten as a square around
     * the centre before each drawArc.
     */
    public RectF bounds;
    /**
     * Dash patterns of 2 px on / 2 px off and 3 px on / 3 px off, both with phase 5, used for the
     * two dashed rings.
     */
    public DashPathEffect dashFine;
    public DashPathEffect dashCoarse;

    /**
     * Gesture flags owned by DialTouchHandler: cleared on ACTION_DOWN, set by its long-press and
     * refresh callbacks, and passed to isTapGesture on release.
     */
    public boolean scrolled;
    public boolean held;

    public DialView(Context context, int width, int height, String colorHex, boolean isWallpaper) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;

        // A zero-by-zero build returns before any size, paint, bounds, path or touch listener is
        // set, so the sizes stay 0 and those objects stay null.
        if (width == 0 && height == 0) {
            return;
        }

        unit = Math.min(width, height) / 30;
        halfUnit = unit / 2;
        hairline = unit / 4;
        thickStroke = unit * 2;
        innerOffset = unit * 6;
        outerOffset = unit * 9;

        centerX = width / 2;
        centerY = height / 2;
        // Width 600 and height 900 give unit 20, and because width is shorter, radius = 300 − 10 =
        // 290.
        radius = (width < height ? centerX - (halfUnit) : centerY - (halfUnit));

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        path = new Path();
        dashFine = new DashPathEffect(new float[]{2, 2}, 5);
        dashCoarse = new DashPathEffect(new float[]{3, 3}, 5);

        if (!isWallpaper) {
            // Wallpaper instances get no touch listener; the handler keeps the width and height
            // given here for its edge test.
            this.setOnTouchListener(new DialTouchHandler(this, context, width, height));
        }
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    /**
     * Scratch geometry for the three pointer triangles, recomputed on every onDraw. Each angle
     * field is reused for all three vertices of its triangle, so it ends up holding the last one.
     */
    public Path path;
    public float shape1Vertex1X;
    public float shape1Vertex1Y;
    public float shape1Vertex2X;
    public float shape1Vertex2Y;
    public float shape1Vertex3X;
    public float shape1Vertex3Y;
    public double angle1;

    public float shape2Vertex1X;
    public float shape2Vertex1Y;
    public float shape2Vertex2X;
    public float shape2Vertex2Y;
    public float shape2Vertex3X;
    public float shape2Vertex3Y;
    public double angle2;

    public float shape3Vertex1X;
    public float shape3Vertex1Y;
    public float shape3Vertex2X;
    public float shape3Vertex2Y;
    public float shape3Vertex3X;
    public float shape3Vertex3Y;
    public double angle3;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Full-colour hairline stroke for the outermost ring. Its three arcs at radius leave 20°
        // gaps at 100–120, 210–230 and 340–360 degrees.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(hairline);

        arcRadius = radius;
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 0, 100, false, paint);
        canvas.drawArc(bounds, 120, 90, false, paint);
        canvas.drawArc(bounds, 230, 110, false, paint);

        // -20 degrees
        angle1 = -0.3490658503988659;
        // The tip vertex passes radius + halfUnit to the helpers; the two base vertices below pass
        // radius − unit at 5° on either side of the tip angle.
        shape1Vertex1X = (float) WaveMath.cosScaleOffset(angle1, radius + halfUnit, radius + halfUnit, radius + halfUnit, centerX, centerX, centerX);
        shape1Vertex1Y = (float) GeometryHelper.sinOffset(angle1, radius + halfUnit, radius + halfUnit, radius + halfUnit, centerY, centerY, centerY);

        // -15 degrees
        angle1 = -0.2617993877991494;
        shape1Vertex2X = (float) WaveMath.cosScaleOffset(angle1, radius - unit, radius - unit, radius - unit, centerX, centerX, centerX);
        shape1Vertex2Y = (float) GeometryHelper.sinOffset(angle1, radius - unit, radius - unit, radius - unit, centerY, centerY, centerY);

        // -25 degrees
        angle1 = -0.4363323129985824;
        shape1Vertex3X = (float) WaveMath.cosScaleOffset(angle1, radius - unit, radius - unit, radius - unit, centerX, centerX, centerX);
        shape1Vertex3Y = (float) GeometryHelper.sinOffset(angle1, radius - unit, radius - unit, radius - unit, centerY, centerY, centerY);

        // FILL_AND_STROKE with a hairline stroke fills the triangle and widens its edges slightly.
        // The path starts at one base vertex, runs through the tip and the other base vertex, and
        // returns to its start.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(hairline);
        // Resetting drops the previous triangle; without it, each drawPath would also repaint
        // every earlier pointer.
        path.reset();
        path.moveTo(shape1Vertex2X, shape1Vertex2Y);
        path.lineTo(shape1Vertex1X, shape1Vertex1Y);
        path.lineTo(shape1Vertex3X, shape1Vertex3Y);
        path.lineTo(shape1Vertex2X, shape1Vertex2Y);
        canvas.drawPath(path, paint);

        // -130 degrees
        angle2 = -2.2689280275926285;
        // The second pointer uses the same tip and base distances as the first, at −130° with ±5°
        // for the base.
        shape2Vertex1X = (float) WaveMath.cosScaleOffset(angle2, radius + halfUnit, radius + halfUnit, radius + halfUnit, centerX, centerX, centerX);
        shape2Vertex1Y = (float) GeometryHelper.sinOffset(angle2, radius + halfUnit, radius + halfUnit, radius + halfUnit, centerY, centerY, centerY);

        // -125 degrees
        angle2 = -2.1816615649929116;
        shape2Vertex2X = (float) WaveMath.cosScaleOffset(angle2, radius - unit, radius - unit, radius - unit, centerX, centerX, centerX);
        shape2Vertex2Y = (float) GeometryHelper.sinOffset(angle2, radius - unit, radius - unit, radius - unit, centerY, centerY, centerY);

        // -135 degrees
        angle2 = -2.356194490192345;
        shape2Vertex3X = (float) WaveMath.cosScaleOffset(angle2, radius - unit, radius - unit, radius - unit, centerX, centerX, centerX);
        shape2Vertex3Y = (float) GeometryHelper.sinOffset(angle2, radius - unit, radius - unit, radius - unit, centerY, centerY, centerY);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(hairline);
        path.reset();
        path.moveTo(shape2Vertex2X, shape2Vertex2Y);
        path.lineTo(shape2Vertex1X, shape2Vertex1Y);
        path.lineTo(shape2Vertex3X, shape2Vertex3Y);
        path.lineTo(shape2Vertex2X, shape2Vertex2Y);
        canvas.drawPath(path, paint);

        // -260 degrees
        angle3 = -4.537856055185257;
        shape3Vertex1X = (float) WaveMath.cosScaleOffset(angle3, radius + halfUnit, radius + halfUnit, radius + halfUnit, centerX, centerX, centerX);
        shape3Vertex1Y = (float) GeometryHelper.sinOffset(angle3, radius + halfUnit, radius + halfUnit, radius + halfUnit, centerY, centerY, centerY);

        // -255 degrees
        angle3 = -4.4505895925855405;
        shape3Vertex2X = (float) WaveMath.cosScaleOffset(angle3, radius - unit, radius - unit, radius - unit, centerX, centerX, centerX);
        shape3Vertex2Y = (float) GeometryHelper.sinOffset(angle3, radius - unit, radius - unit, radius - unit, centerY, centerY, centerY);

        // -265 degrees
        angle3 = -4.625122517784973;
        shape3Vertex3X = (float) WaveMath.cosScaleOffset(angle3, radius - unit, radius - unit, radius - unit, centerX, centerX, centerX);
        shape3Vertex3Y = (float) GeometryHelper.sinOffset(angle3, radius - unit, radius - unit, radius - unit, centerY, centerY, centerY);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(hairline);
        path.reset();
        path.moveTo(shape3Vertex2X, shape3Vertex2Y);
        path.lineTo(shape3Vertex1X, shape3Vertex1Y);
        path.lineTo(shape3Vertex3X, shape3Vertex3Y);
        path.lineTo(shape3Vertex2X, shape3Vertex2Y);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(hairline);
        paint.setStrokeWidth(halfUnit);
        // Back to STROKE for the rings: a full circle at radius − unit with a halfUnit stroke,
        // still in the full colour set at the start.
        arcRadius = radius - unit;
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setStrokeWidth(unit);
        // The '#80' colour set here stays on the paint through the four arcs (0–80, 120–180,
        // 200–280, 300–340) and both dashed rings, until the inner cluster switches back to '#'.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        arcRadius = radius - unit - halfUnit;
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 0, 80, false, paint);
        canvas.drawArc(bounds, 120, 60, false, paint);
        canvas.drawArc(bounds, 200, 80, false, paint);
        canvas.drawArc(bounds, 300, 40, false, paint);

        // unit / 3 is integer division, so unit 10 gives 145 − 30 + 3 = 118 for the radius, while
        // the stroke uses unit / 3f, about 3.33 px.
        arcRadius = (radius - (3 * unit)) + unit / 3;
        paint.setStrokeWidth(unit / 3f);
        // The dash effect stays on the paint until it is cleared before the inner rings, so any
        // ring drawn in between would also come out dashed.
        paint.setPathEffect(dashFine);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 0.0f, 360.0f, false, paint);
        // Coarse dashed ring at radius − 4 × unit (105 for unit 10), with a unit-wide stroke.
        arcRadius = radius - (3 * unit) - unit;
        paint.setStrokeWidth(unit);
        paint.setPathEffect(dashCoarse);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 0.0f, 360.0f, false, paint);

        // Inner cluster around radius − innerOffset (85 for unit 10): a full-colour hairline ring,
        // with '#80' companions at 80 and 90.
        arcRadius = radius - innerOffset;
        paint.setStrokeWidth(hairline);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setPathEffect(null);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 0.0f, 360.0f, false, paint);
        arcRadius = radius - innerOffset - halfUnit;
        paint.setStrokeWidth(hairline);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setPathEffect(null);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 0.0f, 360.0f, false, paint);
        arcRadius = radius - innerOffset + halfUnit;
        paint.setStrokeWidth(hairline);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setPathEffect(null);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 0.0f, 360.0f, false, paint);
        // Thick arcs over that ring: unit-wide from 240 to 340, double width from 340 to 390
        // pulled in by hairline, then unit-wide again. A start of 390 points the same way as 30,
        // so the last arc covers 30–80 degrees.
        arcRadius = radius - innerOffset;
        paint.setStrokeWidth(unit);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 240.0f, 100.0f, false, paint);
        arcRadius = radius - innerOffset - hairline;
        paint.setStrokeWidth(unit + unit);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 340.0f, 50.0f, false, paint);
        arcRadius = radius - innerOffset;
        paint.setStrokeWidth(unit);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 390.0f, 50.0f, false, paint);

        // Outer band at radius − outerOffset (55 for unit 10). Segments alternate between
        // thickStroke on that radius and unit-wide strokes shifted by halfUnit. They cover 45–125,
        // 125–140, 140–150, 150–190, 190–250, 240–280 and 270–320 degrees, so neighbouring pieces
        // touch or overlap.
        arcRadius = radius - outerOffset;
        paint.setStrokeWidth(thickStroke);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 45.0f, 80.0f, false, paint);
        arcRadius = radius - outerOffset + halfUnit;
        paint.setStrokeWidth(unit);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 125.0f, 15.0f, false, paint);
        arcRadius = radius - outerOffset;
        paint.setStrokeWidth(thickStroke);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 140.0f, 10.0f, false, paint);
        arcRadius = radius - outerOffset + halfUnit;
        paint.setStrokeWidth(unit);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 150.0f, 40.0f, false, paint);
        arcRadius = radius - outerOffset;
        paint.setStrokeWidth(thickStroke);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 190.0f, 60.0f, false, paint);
        arcRadius = radius - outerOffset - halfUnit;
        paint.setStrokeWidth(unit);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 240.0f, 40.0f, false, paint);
        arcRadius = radius - outerOffset;
        paint.setStrokeWidth(unit);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 270.0f, 50.0f, false, paint);

        arcRadius = radius - outerOffset - halfUnit;
        paint.setStrokeWidth(hairline);
        // The last stretch, 320 to 405 (that is, to 45), closes the band in hairlines with the
        // '#4D' colour. That colour also carries into the rings that follow.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 320.0f, 85.0f, false, paint);
        arcRadius = radius - outerOffset;
        paint.setStrokeWidth(hairline);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 320.0f, 85.0f, false, paint);

        // Full hairline circles halfUnit inside and outside the band, at 50 and 60 for unit 10.
        arcRadius = radius - outerOffset - halfUnit;
        paint.setStrokeWidth(hairline);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 0.0f, 360.0f, false, paint);
        arcRadius = radius - outerOffset + halfUnit;
        paint.setStrokeWidth(hairline);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 0.0f, 360.0f, false, paint);

        // Example: 290 - 240 = 50. Offsets and radius both follow the shorter side.
        // Width 900 and height 300 give unit 10 and radius 145, which makes this value 25.
        arcRadius = radius - (unit * 12);
        // A thickStroke-wide ring at this radius spans 15 to 35 for unit 10, still in the '#4D'
        // colour.
        paint.setStrokeWidth(thickStroke);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 0.0f, 360.0f, false, paint);

        // The colour returns to '#' for the hub. The style is still STROKE from the ring steps, so
        // a thickStroke line on a circle of radius unit spans 0 to 2 × unit and appears as a solid
        // disc, radius 20 for unit 10.
        paint.setStrokeWidth(thickStroke);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawCircle(centerX, centerY, unit, paint);
    }
}
