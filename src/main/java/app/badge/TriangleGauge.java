/*
 * Draws a filled disk and two filled shapes in the given color: a triangle whose vertices come
 * from helper calls at fixed angles, and a five-point outline peaked at the top center and closed
 * along the horizontal midline. Sizes come from a unit of one sixtieth of the width, and both
 * paths are reset and rebuilt on each draw; the triangle's x coordinates are kept in fields while
 * its y coordinates stay local.
 */
package app.badge;

import app.wallpaper.WaveMath;
import app.wallpaper.GeometryHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

public final class TriangleGauge extends RelativeLayout {

    public int width;
    public int height;

    public Paint fillPaint;
    public Paint strokePaint;
    public Path trianglePath;
    public Path chevronPath;

    public int centerX;
    public int centerY;

    public int radius;
    public int innerRadius;
    public int unit;

    public double angle;

    public float pointX1;
    public float pointX2;
    public float pointX3;

    public TriangleGauge(Context context, int width, int height, String colorHex) {
        super(context);

        this.width = width;
        this.height = height;

        // For width 600 the unit is 10, giving radius 200, innerRadius 300 - 50 = 250, and a
        // corner radius of 30 on the fill paint.
        int unit = width / 60;

        final Paint linePaint = new Paint();
        linePaint.setStrokeWidth(3f);
        AngleMath.withStyle(linePaint, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
        final Path path = new Path();

        this.unit = unit;

        this.centerX = width / 2;
        this.centerY = height / 2;
        int tRadius = height / 4;
        this.radius = width / 3;
        this.innerRadius = width / 2 - 5 * unit;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#", colorHex, this.fillPaint);
        this.fillPaint.setPathEffect(new CornerPathEffect(3 * unit));


        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // Integer division halves the unit: 10 gives 5, and a unit of 1 gives 0.
        this.strokePaint.setStrokeWidth(this.unit / 2);
        this.strokePaint.setColor(Color.parseColor("#" + colorHex));


        trianglePath = new Path();
        chevronPath = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(this.centerX, this.centerY, radius, this.fillPaint);
        trianglePath.reset();
        chevronPath.reset();

        // angles in radians
        angle = -5.497787143782138;
        // The outer two vertices use radius while the middle one uses innerRadius, so with width
        // 600 they are computed at 200 and 250.
        pointX1 = (float) GeometryHelper.sinOffset(angle, radius, radius, radius, this.centerX, this.centerX, this.centerX);
        float pointY1 = (float) WaveMath.cosScaleOffset(angle, this.radius, this.radius, radius, this.centerY, this.centerY, this.centerY);
        trianglePath.moveTo(pointX1, pointY1);
        angle = -6.283185307179586;
        pointX2 = (float) GeometryHelper.sinOffset(angle, innerRadius, innerRadius, innerRadius, this.centerX, this.centerX, this.centerX);
        float pointY2 = (float) WaveMath.cosScaleOffset(angle, this.innerRadius, this.innerRadius, innerRadius, this.centerY, this.centerY, this.centerY);
        trianglePath.lineTo(pointX2, pointY2);
        angle = -7.068583470577034;
        pointX3 = (float) GeometryHelper.sinOffset(angle, radius, radius, radius, this.centerX, this.centerX, this.centerX);
        float pointY3 = (float) WaveMath.cosScaleOffset(angle, this.radius, this.radius, radius, this.centerY, this.centerY, this.centerY);
        trianglePath.lineTo(pointX3, pointY3);

        // The triangle is drawn with the same fill paint as the disk, so its corner effect of
        // three units rounds the triangle's joins.
        canvas.drawPath(trianglePath, this.fillPaint);

        // For a 600 by 600 view the points are (100, 300), (100, 120), (300, 60), (500, 120) and
        // (500, 300); filling closes the shape back along y = 300.
        chevronPath.moveTo(width / 6, height / 2);
        chevronPath.lineTo(width / 6, height / 5);
        // The peak sits six units from the top whatever the height.
        chevronPath.lineTo(width / 2, 6 * unit);
        chevronPath.lineTo(width - width / 6, height / 5);
        chevronPath.lineTo(width - width / 6, height / 2);

        canvas.drawPath(chevronPath, this.fillPaint);
    }

}
