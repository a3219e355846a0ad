/*
 * Draws a stroked ring with runs of filled dots on two more circles, one outside the ring and one
 * inside it. drawDots places dots 10 degrees apart, getting each position from two helper calls
 * given the angle in radians, the radius and the centre. onDraw applies the colour helper once,
 * strokes the ring, switches the paint to fill, and calls drawDots with fixed start angles and
 * counts.
 */
package app.badge;

import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.RelativeLayout;

public final class DotRingView3
extends RelativeLayout {
    public int centerX;
    public int centerY;
    public int unit;
    public int ringRadius;
    public float dotX;
    public int dotRingRadius;
    public Paint dotPaint;
    public String colorHex;
    public double angleRad;

    public DotRingView3(Context context, int width, int height, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        // Example for a 600-wide view: unit 10, centre 300 and ring radius 300 - 60 = 240.
        this.unit = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.ringRadius = this.centerX - 6 * this.unit;
        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    // Draws count + 1 dots on the given radius, 10 degrees apart, starting at angle (degrees).
    public final void drawDots(final Canvas canvas, double angle, final int radius, final int count) {
        // A negative count draws nothing. Count 4 from 10 degrees places dots at 10, 20, 30, 40
        // and 50.
        for (int index = 0; index <= count; ++index) {
            // angleRad and dotX are fields overwritten for each dot, so after the call they hold
            // only the last dot's values.
            this.angleRad = 3.141592653589793 * angle / 180.0;
            this.dotX = (float)GeometryHelper.sinOffset(this.angleRad, radius, radius, radius, this.centerX, this.centerX, this.centerX);
            final float dotY = (float)WaveMath.cosScaleOffset(this.angleRad, radius, radius, radius, this.centerY, this.centerY, this.centerY);
            // Integer math sets the dot radius: 15 for unit 10, but 7 for unit 5.
            canvas.drawCircle(this.dotX, dotY, (float)(this.unit * 3 / 2), this.dotPaint);
            angle += 10.0;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.dotPaint.setStyle(Paint.Style.STROKE);
        Paint paint = this.dotPaint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, paint);
        // The paint must be in stroke style here and fill before the dots; otherwise the ring
        // would paint as a solid disc.
        this.dotPaint.setStrokeWidth((float)(this.unit * 3 / 2));
        canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.ringRadius, this.dotPaint);
        this.dotPaint.setStyle(Paint.Style.FILL);
        // Outer dot circle, 300 - 20 = 280 in the example, lies outside the ring at 240.
        this.dotRingRadius = this.centerX - 2 * this.unit;
        this.drawDots(canvas, 10.0, this.dotRingRadius, 4);
        this.drawDots(canvas, 80.0, this.dotRingRadius, 3);
        this.drawDots(canvas, 130.0, this.dotRingRadius, 2);
        this.drawDots(canvas, 180.0, this.dotRingRadius, 6);
        this.drawDots(canvas, 260.0, this.dotRingRadius, 2);
        this.drawDots(canvas, 300.0, this.dotRingRadius, 0);
        this.drawDots(canvas, 320.0, this.dotRingRadius, 0);
        this.drawDots(canvas, 340.0, this.dotRingRadius, 1);
        // Inner dot circle, 240 - 40 = 200 in the example.
        this.dotRingRadius = this.ringRadius - 4 * this.unit;
        this.drawDots(canvas, 10.0, this.dotRingRadius, 2);
        this.drawDots(canvas, 80.0, this.dotRingRadius, 1);
        this.drawDots(canvas, 130.0, this.dotRingRadius, 3);
        this.drawDots(canvas, 180.0, this.dotRingRadius, 2);
        this.drawDots(canvas, 230.0, this.dotRingRadius, 0);
        // This run ends at 300 degrees, so the single dot drawn at 300 next lands on top of it.
        this.drawDots(canvas, 260.0, this.dotRingRadius, 4);
        this.drawDots(canvas, 300.0, this.dotRingRadius, 0);
        this.drawDots(canvas, 320.0, this.dotRingRadius, 0);
        this.drawDots(canvas, 340.0, this.dotRingRadius, 1);
    }
}
