/*
 * Draws a circular gauge face of concentric rings, arc segments, a ring of 18 dots, a center disk
 * and two small triangles, all sized from one stroke unit taken from the smaller side of the view.
 * The constructor fixes the geometry once (stroke unit, center and outer radius) and creates the
 * Paint, Path, RectF and two dash effects. onDraw then reuses those same objects for every shape,
 * stepping the radius inward and changing stroke width, color, style and path effect between
 * shapes. Because one Paint is shared, each step relies on the state the step before it left, so
 * steps can't be reordered freely. The TypefaceListener callbacks have empty bodies.
 */
package app.ui.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

/**
 * Most public fields below are working values that onDraw overwrites shape by shape, so after a
 * draw they hold whatever the last shape used.
 */
public final class GaugeView extends RelativeLayout implements TypefaceListener {

    /**
     * Kept from the constructor and also handed to the touch listener.
     */
    public final Context context;
    public int centerX;
    public int centerY;
    public Paint paint;
    public RectF arcBound;

    /**
     * Base length for the drawing: every stroke width, inset and radius step in onDraw is a
     * multiple or fraction of it, apart from the fixed 4 and 5 pixel widths. It stays 0 when the
     * constructor returns early.
     */
    public int strokeUnit;
    /**
     * Passed to ViewHelper with a "#" or "#80" prefix builder each time the gauge color is
     * applied. It stays empty when the constructor returns early.
     */
    public String colorHex = "";
    /**
     * Applied only to two rings in onDraw, and the paint's path effect is set back to null after
     * each of them.
     */
    public DashPathEffect dashEffect;
    public DashPathEffect dotEffect;

    /**
     * Shared by both indicator triangles and reset before each one is built.
     */
    public Path path;

    /**
     * Vertices of the indicator triangles. pathMidX and pathMidY also hold each tick dot's
     * position while the dial ticks are drawn.
     */
    public float pathStartX;
    public float pathStartY;
    public float pathMidX;
    public float pathMidY;

    public float pathCornerX;
    public float pathCornerY;

    public float pathTipX;
    public float pathTipY;

    /**
     * Angles in radians for the indicator triangles, built around a base angle of 0 for the left
     * one and PI for the right one.
     */
    public double baseAngle;
    public double angleLeft;
    public double angleRight;
    /**
     * outerRadius is fixed in the constructor, and radius is the working radius that onDraw moves
     * inward from it ring by ring.
     */
    public int outerRadius;
    public int radius;
    /**
     * Working angle in radians for the current tick dot or triangle vertex.
     */
    public double angle;
    public boolean interactive;
    public boolean visible;
    public float scaleFactor;
    public float strokeFactor;

