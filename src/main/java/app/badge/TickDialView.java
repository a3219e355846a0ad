/*
 * Draws a filled centre disc ringed by pointed teeth in one colour. The constructor sets radii
 * from the size. onDraw fills the inner circle, then for each of 20 steps builds a three-point
 * path from the inner radius out to the outer radius and back, filled with the same paint.
 * currentAngle, tickX and pointX hold scratch values overwritten on every step.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import paint.AngleMath;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewStyler;

public final class TickDialView extends RelativeLayout {
    public double currentAngle;
    public float tickX;
    public float pointX;
    public int strokeUnit;
    public int centerX;
    public int centerY;
    public int innerRadius;
    public int outerRadius;
    public Paint fillPaint;
    public Paint tickPaint;
    public Path tickPath;

    public TickDialView(Context context, int width, int height, String colorHex) {
        super(context);
        // For width 600: strokeUnit is 10, innerRadius is 250 and outerRadius is 290, so the outer
        // radius exceeds the inner by 40.
        this.strokeUnit = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.innerRadius = (width / 2) - (this.strokeUnit * 5);
        this.outerRadius = (width / 2) - this.strokeUnit;
        Paint paint = new Paint();
        paint.setStrokeWidth(3.0f);
        AngleMath.withStyle(paint, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
        Path path = new Path();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.parseColor("#" + colorHex));
        this.tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.tickPaint.setStyle(Paint.Style.STROKE);
        this.tickPaint.setStrokeWidth(this.strokeUnit / 2);
        this.tickPaint.setColor(Color.parseColor("#" + colorHex));
        this.tickPath = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, this.fillPaint);
        // Each tick is a triangle from the inner circle out to the outer radius and back.
        for (int i = 0; i < 360; i += 18) {
            // The base point uses value i, passed with π and 180 to AngleMath.toRadians. That
            // angle and innerRadius then go to the two offset helpers for x and y.
            this.currentAngle = AngleMath.toRadians(i, i, i, 3.141592653589793d, 180.0d);
            this.tickX = (float) GeometryHelper.sinOffset(this.currentAngle, this.innerRadius, this.innerRadius, this.innerRadius, this.centerX, this.centerX, this.centerX);
            float baseY = (float) WaveMath.cosScaleOffset(this.currentAngle, this.innerRadius, this.innerRadius, this.innerRadius, this.centerY, this.centerY, this.centerY);
            this.tickPath.reset();
            this.tickPath.moveTo(this.tickX, baseY);
            // The tip uses i - 9, half a step back, with outerRadius.
            this.currentAngle = AngleMath.toRadians(i - 9, i - 9, i - 9, 3.141592653589793d, 180.0d);
            this.pointX = (float) GeometryHelper.sinOffset(this.currentAngle, this.outerRadius, this.outerRadius, this.outerRadius, this.centerX, this.centerX, this.centerX);
            float tipY = (float) WaveMath.cosScaleOffset(this.currentAngle, this.outerRadius, this.outerRadius, this.outerRadius, this.centerY, this.centerY, this.centerY);
            this.tickPath.lineTo(this.pointX, tipY);
            // The second base point uses i - 18 with innerRadius, the same inputs as the first
            // base point of the previous step. Neighbouring teeth therefore share corners.
            this.currentAngle = AngleMath.toRadians(i - 18, i - 18, i - 18, 3.141592653589793d, 180.0d);
            this.pointX = (float) GeometryHelper.sinOffset(this.currentAngle, this.innerRadius, this.innerRadius, this.innerRadius, this.centerX, this.centerX, this.centerX);
            float endY = (float) WaveMath.cosScaleOffset(this.currentAngle, this.innerRadius, this.innerRadius, this.innerRadius, this.centerY, this.centerY, this.centerY);
            this.tickPath.lineTo(this.pointX, endY);
            // The path is left open. FILL style closes it back to the first base point.
            canvas.drawPath(this.tickPath, this.fillPaint);
        }
    }
}
