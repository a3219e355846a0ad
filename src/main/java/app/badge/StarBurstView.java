/*
 * Draws a burst badge: a filled central disc, then a circle of small stroked rings, each decorated
 * with four filled arc segments and four small three-point shapes, all in the given hex color.
 * Sizes scale from unit, a sixtieth of the width. Each ring's position comes from AngleMath,
 * GeometryHelper and WaveMath, given the step angle, innerRadius and the view center. The double
 * and float fields are working values that are overwritten for every ring and every spike on each
 * draw.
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
import android.graphics.RectF;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class StarBurstView extends RelativeLayout {
    public double baseAngle;
    public double startAngle;
    public double endAngle;
    public double midAngle;
    public float pointX;
    public float pointY;
    public float midX;
    public float startX;
    public float endX;
    public int unit;
    public int centerX;
    public int centerY;
    public int outerRadius;
    public int innerRadius;
    public Paint paint;
    public Paint ringPaint;
    public Paint arcPaint;
    public RectF bounds;
    public Path path;

    public StarBurstView(Context context, int width, int height, String color) {
        super(context);
        unit = (width / 60);
        centerX = (width / 2);
        centerY = (height / 2);
        // For width 600 this gives unit 10, centerX 300, outerRadius 190 and innerRadius 220, so
        // the rings are placed using a radius larger than the central disc's.
        outerRadius = (centerX - (unit * 11));
        innerRadius = (centerX - (unit * 8));
        Paint BOX_STROKE = new Paint();
        BOX_STROKE.setStrokeWidth(3.0f);
        AngleMath.withStyle(BOX_STROKE, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
        Path BOX_PATH = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(new StringBuilder().append("#").append(color).toString()));
        paint.setPathEffect(new CornerPathEffect((float) (width / 4)));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth((float) (unit << 1));
        ringPaint.setColor(Color.parseColor(new StringBuilder().append("#").append(color).toString()));
        ringPaint.setPathEffect(new CornerPathEffect((float) (width / 4)));
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setStrokeWidth((float) (unit / 2));
        arcPaint.setColor(Color.parseColor(new StringBuilder().append("#").append(color).toString()));
        bounds = new RectF();
        path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle((float) centerX, (float) centerY, (float) outerRadius, paint);
        // pad is six units, 60 for width 600; it is both the radius of each small ring and the
        // half-side of the square that bounds that ring's arcs.
        int pad = (int) ((float) (unit * 6));
        // i runs from 0 to 12, so angle takes 13 values from 0 to 360 degrees in 30-degree steps,
        // and the last value equals the first in degrees.
        for (int i = 0; i < 13; i += 1) {
            double angle = i * 30;
            baseAngle = AngleMath.toRadians(angle, angle, angle, Math.PI, 180.0d);
            // baseAngle, pointX and pointY are fields overwritten for every ring, and the inner
            // loop reads them for the current ring.
            pointX = (float) GeometryHelper.sinOffset(baseAngle, (double) innerRadius, (double) innerRadius, (double) innerRadius, (double) centerX, (double) centerX, (double) centerX);
            pointY = (float) WaveMath.cosScaleOffset(baseAngle, (double) innerRadius, (double) innerRadius, (double) innerRadius, (double) centerY, (double) centerY, (double) centerY);
            // ringPaint strokes two units wide, 20 pixels, centered on the six-unit radius.
            canvas.drawCircle(pointX, pointY, (float) (unit * 6), ringPaint);
            // Four arc-and-triangle spikes around each ring
            int j = 0;
            while (j < 360) {
                // bounds is reused: it is reset to the square around the current ring before each
                // arc.
                bounds.set(pointX - (float) pad, pointY - (float) pad, pointX + (float) pad, pointY + (float) pad);
                // In FILL style with useCenter false, each 60-degree arc fills the segment between
                // the arc and its chord; j steps through 0, 90, 180 and 270, so each ring gets
                // four.
                canvas.drawArc(bounds, (float) (Math.toDegrees(baseAngle) + (double) j), 60.0f, false, arcPaint);
                // Spike angles are taken as 90 minus baseAngle in degrees, plus j, then converted
                // to radians; start, mid and end step back by 0, 30 and 60 degrees, so with
                // baseAngle at 30 degrees and j at 90 they are 150, 120 and 90.
                startAngle = (((90.0d - Math.toDegrees(baseAngle)) + (double) j) * Math.PI) / 180.0d;
                startX = (float) GeometryHelper.sinOffset(startAngle, (double) pad, (double) pad, (double) pad, pointX, pointX, pointX);
                float startY = (float) WaveMath.cosScaleOffset(startAngle, (double) pad, (double) pad, (double) pad, pointY, pointY, pointY);
                // The path is reset before each spike so that earlier shapes are not drawn again.
                path.reset();
                path.moveTo(startX, startY);
                midAngle = (((((90.0d - Math.toDegrees(baseAngle)) + (double) j) - 30.0d) * Math.PI) / 180.0d);
                // The middle point uses a radius of two units, 20 for width 600, while the start
                // and end points use pad, 60.
                midX = (float) GeometryHelper.sinOffset(midAngle, (double) (unit << 1), (double) (unit << 1), (double) (unit << 1), (double) pointX, (double) pointX, (double) pointX);
                float midY = (float) WaveMath.cosScaleOffset(midAngle, (double) (unit << 1), (double) (unit << 1), (double) (unit << 1), (double) pointY, (double) pointY, (double) pointY);


                path.lineTo(midX, midY);
                endAngle = ((((90.0d - Math.toDegrees(baseAngle)) + (double) j) - 60.0d) * Math.PI) / 180.0d;
                endX = (float) GeometryHelper.sinOffset(endAngle, (double) pad, (double) pad, (double) pad, (double) pointX, (double) pointX, (double) pointX);
                float endY = (float) WaveMath.cosScaleOffset(endAngle, (double) pad, (double) pad, (double) pad, (double) pointY, (double) pointY, (double) pointY);

                path.lineTo(endX, endY);
                // The open three-point path is filled as a triangle, because filling closes the
                // contour implicitly.
                canvas.drawPath(path, arcPaint);
                j += 90;
            }
        }
    }
}
