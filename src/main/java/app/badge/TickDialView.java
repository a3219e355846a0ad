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

/**
 * Filled disc ringed by 20 triangular ticks.
 */
public final class TickDialView extends RelativeLayout {
    public double currentAngle;
    public float tickX;
    public float tickY;
    public int strokeUnit;
    public int centerX;
    public int centerY;
    public int innerRadius;
    public int outerRadius;
    public Paint fillPaint;
    public Paint tickPaint;
    public Path tickPath;

    public TickDialView(Context context, int i, int i2, String str) {
        super(context);
        this.strokeUnit = i / 60;
        this.centerX = i / 2;
        this.centerY = i2 / 2;
        // This runs after centerY is taken, so the centre is unaffected.
        i2 /= 4;
        // For width 600 the unit is 10, the inner radius 250 and the outer 290. Ticks reach 40 px
        // past the disc.
        this.innerRadius = (i / 2) - (this.strokeUnit * 5);
        this.outerRadius = (i / 2) - this.strokeUnit;
        Paint paint = new Paint();
        paint.setStrokeWidth(3.0f);
        AngleMath.withStyle(paint, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
        Path path = new Path();
        this.fillPaint = new Paint(1);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.parseColor("#" + str));
        this.tickPaint = new Paint(1);
        this.tickPaint.setStyle(Paint.Style.STROKE);
        this.tickPaint.setStrokeWidth(this.strokeUnit / 2);
        this.tickPaint.setColor(Color.parseColor("#" + str));
        this.tickPath = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, this.fillPaint);
        // Each tick is a triangle from the inner circle out to the outer radius and back.
        for (int i = 0; i < 360; i += 18) {
            // Angles step by 18 from 0 to 342, which gives 20 ticks.
            this.currentAngle = AngleMath.toRadians(i, i, i, 3.141592653589793d, 180.0d);
            this.tickX = (float) GeometryHelper.sinOffset(this.currentAngle, this.innerRadius, this.innerRadius, this.innerRadius, this.centerX, this.centerX, this.centerX);
            float f = (float) WaveMath.cosScaleOffset(this.currentAngle, this.innerRadius, this.innerRadius, this.innerRadius, this.centerY, this.centerY, this.centerY);
            this.tickPath.reset();
            this.tickPath.moveTo(this.tickX, f);
            // The tip sits at i−9, midway between the base points at i and i−18. Neighbouring
            // bases therefore meet with no gap.
            this.currentAngle = AngleMath.toRadians(i - 9, i - 9, i - 9, 3.141592653589793d, 180.0d);
            // Despite its name, tickY holds an x coordinate; f1 and f2 hold the matching y values.
            this.tickY = (float) GeometryHelper.sinOffset(this.currentAngle, this.outerRadius, this.outerRadius, this.outerRadius, this.centerX, this.centerX, this.centerX);
            float f1 = (float) WaveMath.cosScaleOffset(this.currentAngle, this.outerRadius, this.outerRadius, this.outerRadius, this.centerY, this.centerY, this.centerY);
            this.tickPath.lineTo(this.tickY, f1);
            this.currentAngle = AngleMath.toRadians(i - 18, i - 18, i - 18, 3.141592653589793d, 180.0d);
            this.tickY = (float) GeometryHelper.sinOffset(this.currentAngle, this.innerRadius, this.innerRadius, this.innerRadius, this.centerX, this.centerX, this.centerX);
            float f2 = (float) WaveMath.cosScaleOffset(this.currentAngle, this.innerRadius, this.innerRadius, this.innerRadius, this.centerY, this.centerY, this.centerY);
            this.tickPath.lineTo(this.tickY, f2);
            canvas.drawPath(this.tickPath, this.fillPaint);
        }
    }
}
