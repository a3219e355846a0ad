/*
 * Draws a filled disk in the given color ringed by twenty pairs of concentric stroked circles,
 * sized from a unit of one sixtieth of the width. Dot positions come from helper calls on each
 * angle and are held in fields that every loop pass overwrites.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.widget.RelativeLayout;

import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import util.LayoutHelper;
import app.wallpaper.WaveMath;

public final class DotRing extends RelativeLayout {

    public Paint fillPaint;
    public Paint strokePaint;

    public int centerX;
    public int centerY;

    public int ringRadius;
    public int orbitRadius;
    public int unit;

    public double angle;
    public double dotX;
    public double dotY;

    public DotRing(Context context, int width, int height, String colorHex) {
        super(context);

        // For width 600 the unit is 10 and both radii are 300 - 70 = 230.
        int unit = width / 60;


        this.unit = unit;

        this.centerX = width / 2;
        this.centerY = height / 2;
        int tRadius = height / 4;
        this.orbitRadius = width / 2 - 7 * unit;
        // orbitRadius and ringRadius are given the same value, so the dot centers and the disk are
        // sized alike.
        this.ringRadius = width / 2 - 7 * unit;

        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#", colorHex, this.fillPaint);
        this.fillPaint.setPathEffect(new CornerPathEffect(width / 4));
        this.fillPaint.setStrokeJoin(Paint.Join.ROUND);
        this.fillPaint.setStrokeCap(Paint.Cap.ROUND);

        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke is one unit wide, 10 for width 600.
        this.strokePaint.setStrokeWidth(this.unit);
        ViewUtils.setPaintColor("#", colorHex, this.strokePaint);

        LayoutHelper.applyCornerEffect(width / 4, this.strokePaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(this.centerX, this.centerY, ringRadius, this.fillPaint);

        // twenty dots, one every 18 degrees
        for (int i = 0; i < 360; i += 18) {
            this.angle = layout.LayoutHelper.toRadians((double) i, i, Math.PI, 180);

            this.dotX = (float) ViewUtils2.shiftedCosine(this.angle, orbitRadius, orbitRadius, this.centerX, this.centerX);
            this.dotY = ((float) WaveMath.sinScaleOffsetRad(this.angle, orbitRadius, orbitRadius, this.centerY, this.centerY));

            // Integer division trims a quarter unit from each radius: with unit 10 the rings have
            // radii 18 and 38.
            canvas.drawCircle((float) this.dotX, (float) this.dotY, 2 * this.unit - this.unit / 4, this.strokePaint);
            canvas.drawCircle((float) this.dotX, (float) this.dotY, 4 * this.unit - this.unit / 4, this.strokePaint);
        }
    }

}
