/*
 * Draws a badge made of one filled disc at the view center and eight smaller filled discs around
 * it, all in the hex color passed in. Sizes come from the constructor's width: unit is a sixtieth
 * of it, the central radius is half the width less seven units, and the orbit radius is three
 * tenths of the width. For each step angle, onDraw converts the angle through AngleMath and passes
 * it, with the orbit radius and the center, to GeometryHelper and WaveMath to get the satellite's
 * coordinates.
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

public final class DotCircleView2 extends RelativeLayout {
    public double angle;
    public float dotX;
    public int unit;
    public int centerX;
    public int centerY;
    public int outerRadius;
    public int orbitRadius;
    public Paint paint;
    public Paint dotPaint;

    public DotCircleView2(Context context, int width, int height, String color) {
        super(context);
        unit = width / 60;
        centerX = width / 2;
        centerY = height / 2;
        int pad = height / 4;
        // For width 600 this gives unit 10, centerX 300, outerRadius 300 - 70 = 230 and
        // orbitRadius 1800 / 10 = 180.
        outerRadius = (centerX - (unit * 7));
        orbitRadius = (width * 3) / 10;
        Paint BOX_STROKE = new Paint();
        BOX_STROKE.setStrokeWidth(3.0f);
        AngleMath.withStyle(BOX_STROKE, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
        Path BOX_PATH = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // The color must be hex digits without a leading '#', which is prepended here; a value
        // that Color.parseColor cannot read throws IllegalArgumentException.
        paint.setColor(Color.parseColor(new StringBuilder().append("#").append(color).toString()));
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth((float) unit);
        dotPaint.setColor(Color.parseColor(new StringBuilder().append("#").append(color).toString()));
        dotPaint.setPathEffect(new CornerPathEffect((float) (width / 4)));
        Path dotPath = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle((float) centerX, (float) centerY, (float) outerRadius, paint);
        // Eight satellite circles, one every 45 degrees
        for (int i = 0; i < 360; i += 45) {
            // angle and dotX are fields reused on every iteration, so after a draw they hold the
            // last satellite's values.
            angle = AngleMath.toRadians(i, i, i, Math.PI, 180.0d);
            dotX = (float) GeometryHelper.sinOffset(angle, (double) orbitRadius, (double) orbitRadius, (double) orbitRadius, (double) centerX, (double) centerX, (double) centerX);
            float dotY = (float) WaveMath.cosScaleOffset(angle, (double) orbitRadius, (double) orbitRadius, (double) orbitRadius, (double) centerY, (double) centerY, (double) centerY);
            // Satellites use the same fill paint as the center disc, at half its radius after
            // integer division, which is 115 for outerRadius 230.
            canvas.drawCircle(dotX, dotY, (float) (outerRadius / 2), paint);
        }
    }

}