    public GaugeView(final Context context, final String colorHex, final int width, final int height, final boolean interactive) {

        super(context);

        this.context = context;

        // When both sides are 0 the constructor returns here, before strokeUnit, the center,
        // paint, path and arcBound are set, so those fields keep their defaults, with the object
        // fields left null.
        if (width == 0 && height == 0) {
            return;
        }

        // strokeUnit is based on the smaller side. With 600 by 800, integer division gives 20.
        // Sides under 30 give 0, which collapses every ring width and inset.
        final int minimumSize = Math.min(width, height);

        // compute stroke width for later use

        strokeUnit = minimumSize / 30;

        // assign colorHex

        this.colorHex = colorHex;

        // compute center

        centerX = width / 2;
        centerY = height / 2;

        // compute outer radius

        if (width < height) {

            // With 600 by 800, centerX is 300 and strokeUnit is 20, so outerRadius is 280. The
            // ring then sits one stroke unit inside the narrower side.
            outerRadius = centerX - strokeUnit;
        }
        else {

            // When height is the smaller or equal side, centerY is used. With 600 by 200,
            // strokeUnit is 6 and outerRadius is 94. The inner rings need outerRadius to be at
            // least 11.5 times strokeUnit.
            outerRadius = centerY - strokeUnit;
        }

        // initialize object members

        path = new Path();
        // arcBound and path are allocated once here and refilled for every shape in onDraw, so
        // drawing creates no new objects.
        arcBound = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // Every shape in onDraw sets its own stroke width before it is drawn, so this starting
        // width of 1.5 units (30 at strokeUnit 20) is overwritten before any use.
        paint.setStrokeWidth(strokeUnit + strokeUnit / (float) 2);

        // configure dash effects

        dashEffect = new DashPathEffect(new float[]{10, 10}, 10);
        dotEffect = new DashPathEffect(new float[]{2, 2}, 5);

        // The touch listener is attached only when interactive is false, and it receives this view
        // together with the context, width and height.
        if (!interactive) {

            this.setOnTouchListener(new GaugeTouchListener(this, context, width, height));
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {

        super.onDraw(canvas);

        // apply the colorHex color

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        // start from the outer radius

        radius = outerRadius;

        // draw outer ring

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 2.0F);
        arcBound.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // The arc starts at 290 degrees and sweeps 330, ending at 260. Canvas angles grow
        // clockwise from three o'clock with y pointing down, so the 30 degree gap from 260 to 290
        // falls around the top.
        canvas.drawArc(arcBound, 290, 330, false, paint);

        paint.setStrokeWidth(strokeUnit / 4.0F);
        // A thin full circle inset by a third of a unit, which is about 6.67 pixels at strokeUnit
        // 20, with a quarter-unit stroke.
        arcBound.set((centerX - radius) + strokeUnit / (float) 3,
                (centerY - radius) + strokeUnit / (float) 3,
                (centerX + radius) - strokeUnit / (float) 3,
                (centerY + radius) - strokeUnit / (float) 3);
        canvas.drawArc(arcBound, 0, 360, false, paint);

        paint.setStrokeWidth(strokeUnit);
        // Inset by half a unit with a full-unit stroke, so each segment's band runs from radius
        // minus one unit out to radius itself. There are six segments, five of 20 degrees and one
        // of 70 degrees that spans 150 to 220.
        arcBound.set((centerX - radius) + strokeUnit / (float) 2,
                (centerY - radius) + strokeUnit / (float) 2,
                (centerX + radius) - strokeUnit / (float) 2,
                (centerY + radius) - strokeUnit / (float) 2);
        canvas.drawArc(arcBound, 310, 20, false, paint);
        canvas.drawArc(arcBound, 30, 20, false, paint);
        canvas.drawArc(arcBound, 90, 20, false, paint);
        canvas.drawArc(arcBound, 115, 20, false, paint);
        canvas.drawArc(arcBound, 150, 70, false, paint);
        canvas.drawArc(arcBound, 230, 20, false, paint);

        // top disk circled

        paint.setStrokeWidth(strokeUnit / 5.0F);
        // A thin full circle one unit in, which lies on the inner edge of the segment band above.
        arcBound.set((centerX - radius) + strokeUnit, (centerY - radius)
                + strokeUnit, (centerX + radius) - strokeUnit, (centerY + radius)
                - strokeUnit);
        canvas.drawArc(arcBound, 0, 360, false, paint);

        // white center ring

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeUnit / (float) 2);
        // The radius is five units in, 180 at strokeUnit 20 with outerRadius 280. The eight 40
        // degree arcs start every 45 degrees, which leaves a 5 degree gap after each one.
        radius = outerRadius - strokeUnit * 5;

        arcBound.set(centerX - radius, centerY - radius,centerX + radius, centerY + radius);
        canvas.drawArc(arcBound, 0, 40, false, paint);
        canvas.drawArc(arcBound, 45, 40, false, paint);
        canvas.drawArc(arcBound, 90, 40, false, paint);
        canvas.drawArc(arcBound, 135, 40, false, paint);
        canvas.drawArc(arcBound, 180, 40, false, paint);
        canvas.drawArc(arcBound, 225, 40, false, paint);
        canvas.drawArc(arcBound, 270, 40, false, paint);
        canvas.drawArc(arcBound, 315, 40, false, paint);

        // dial ring

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);

