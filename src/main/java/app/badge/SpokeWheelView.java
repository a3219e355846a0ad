/*
 * Paints a filled inner disc ringed by twenty angled spokes in the same colour. The constructor
 * fixes three radii and the paints. onDraw adds one five-point contour per 18-degree step to a
 * single path, placing each point through AngleMath.toRadians and the WaveMath and GeometryHelper
 * helpers, and fills the path after every addition. startX, vertexX and angle are scratch fields
 * that each draw overwrites.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class SpokeWheelView extends RelativeLayout {
    public int unit;
    public int centerX;
    public int centerY;
    public Paint fillPaint;
    public int innerRadius;
    public float startX;
    public float vertexX;
    public Paint strokePaint;
    public int outerRadius;
    public int midRadius;
    public double angle;
    public Path path;

    public SpokeWheelView(Context context, int width, int height, String colorHex) {
        super(context);
        // RelativeLayout is a ViewGroup, and a ViewGroup skips its own onDraw by default; clearing
        // this flag makes the drawing below run.
        setWillNotDraw(false);
        this.unit = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        int quarterHeight = height / 4;
        // For width 600, unit is 10, so innerRadius is 220, midRadius is 270 and outerRadius is
        // 290.
        this.innerRadius = (width / 2) - (this.unit * 8);
        this.outerRadius = (width / 2) - (this.unit * 1);
        this.midRadius = (width / 2) - (this.unit * 3);
        Paint paint = new Paint();
        paint.setStrokeWidth(3.0f);
        AngleMath.withStyle(paint, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
        new Path();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#", colorHex, this.fillPaint);
        // Corners are rounded with a radius of width / 4, which is 150 for width 600, so each
        // spoke's sharp corners become curves.
        this.fillPaint.setPathEffect(new CornerPathEffect((float) (width / 4)));
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth((float) (this.unit / 2));
        ViewUtils.setPaintColor("#", colorHex, this.strokePaint);
        this.strokePaint.setPathEffect(new CornerPathEffect((float) (width / 4)));
        this.path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.innerRadius, this.fillPaint);
        // The path is reset only once per draw, not once per spoke. Each drawPath call in the loop
        // therefore fills every contour added so far, and the final call covers all twenty.
        this.path.reset();
        // Each spoke runs from the inner circle out to the outer radius and back, 18 degrees wide
        for (int i = 0; i < 360; i += 18) {
            double degrees = i;
            this.angle = AngleMath.toRadians(degrees, degrees, degrees, 3.141592653589793d, 180.0d);
            this.startX = (float) WaveMath.cosScaleOffset(this.angle, this.innerRadius, this.innerRadius, this.innerRadius, this.centerX, this.centerX, this.centerX);
            float startY = (float) GeometryHelper.sinOffset(this.angle, this.innerRadius, this.innerRadius, this.innerRadius, this.centerY, this.centerY, this.centerY);
            // Each contour visits inner radius at i, mid and outer radius at i - 9, then mid and
            // inner radius at i - 18. For i = 0 those angles are 0°, -9°, -9°, -18° and -18°.
            this.path.moveTo(this.startX, startY);
            // halfStep is the spoke's middle angle, where its tip reaches outerRadius.
            double halfStep = (double) (i - 9);
            this.angle = AngleMath.toRadians(halfStep, halfStep, halfStep, 3.141592653589793d, 180.0d);
            this.vertexX = (float) WaveMath.cosScaleOffset(this.angle, this.midRadius, this.midRadius, this.midRadius, this.centerX, this.centerX, this.centerX);
            float firstMidY = (float) GeometryHelper.sinOffset(this.angle, this.midRadius, this.midRadius, this.midRadius, this.centerY, this.centerY, this.centerY);
            this.path.lineTo(this.vertexX, firstMidY);
            this.vertexX = (float) WaveMath.cosScaleOffset(this.angle, this.outerRadius, this.outerRadius, this.outerRadius, this.centerX, this.centerX, this.centerX);
            float outerY = (float) GeometryHelper.sinOffset(this.angle, this.outerRadius, this.outerRadius, this.outerRadius, this.centerY, this.centerY, this.centerY);
            this.path.lineTo(this.vertexX, outerY);
            double fullStep = (double) (i - 18);
            this.angle = AngleMath.toRadians(fullStep, fullStep, fullStep, 3.141592653589793d, 180.0d);
            this.vertexX = (float) WaveMath.cosScaleOffset(this.angle, this.midRadius, this.midRadius, this.midRadius, this.centerX, this.centerX, this.centerX);
            float secondMidY = (float) GeometryHelper.sinOffset(this.angle, this.midRadius, this.midRadius, this.midRadius, this.centerY, this.centerY, this.centerY);
            this.path.lineTo(this.vertexX, secondMidY);
            this.vertexX = (float) WaveMath.cosScaleOffset(this.angle, this.innerRadius, this.innerRadius, this.innerRadius, this.centerX, this.centerX, this.centerX);
            float innerY = (float) GeometryHelper.sinOffset(this.angle, this.innerRadius, this.innerRadius, this.innerRadius, this.centerY, this.centerY, this.centerY);
            this.path.lineTo(this.vertexX, innerY);
            // The contour is left open; filling treats it as closed and joins the last inner point
            // back to the start with a straight edge.
            canvas.drawPath(this.path, this.fillPaint);
        }
    }
}
