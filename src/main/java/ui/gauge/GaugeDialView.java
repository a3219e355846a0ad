/*
 * Draws a decorative dial face made of concentric thin rings, thick arc bands and radial tick
 * marks. The constructor derives every length once from the width and height it is given. onDraw
 * then reads those fields and keeps reconfiguring one stroke Paint and one RectF, so each drawing
 * step depends on the stroke width and colour left by the step before it. As a TypefaceListener it
 * only stores a new typeface and invalidates, and reloadLabels has nothing to refresh.
 */
package ui.gauge;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.WaveMath;

public final class GaugeDialView extends RelativeLayout implements TypefaceListener {

    public Typeface typeface;
    public String colorHex;
    /**
     * All lengths are pixels derived in the constructor; when both dimensions are 0 they keep
     * their default 0 and every arc and line collapses onto the origin.
     */
    public int size, halfTick, tick, centerX, centerY, radius;
    /**
     * Reused for every arc in onDraw and reset with set() before each drawArc call, so no RectF is
     * allocated per frame.
     */
    public final RectF arcRect;

    public final Paint strokePaint;
    public final TextPaint textPaint;

    /**
     * Scratch endpoints of the line currently being drawn, overwritten for every line; the fourth
     * coordinate, lineY2, is a local in onDraw instead.
     */
    public float lineX1, lineY1, lineX2;

    /**
     * Angle handed to the position helpers for the line being drawn, overwritten before each line.
     */
    public double angle;

    /**
     * Scale comes only from width: tick is width/35 with integer division, and radius is half the
     * smaller dimension minus halfTick. For width 700 and height 400: tick 20, halfTick 10,
     * centerX 350, centerY 200, and since 400 < 700 radius = 200 - 10 = 190. A width under 35
     * gives tick 0, so every stroke width below is 0.
     */
    public GaugeDialView(Context context, int width, int height, String colorHex, Typeface typeface) {
        super(context);

        this.colorHex = colorHex;
        this.typeface = typeface;
        arcRect = new RectF();

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        if(width!=0 || height!=0) {
            size = width;
            tick = size/35;
            halfTick = tick/2;
            centerX = size/2;
            centerY = height/2;
            if(height<width) radius = centerY-halfTick;
            else radius = centerX-halfTick;
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        // No text to refresh
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is set up again on every draw because later steps change its width and colour;
        // this first setting is the thin outline, halfTick/3 (about 3.3 px when halfTick is 10).
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(halfTick/3.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(tick/4.0f);
        textPaint.setTextSize(size/16.0f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Outer thin ring of radius radius - 2*tick (150 in the example); a 160° sweep from 180
        // runs clockwise from the left side across the top.
        arcRect.set(centerX-(radius-tick*2), centerY-(radius-tick*2),
                centerX+(radius-tick*2), centerY+(radius-tick*2));
        canvas.drawArc(arcRect, 180, 160, false, strokePaint);

        // A negative sweep runs counter-clockwise, so this adds a quarter arc from the left side
        // down to the bottom on the same ring.
        canvas.drawArc(arcRect, 180, -90, false, strokePaint);

        // Inner thin ring one tick further in, radius - 3*tick (130 in the example), over the same
        // span; the tick marks below run between these two rings.
        arcRect.set(centerX-(radius-tick*3), centerY-(radius-tick*3),
                centerX+(radius-tick*3), centerY+(radius-tick*3));
        canvas.drawArc(arcRect, 180, 160, false, strokePaint);

        // Thick strokes of 2*halfTick (20 px in the example) use the "#99" colour builder instead
        // of "#" for the inner bands.
        strokePaint.setStrokeWidth(halfTick*2);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), colorHex, strokePaint);
        // Band radius is radius - radius/3 with integer division, 190 - 63 = 127 in the example,
        // drawn from 210° to 290°.
        arcRect.set(centerX-(radius-radius/3), centerY-(radius-radius/3),
                centerX+(radius-radius/3), centerY+(radius-radius/3));
        canvas.drawArc(arcRect, 210, 80, false, strokePaint);

        // This band keeps the thick paint on a radius that WaveMath.subMulDiv computes from tick
        // and radius, over the same 160° span as the thin rings.
        int insetRadius = WaveMath.subMulDiv(tick, 5, 2, radius);
        arcRect.set(centerX-insetRadius,
                centerY-insetRadius, centerX+insetRadius, centerY+insetRadius);
        canvas.drawArc(arcRect, 180, 160, false, strokePaint);

        // halfTick*7 is an int product before the float divide, so halfTick 10 gives 35.0. The
        // rect radius is radius/2 - tick/2, 95 - 10 = 85 in the example.
        strokePaint.setStrokeWidth(halfTick*7/2.0f);
        arcRect.set(centerX-(radius/2-tick/2),
                centerY-(radius/2-tick/2), centerX+(radius/2-tick/2), centerY+(radius/2-tick/2));
        // This and the next call draw two 60° segments on opposite sides: 130 to 190 passes the
        // left edge, and 310 to 370 passes the right edge.
        canvas.drawArc(arcRect, 130, 60, false, strokePaint);

        canvas.drawArc(arcRect, 310, 60, false, strokePaint);

        // Back to the thin "#" outline; without this reset the tick marks would inherit the 35 px
        // stroke.
        strokePaint.setStrokeWidth(halfTick/3.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);

        // Two single marks at fixed angles, each spanning the gap between the thin rings, from
        // radius - 2*tick to radius - 3*tick (150 to 130 in the example).
        angle = -1.5707963267948966;
        lineX1 = (float) GeometryHelper.sinOffset(angle, (radius-tick*2), (radius-tick*2), (radius-tick*2), centerX, centerX, centerX);
        lineY1 = (float) WaveMath.cosScaleOffset(angle, (radius-tick*2), (radius-tick*2), (radius-tick*2), centerY, centerY, centerY);
        lineX2 = (float) GeometryHelper.sinOffset(angle, (radius-tick*3), (radius-tick*3), (radius-tick*3), centerX, centerX, centerX);
        float lineY2 = (float) WaveMath.cosScaleOffset(angle, (radius-tick*3), (radius-tick*3), (radius-tick*3), centerY, centerY, centerY);

        canvas.drawLine(lineX1, lineY1, lineX2, lineY2, strokePaint);

        angle = 1.9198621771937625;
        lineX1 = (float) GeometryHelper.sinOffset(angle, (radius-tick*2), (radius-tick*2), (radius-tick*2), centerX, centerX, centerX);
        lineY1 = (float) WaveMath.cosScaleOffset(angle, (radius-tick*2), (radius-tick*2), (radius-tick*2), centerY, centerY, centerY);
        lineX2 = (float) GeometryHelper.sinOffset(angle, (radius-tick*3), (radius-tick*3), (radius-tick*3), centerX, centerX, centerX);
        lineY2 = (float) WaveMath.cosScaleOffset(angle, (radius-tick*3), (radius-tick*3), (radius-tick*3), centerY, centerY, centerY);

        canvas.drawLine(lineX1, lineY1, lineX2, lineY2, strokePaint);

        // short ticks every 5 degrees
        for(int i=270; i<=360; i=i+5) {
            // The loop covers 270 through 360 inclusive, giving 19 marks, each spanning the same
            // gap between the two thin rings.
            angle = AngleMath.toRadians(i, i, i, Math.PI, 180.0);
            lineX1 = (float) GeometryHelper.sinOffset(angle, (radius-tick*2), (radius-tick*2), (radius-tick*2), centerX, centerX, centerX);
            lineY1 = (float) WaveMath.cosScaleOffset(angle, (radius-tick*2), (radius-tick*2), (radius-tick*2), centerY, centerY, centerY);
            lineX2 = (float) GeometryHelper.sinOffset(angle, (radius-tick*3), (radius-tick*3), (radius-tick*3), centerX, centerX, centerX);
            lineY2 = (float) WaveMath.cosScaleOffset(angle, (radius-tick*3), (radius-tick*3), (radius-tick*3), centerY, centerY, centerY);

            canvas.drawLine(lineX1, lineY1, lineX2, lineY2, strokePaint);
        }

        // long ticks every 20 degrees
        for(int i=270; i<=360; i=i+20) {
            // Steps of 20 from 270 hit 270, 290, 310, 330 and 350 and stop before 360; these lines
            // lie over the matching short ticks but reach one tick further in, to radius - 4*tick
            // (110 in the example).
            angle = AngleMath.toRadians(i, i, i, Math.PI, 180.0);
            lineX1 = (float) GeometryHelper.sinOffset(angle, (radius-tick*2), (radius-tick*2), (radius-tick*2), centerX, centerX, centerX);
            lineY1 = (float) WaveMath.cosScaleOffset(angle, (radius-tick*2), (radius-tick*2), (radius-tick*2), centerY, centerY, centerY);
            lineX2 = (float) GeometryHelper.sinOffset(angle, (radius-tick*4), (radius-tick*4), (radius-tick*4), centerX, centerX, centerX);
            lineY2 = (float) WaveMath.cosScaleOffset(angle, (radius-tick*4), (radius-tick*4), (radius-tick*4), centerY, centerY, centerY);

            canvas.drawLine(lineX1, lineY1, lineX2, lineY2, strokePaint);
        }

        // Back to the thick "#99" stroke for two spokes that join the inner thin ring to the
        // two-thirds band.
        strokePaint.setStrokeWidth(halfTick*2);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), colorHex, strokePaint);