        paint.setStrokeWidth(strokeUnit);
        // The radius is six units in (160 in the example). A one-unit stroke covers 150 to 170,
        // which stops just short of the white ring at 180.
        radius = outerRadius - strokeUnit * 5 - strokeUnit;
        arcBound.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBound, 0, 360, false, paint);

        // inner dial ring

        radius = outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2;
        paint.setStrokeWidth(4);
        arcBound.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBound, 0, 360, false, paint);

        // dial ticks, 18 of them 20 degrees apart

        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        // FILL_AND_STROKE makes the tick dots solid. The style goes back to STROKE once the last
        // dot is drawn, before the dashed rings.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Each of the 18 dots takes its x and y from the helpers, using the same radius for both
        // axes and the center coordinate as offset. Each dot has radius s/3, about 6.67 pixels at
        // strokeUnit 20.
        angle = 0;

        pathMidX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        // 0.3490658503988659 is PI/9, one 20 degree step. Each later block adds one more step, so
        // the 18th and last dot sits at 17PI/9, about 5.934.
        angle = 0.3490658503988659;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        angle = 0.6981317007977318;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        angle = 1.0471975511965976;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        angle = 1.3962634015954636;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        angle = 1.7453292519943295;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        angle = 2.0943951023931953;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        angle = 2.443460952792061;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        angle = 2.792526803190927;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        // PI is the tenth step, directly opposite the dot at angle 0.
        angle = 3.141592653589793;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        angle = 3.490658503988659;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        angle = 3.839724354387525;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        angle = 4.1887902047863905;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        angle = 4.537856055185257;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        angle = 4.886921905584122;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        angle = 5.235987755982989;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        angle = 5.585053606381854;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);

        angle = 5.934119456780721;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerX, centerX);  // indicator circle x
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, outerRadius - strokeUnit * 5 - strokeUnit * 2 - strokeUnit / 2, centerY, centerY);  // indicator circle y

        canvas.drawCircle(pathMidX, pathMidY, (float) strokeUnit / 3, paint);
        // Without this reset the dial rings below would be drawn filled instead of as strokes.
        paint.setStyle(Paint.Style.STROKE);

        // top disk dial ring

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        // Two units wide on radius R minus ten units, which is 80 in the example, so the dashed
        // band spans 60 to 100.
        paint.setStrokeWidth(strokeUnit * 2);

        // The paint keeps this effect until it is cleared, so it also dashes every shape drawn
        // after it until that point.
        paint.setPathEffect(dashEffect);

        radius = outerRadius - strokeUnit * 7 - strokeUnit * 3;
        arcBound.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBound, 0, 360, false, paint);

        // top disk inner dial ring

        paint.setPathEffect(null);

        // Nine units in, 100 in the example, which is exactly the outer edge of the dashed band
        // drawn just before.
        radius = outerRadius - strokeUnit * 7 - strokeUnit * 2;
        paint.setStrokeWidth(5);
        arcBound.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBound, 0, 360, false, paint);

        // top disk dial second inner ring

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(5);

        paint.setPathEffect(dotEffect);

        // Eleven and a half units in, 50 in the example, drawn as 2-pixel white dots inside the
        // filled disk's edge.
        radius = outerRadius - strokeUnit * 7 - strokeUnit * 4 - strokeUnit / 2;
        arcBound.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBound, 0, 360, false, paint);

        // The path effect is cleared again so the center disk and triangles are drawn without the
        // dot pattern.
        paint.setPathEffect(null);

        // top disk filled

        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        // The disk radius of three units (60 in the example) meets the inner edge of the dashed
        // band at 60.
        canvas.drawCircle(centerX, centerY, strokeUnit * 3, paint);

        paint.setColor(Color.WHITE);
        // A white center dot of s/5, 4 pixels at strokeUnit 20. The white color stays set for both
        // triangles that follow.
        canvas.drawCircle(centerX, centerY, strokeUnit / (float) 5, paint);

        // indicator left

        baseAngle = 0;

        // The triangle's base vertex is at angle 0 and radius s/5 with integer division, 4 at
        // strokeUnit 20. Its other two vertices use radius s*3/2, 30 at strokeUnit 20 and 31 at 21
        // because of integer division.
        pathStartX = (float) ViewUtils2.shiftedCosine(baseAngle, strokeUnit / 5, strokeUnit / 5, centerX, centerX);
        pathStartY = (float) WaveMath.sinScaleOffsetRad(baseAngle, strokeUnit / 5, strokeUnit / 5, centerY, centerY);

        angle = -Math.PI * 2 / 18;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, strokeUnit * 3 / 2, strokeUnit * 3 / 2, centerX, centerX);
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, strokeUnit * 3 / 2, strokeUnit * 3 / 2, centerY, centerY);

        // Negating the angle gives the vertex 20 degrees on the other side of angle 0, so the
        // triangle is symmetric about that direction.
        angleLeft = -angle;

        pathCornerX = (float) ViewUtils2.shiftedCosine(angleLeft, strokeUnit * 3 / 2, strokeUnit * 3 / 2, centerX, centerX);
        pathCornerY = (float) WaveMath.sinScaleOffsetRad(angleLeft, strokeUnit * 3 / 2, strokeUnit * 3 / 2, centerY, centerY);

        // The path must be reset because it is shared. Without the reset each pass would keep
        // adding segments to the earlier outline.
        path.reset();
        path.moveTo(pathStartX, pathStartY);
        path.lineTo(pathMidX, pathMidY);
        path.lineTo(pathCornerX, pathCornerY);
        path.lineTo(pathStartX, pathStartY);
        canvas.drawPath(path, paint);

        // indicator right

        baseAngle = Math.PI;

        // Same construction as the left triangle but mirrored about PI. The base vertex is at PI
        // and radius s/5.
        pathStartX = (float) ViewUtils2.shiftedCosine(baseAngle, strokeUnit / 5, strokeUnit / 5, centerX, centerX);
        pathStartY = (float) WaveMath.sinScaleOffsetRad(baseAngle, strokeUnit / 5, strokeUnit / 5, centerY, centerY);

        // 20 degrees before and after the base angle
        angle = 2.792526803190927;

        pathMidX = (float) ViewUtils2.shiftedCosine(angle, strokeUnit * 3 / 2, strokeUnit * 3 / 2, centerX, centerX);
        pathMidY = (float) WaveMath.sinScaleOffsetRad(angle, strokeUnit * 3 / 2, strokeUnit * 3 / 2, centerY, centerY);

        angleRight = 3.490658503988659;

        pathTipX = (float) ViewUtils2.shiftedCosine(angleRight, strokeUnit * 3 / 2, strokeUnit * 3 / 2, centerX, centerX);
        pathTipY = (float) WaveMath.sinScaleOffsetRad(angleRight, strokeUnit * 3 / 2, strokeUnit * 3 / 2, centerY, centerY);

        // The reset clears the left triangle's outline from the shared path before this one is
        // built.
        path.reset();
        path.moveTo(pathStartX, pathStartY);
        path.lineTo(pathMidX, pathMidY);
        path.lineTo(pathTipX, pathTipY);
        path.lineTo(pathStartX, pathStartY);
        canvas.drawPath(path, paint);
    }

    /**
     * Has an empty body, so a typeface change has no effect, since the gauge draws no text.
     */
    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    /**
     * Has an empty body, so calling it doesn't change the gauge.
     */
    @Override
    public final void reloadLabels() {
    }
}
