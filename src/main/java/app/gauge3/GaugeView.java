/*
 * Draws a static circular gauge face: concentric rings, bent ticks, end dots, a dashed ring and a
 * crosshaired hub, all scaled from the width given at construction. The constructor derives a
 * stroke unit, the centre and an outer radius, and installs a sweep gradient shader on the single
 * shared paint. onDraw then works inward ring by ring, reusing that paint, one RectF and a set of
 * scratch coordinate fields. Several steps read the arcRadius left by the step before, so the
 * order of blocks in onDraw matters. Unless touch is disabled, a TileTouchListener is attached.
 */
package app.gauge3;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class GaugeView extends RelativeLayout implements TypefaceListener {
    /**
     * Scratch angle in radians. Each block in onDraw reassigns it before computing a point, so no
     * block reads a value left by another.
     */
    public double angleRadians;
    public Context context;
    public String colorName;
    public Paint paint;
    public boolean selected;
    /**
     * One RectF reused for every arc. Each ring step sets it to the square of side 2·arcRadius
     * centred on (centerX, centerY) just before drawing.
     */
    public RectF arcBounds;
    /**
     * Width divided by 40 with integer division; it is the base unit for stroke widths and ring
     * spacing. A width of 400 gives 10, and any width under 40 gives 0, which collapses every
     * derived stroke and gap.
     */
    public int strokeUnit;
    public boolean running;
    /**
     * centerX minus one stroke unit. Every ring radius in onDraw is derived from it, for example
     * 190 at width 400.
     */
    public int outerRadius;
    /**
     * Radius of the ring being drawn. It is overwritten before each ring, and the tick, dot and
     * cross blocks reuse whatever the last ring step left here.
     */
    public int arcRadius;
    public int centerX;
    public int centerY;
    /**
     * Scratch endpoints for tick segments and dot centres, rewritten in each block.
     */
    public float startY;
    public float endY;
    public float startX;
    public float endX;
    public float midX;
    public float midY;
    /**
     * A 5 px dash and 3 px gap, starting 1 px into the pattern. Only the dashed white ring uses
     * it.
     */
    public DashPathEffect dashEffect;
    public float startAngle;
    public float sweepAngle;

    public GaugeView(Context context, int width, int height, String colorName, boolean touchDisabled) {
        super(context);
        this.colorName = colorName;
        this.context = context;
        // When both dimensions are zero the constructor stops after storing colorName and context,
        // so no geometry, paint, bounds or shader is created.
        if (width == 0 && height == 0) {
            return;
        }
        this.strokeUnit = width / 40;
        // The centre uses height for y, but every radius comes from width alone. The face
        // therefore stays circular and sized to the width even when height differs.
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.outerRadius = this.centerX - this.strokeUnit;
        this.dashEffect = new DashPathEffect(new float[]{5.0f, 3.0f}, 1.0f);
        this.arcBounds = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Six colour strings are built by putting these prefixes, rising from #26 to #D9, in front
        // of the colour name. ViewUtils.appendAndParseColor parses them in array order.
        String[] alphaPrefixes = new String[]{"#26", "#4D", "#59", "#80", "#BF", "#D9"};
        int[] colors = new int[]{ViewUtils.appendAndParseColor(ViewHelper.newBuilder(alphaPrefixes[0]), this.colorName), ViewUtils.appendAndParseColor(ViewHelper.newBuilder(alphaPrefixes[1]), this.colorName), ViewUtils.appendAndParseColor(ViewHelper.newBuilder(alphaPrefixes[2]), this.colorName), ViewUtils.appendAndParseColor(ViewHelper.newBuilder(alphaPrefixes[3]), this.colorName), ViewUtils.appendAndParseColor(ViewHelper.newBuilder(alphaPrefixes[4]), this.colorName), ViewUtils.appendAndParseColor(ViewHelper.newBuilder(alphaPrefixes[5]), this.colorName)};
        // The gradient sweeps around the view centre with stops at 0, 1/8, 3/8, 5/8, 7/8 and 1 of
        // a turn, pairing the six colours in order. The first and last stops carry different
        // prefixes, so they meet at 0 degrees. The shader stays on the paint for all later drawing
        // because nothing in this class removes it.
        SweepGradient sweepGradient = new SweepGradient((float)width / 2.0f, (float)height / 2.0f, colors, new float[]{0.0f, 0.125f, 0.375f, 0.625f, 0.875f, 1.0f});
        this.paint.setShader(sweepGradient);
        if (!touchDisabled) {
            // Touch handling goes to TileTouchListener, which is given this view, the context and
            // the full size. Passing touchDisabled as true skips it entirely.
            this.setOnTouchListener(new TileTouchListener(this, this.context, width, height));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Style and stroke width are reset here because the shared paint keeps whatever the
        // previous frame ended with, which is a thin white solid stroke.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float)this.strokeUnit / 4.0f);
        Paint paint = this.paint;
        // ViewHelper.setColorFromBuilder is given a "#" builder and the colour name. The same call
        // recurs below to restore the base colour after the white and "#80" passes.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorName, paint);
        // Two outer rings, with radius 180 and then 150 at width 400. Each is three 110-degree
        // arcs starting at 95, 215 and 335 degrees, which leave 10-degree gaps at 85–95, 205–215
        // and 325–335.
        this.arcRadius = this.outerRadius - this.strokeUnit;
        this.arcBounds.set((float)this.centerX - (float)this.arcRadius, (float)this.centerY - (float)this.arcRadius, (float)this.centerX + (float)this.arcRadius, (float)this.centerY + (float)this.arcRadius);
        canvas.drawArc(this.arcBounds, 95.0f, 110.0f, false, this.paint);
        canvas.drawArc(this.arcBounds, 215.0f, 110.0f, false, this.paint);
        canvas.drawArc(this.arcBounds, 335.0f, 110.0f, false, this.paint);
        this.arcRadius = this.outerRadius - this.strokeUnit * 4;
        this.arcBounds.set((float)this.centerX - (float)this.arcRadius, (float)this.centerY - (float)this.arcRadius, (float)this.centerX + (float)this.arcRadius, (float)this.centerY + (float)this.arcRadius);
        canvas.drawArc(this.arcBounds, 95.0f, 110.0f, false, this.paint);
        canvas.drawArc(this.arcBounds, 215.0f, 110.0f, false, this.paint);
        canvas.drawArc(this.arcBounds, 335.0f, 110.0f, false, this.paint);
        // angles are in radians: 95 degrees
        this.angleRadians = 1.6580627893946132;
        // Each gap edge gets a bent tick. It starts on the inner ring, since arcRadius still holds
        // outerRadius - 4·strokeUnit from the step above, and ends on the outer ring at
        // outerRadius - strokeUnit at the same angle. The two ends are joined through a midpoint 5
        // degrees further on, whose radius comes from WaveMath.subMulDiv.
        this.startX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.arcRadius, this.arcRadius, this.centerX, this.centerX);
        this.startY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.arcRadius, this.arcRadius, this.centerY, this.centerY);
        this.endX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.outerRadius - this.strokeUnit, this.outerRadius - this.strokeUnit, this.centerX, this.centerX);
        this.endY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.outerRadius - this.strokeUnit, this.outerRadius - this.strokeUnit, this.centerY, this.centerY);
        // 100 degrees
        this.angleRadians = 1.7453292519943295;
        this.midX = (float)ViewUtils2.shiftedCosine(this.angleRadians, WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), this.centerX, this.centerX);
        this.midY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.midX, this.midY, this.paint);
        canvas.drawLine(this.midX, this.midY, this.endX, this.endY, this.paint);
        // 205 degrees
        this.angleRadians = 3.5779249665883754;
        this.startX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.arcRadius, this.arcRadius, this.centerX, this.centerX);
        this.startY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.arcRadius, this.arcRadius, this.centerY, this.centerY);
        this.endX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.outerRadius - this.strokeUnit, this.outerRadius - this.strokeUnit, this.centerX, this.centerX);
        this.endY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.outerRadius - this.strokeUnit, this.outerRadius - this.strokeUnit, this.centerY, this.centerY);
        // 210 degrees
        this.angleRadians = 3.6651914291880923;
        this.midX = (float)ViewUtils2.shiftedCosine(this.angleRadians, WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), this.centerX, this.centerX);
        this.midY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.midX, this.midY, this.paint);
        canvas.drawLine(this.midX, this.midY, this.endX, this.endY, this.paint);
        // 215 degrees
        this.angleRadians = 3.752457891787808;
        this.startX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.arcRadius, this.arcRadius, this.centerX, this.centerX);
        this.startY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.arcRadius, this.arcRadius, this.centerY, this.centerY);
        this.endX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.outerRadius - this.strokeUnit, this.outerRadius - this.strokeUnit, this.centerX, this.centerX);
        this.endY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.outerRadius - this.strokeUnit, this.outerRadius - this.strokeUnit, this.centerY, this.centerY);
        // 220 degrees
        this.angleRadians = 3.839724354387525;
        this.midX = (float)ViewUtils2.shiftedCosine(this.angleRadians, WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), this.centerX, this.centerX);
        this.midY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.midX, this.midY, this.paint);
        canvas.drawLine(this.midX, this.midY, this.endX, this.endY, this.paint);
        // 325 degrees
        this.angleRadians = 5.672320068981571;
        this.startX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.arcRadius, this.arcRadius, this.centerX, this.centerX);
        this.startY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.arcRadius, this.arcRadius, this.centerY, this.centerY);
        this.endX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.outerRadius - this.strokeUnit, this.outerRadius - this.strokeUnit, this.centerX, this.centerX);
        this.endY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.outerRadius - this.strokeUnit, this.outerRadius - this.strokeUnit, this.centerY, this.centerY);
        // 330 degrees
        this.angleRadians = 5.759586531581287;
        this.midX = (float)ViewUtils2.shiftedCosine(this.angleRadians, WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), this.centerX, this.centerX);
        this.midY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.midX, this.midY, this.paint);
        canvas.drawLine(this.midX, this.midY, this.endX, this.endY, this.paint);
        // 335 degrees
        this.angleRadians = 5.8468529941810035;
        this.startX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.arcRadius, this.arcRadius, this.centerX, this.centerX);
        this.startY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.arcRadius, this.arcRadius, this.centerY, this.centerY);
        this.endX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.outerRadius - this.strokeUnit, this.outerRadius - this.strokeUnit, this.centerX, this.centerX);
        this.endY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.outerRadius - this.strokeUnit, this.outerRadius - this.strokeUnit, this.centerY, this.centerY);
        // 340 degrees
        this.angleRadians = 5.934119456780721;
        this.midX = (float)ViewUtils2.shiftedCosine(this.angleRadians, WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), this.centerX, this.centerX);
        this.midY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.midX, this.midY, this.paint);
        canvas.drawLine(this.midX, this.midY, this.endX, this.endY, this.paint);
        // 85 degrees
        this.angleRadians = 1.4835298641951802;
        // The 85-degree tick closes the 85–95 gap from its other side, pairing with the 95-degree
        // tick drawn first. Its midpoint therefore lies at 90 degrees.
        this.startX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.arcRadius, this.arcRadius, this.centerX, this.centerX);
        this.startY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.arcRadius, this.arcRadius, this.centerY, this.centerY);
        this.endX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.outerRadius - this.strokeUnit, this.outerRadius - this.strokeUnit, this.centerX, this.centerX);
        this.endY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.outerRadius - this.strokeUnit, this.outerRadius - this.strokeUnit, this.centerY, this.centerY);
        // 90 degrees
        this.angleRadians = 1.5707963267948966;
        this.midX = (float)ViewUtils2.shiftedCosine(this.angleRadians, WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), this.centerX, this.centerX);
        this.midY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), WaveMath.subMulDiv(this.strokeUnit, 5, 2, this.outerRadius), this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.midX, this.midY, this.paint);
        canvas.drawLine(this.midX, this.midY, this.endX, this.endY, this.paint);
        // Middle ring at two thirds of outerRadius using integer division: 190 - 63 = 127 at width
        // 400. It is drawn as two 120-degree arcs, 200–320 and 20–140.
        this.arcRadius = this.outerRadius - this.outerRadius / 3;
        this.arcBounds.set((float)this.centerX - (float)this.arcRadius, (float)this.centerY - (float)this.arcRadius, (float)this.centerX + (float)this.arcRadius, (float)this.centerY + (float)this.arcRadius);
        canvas.drawArc(this.arcBounds, 200.0f, 120.0f, false, this.paint);
        canvas.drawArc(this.arcBounds, 20.0f, 120.0f, false, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        Paint paint1 = this.paint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorName, paint1);
        // Dots are drawn in STROKE style with a stroke 3 units wide around a radius of one third
        // of a unit. The stroke covers the centre, so each dot shows as a solid disc, about 18 px
        // in radius at strokeUnit 10.
        this.paint.setStrokeWidth((float)this.strokeUnit * 3.0f);
        // 200 degrees
        this.angleRadians = 3.490658503988659;
        this.midX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.arcRadius, this.arcRadius, this.centerX, this.centerX);
        this.midY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.arcRadius, this.arcRadius, this.centerY, this.centerY);
        canvas.drawCircle(this.midX, this.midY, (float)this.strokeUnit / 3.0f, this.paint);
        // 320 degrees
        this.angleRadians = 5.585053606381854;
        this.midX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.arcRadius, this.arcRadius, this.centerX, this.centerX);
        this.midY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.arcRadius, this.arcRadius, this.centerY, this.centerY);
        canvas.drawCircle(this.midX, this.midY, (float)this.strokeUnit / 3.0f, this.paint);
        // 20 degrees
        this.angleRadians = 0.3490658503988659;
        this.midX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.arcRadius, this.arcRadius, this.centerX, this.centerX);
        this.midY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.arcRadius, this.arcRadius, this.centerY, this.centerY);
        canvas.drawCircle(this.midX, this.midY, (float)this.strokeUnit / 3.0f, this.paint);
        // 140 degrees
        this.angleRadians = 2.443460952792061;
        this.midX = (float)ViewUtils2.shiftedCosine(this.angleRadians, this.arcRadius, this.arcRadius, this.centerX, this.centerX);
        this.midY = (float)WaveMath.sinScaleOffsetRad(this.angleRadians, this.arcRadius, this.arcRadius, this.centerY, this.centerY);
        canvas.drawCircle(this.midX, this.midY, (float)this.strokeUnit / 3.0f, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        // Four 60-degree arcs starting at 35, 135, 235 and 315 degrees, stroked 1.5 units wide.
        // They lie on radius outerRadius/2 + outerRadius/25, which is 95 + 7 = 102 at width 400,
        // and the last one runs past 360 to 15 degrees.
        this.paint.setStrokeWidth((float)(this.strokeUnit * 3) / 2.0f);
        Paint paint2 = this.paint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorName, paint2);
        this.arcRadius = this.outerRadius / 2 + this.outerRadius / 25;
        this.arcBounds.set((float)this.centerX - (float)this.arcRadius, (float)this.centerY - (float)this.arcRadius, (float)this.centerX + (float)this.arcRadius, (float)this.centerY + (float)this.arcRadius);
        canvas.drawArc(this.arcBounds, 35.0f, 60.0f, false, this.paint);
        canvas.drawArc(this.arcBounds, 135.0f, 60.0f, false, this.paint);
        canvas.drawArc(this.arcBounds, 235.0f, 60.0f, false, this.paint);
        canvas.drawArc(this.arcBounds, 315.0f, 60.0f, false, this.paint);
        Paint paint3 = this.paint;
        // The base colour is restored so the "#80" colour does not carry into the full circle at
        // outerRadius/2 (95 at width 400).
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorName, paint3);
        this.paint.setStrokeWidth((float)this.strokeUnit * 2.0f / 3.0f);
        this.arcRadius = this.outerRadius / 2;
        this.arcBounds.set((float)this.centerX - (float)this.arcRadius, (float)this.centerY - (float)this.arcRadius, (float)this.centerX + (float)this.arcRadius, (float)this.centerY + (float)this.arcRadius);
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.paint);
        // White dashed ring, half a unit wide, at outerRadius/2 - strokeUnit, which is 85 at width
        // 400.
        this.paint.setColor(Color.parseColor("#FFFFFF"));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float)this.strokeUnit / 2.0f);
        this.paint.setPathEffect(this.dashEffect);
        this.arcRadius = this.outerRadius / 2 - this.strokeUnit;
        this.arcBounds.set((float)this.centerX - (float)this.arcRadius, (float)this.centerY - (float)this.arcRadius, (float)this.centerX + (float)this.arcRadius, (float)this.centerY + (float)this.arcRadius);
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.paint);
        // The dash effect must be cleared here because the paint is shared. Otherwise every later
        // stroke, including the first rings of the next frame, would be drawn dashed.
        this.paint.setPathEffect(null);
        this.paint.setStrokeWidth((float)this.strokeUnit / 4.0f);
        // Two thin white rings at outerRadius/2 minus 2 and minus 5 units, which are 75 and 45 at
        // width 400.
        this.arcRadius = this.outerRadius / 2 - this.strokeUnit * 2;
        this.arcBounds.set((float)this.centerX - (float)this.arcRadius, (float)this.centerY - (float)this.arcRadius, (float)this.centerX + (float)this.arcRadius, (float)this.centerY + (float)this.arcRadius);
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.paint);
        this.arcRadius = this.outerRadius / 2 - this.strokeUnit * 5;
        this.arcBounds.set((float)this.centerX - (float)this.arcRadius, (float)this.centerY - (float)this.arcRadius, (float)this.centerX + (float)this.arcRadius, (float)this.centerY + (float)this.arcRadius);
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.paint);
        Paint paint4 = this.paint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorName, paint4);
        this.paint.setStrokeWidth((float)this.strokeUnit * 3.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        // A thick band, three units wide, in the base colour. Its radius comes from
        // WaveMath.subMulDiv applied to the stroke unit and half the outer radius.
        this.arcRadius = WaveMath.subMulDiv(this.strokeUnit, 7, 2, this.outerRadius / 2);
        this.arcBounds.set((float)this.centerX - (float)this.arcRadius, (float)this.centerY - (float)this.arcRadius, (float)this.centerX + (float)this.arcRadius, (float)this.centerY + (float)this.arcRadius);
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.paint);
        this.paint.setStrokeWidth((float)this.strokeUnit);
        // Hub: with useCenter true and FILL style, the full 360-degree arc paints a solid disc of
        // radius outerRadius/5, which is 38 at width 400.
        this.paint.setStyle(Paint.Style.FILL);
        this.arcRadius = this.outerRadius / 5;
        this.arcBounds.set((float)this.centerX - (float)this.arcRadius, (float)this.centerY - (float)this.arcRadius, (float)this.centerX + (float)this.arcRadius, (float)this.centerY + (float)this.arcRadius);
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, true, this.paint);
        // A white cross of four radii from the centre. arcRadius still holds the hub radius, so
        // each line ends on the rim of the disc.
        this.paint.setColor(Color.parseColor("#FFFFFF"));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float)this.strokeUnit / 4.0f);
        canvas.drawLine(this.centerX, this.centerY, this.centerX - this.arcRadius, this.centerY, this.paint);
        canvas.drawLine(this.centerX, this.centerY, this.centerX + this.arcRadius, this.centerY, this.paint);
        canvas.drawLine(this.centerX, this.centerY, this.centerX, this.centerY + this.arcRadius, this.paint);
        canvas.drawLine(this.centerX, this.centerY, this.centerX, this.centerY - this.arcRadius, this.paint);
    }

    /**
     * onDraw draws no text, so these TypefaceListener callbacks do nothing.
     */
    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }
}
