/*
 * Paints a filled disc with a ring of small five-sided shapes placed at regular angular steps. The
 * constructor fixes the geometry and paints. For each step, onDraw passes the degrees through
 * AngleMath.toRadians and finds the ring point with the WaveMath and GeometryHelper helpers. It
 * then builds a pentagon around that point in the shared path of a StrokePaints object and draws
 * it with the paint that object supplies for the stored colour.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.layout.LayoutHelper;
import app.dial5.StrokePaints;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class SpinningPetalView extends RelativeLayout {
    public String colorHex;
    public int unit;
    public int centerX;
    public int centerY;
    public int radius;
    public int ringRadius;
    public Paint fillPaint;
    public Paint strokePaint;
    /**
     * Holds the one reusable path that each pentagon is built in, and hands out the paint each
     * pentagon is drawn with.
     */
    public StrokePaints petalPaints;
    public double angle;
    public double pointX;

    public SpinningPetalView(Context context, int width, int height, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        this.unit = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        int quarterHeight = height / 4;
        // The disc and the ring use the same radius: for width 600, unit is 10 and both radii are
        // 240.
        this.radius = (width / 2) - (this.unit * 7);
        this.ringRadius = (width / 2) - (this.unit * 7);
        this.petalPaints = new StrokePaints();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#", colorHex, this.fillPaint);
        this.fillPaint.setPathEffect(new CornerPathEffect(width / 4));
        this.fillPaint.setStrokeJoin(Paint.Join.ROUND);
        this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.unit);
        ViewUtils.setPaintColor("#", colorHex, this.strokePaint);
        util.LayoutHelper.applyCornerEffect((float) (width / 4), this.strokePaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.fillPaint);
        // A small pentagon is drawn every 17 degrees around the ring
        for (int i = 0; i < 360 - 8; i += 17) {
            // The bound 360 - 8 lets i run 0, 17, …, 340, giving 21 pentagons; the next value,
            // 357, would land only 3 degrees before the first one at 0.
            this.angle = AngleMath.toRadians(i, i, i, 3.141592653589793d, 180.0d);
            this.pointX = (float) WaveMath.cosScaleOffset(this.angle, this.ringRadius, this.ringRadius, this.ringRadius, this.centerX, this.centerX, this.centerX);
            float pointY = (float) GeometryHelper.sinOffset(this.angle, this.ringRadius, this.ringRadius, this.ringRadius, this.centerY, this.centerY, this.centerY);
            StrokePaints strokePaints = this.petalPaints;
            float petalX = (float) this.pointX;
            // Pentagon size: for unit 10, each vertex is placed with radius 40 around the point
            // (petalX, pointY).
            int petalRadius = this.unit * 4;
            double sides = 5.0d;
            double step = 6.283185307179586d / sides;
            // The path is shared across iterations, so it must be cleared before each pentagon, or
            // every earlier shape would be drawn again with this one.
            strokePaints.path.reset();
            float startX = (float) GeometryHelper.cosOffset(0.0d, (double) petalRadius, (double) petalRadius, (double) petalRadius, (double) petalRadius, (double) petalX, (double) petalX, (double) petalX, (double) petalX);
            float startY = (float) AngleMath.sinScaled(0.0d, (double) petalRadius, (double) petalRadius, (double) petalRadius, (double) petalRadius, (double) pointY, (double) pointY, (double) pointY, (double) pointY);
            strokePaints.path.moveTo(startX, startY);
            // The start vertex at angle 0 and four more at multiples of 2π/5 (72°) give the five
            // corners; close() then adds the fifth edge back to the start.
            for (int side = 1; side < 5; side++) {
                double vertexAngle = ((double) side) * step;
                strokePaints.path.lineTo((float) GeometryHelper.cosOffset(vertexAngle, (double) petalRadius, (double) petalRadius, (double) petalRadius, (double) petalRadius, (double) petalX, (double) petalX, (double) petalX, (double) petalX), (float) AngleMath.sinScaled(vertexAngle, (double) petalRadius, (double) petalRadius, (double) petalRadius, (double) petalRadius, (double) pointY, (double) pointY, (double) pointY, (double) pointY));
            }
            StrokePaints strokePaints2 = this.petalPaints;
            strokePaints2.path.close();
            canvas.drawPath(strokePaints2.path, strokePaints2.tintedPaint(ViewHelper.newBuilder("#").append(this.colorHex).toString(), this.unit));
        }
    }
}