        // Each spoke runs from radius - 3*tick to radius - radius/3 - tick/2, that is 130 to 117
        // in the example, at a fixed angle.
        angle = -2.0594885173533086;
        lineX1 = (float) GeometryHelper.sinOffset(angle, (radius-tick*3), (radius-tick*3), (radius-tick*3), centerX, centerX, centerX);
        lineY1 = (float) WaveMath.cosScaleOffset(angle, (radius-tick*3), (radius-tick*3), (radius-tick*3), centerY, centerY, centerY);
        lineX2 = (float) GeometryHelper.sinOffset(angle, (radius-radius/3-tick/2), (radius-radius/3-tick/2), (radius-radius/3-tick/2), centerX, centerX, centerX);
        lineY2 = (float) WaveMath.cosScaleOffset(angle, (radius-radius/3-tick/2), (radius-radius/3-tick/2), (radius-radius/3-tick/2), centerY, centerY, centerY);

        canvas.drawLine(lineX1, lineY1, lineX2, lineY2, strokePaint);

        angle = -3.5255650890285457;
        lineX1 = (float) GeometryHelper.sinOffset(angle, (radius-tick*3), (radius-tick*3), (radius-tick*3), centerX, centerX, centerX);
        lineY1 = (float) WaveMath.cosScaleOffset(angle, (radius-tick*3), (radius-tick*3), (radius-tick*3), centerY, centerY, centerY);
        lineX2 = (float) GeometryHelper.sinOffset(angle, (radius-radius/3-tick/2), (radius-radius/3-tick/2), (radius-radius/3-tick/2), centerX, centerX, centerX);
        lineY2 = (float) WaveMath.cosScaleOffset(angle, (radius-radius/3-tick/2), (radius-radius/3-tick/2), (radius-radius/3-tick/2), centerY, centerY, centerY);

        canvas.drawLine(lineX1, lineY1, lineX2, lineY2, strokePaint);
    }
}
