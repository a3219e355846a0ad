/*
 * Draws a fixed circular gauge face. The constructor turns the given width and height into radii,
 * insets and stroke widths. onDraw then paints concentric rings, arcs, dots, wedges and
 * arc-following text around the center from those values. Every shape that is not plain white or
 * dark gray is colored through ViewHelper from the string held in colorHex. One Paint, one Path
 * and one RectF are made once and reused for every shape, so each step in onDraw must set the
 * style, stroke, color, filter and bounds it relies on before it draws. The two typeface callbacks
 * do nothing.
 */
package app.gauge;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

/**
 * All sizes are whole pixels derived once in the constructor, so the drawing does not adapt if the
 * view is later laid out at another size.
 */
public final class GaugeView extends RelativeLayout
        implements TypefaceListener {

    /**
     * Passed with a "#" or "#80" builder to ViewHelper.setColorFromBuilder before each tinted
     * shape; this string is the only color input the view takes.
     */
    public final String colorHex;
    public int width;
    /**
     * Base stroke unit of width / 40; several strokes, the text size and textOffsetY derive from
     * it, so they follow the width alone while the radii follow the shorter side.
     */
    public int strokeUnit;
    public int centerX;
    public int centerY;
    /**
     * Blur of radius 10 px used only for the dot at 260° and the four axis dots; it is switched on
     * just for them and cleared right after.
     */
    public BlurMaskFilter blurFilter;
    /**
     * A tenth of the shorter side, so that every ring built from it fits inside the view: the
     * outer ring (4 × baseSize) leaves a tenth of the shorter side free at each edge.
     */
    public int baseSize;
    public int outerRadius;
    public int thinStroke;
    public int dotRadius;
    public int smallDotRadius;
    public int arcRadius;
    public int ringRadius;
    public int textOffsetY;
    public int strokeMedium;
    public int bigDotRadius;
    public int insetA;
    public int insetB;
    public int insetC;
    public int dotOffset;
    public int lineWidth;
    public Path path;
    public Paint paint;
    public DashPathEffect dashEffect;
    public RectF bounds;
    /**
     * Scratch value holding the angle of the dot being drawn. It is passed only to the
     * y-coordinate call, while the x call receives the same number as a literal.
     */
    public double angle;

    /**
     * Precondition for onDraw: path, paint, bounds and every size are set only when both w and h
     * are non-zero. Otherwise they stay null or 0 and only colorHex is kept.
     */
    public GaugeView(Context c, String hex, int w, int h) {
        super(c);
        colorHex = hex;
        if (w != 0 && h != 0) {
            width = w;
            // Integer division truncates at each step. For example, w = 1080, h = 1920 gives
            // strokeUnit 27, center (540, 960) and baseSize 108.
            strokeUnit = w / 40;
            centerX = w / 2;
            centerY = h / 2;
            blurFilter = new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL);
            // The shorter side wins. When w equals h, the else branch gives the same value, h /
            // 10.
            if (w < h)
                baseSize = w / 10;
            else
                baseSize = h / 10;
            // With strokeUnit 27 and baseSize 108 this gives lineWidth 13, outerRadius 432,
            // thinStroke 5, dotRadius 18, smallDotRadius 27, arcRadius 378 and ringRadius 270.
            lineWidth = strokeUnit / 2;
            outerRadius = baseSize * 4;
            thinStroke = strokeUnit / 5;
            dotRadius = baseSize / 6;
            smallDotRadius = baseSize / 4;
            arcRadius = baseSize * 7 / 2;
            ringRadius = baseSize * 5 / 2;
            // The unary minus applies before the division and Java truncates toward zero, so 27
            // gives -9 and 28 gives -9 as well.
            textOffsetY = -strokeUnit / 3;
            strokeMedium = strokeUnit / 3;
            // With baseSize 108: bigDotRadius 13, insetA 36, insetB 54, insetC 10, dotOffset 21.
            bigDotRadius = baseSize / 8;
            insetA = baseSize / 3;
            insetB = baseSize / 2;
            insetC = baseSize / 10;
            dotOffset = baseSize / 5;
            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Dashes of 10 px on and 10 px off, starting 1 px into the pattern; it is applied only
            // to the dashed ring section of onDraw.
            dashEffect = new DashPathEffect(new float[]{10, 10}, 1);
            bounds = new RectF();
        }
    }

    /**
     * Paints the layers from the outside in, so later shapes cover earlier ones: the rings at 4,
     * 3.5, 3 and 2.5 baseSize first, then the center discs, and finally the blurred axis dots on
     * top.
     */
    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);

        // Outer ring 1: thin double arc
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Paint state persists between frames, so the color is set here even though the end of the
        // previous frame left a different one.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        // These outer-ring bounds stay in place for every arc drawn down to the quadrant arcs,
        // which reset them. Drawing another shape in between without restoring them would move
        // those arcs.
        bounds.set(centerX - outerRadius, centerY - outerRadius,
                centerX + outerRadius, centerY + outerRadius);
        c.drawArc(bounds, 260, 55, false, paint);
        paint.setStrokeWidth(thinStroke);
        // Redraws the same 260° to 315° arc with the thinner stroke on top of the wider one.
        c.drawArc(bounds, 260, 55, false, paint);

        // Glowing dot at 4.5rad
        paint.setMaskFilter(blurFilter);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
        // 4.537856… radians equals 260°, the start angle of the arc just drawn. The dot is placed
        // from this angle and baseSize * 4, the outer ring's radius.
        angle = 4.537856055185257;
        c.drawCircle((float) ViewUtils2.shiftedCosine(4.537856055185257, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                dotRadius, paint);
        // Clearing the blur here keeps it off every following shape, since the same Paint is
        // shared by all of them.
        paint.setMaskFilter(null);

        // Decorative dot cluster
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.FILL);

        // The cluster angles are 320°, 327° and 334° in radians, 7° apart; the larger dot repeats
        // 320° with the "#80" color.
        angle = 5.585053606381854;
        c.drawCircle((float) ViewUtils2.shiftedCosine(5.585053606381854, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                dotRadius, paint);
        angle = 5.707226654021458;
        c.drawCircle((float) ViewUtils2.shiftedCosine(5.707226654021458, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                dotRadius, paint);
        angle = 5.829399701661061;
        c.drawCircle((float) ViewUtils2.shiftedCosine(5.829399701661061, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                dotRadius, paint);
        angle = 5.585053606381854;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        c.drawCircle((float) ViewUtils2.shiftedCosine(5.585053606381854, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                smallDotRadius, paint);

        // Bright arc segment
        paint.setStrokeWidth(strokeUnit);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Uses the outer-ring bounds still held from the first arc; 340° plus 70° wraps past 0° to
        // end at 50°.
        c.drawArc(bounds, 340, 70, false, paint);

        // Dots at 0.96-1.20 rad
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        // The angles here are 55°, 62° and 69°, 7° apart. The first position gets both the larger
        // and the smaller dot, and the smaller one is drawn second, on top.
        angle = 0.9599310885968813;
        c.drawCircle((float) ViewUtils2.shiftedCosine(0.9599310885968813, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                smallDotRadius, paint);
        angle = 0.9599310885968813;
        c.drawCircle((float) ViewUtils2.shiftedCosine(0.9599310885968813, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                dotRadius, paint);
        angle = 1.0821041362364843;
        c.drawCircle((float) ViewUtils2.shiftedCosine(1.0821041362364843, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                dotRadius, paint);
        angle = 1.2042771838760873;
        c.drawCircle((float) ViewUtils2.shiftedCosine(1.2042771838760873, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                dotRadius, paint);

        // Arc segment at 80-150 degrees
        paint.setStrokeWidth(strokeUnit);
        paint.setStyle(Paint.Style.STROKE);
        // The wide stroke is drawn first, then a 1 px stroke over the same 80° to 150° arc. The
        // color is still the "#" variant set for the bright segment.
        c.drawArc(bounds, 80, 70, false, paint);
        paint.setStrokeWidth(1f);
        c.drawArc(bounds, 80, 70, false, paint);

        // Dots cluster at 2.7-3.0 rad
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.FILL);
        // Angles of 155°, 162° and 169°, with the same double dot at the first position as the
        // cluster above.
        angle = 2.705260340591211;
        c.drawCircle((float) ViewUtils2.shiftedCosine(2.705260340591211, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                smallDotRadius, paint);
        angle = 2.705260340591211;
        c.drawCircle((float) ViewUtils2.shiftedCosine(2.705260340591211, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                dotRadius, paint);
        angle = 2.827433388230814;
        c.drawCircle((float) ViewUtils2.shiftedCosine(2.827433388230814, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                dotRadius, paint);
        angle = 2.949606435870417;
        c.drawCircle((float) ViewUtils2.shiftedCosine(2.949606435870417, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                dotRadius, paint);

        // Arc segments at 3.42-4.29 rad
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
        // A 50° arc from 196°, then a 30° arc from 206° in the "#" color, so the bright part sits
        // 10° inside each end of the dimmer one.
        c.drawArc(bounds, 196, 50, false, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        c.drawArc(bounds, 206, 30, false, paint);

        // Dots cluster at 3.42-4.29 rad
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.FILL);
        // Angles of 196°, 204°, 238° and 246°. The end dots line up with the ends of the 196° to
        // 246° arc drawn just before.
        angle = 3.420845333908886;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        c.drawCircle((float) ViewUtils2.shiftedCosine(3.420845333908886, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                smallDotRadius, paint);
        angle = 3.420845333908886;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        c.drawCircle((float) ViewUtils2.shiftedCosine(3.420845333908886, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                dotRadius, paint);
        angle = 3.560471674068432;
        c.drawCircle((float) ViewUtils2.shiftedCosine(3.560471674068432, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                dotRadius, paint);
        angle = 4.153883619746504;
        c.drawCircle((float) ViewUtils2.shiftedCosine(4.153883619746504, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                dotRadius, paint);
        angle = 4.293509959906051;
        c.drawCircle((float) ViewUtils2.shiftedCosine(4.293509959906051, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                dotRadius, paint);
        angle = 4.293509959906051;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        c.drawCircle((float) ViewUtils2.shiftedCosine(4.293509959906051, baseSize * 4, baseSize * 4, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 4, baseSize * 4, centerY, centerY),
                smallDotRadius, paint);

        // Quadrant arcs
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);

        // 4 arcs with sweep 40°
        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);
        c.drawArc(bounds, -10, 40, false, paint);
        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);
        c.drawArc(bounds, 80, 40, false, paint);
        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);
        c.drawArc(bounds, 170, 40, false, paint);
        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);
        c.drawArc(bounds, 260, 40, false, paint);

        // Text on arcs
        path.reset();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(strokeUnit);
        // addArc reuses the arcRadius bounds from the last quadrant arc. Each text path starts 10°
        // after its arc, at 0°, 90°, 180° and 270°, and covers 40°.
        path.addArc(bounds, 0, 40);
        // Glyphs that would run past the end of the 40° path are not drawn, so the string length
        // only needs to cover the arc.
        c.drawTextOnPath("/////////////////////////", path, 0, 0, paint);
        path.reset();
        path.addArc(bounds, 90, 40);
        c.drawTextOnPath("/////////////////////////", path, 0, 0, paint);
        path.reset();
        path.addArc(bounds, 180, 40);
        c.drawTextOnPath("/////////////////////////", path, 0, 0, paint);
        path.reset();
        path.addArc(bounds, 270, 40);
        c.drawTextOnPath("/////////////////////////", path, 0, 0, paint);

        // Short thick ring segments and arrow text
        paint.setStrokeWidth(strokeUnit * 4);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        bounds.set(centerX - ringRadius, centerY - ringRadius,
                centerX + ringRadius, centerY + ringRadius);
        c.drawArc(bounds, 200, 4, false, paint);
        bounds.set(centerX - ringRadius, centerY - ringRadius,
                centerX + ringRadius, centerY + ringRadius);
        c.drawArc(bounds, 206, 4, false, paint);
        bounds.set(centerX - ringRadius, centerY - ringRadius,
                centerX + ringRadius, centerY + ringRadius);
        c.drawArc(bounds, 85, 4, false, paint);
        bounds.set(centerX - ringRadius, centerY - ringRadius,
                centerX + ringRadius, centerY + ringRadius);
        c.drawArc(bounds, 91, 4, false, paint);
        path.reset();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Built on the ringRadius bounds left by the last thick mark. The text starts thinStroke
        // along the path and is shifted by the negative textOffsetY off the path line.
        path.addArc(bounds, 220, 100);
        c.drawTextOnPath("> > > > > > > > > > > > > ", path, thinStroke, textOffsetY, paint);
        path.reset();
        path.addArc(bounds, 120, 80);
        c.drawTextOnPath("> > > > > > > > > >", path, thinStroke, textOffsetY, paint);
        path.reset();
        // The path starts a quarter of the width left of center on the center row.
        // WaveMath.lineToDivided extends it from width, 50, centerY and 0, and the leftward arrows
        // follow the segment it adds.
        path.moveTo(centerX - width / 4.0f, centerY);
        WaveMath.lineToDivided(width, 50f, (float) centerY, path, 0f);
        c.drawTextOnPath("< < < < < <", path, 0, 0, paint);

        // Inner main arc
        paint.setStyle(Paint.Style.STROKE);
        // Clearing the path effect here keeps the inner arc solid no matter what the paint carried
        // before.
        paint.setPathEffect(null);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setStrokeWidth(strokeMedium);
        // Radius of 3 × baseSize, 324 px in the 1080 × 1920 example. The arc runs from -100°
        // (260°) through 150° to 50°.
        bounds.set(centerX - baseSize * 3, centerY - baseSize * 3,
                baseSize * 3 + centerX, baseSize * 3 + centerY);
        c.drawArc(bounds, -100, 150, false, paint);

        // Big dots around the main arc
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeMedium);
        // Seven dots 20° apart from 260° to 380°; 6.283… is 360° and 6.632… is 380°, the same
        // direction as 20°. They therefore stop 30° before the arc's 50° end.
        angle = 4.537856055185257;
        c.drawCircle((float) ViewUtils2.shiftedCosine(4.537856055185257, baseSize * 3, baseSize * 3, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 3, baseSize * 3, centerY, centerY),
                bigDotRadius, paint);
        angle = 4.886921905584122;
        c.drawCircle((float) ViewUtils2.shiftedCosine(4.886921905584122, baseSize * 3, baseSize * 3, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 3, baseSize * 3, centerY, centerY),
                bigDotRadius, paint);
        angle = 5.235987755982989;
        c.drawCircle((float) ViewUtils2.shiftedCosine(5.235987755982989, baseSize * 3, baseSize * 3, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 3, baseSize * 3, centerY, centerY),
                bigDotRadius, paint);
        angle = 5.585053606381854;
        c.drawCircle((float) ViewUtils2.shiftedCosine(5.585053606381854, baseSize * 3, baseSize * 3, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 3, baseSize * 3, centerY, centerY),
                bigDotRadius, paint);
        angle = 5.934119456780721;
        c.drawCircle((float) ViewUtils2.shiftedCosine(5.934119456780721, baseSize * 3, baseSize * 3, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 3, baseSize * 3, centerY, centerY),
                bigDotRadius, paint);
        angle = 6.283185307179586;
        c.drawCircle((float) ViewUtils2.shiftedCosine(6.283185307179586, baseSize * 3, baseSize * 3, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 3, baseSize * 3, centerY, centerY),
                bigDotRadius, paint);
        angle = 6.632251157578453;
        c.drawCircle((float) ViewUtils2.shiftedCosine(6.632251157578453, baseSize * 3, baseSize * 3, centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, baseSize * 3, baseSize * 3, centerY, centerY),
                bigDotRadius, paint);

        // Dashed ring
        paint.setPathEffect(dashEffect);
        paint.setStrokeWidth(strokeUnit);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        bounds.set(centerX - ringRadius, centerY - ringRadius,
                centerX + ringRadius, centerY + ringRadius);
        c.drawArc(bounds, -100, 150, false, paint);
        // Inset by insetA on every side, so this arc's radius is ringRadius - insetA (234 px in
        // the example) and it sits inside the first dashed arc.
        bounds.set(centerX - ringRadius + insetA, centerY - ringRadius + insetA,
                centerX + ringRadius - insetA, centerY + ringRadius - insetA);
        c.drawArc(bounds, -70, 120, false, paint);
        // The left, right and bottom edges sit at 2 × baseSize - dotRadius from the center; the
        // top edge comes from WaveMath.mulSubAdd with the same inputs.
        bounds.set(centerX - baseSize * 2 + dotRadius, WaveMath.mulSubAdd(baseSize, 2, centerY, dotRadius),
                baseSize * 2 + centerX - dotRadius, baseSize * 2 + centerY - dotRadius);
        path.reset();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        path.addArc(bounds, -20, 70);
        c.drawTextOnPath("///////////////////////////////////////////////",
                path, thinStroke, textOffsetY, paint);

        // Center circle
        paint.setPathEffect(null);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The radius is baseSize + insetB (162 px in the example). With useCenter true and STROKE
        // style, each call outlines a 15° pie wedge: two radii plus the arc.
        bounds.set(centerX - baseSize - insetB, centerY - baseSize - insetB,
                centerX + baseSize + insetB, centerY + baseSize + insetB);
        c.drawArc(bounds, 155, 15, true, paint);
        c.drawArc(bounds, -120, 15, true, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        // A filled 360° pie with the center included is a full disc of radius baseSize - insetC
        // (98 px in the example). The wedges that follow reuse these bounds, so they cover parts
        // of it.
        bounds.set(centerX - baseSize + insetC, centerY - baseSize + insetC,
                centerX + baseSize - insetC, centerY + baseSize - insetC);
        c.drawArc(bounds, 0, 360, true, paint);

        // White sectors in center circle
        paint.setColor(Color.WHITE);
        // White wedges of 10° every 40°, from 120° to 240°. The two dark gray wedges that follow
        // are also 40° apart, at -10° and 30°.
        c.drawArc(bounds, 120, 10, true, paint);
        c.drawArc(bounds, 160, 10, true, paint);
        c.drawArc(bounds, 200, 10, true, paint);
        c.drawArc(bounds, 240, 10, true, paint);
        paint.setColor(Color.DKGRAY);
        c.drawArc(bounds, -10, 10, true, paint);
        c.drawArc(bounds, 30, 10, true, paint);

        // Two-tone disc
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // The radius is insetB + bigDotRadius (67 px in the example). The white 70° to 270° wedge
        // and the dark gray -90° to 70° wedge together fill all 360°.
        bounds.set(centerX - insetB - bigDotRadius, centerY - insetB - bigDotRadius,
                centerX + insetB + bigDotRadius, centerY + insetB + bigDotRadius);
        c.drawArc(bounds, 70, 200, true, paint);
        paint.setColor(Color.DKGRAY);
        c.drawArc(bounds, -90, 160, true, paint);

        // Center dot
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        // The insetB disc (54 px) is drawn last of the three, so of the two-tone disc only a ring
        // of width bigDotRadius stays visible around it.
        bounds.set(centerX - insetB, centerY - insetB,
                centerX + insetB, centerY + insetB);
        c.drawArc(bounds, 0, 360, true, paint);

        // 4 outer dots (with blur)
        paint.setMaskFilter(blurFilter);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        // Blurred dots of radius dotOffset sit on the outer ring at the right, left, top and
        // bottom points, outerRadius from the center along each axis.
        c.drawCircle(centerX + outerRadius, centerY, dotOffset, paint);
        c.drawCircle(centerX - outerRadius, centerY, dotOffset, paint);
        c.drawCircle(centerX, centerY - outerRadius, dotOffset, paint);
        c.drawCircle(centerX, centerY + outerRadius, dotOffset, paint);
        // Removing the blur leaves the shared paint without a mask filter for the next onDraw
        // call.
        paint.setMaskFilter(null);
    }

    /**
     * Does nothing, so the paint never gets a typeface here and all text on the gauge keeps the
     * Paint default.
     */
    @Override
    public final void applyTypeface(Typeface f) {
    }

    /**
     * Does nothing. Every string on the gauge is a constant in onDraw, so there are no labels for
     * this callback to reload.
     */
    @Override
    public final void reloadLabels() {
    }
}
