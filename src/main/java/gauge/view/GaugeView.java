/*
 * Draws a circular instrument face in onDraw from geometry fixed at construction, with every
 * radius coming from the width through unitSize (one fortieth of it) and dialRadius. onDraw paints
 * concentric rings, dashed circles, segmented arcs and straight strokes in a fixed order, then
 * calls drawMarker ten times to fill segments around the centre, and finishes with a hub disc. One
 * Paint, RectF and Path are shared by both methods and carry state from step to step, so each step
 * sets the style, stroke width, colour and path effect it needs. A touch listener is attached only
 * when touch is not disabled.
 */
package gauge.view;

import app.callback.TypefaceListener;
import paint.AngleMath;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class GaugeView extends RelativeLayout implements TypefaceListener {

    /**
     * Centre of the view: half of the constructor's w and h, using integer division.
     */
    public int centerX;
    public int centerY;
    /**
     * Outer radius of the face, centerX minus one unitSize; most onDraw radii are fractions of it,
     * e.g. w 800 gives 380.
     */
    public int dialRadius;
    public double angleRad;
    /**
     * One fortieth of w, rounded down; widths below 40 give 0, which makes every marker radius
     * zero.
     */
    public int unitSize;
    /**
     * Set equal to outerRadius and read only by drawMarker, as the input to its circumference
     * step.
     */
    public int maxRadius;
    /**
     * Marker ring radii: outer 6, mid 4 and inner 3 unitSize, so w 800 gives 120, 80 and 60.
     */
    public int outerRadius;
    public int midRadius;
    public int innerRadius;
    /**
     * Marker angles in degrees: arcSpan is the outer arc of each marker and tickStep the gap after
     * it, so markers repeat every 36 degrees and ten of them fill 360; gapAngle offsets the mid
     * points.
     */
    public float tickStep;
    public float arcSpan;
    public float gapAngle;
    public float sweepAngle;
    public float touchY;
    public float touchX;
    /**
     * Scratch coordinates overwritten by each drawMarker call and by each straight stroke in
     * onDraw; they hold only the last point computed and mean nothing between calls.
     */
    public float outerStartX;
    public float outerStartY;
    public float midStartX;
    public float midStartY;
    public float innerStartX;
    public float innerStartY;
    public float midEndX;
    public float midEndY;
    public float lineEndX;
    /**
     * Scratch radius reassigned before each group of rings in onDraw; some strokes read the value
     * left by the preceding group, so the order of assignments matters.
     */
    public int arcRadius;
    public String colorHex;
    public Context context;
    public boolean longPressed;
    public boolean moved;
    /**
     * Shared with drawMarker and reused on every frame instead of being allocated per draw; each
     * use resets them first.
     */
    public RectF rect;
    public Path path;
    public Paint paint;
    /**
     * Five units on, three off, phase one; it goes on the paint only for the white dashed rings
     * and is cleared straight after.
     */
    public DashPathEffect dashEffect;

    public GaugeView(Context context, int w, int h, String colorHex, boolean disableTouch) {
        super(context);
        this.colorHex = colorHex;
        this.context = context;
        // With both sizes zero nothing is set up: the radii stay 0 and rect, path, paint and
        // dashEffect stay null.
        if (w != 0 || h != 0) {
            // Worked example for w 800, h 600: unitSize 20, centre (400, 300), dialRadius 380,
            // outerRadius 120, innerRadius 60, midRadius 80, stroke width 5.
            unitSize = w / 40;
            centerX = w / 2;
            centerY = h / 2;
            dialRadius = centerX - unitSize;
            outerRadius = unitSize * 6;
            maxRadius = outerRadius;
            innerRadius = unitSize * 3;
            midRadius = unitSize * 4;
            tickStep = 2.5f;
            arcSpan = 33.5f;
            gapAngle = 10.0f;
            rect = new RectF();
            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unitSize / 4.0f);
            dashEffect = new DashPathEffect(new float[]{5.0f, 3.0f}, 1.0f);
            if (!disableTouch) {
                // The listener receives this view and the original w and h.
                setOnTouchListener(new GaugeTouchListener(this, this.context, w, h));
            }
        }
    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    // Fills one marker segment that starts at angleDeg on the outer ring.
    public final void drawMarker(Canvas canvas, float angleDeg, String color) {
        // Draws with the current paint and leaves it changed to FILL style and the colour from
        // color; onDraw restores stroke style and colour after its marker loop.
        double radius = maxRadius;
        double circumference = AngleMath.stepToRadians(radius, radius, radius, 6.28);
        // The circumference factor cancels, so for any finite non-zero value sweepAngle is just
        // tickStep, 2.5 degrees; the trailing arc below then sweeps 2.5 minus 33.5, or -31
        // degrees.
        sweepAngle = (float) ((tickStep / 360.0f) * circumference / circumference * 360.0d);
        // Each helper point is offset from startAngle = 90 - angleDeg: for angleDeg 16 that is 74,
        // then 30.5 for the mid start (minus arcSpan and gapAngle), 40.5 for the inner start
        // (minus arcSpan) and 62.75 for the mid end (minus gapAngle and half of sweepAngle).
        float startAngle = 90.0f - angleDeg;
        // angleRad is a shared field overwritten for each of the four points in turn, so each
        // helper pair must run right after its own conversion.
        angleRad = AngleMath.toRadians(startAngle, startAngle, startAngle, Math.PI, 180.0d);
        outerStartX = (float) GeometryHelper.sinOffset(angleRad, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
        outerStartY = (float) WaveMath.cosScaleOffset(angleRad, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);
        double midStartAngle = startAngle - arcSpan - gapAngle;
        angleRad = AngleMath.toRadians(midStartAngle, midStartAngle, midStartAngle, Math.PI, 180.0d);
        midStartX = (float) GeometryHelper.sinOffset(angleRad, midRadius, midRadius, midRadius, centerX, centerX, centerX);
        midStartY = (float) WaveMath.cosScaleOffset(angleRad, midRadius, midRadius, midRadius, centerY, centerY, centerY);
        double innerStartAngle = startAngle - arcSpan;
        angleRad = AngleMath.toRadians(innerStartAngle, innerStartAngle, innerStartAngle, Math.PI, 180.0d);
        innerStartX = (float) GeometryHelper.sinOffset(angleRad, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX);
        innerStartY = (float) WaveMath.cosScaleOffset(angleRad, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY);
        double midEndAngle = startAngle - gapAngle - sweepAngle / 2.0f;
        // The literal equals Math.PI, so this conversion gets the same constants as the three
        // before it.
        angleRad = AngleMath.toRadians(midEndAngle, midEndAngle, midEndAngle, 3.141592653589793d, 180.0d);
        midEndX = (float) GeometryHelper.sinOffset(angleRad, midRadius, midRadius, midRadius, centerX, centerX, centerX);
        midEndY = (float) WaveMath.cosScaleOffset(angleRad, midRadius, midRadius, midRadius, centerY, centerY, centerY);
        paint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#", color, paint);
        // The outline is one contour: outer arc forwards, two straight edges inward, inner arc
        // backwards, then two edges back out.
        path.reset();
        rect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        // forceMoveTo true begins the contour at the arc's start point; for angleDeg 16 the arc
        // runs from 16 to 49.5 degrees.
        path.arcTo(rect, angleDeg, arcSpan, true);
        path.lineTo(midStartX, midStartY);
        path.lineTo(innerStartX, innerStartY);
        rect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        // Starts where the outer arc ended, angleDeg plus arcSpan, and with its negative sweep
        // runs back toward angleDeg, ending at 18.5 for angleDeg 16; without forceMoveTo a
        // straight line joins it to the previous point.
        path.arcTo(rect, angleDeg + arcSpan, sweepAngle - arcSpan);
        path.lineTo(midEndX, midEndY);
        path.lineTo(outerStartX, outerStartY);
        // No close() is called; filling treats the open contour as closed.
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint still holds FILL style and the hub colour from the end of the previous frame,
        // so style, width and colour are reset before anything is stroked.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitSize / 4.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // Three concentric rings just outside a third of dialRadius; for dialRadius 380 and
        // unitSize 20 the radii are about 126.7, 131.7 and 146.7, the last in a colour built from
        // a different prefix.
        canvas.drawCircle(centerX, centerY, dialRadius / 3.0f, paint);
        canvas.drawCircle(centerX, centerY, (dialRadius / 3.0f) + (unitSize / 4.0f), paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorHex, paint);
        canvas.drawCircle(centerX, centerY, (dialRadius / 3.0f) + unitSize, paint);
        // Painting these two arcs black first means the tinted pass repeats them over black rather
        // than over whatever lies behind the view. Canvas angles start at the positive x axis and
        // run clockwise, so 135 to 225 is the left side and 315 to 405 the right; the radius is
        // 150 for dialRadius 380.
        paint.setStrokeWidth(unitSize);
        paint.setColor(Color.parseColor("#000000"));
        arcRadius = (dialRadius / 2) - (unitSize * 2);
        rect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(rect, 135.0f, 90.0f, false, paint);
        canvas.drawArc(rect, 315.0f, 90.0f, false, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        canvas.drawArc(rect, 135.0f, 90.0f, false, paint);
        canvas.drawArc(rect, 315.0f, 90.0f, false, paint);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitSize / 2.0f);
        // The dash effect stays on the paint until cleared, so it is removed right after the full
        // dashed circle; otherwise every later stroke would be dashed too.
        paint.setPathEffect(dashEffect);
        arcRadius = (dialRadius / 2) - unitSize;
        rect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(rect, 0.0f, 360.0f, false, paint);
        paint.setPathEffect(null);
        paint.setStrokeWidth(unitSize / 4.0f);
        // Four 80-degree arcs starting 90 degrees apart leave 10-degree gaps centred on 45, 135,
        // 225 and 315 degrees. The pattern is drawn thin half a unit inside and outside
        // dialRadius/2 and thick on it; for dialRadius 380 and unitSize 20 the radii are 180, 200
        // and 190.
        arcRadius = (dialRadius / 2) - (unitSize / 2);
        rect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(rect, 50.0f, 80.0f, false, paint);
        canvas.drawArc(rect, 140.0f, 80.0f, false, paint);
        canvas.drawArc(rect, 230.0f, 80.0f, false, paint);
        canvas.drawArc(rect, 320.0f, 80.0f, false, paint);
        arcRadius = (dialRadius / 2) + (unitSize / 2);
        rect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(rect, 50.0f, 80.0f, false, paint);
        canvas.drawArc(rect, 140.0f, 80.0f, false, paint);
        canvas.drawArc(rect, 230.0f, 80.0f, false, paint);
        canvas.drawArc(rect, 320.0f, 80.0f, false, paint);
        arcRadius = dialRadius / 2;
        paint.setStrokeWidth(unitSize);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#D9"), colorHex, paint);
        rect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(rect, 50.0f, 80.0f, false, paint);
        canvas.drawArc(rect, 140.0f, 80.0f, false, paint);
        canvas.drawArc(rect, 230.0f, 80.0f, false, paint);
        canvas.drawArc(rect, 320.0f, 80.0f, false, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(unitSize / 4.0f);
        arcRadius = (dialRadius / 2) + unitSize;
        rect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // Three arcs covering 139 to 221 degrees with 3-degree gaps at 164 to 167 and 192 to 195;
        // the same set is repeated on the ring at dialRadius - dialRadius/15, which is 355 for
        // dialRadius 380.
        canvas.drawArc(rect, 139.0f, 25.0f, false, paint);
        canvas.drawArc(rect, 167.0f, 25.0f, false, paint);
        canvas.drawArc(rect, 195.0f, 26.0f, false, paint);
        arcRadius = dialRadius - (dialRadius / 15);
        rect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(rect, 139.0f, 25.0f, false, paint);
        canvas.drawArc(rect, 167.0f, 25.0f, false, paint);
        canvas.drawArc(rect, 195.0f, 26.0f, false, paint);
        // Each stroke below takes its start from the helpers at radius dialRadius/2 + unitSize and
        // its end at arcRadius, which still holds dialRadius - dialRadius/15 from the arcs just
        // drawn; moving or changing that assignment moves every line end. Only angleRad differs
        // between the strokes.
        angleRad = 2.426007660272118d;
        outerStartX = (float) WaveMath.cosScaleOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerX, centerX, centerX);
        outerStartY = (float) GeometryHelper.sinOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerY, centerY, centerY);
        lineEndX = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        float lineEndY = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(outerStartX, outerStartY, lineEndX, lineEndY, paint);
        angleRad = 2.8623399732707d;
        outerStartX = (float) WaveMath.cosScaleOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerX, centerX, centerX);
        outerStartY = (float) GeometryHelper.sinOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerY, centerY, centerY);
        lineEndX = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        lineEndY = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(outerStartX, outerStartY, lineEndX, lineEndY, paint);
        angleRad = 2.9146998508305306d;
        outerStartX = (float) WaveMath.cosScaleOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerX, centerX, centerX);
        outerStartY = (float) GeometryHelper.sinOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerY, centerY, centerY);
        lineEndX = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        lineEndY = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(outerStartX, outerStartY, lineEndX, lineEndY, paint);
        angleRad = 3.3510321638291125d;
        outerStartX = (float) WaveMath.cosScaleOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerX, centerX, centerX);
        outerStartY = (float) GeometryHelper.sinOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerY, centerY, centerY);
        lineEndX = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        lineEndY = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(outerStartX, outerStartY, lineEndX, lineEndY, paint);
        angleRad = 3.4033920413889422d;
        outerStartX = (float) WaveMath.cosScaleOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerX, centerX, centerX);
        outerStartY = (float) GeometryHelper.sinOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerY, centerY, centerY);
        lineEndX = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        lineEndY = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(outerStartX, outerStartY, lineEndX, lineEndY, paint);
        angleRad = 3.8571776469074686d;
        outerStartX = (float) WaveMath.cosScaleOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerX, centerX, centerX);
        outerStartY = (float) GeometryHelper.sinOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerY, centerY, centerY);
        lineEndX = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        lineEndY = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(outerStartX, outerStartY, lineEndX, lineEndY, paint);
        arcRadius = (dialRadius / 2) + unitSize;
        rect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(rect, 319.0f, 25.0f, false, paint);
        canvas.drawArc(rect, 347.0f, 25.0f, false, paint);
        // A start angle of 375 is past 360 and Canvas takes it modulo 360, so this arc runs from
        // 15 to 41 degrees; the set spans 319 to 401, the left-hand set turned half a circle.
        canvas.drawArc(rect, 375.0f, 26.0f, false, paint);
        arcRadius = dialRadius - (dialRadius / 15);
        rect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // arcRadius is reset to the outer ring here as well, so the six strokes that follow end on
        // it just as the first six do.
        canvas.drawArc(rect, 319.0f, 25.0f, false, paint);
        canvas.drawArc(rect, 347.0f, 25.0f, false, paint);
        canvas.drawArc(rect, 375.0f, 26.0f, false, paint);
        angleRad = 5.567600313861911d;
        outerStartX = (float) WaveMath.cosScaleOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerX, centerX, centerX);
        outerStartY = (float) GeometryHelper.sinOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerY, centerY, centerY);
        lineEndX = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        lineEndY = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(outerStartX, outerStartY, lineEndX, lineEndY, paint);
        angleRad = 6.003932626860493d;
        outerStartX = (float) WaveMath.cosScaleOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerX, centerX, centerX);
        outerStartY = (float) GeometryHelper.sinOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerY, centerY, centerY);
        lineEndX = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        lineEndY = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(outerStartX, outerStartY, lineEndX, lineEndY, paint);
        angleRad = 6.056292504420323d;
        outerStartX = (float) WaveMath.cosScaleOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerX, centerX, centerX);
        outerStartY = (float) GeometryHelper.sinOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerY, centerY, centerY);
        lineEndX = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        lineEndY = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(outerStartX, outerStartY, lineEndX, lineEndY, paint);
        angleRad = 6.492624817418905d;
        outerStartX = (float) WaveMath.cosScaleOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerX, centerX, centerX);
        outerStartY = (float) GeometryHelper.sinOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerY, centerY, centerY);
        lineEndX = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        lineEndY = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(outerStartX, outerStartY, lineEndX, lineEndY, paint);
        angleRad = 6.544984694978735d;
        outerStartX = (float) WaveMath.cosScaleOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerX, centerX, centerX);
        outerStartY = (float) GeometryHelper.sinOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerY, centerY, centerY);
        lineEndX = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        lineEndY = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(outerStartX, outerStartY, lineEndX, lineEndY, paint);
        angleRad = 6.998770300497261d;
        outerStartX = (float) WaveMath.cosScaleOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerX, centerX, centerX);
        outerStartY = (float) GeometryHelper.sinOffset(angleRad, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, (dialRadius / 2) + unitSize, centerY, centerY, centerY);
        lineEndX = (float) WaveMath.cosScaleOffset(angleRad, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        lineEndY = (float) GeometryHelper.sinOffset(angleRad, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(outerStartX, outerStartY, lineEndX, lineEndY, paint);
        // Arcs from 230 to 310 and from 50 to 130 degrees are centred on the top and bottom, since
        // canvas y grows downward; the radius is 285 for dialRadius 380, with a white dashed copy
        // one unitSize further out at 305.
        arcRadius = dialRadius - (dialRadius / 4);
        rect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(rect, 230.0f, 80.0f, false, paint);
        canvas.drawArc(rect, 50.0f, 80.0f, false, paint);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(unitSize / 2.0f);
        paint.setPathEffect(dashEffect);
        arcRadius = (dialRadius - (dialRadius / 4)) + unitSize;
        rect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(rect, 230.0f, 80.0f, false, paint);
        canvas.drawArc(rect, 50.0f, 80.0f, false, paint);
        // Cleared before the markers, because a path effect on the paint also alters filled paths.
        paint.setPathEffect(null);
        // Marker start angles are index times 36 minus 20: -20, 16, 52 and so on up to 304, so ten
        // markers go once around the centre with 2.5-degree gaps on the outer ring.
        for (int index = 0; index < 10; index++) {
            drawMarker(canvas, (index * this.arcSpan) + 0.0f + (index * this.tickStep) - 20.0f, colorHex);
        }
        // The hub comes last: a ring of radius 2 unitSize, 40 for unitSize 20, then a filled disc
        // over it in a colour from a different prefix, which leaves the paint in FILL style for
        // the next frame's reset.
        arcRadius = unitSize * 2;
        // drawMarker left the paint in FILL style with the marker colour, so the base colour and
        // stroke style are restored before the hub ring.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitSize / 4.0f);
        rect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(rect, 0.0f, 360.0f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#66"), colorHex, paint);
        rect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(rect, 0.0f, 360.0f, false, paint);
    }
}
