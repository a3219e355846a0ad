/*
 * Draws a decorative dial from arcs, lines and dots: concentric filled discs at the centre, a
 * white arc with end markers, partial gray rings crossed by ticks, a segmented right half ring
 * joined by short radial lines, a row of small dots, and dashed arcs on the left. Almost all sizes
 * derive from width. The constructor computes every radius and endpoint once, and onDraw only
 * configures the shared Paint and RectF before drawing from those fields. Several colours come
 * from ViewHelper using symbolText, and the rest are fixed white or gray.
 */
package app.dial2;

import app.layout.LayoutHelper;
import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.ViewUtils2;

/**
 * Implements TypefaceListener but draws no text; the constructor writes the numeric geometry
 * fields once, and onDraw only reads them.
 */
public final class DialView extends RelativeLayout implements TypefaceListener {

    public Paint paint;
    /**
     * Worked example, width 300 by height 400: strokeUnit 10, ringSmall 20, ringMedium 30,
     * ringLarge 40, ringOuter 25, hairlineWidth 5, thinStroke about 3.33, tickWidth 2.5, tickGap
     * about 1.67, dialRadius 150, ringInner 100, markRadius 75, needleRadius 60, dotRadius about
     * 42.9, centre (150, 200), arcRadius 130.
     */
    public float strokeUnit, ringSmall, ringMedium, ringLarge, ringOuter, ringInner, markRadius, needleRadius, hairlineWidth, thinStroke, tickWidth, tickGap, dotRadius, dialRadius, arcRadius, centerX, centerY;
    /**
     * A dash pattern of 1 px on and 10 px off with phase 18, applied only to the two outer dashed
     * arcs.
     */
    public DashPathEffect dashEffect;
    /**
     * One RectF is reused for every arc so onDraw allocates nothing; each set call overwrites it
     * before its draw.
     */
    public RectF arcBounds;
    public double tickLine1StartX, tickLine1StartY, tickLine1EndX, tickLine1EndY, tickLine2StartX, tickLine2StartY, tickLine2EndX, tickLine2EndY;
    public double handLine1StartX, handLine1StartY, handLine1EndX, handLine1EndY, handLine2StartX, handLine2StartY, handLine2EndX, handLine2EndY;
    public double handLine3StartX, handLine3StartY, handLine3EndX, handLine3EndY, handLine4StartX, handLine4StartY, handLine4EndX, handLine4EndY;
    public double handLine5StartX, handLine5StartY, handLine5EndX, handLine5EndY, handLine6StartX, handLine6StartY, handLine6EndX, handLine6EndY;
    public double handLine7StartX, handLine7StartY, handLine7EndX, handLine7EndY, handLine8StartX, handLine8StartY, handLine8EndX, handLine8EndY;
    public double bottomLine1StartX, bottomLine1StartY, bottomLine1EndX, bottomLine1EndY, bottomLine2StartX, bottomLine2StartY, bottomLine2EndX, bottomLine2EndY;
    public double dot1X, dot1Y, dot2X, dot2Y, dot3X, dot3Y, dot4X, dot4Y, dot5X, dot5Y, dot6X, dot6Y;
    public double dotCenter1X, dotCenter1Y, dotCenter2X, dotCenter2Y;
    public String symbolText;
    public DialView(Context context,String text, int width, int height) {
        super(context);
        // Construction stops here only when both sizes are zero, leaving every field at its Java
        // default of zero or null; a zero in just one dimension still runs the layout below.
        if (width == 0 && height == 0) {
            return;
        }

        // Every stroke and ring size below scales from width alone; height affects only centerY
        // and, through baseRadius, arcRadius.
        strokeUnit = width / 30f;
        symbolText=text;
        centerX = width / 2f;
        centerY = height / 2f;
        ringSmall = 2 * strokeUnit;
        ringMedium = 3 * strokeUnit;
        ringLarge = 4 * strokeUnit;
        ringOuter = 5 * strokeUnit / 2;
        hairlineWidth = strokeUnit / 2;
        thinStroke = strokeUnit / 3;
        tickWidth = strokeUnit / 4;
        tickGap = strokeUnit / 6;
        dialRadius = centerX;
        ringInner = width / 3f;
        markRadius = width / 4f;
        needleRadius = width / 5f;
        dotRadius = width / 7f;
        dashEffect = new DashPathEffect(new float[]{1f, 10f}, 18f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
        // Half of the smaller side, inset by a hairline
        float baseRadius = (width < height ? dialRadius : centerY) - hairlineWidth;
        // Continuing 300 by 400: 145 − 10 − 5 = 130, the radius of the dashed arcs at the end of
        // onDraw.
        arcRadius = baseRadius - strokeUnit - hairlineWidth;

        // Angles below are in radians

        // Tick 1 (82°)
        tickLine1StartX = WaveMath.cosScaleOffset(1.43116998663535, markRadius + hairlineWidth, markRadius + hairlineWidth, markRadius + hairlineWidth, dialRadius, dialRadius, dialRadius);
        tickLine1StartY = GeometryHelper.sinOffset(1.43116998663535, markRadius + hairlineWidth, markRadius + hairlineWidth, markRadius + hairlineWidth, centerY, centerY, centerY);
        // The tick runs from radius markRadius + hairlineWidth to needleRadius − hairlineWidth −
        // tickWidth, 80 to 52.5 px at width 300. It therefore crosses the gray arc of radius
        // markRadius + tickGap, about 76.7 px.
        tickLine1EndX = WaveMath.cosScaleOffset(1.43116998663535, needleRadius - hairlineWidth - tickWidth, needleRadius - hairlineWidth - tickWidth, needleRadius - hairlineWidth - tickWidth, dialRadius, dialRadius, dialRadius);
        tickLine1EndY = GeometryHelper.sinOffset(1.43116998663535, needleRadius - hairlineWidth - tickWidth, needleRadius - hairlineWidth - tickWidth, needleRadius - hairlineWidth - tickWidth, centerY, centerY, centerY);

        // Tick 2 (10°)
        tickLine2StartX = WaveMath.cosScaleOffset(0.17453292519943295, markRadius + hairlineWidth, markRadius + hairlineWidth, markRadius + hairlineWidth, dialRadius, dialRadius, dialRadius);
        // The two ticks sit at the ends of the gray arcs drawn from 82° with a 288° sweep, which
        // finish at 370°, the same direction as 10°.
        tickLine2StartY = GeometryHelper.sinOffset(0.17453292519943295, markRadius + hairlineWidth, markRadius + hairlineWidth, markRadius + hairlineWidth, centerY, centerY, centerY);
        tickLine2EndX = WaveMath.cosScaleOffset(0.17453292519943295, needleRadius - hairlineWidth - tickWidth, needleRadius - hairlineWidth - tickWidth, needleRadius - hairlineWidth - tickWidth, dialRadius, dialRadius, dialRadius);
        tickLine2EndY = GeometryHelper.sinOffset(0.17453292519943295, needleRadius - hairlineWidth - tickWidth, needleRadius - hairlineWidth - tickWidth, needleRadius - hairlineWidth - tickWidth, centerY, centerY, centerY);

        // hands (-70°, -60°, -20°, -10°, 10°, 20°, 60°, 70°)
        float handR1 = ringInner + ringOuter;
        // handR1 and handR2 equal the radii of the half ring and the segmented ring in onDraw, 125
        // and 140 px at width 300, so each hand line joins those two rings.
        float handR2 = ringInner + ringLarge;
        // The eight angles are the ends of the five segments drawn from −90° to −70°, −60° to
        // −20°, −10° to 10°, 20° to 60° and 70° to 90°. The outer ends at ±90° get no hand line
        // and are met by the bottom lines instead.
        handLine1StartX = WaveMath.cosScaleOffset(-1.2217304763960306, handR1, handR1, handR1, dialRadius, dialRadius, dialRadius);
        handLine1StartY = GeometryHelper.sinOffset(-1.2217304763960306, handR1, handR1, handR1, centerY, centerY, centerY);
        handLine1EndX = WaveMath.cosScaleOffset(-1.2217304763960306, handR2, handR2, handR2, dialRadius, dialRadius, dialRadius);
        handLine1EndY = GeometryHelper.sinOffset(-1.2217304763960306, handR2, handR2, handR2, centerY, centerY, centerY);
        handLine2StartX = WaveMath.cosScaleOffset(-1.0471975511965976, handR1, handR1, handR1, dialRadius, dialRadius, dialRadius);
        handLine2StartY = GeometryHelper.sinOffset(-1.0471975511965976, handR1, handR1, handR1, centerY, centerY, centerY);
        handLine2EndX = WaveMath.cosScaleOffset(-1.0471975511965976, handR2, handR2, handR2, dialRadius, dialRadius, dialRadius);
        handLine2EndY = GeometryHelper.sinOffset(-1.0471975511965976, handR2, handR2, handR2, centerY, centerY, centerY);
        handLine3StartX = WaveMath.cosScaleOffset(-0.3490658503988659, handR1, handR1, handR1, dialRadius, dialRadius, dialRadius);
        handLine3StartY = GeometryHelper.sinOffset(-0.3490658503988659, handR1, handR1, handR1, centerY, centerY, centerY);
        handLine3EndX = WaveMath.cosScaleOffset(-0.3490658503988659, handR2, handR2, handR2, dialRadius, dialRadius, dialRadius);
        handLine3EndY = GeometryHelper.sinOffset(-0.3490658503988659, handR2, handR2, handR2, centerY, centerY, centerY);
        handLine4StartX = WaveMath.cosScaleOffset(-0.17453292519943295, handR1, handR1, handR1, dialRadius, dialRadius, dialRadius);
        handLine4StartY = GeometryHelper.sinOffset(-0.17453292519943295, handR1, handR1, handR1, centerY, centerY, centerY);
        handLine4EndX = WaveMath.cosScaleOffset(-0.17453292519943295, handR2, handR2, handR2, dialRadius, dialRadius, dialRadius);
        handLine4EndY = GeometryHelper.sinOffset(-0.17453292519943295, handR2, handR2, handR2, centerY, centerY, centerY);
        handLine5StartX = WaveMath.cosScaleOffset(0.17453292519943295, handR1, handR1, handR1, dialRadius, dialRadius, dialRadius);
        handLine5StartY = GeometryHelper.sinOffset(0.17453292519943295, handR1, handR1, handR1, centerY, centerY, centerY);
        handLine5EndX = WaveMath.cosScaleOffset(0.17453292519943295, handR2, handR2, handR2, dialRadius, dialRadius, dialRadius);
        handLine5EndY = GeometryHelper.sinOffset(0.17453292519943295, handR2, handR2, handR2, centerY, centerY, centerY);
        handLine6StartX = WaveMath.cosScaleOffset(0.3490658503988659, handR1, handR1, handR1, dialRadius, dialRadius, dialRadius);
        handLine6StartY = GeometryHelper.sinOffset(0.3490658503988659, handR1, handR1, handR1, centerY, centerY, centerY);
        handLine6EndX = WaveMath.cosScaleOffset(0.3490658503988659, handR2, handR2, handR2, dialRadius, dialRadius, dialRadius);
        handLine6EndY = GeometryHelper.sinOffset(0.3490658503988659, handR2, handR2, handR2, centerY, centerY, centerY);
        handLine7StartX = WaveMath.cosScaleOffset(1.0471975511965976, handR1, handR1, handR1, dialRadius, dialRadius, dialRadius);
        handLine7StartY = GeometryHelper.sinOffset(1.0471975511965976, handR1, handR1, handR1, centerY, centerY, centerY);
        handLine7EndX = WaveMath.cosScaleOffset(1.0471975511965976, handR2, handR2, handR2, dialRadius, dialRadius, dialRadius);
        handLine7EndY = GeometryHelper.sinOffset(1.0471975511965976, handR2, handR2, handR2, centerY, centerY, centerY);
        handLine8StartX = WaveMath.cosScaleOffset(1.2217304763960306, handR1, handR1, handR1, dialRadius, dialRadius, dialRadius);
        handLine8StartY = GeometryHelper.sinOffset(1.2217304763960306, handR1, handR1, handR1, centerY, centerY, centerY);
        handLine8EndX = WaveMath.cosScaleOffset(1.2217304763960306, handR2, handR2, handR2, dialRadius, dialRadius, dialRadius);
        handLine8EndY = GeometryHelper.sinOffset(1.2217304763960306, handR2, handR2, handR2, centerY, centerY, centerY);

        // Bottom lines (90° and -90°)
        float innerGap = ringInner + ringOuter;
        // innerGap has the same value as handR1, so these two lines start on the half ring and run
        // out to dialRadius, 125 to 150 px at width 300.
        bottomLine1StartX = WaveMath.cosScaleOffset(1.5707963267948966, innerGap, innerGap, innerGap, dialRadius, dialRadius, dialRadius);
        bottomLine1StartY = GeometryHelper.sinOffset(1.5707963267948966, innerGap, innerGap, innerGap, centerY, centerY, centerY);
        bottomLine1EndX = WaveMath.cosScaleOffset(1.5707963267948966, dialRadius, dialRadius, dialRadius, dialRadius, dialRadius, dialRadius);
        bottomLine1EndY = GeometryHelper.sinOffset(1.5707963267948966, dialRadius, dialRadius, dialRadius, centerY, centerY, centerY);
        bottomLine2StartX = WaveMath.cosScaleOffset(-1.5707963267948966, innerGap, innerGap, innerGap, dialRadius, dialRadius, dialRadius);
        bottomLine2StartY = GeometryHelper.sinOffset(-1.5707963267948966, innerGap, innerGap, innerGap, centerY, centerY, centerY);
        bottomLine2EndX = WaveMath.cosScaleOffset(-1.5707963267948966, dialRadius, dialRadius, dialRadius, dialRadius, dialRadius, dialRadius);
        bottomLine2EndY = GeometryHelper.sinOffset(-1.5707963267948966, dialRadius, dialRadius, dialRadius, centerY, centerY, centerY);

        // Small dots (20° to 70°)
        float dotDistance = ViewUtils2.productQuotientPlus(strokeUnit, 7, 2, ringInner);
        dot1X = WaveMath.cosScaleOffset(0.3490658503988659, dotDistance, dotDistance, dotDistance, dialRadius, dialRadius, dialRadius);
        dot1Y = GeometryHelper.sinOffset(0.3490658503988659, dotDistance, dotDistance, dotDistance, centerY, centerY, centerY);
        dot2X = WaveMath.cosScaleOffset(0.5235987755982988, dotDistance, dotDistance, dotDistance, dialRadius, dialRadius, dialRadius);
        dot2Y = GeometryHelper.sinOffset(0.5235987755982988, dotDistance, dotDistance, dotDistance, centerY, centerY, centerY);
        dot3X = WaveMath.cosScaleOffset(0.6981317007977318, dotDistance, dotDistance, dotDistance, dialRadius, dialRadius, dialRadius);
        dot3Y = GeometryHelper.sinOffset(0.6981317007977318, dotDistance, dotDistance, dotDistance, centerY, centerY, centerY);
        dot4X = WaveMath.cosScaleOffset(0.8726646259971648, dotDistance, dotDistance, dotDistance, dialRadius, dialRadius, dialRadius);
        dot4Y = GeometryHelper.sinOffset(0.8726646259971648, dotDistance, dotDistance, dotDistance, centerY, centerY, centerY);
        dot5X = WaveMath.cosScaleOffset(1.0471975511965976, dotDistance, dotDistance, dotDistance, dialRadius, dialRadius, dialRadius);
        dot5Y = GeometryHelper.sinOffset(1.0471975511965976, dotDistance, dotDistance, dotDistance, centerY, centerY, centerY);
        dot6X = WaveMath.cosScaleOffset(1.2217304763960306, dotDistance, dotDistance, dotDistance, dialRadius, dialRadius, dialRadius);
        dot6Y = GeometryHelper.sinOffset(1.2217304763960306, dotDistance, dotDistance, dotDistance, centerY, centerY, centerY);

        // Center dots (-25° and 125°)
        dotCenter1X = WaveMath.cosScaleOffset(-0.4363323129985824, dotRadius, dotRadius, dotRadius, dialRadius, dialRadius, dialRadius);
        // dotRadius is also the radius of the white arc in onDraw, which starts at −25° and ends
        // at 125° (−25 + 150), so these two points mark its ends.
        dotCenter1Y = GeometryHelper.sinOffset(-0.4363323129985824, dotRadius, dotRadius, dotRadius, centerY, centerY, centerY);
        dotCenter2X = WaveMath.cosScaleOffset(2.1816615649929116, dotRadius, dotRadius, dotRadius, dialRadius, dialRadius, dialRadius);
        dotCenter2Y = GeometryHelper.sinOffset(2.1816615649929116, dotRadius, dotRadius, dotRadius, centerY, centerY, centerY);
    }

    /**
     * Left empty: onDraw draws no text, so a typeface change needs no work here.
     */
    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {

    }





    /**
     * Layers are drawn in a fixed order, later over earlier. The Paint keeps its state between
     * frames, so each group first sets every property it relies on.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(strokeUnit);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#40"),symbolText,paint);
        // The dash effect and round cap set at the end of the previous frame are still on the
        // paint, so both are reset here before the solid fills.
        paint.setPathEffect(null);
        paint.setStrokeCap(Paint.Cap.BUTT);

        // With FILL style a 360° arc fills the whole oval, so these calls paint discs of radius
        // strokeUnit, ringSmall and ringMedium (10, 20 and 30 px at width 300), each larger disc
        // drawn over the smaller.
        arcBounds.set(centerX - strokeUnit,  centerY - strokeUnit,
                      centerX + strokeUnit,  centerY + strokeUnit);
        canvas.drawArc(arcBounds, 0f, 360f, false, paint);

        arcBounds.set(centerX - ringSmall, centerY - ringSmall,
                      centerX + ringSmall, centerY + ringSmall);
        canvas.drawArc(arcBounds, 0f, 360f, false, paint);

        arcBounds.set(centerX - ringMedium,  centerY - ringMedium,
                     centerX + ringMedium,  centerY + ringMedium);
        canvas.drawArc(arcBounds, 0f, 360f, false, paint);
        canvas.drawArc(arcBounds, 0f, 360f, false, paint);

        // Switches to a thin white outline for the arc of radius dotRadius and its two end
        // markers.
        paint.setStrokeWidth(thinStroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);

        arcBounds.set(centerX -dotRadius, centerY -dotRadius,
                centerX + dotRadius, centerY + dotRadius);

        canvas.drawArc(arcBounds, -25f, 150f, false, paint);
        // The marker radius is a fixed 1.5 px and does not scale with width.
        canvas.drawCircle((float) dotCenter1X, (float) dotCenter1Y, 1.5f, paint);
        canvas.drawCircle((float) dotCenter2X, (float) dotCenter2Y, 1.5f, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(hairlineWidth);

        // Radius markRadius + tickGap, about 76.7 px at width 300, sweeping clockwise from 82°
        // round to 10°.
        arcBounds.set(centerX - markRadius - tickGap, centerY -  markRadius - tickGap,
                centerX + markRadius + tickGap, centerY +  markRadius + tickGap);

        canvas.drawArc(arcBounds, 82f, 288f, false, paint);

        // ViewUtils.setRectFromBottom fills arcBounds from these needle-radius values, and the arc
        // then uses the same 82° start and 288° sweep.
        ViewUtils.setRectFromBottom(centerY, needleRadius, hairlineWidth, arcBounds,
                centerX - needleRadius + hairlineWidth, centerY - needleRadius + hairlineWidth, centerX + needleRadius - hairlineWidth);
        canvas.drawArc(arcBounds, 82f, 288f, false, paint);

        canvas.drawLine((float) tickLine1StartX, (float) tickLine1StartY, (float) tickLine1EndX, (float) tickLine1EndY, paint);
        canvas.drawLine((float) tickLine2StartX, (float) tickLine2StartY, (float) tickLine2EndX, (float) tickLine2EndY, paint);

        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),symbolText,paint);
        paint.setStrokeWidth(hairlineWidth);

        // Radius ringInner + ringOuter, 125 px at width 300. A 180° sweep from −90° gives the
        // right half, because canvas angles run clockwise from the positive X axis.
        arcBounds.set(centerX - ringInner - ringOuter, centerY -  ringInner - ringOuter,
                centerX + ringInner + ringOuter, centerY +  ringInner + ringOuter);

        canvas.drawArc(arcBounds, -90f, 180f, false, paint);

        arcBounds.set(centerX - ringInner - ringLarge, centerY -  ringInner - ringLarge,
                      centerX + ringInner + ringLarge, centerY +  ringInner + ringLarge);

        // Five pieces at ringInner + ringLarge leave 10° gaps at −70° to −60°, −20° to −10°, 10°
        // to 20° and 60° to 70°, and the hand lines stand at the edges of these gaps.
        canvas.drawArc(arcBounds, -90f, 20f, false, paint);
        canvas.drawArc(arcBounds, -60f, 40f, false, paint);
        canvas.drawArc(arcBounds, -10f, 20f, false, paint);
        canvas.drawArc(arcBounds, 20f, 40f, false, paint);
        canvas.drawArc(arcBounds, 70f, 20f, false, paint);

        // Round caps apply only to the eight hand lines; the cap goes back to BUTT right after, so
        // the following arc and lines end flat.
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine((float) handLine1StartX, (float) handLine1StartY, (float) handLine1EndX, (float) handLine1EndY, paint);
        canvas.drawLine((float) handLine2StartX, (float) handLine2StartY, (float) handLine2EndX, (float) handLine2EndY, paint);
        canvas.drawLine((float) handLine3StartX, (float) handLine3StartY, (float) handLine3EndX, (float) handLine3EndY, paint);
        canvas.drawLine((float) handLine4StartX, (float) handLine4StartY, (float) handLine4EndX, (float) handLine4EndY, paint);
        canvas.drawLine((float) handLine5StartX, (float) handLine5StartY, (float) handLine5EndX, (float) handLine5EndY, paint);
        canvas.drawLine((float) handLine6StartX, (float) handLine6StartY, (float) handLine6EndX, (float) handLine6EndY, paint);
        canvas.drawLine((float) handLine7StartX, (float) handLine7StartY, (float) handLine7EndX, (float) handLine7EndY, paint);
        canvas.drawLine((float) handLine8StartX, (float) handLine8StartY, (float) handLine8EndX, (float) handLine8EndY, paint);

        paint.setStrokeCap(Paint.Cap.BUTT);
        // Uses the same helper as the needle arc, now with dialRadius and tickWidth, for a left
        // half arc running from 90° through 180° to 270°.
        ViewUtils.setRectFromBottom(centerY, dialRadius, tickWidth, arcBounds,
                centerX - dialRadius + tickWidth, centerY - dialRadius + tickWidth, centerX + dialRadius - tickWidth);
        canvas.drawArc(arcBounds, 90, 180, false, paint);
        canvas.drawLine((float) bottomLine1StartX, (float) bottomLine1StartY, (float) bottomLine1EndX, (float) bottomLine1EndY, paint);
        canvas.drawLine((float) bottomLine2StartX, (float) bottomLine2StartY, (float) bottomLine2EndX, (float) bottomLine2EndY, paint);


        // A stroke of width ringSmall is centred on the path, so each band below extends ringSmall
        // / 2 to either side of its radius.
        paint.setStrokeWidth(ringSmall);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#40"),symbolText,paint);
        // Radius needleRadius + hairlineWidth + tickWidth is 67.5 px at width 300, so the band
        // covers about 57.5 to 77.5 px over the same 82° to 10° range as the gray arcs.
        arcBounds.set(centerX - needleRadius - hairlineWidth - tickWidth, centerY - needleRadius - hairlineWidth - tickWidth,
        centerX + needleRadius + hairlineWidth + tickWidth, centerY +  needleRadius + hairlineWidth + tickWidth);
        canvas.drawArc(arcBounds, 82f, 288f, false, paint);

        // Radius ringInner + ringMedium + thinStroke is about 133.3 px at width 300. The 20 px
        // band spans about 123.3 to 143.3 px, covering both the 125 px half ring and the 140 px
        // segments across the same five angle ranges.
        arcBounds.set(centerX - ringInner - ringMedium - thinStroke, centerY -  ringInner - ringMedium - thinStroke,
        centerX + ringInner + ringMedium + thinStroke, centerY +  ringInner + ringMedium + thinStroke);
        canvas.drawArc(arcBounds, -90f, 20f, false, paint);
        canvas.drawArc(arcBounds, -60f, 40f, false, paint);
        canvas.drawArc(arcBounds, -10f, 20f, false, paint);
        canvas.drawArc(arcBounds, 20f, 40f, false, paint);
        canvas.drawArc(arcBounds, 70f, 20f, false, paint);


        paint.setStrokeWidth(tickWidth);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),symbolText,paint);
        // The dot radius is a fixed 2 px, independent of width.
        canvas.drawCircle((float) dot1X, (float) dot1Y, 2f, paint);
        canvas.drawCircle((float) dot2X, (float) dot2Y, 2f, paint);
        canvas.drawCircle((float) dot3X, (float) dot3Y, 2f, paint);
        canvas.drawCircle((float) dot4X, (float) dot4Y, 2f, paint);
        canvas.drawCircle((float) dot5X, (float) dot5Y, 2f, paint);
        canvas.drawCircle((float) dot6X, (float) dot6Y, 2f, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(hairlineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The dashes are 1 px long, but round caps on a hairlineWidth stroke extend each one by
        // half the stroke width at both ends.
        paint.setPathEffect(dashEffect);

        // arcRadius comes from the constructor (130 px at 300 by 400) and passes through
        // setRectFromBottom. The 92° start and 176° sweep keep the dashes on the left side,
        // stopping 2° short of vertical at each end.
        ViewUtils.setRectFromBottom(centerY, arcRadius, tickWidth, arcBounds,
                centerX - arcRadius + tickWidth, centerY - arcRadius + tickWidth, centerX + arcRadius - tickWidth);

        canvas.drawArc(arcBounds, 92, 176, false, paint);

        // A second dashed arc sits hairlineWidth further out and is trimmed to run from 93° to
        // 267°.
        arcBounds.set(centerX - arcRadius - hairlineWidth, centerY - arcRadius - hairlineWidth,
                centerX + arcRadius + hairlineWidth, centerY + arcRadius + hairlineWidth);
        canvas.drawArc(arcBounds, 93, 174, false, paint);
    }

}
