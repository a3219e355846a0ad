/*
 * Draws a filled disc one third of the width in radius, with two spikes reaching out from it on
 * opposite sides. Each spike is a path from a point on the disc edge, out to a point near the view
 * edge, then to a second disc-edge point. Its positions come from two helper calls given an angle,
 * a radius and the centre. Both are filled with the disc's paint, whose corner effect rounds the
 * joins.
 */
package app.badge;

import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;
import paint.AngleMath;

public final class SpokeView
extends RelativeLayout {
    public int stroke;
    public int centerX;
    public int centerY;
    public int radius;
    public int innerRadius;
    public float startX;
    public float pointX;
    public double angle;
    public Path path;
    public Paint fillPaint;
    public Paint strokePaint;

    public SpokeView(Context context, int width, int height, String colorHex) {
        super(context);
        // RelativeLayout is a ViewGroup, which skips onDraw by default; this makes onDraw run.
        setWillNotDraw(false);
        // Example for a 600-wide view: stroke 10, centre 300, disc radius 200 and spike radius 300
        // - 10 = 290.
        this.stroke = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.radius = width / 3;
        this.innerRadius = this.centerX - this.stroke;
        Paint p = new Paint();
        p.setStrokeWidth(3.0f);
        AngleMath.withStyle(p, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
        new Path();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#", colorHex, this.fillPaint);
        // Rounds path corners with a radius of three strokes, 30 in the example.
        this.fillPaint.setPathEffect(new CornerPathEffect(3 * this.stroke));
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth((float)(this.stroke / 2));
        this.strokePaint.setColor(Color.parseColor("#" + colorHex));
        this.path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.radius, this.fillPaint);
        this.path.reset();
        // The first spike's base points use -π and -3π/2 on the disc radius. Its tip uses -5π/4 on
        // innerRadius, halfway between them.
        this.angle = -3.141592653589793;
        this.startX = (float)GeometryHelper.sinOffset(-3.141592653589793, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX);
        float pointY = (float)WaveMath.cosScaleOffset(this.angle, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY);
        this.path.moveTo(this.startX, pointY);
        this.angle = -3.9269908169872414;
        this.pointX = (float)GeometryHelper.sinOffset(-3.9269908169872414, this.innerRadius, this.innerRadius, this.innerRadius, this.centerX, this.centerX, this.centerX);
        pointY = (float)WaveMath.cosScaleOffset(this.angle, this.innerRadius, this.innerRadius, this.innerRadius, this.centerY, this.centerY, this.centerY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = -4.71238898038469;
        this.pointX = (float)GeometryHelper.sinOffset(-4.71238898038469, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX);
        pointY = (float)WaveMath.cosScaleOffset(this.angle, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY);
        this.path.lineTo(this.pointX, pointY);
        // Filling treats the open three-point contour as closed, giving a triangle whose base is a
        // chord of the disc.
        canvas.drawPath(this.path, this.fillPaint);
        // Each angle here is the first spike's angle minus π, so the second spike points the
        // opposite way.
        this.angle = -6.283185307179586;
        this.startX = (float)GeometryHelper.sinOffset(-6.283185307179586, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX);
        pointY = (float)WaveMath.cosScaleOffset(this.angle, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY);
        // The path is not reset first, so moveTo starts a second contour and the next drawPath
        // fills both spikes.
        this.path.moveTo(this.startX, pointY);
        this.angle = -7.068583470577034;
        this.pointX = (float)GeometryHelper.sinOffset(-7.068583470577034, this.innerRadius, this.innerRadius, this.innerRadius, this.centerX, this.centerX, this.centerX);
        pointY = (float)WaveMath.cosScaleOffset(this.angle, this.innerRadius, this.innerRadius, this.innerRadius, this.centerY, this.centerY, this.centerY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = -7.853981633974483;
        this.pointX = (float)GeometryHelper.sinOffset(-7.853981633974483, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX);
        pointY = (float)WaveMath.cosScaleOffset(this.angle, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY);
        this.path.lineTo(this.pointX, pointY);
        canvas.drawPath(this.path, this.fillPaint);
    }
}
