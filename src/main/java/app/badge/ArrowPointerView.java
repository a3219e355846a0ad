/*
 * Draws a filled circle in the given color and, over it, one three-point path filled with the same
 * paint. The constructor derives every size from the width and height and prepares the paints.
 * onDraw rebuilds the path on each pass, calling GeometryHelper.sinOffset and
 * WaveMath.cosScaleOffset for each point with an angle, one length repeated three times and the
 * center coordinate repeated three times. The three angles are -3π/2, -7π/4 and -2π radians, 45
 * degrees apart. The middle point is given inset as its length instead of radius.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class ArrowPointerView extends RelativeLayout {
    public double angle;
    public int centerX;
    public int centerY;
    public Paint fillPaint;
    public int inset;
    public Path path;
    public float pointX;
    public int radius;
    public float startX;
    public Paint strokePaint;
    public int unit;

    public ArrowPointerView(Context context, int width, int height, String color) {
        super(context);
        // unit is one sixtieth of the width and scales the corner rounding, the stroke width and
        // the inset; width 600 gives unit 10.
        this.unit = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        int level = height / 4;
        this.radius = width / 3;
        // inset is the half-width less one unit: width 600 gives 300 - 10 = 290, larger than
        // radius 600 / 3 = 200.
        this.inset = this.centerX - this.unit;
        Paint paint = new Paint();
        paint.setStrokeWidth(3.0f);
        AngleMath.withStyle(paint, Style.FILL).setStyle(Style.STROKE);
        this.path = new Path();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Style.FILL);
        ViewUtils.setPaintColor("#", color, this.fillPaint);
        // Corner radius is three units (30 for width 600), which softens the joins of the path
        // drawn in onDraw.
        this.fillPaint.setPathEffect(new CornerPathEffect((float) (this.unit * 3)));
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Style.STROKE);
        this.strokePaint.setStrokeWidth((float) (this.unit / 2));
        // Color.parseColor throws IllegalArgumentException on a malformed string, so color must be
        // the hex digits without a leading #.
        this.strokePaint.setColor(Color.parseColor("#" + color));
        this.path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.radius, this.fillPaint);
        // The same Path object is reused on every draw, so it must be reset or the segments from
        // earlier frames would pile up.
        this.path.reset();
        // The angle field is set before each point and read again for its y coordinate, so the x
        // and y of one point always share the same angle.
        this.angle = -4.71238898038469d;
        this.startX = (float) GeometryHelper.sinOffset(-4.71238898038469d, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX);
        this.path.moveTo(this.startX, (float) WaveMath.cosScaleOffset(this.angle, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY));
        this.angle = -5.497787143782138d;
        // The middle point passes inset for every length argument where the two outer points pass
        // radius.
        this.pointX = (float) GeometryHelper.sinOffset(-5.497787143782138d, this.inset, this.inset, this.inset, this.centerX, this.centerX, this.centerX);
        this.path.lineTo(this.pointX, (float) WaveMath.cosScaleOffset(this.angle, this.inset, this.inset, this.inset, this.centerY, this.centerY, this.centerY));
        this.angle = -6.283185307179586d;
        this.pointX = (float) GeometryHelper.sinOffset(-6.283185307179586d, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX);
        this.path.lineTo(this.pointX, (float) WaveMath.cosScaleOffset(this.angle, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY));
        // The path is filled with the fill paint, so its three points are filled as a closed shape
        // with rounded corners.
        canvas.drawPath(this.path, this.fillPaint);
    }
}
