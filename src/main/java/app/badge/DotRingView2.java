/*
 * Draws a filled disc at the view center surrounded by a ring of filled dots, all in the hex color
 * passed in. Sizes scale from unit, a sixtieth of the constructor's width. For each step angle,
 * onDraw converts the angle through AngleMath and passes it, with the orbit radius and the center,
 * to GeometryHelper and WaveMath to place each dot.
 */
package app.badge;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class DotRingView2 extends RelativeLayout {
    public double angle;
    public float dotX;
    public int unit;
    public int centerX;
    public int centerY;
    public int outerRadius;
    public int orbitRadius;
    public Paint paint;
    public Paint dotPaint;

    public DotRingView2(Context context, int width, int height, String color) {
        super(context);
        unit = width / 60;
        centerX = width / 2;
        centerY = height / 2;
        int pad = height / 4;
        // For width 600 this gives unit 10, centerX 300, outerRadius 300 - 110 = 190 and
        // orbitRadius 300 - 70 - 5 = 225; unit / 2 truncates, so an odd unit loses the half.
        outerRadius = (centerX - (unit * 11));
        orbitRadius = (centerX - (unit * 7) - (unit / 2));
        Paint BOX_STROKE = new Paint();
        BOX_STROKE.setStrokeWidth(3.0f);
        AngleMath.withStyle(BOX_STROKE, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
        Path BOX_PATH = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        // The color must be hex digits without '#'; an unreadable value throws
        // IllegalArgumentException from Color.parseColor.
        paint.setColor(Color.parseColor(new StringBuilder().append("#").append(color).toString()));
        paint.setPathEffect(new CornerPathEffect((float) (width / 4)));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor(new StringBuilder().append("#").append(color).toString()));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle((float) centerX, (float) centerY, (float) outerRadius, paint);
        // Dots placed every 28 degrees around the orbit
        for (int i = 0; i < 350; i += 28) {
            angle = AngleMath.toRadians(i, i, i, Math.PI, 180.0d);
            dotX = (float) GeometryHelper.sinOffset(angle, (double) orbitRadius, (double) orbitRadius, (double) orbitRadius, (double) centerX, (double) centerX, (double) centerX);
            float dotY = (float) WaveMath.cosScaleOffset(angle, (double) orbitRadius, (double) orbitRadius, (double) orbitRadius, (double) centerY, (double) centerY, (double) centerY);
            // Each dot has a radius of seven units, 70 for width 600, and is filled with dotPaint
            // rather than the center's paint.
            canvas.drawCircle(dotX, dotY, (float) (unit * 7), dotPaint);
        }
    }

}
