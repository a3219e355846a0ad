/*
 * Draws a translucent filled disc inside two outline rings, three small triangles pointing outward
 * from the outer ring, and a white cross at the centre, all sized from the view width. The
 * constructor computes the geometry once, except for the triangle points and crossLength, which
 * onDraw recomputes each time into shared fields. touchX, touchY, moved and held carry gesture
 * state written by the CenterTapListener that is attached when the view is not locked.
 */
package app.dial5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class StarDialView extends RelativeLayout implements TypefaceListener {

    public final Context context;

    public int centerX;
    public int centerY;
    public int radius;
    public int strokeWidth;
    public int triangleRadius;
    public int crossLength;

    public String colorHex;

    public Paint paint;
    public Path path;
    public float vertex1X;
    public float vertex1Y;
    public float vertex2X;
    public float vertex2Y;
    public float vertex3X;
    public float vertex3Y;
    public double angle;

    public float touchX;
    public float touchY;
    public boolean moved;
    public boolean held;

    public StarDialView(Context context, int width, int height, String colorHex, boolean locked) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        // When width and height are both 0, the paint, the path and the touch listener are never
        // created.
        if (!(width == 0 && height == 0)) {
            strokeWidth = width / 60;
            centerX = width / 2;
            centerY = height / 2;
            // Width 600 gives strokeWidth 10, centerX 300 and radius 150 + 20 = 170.
            radius = (centerX / 2) + (strokeWidth * 2);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            if (!locked) {
                setOnTouchListener(new CenterTapListener(this, context, width, height));
            }
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorHex, paint);
        // The filled disc's radius is radius*3/4 - strokeWidth, 117.5 for radius 170, so it sits
        // inside the inner ring at 127.5.
        canvas.drawCircle(centerX, centerY, ((radius * 3) / 4f) - strokeWidth, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeWidth(strokeWidth / 3f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.drawCircle(centerX, centerY, (radius * 3) / 4f, paint);
        // Each triangle's middle vertex uses triangleRadius, 3*strokeWidth past radius (200 for
        // radius 170), and its angle lies between the other two, so the tip points away from the
        // centre; only the style changes here, so the triangles keep the full colour set for the
        // rings.
        triangleRadius = radius + (3 * strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        angle = 4.886921905584122d;
        // Canvas y grows downward, so cos and sin of each radian angle, scaled by the radius, give
        // the vertex offset from the centre.
        vertex1X = centerX + (((float) Math.cos(angle)) * radius);
        vertex1Y = centerY + (((float) Math.sin(angle)) * radius);
        angle = 4.71238898038469d;
        vertex2X = centerX + (((float) Math.cos(angle)) * triangleRadius);
        vertex2Y = centerY + (((float) Math.sin(angle)) * triangleRadius);
        angle = 4.537856055185257d;
        vertex3X = centerX + (((float) Math.cos(angle)) * radius);
        vertex3Y = centerY + (((float) Math.sin(angle)) * radius);
        path.reset();
        path.moveTo(vertex1X, vertex1Y);
        path.lineTo(vertex2X, vertex2Y);
        path.lineTo(vertex3X, vertex3Y);
        // A FILL paint fills the open three-point contour as if it were closed, so the triangle is
        // drawn even though close() comes after the draw.
        canvas.drawPath(path, paint);
        path.close();
        angle = 0.17453292519943295d;
        vertex1X = centerX + (((float) Math.cos(angle)) * radius);
        vertex1Y = centerY + (((float) Math.sin(angle)) * radius);
        angle = 0.3490658503988659d;
        vertex2X = centerX + (((float) Math.cos(angle)) * triangleRadius);
        vertex2Y = centerY + (((float) Math.sin(angle)) * triangleRadius);
        angle = 0.5235987755982988d;
        vertex3X = centerX + (((float) Math.cos(angle)) * radius);
        vertex3Y = centerY + (((float) Math.sin(angle)) * radius);
        path.reset();
        path.moveTo(vertex1X, vertex1Y);
        path.lineTo(vertex2X, vertex2Y);
        path.lineTo(vertex3X, vertex3Y);
        canvas.drawPath(path, paint);
        path.close();
        angle = 2.9670597283903604d;
        vertex1X = centerX + (((float) Math.cos(angle)) * radius);
        vertex1Y = centerY + (((float) Math.sin(angle)) * radius);
        angle = 2.792526803190927d;
        vertex2X = centerX + (((float) Math.cos(angle)) * triangleRadius);
        vertex2Y = centerY + (((float) Math.sin(angle)) * triangleRadius);
        angle = 2.6179938779914944d;
        vertex3X = centerX + (((float) Math.cos(angle)) * radius);
        vertex3Y = centerY + (((float) Math.sin(angle)) * radius);
        path.reset();
        path.moveTo(vertex1X, vertex1Y);
        path.lineTo(vertex2X, vertex2Y);
        path.lineTo(vertex3X, vertex3Y);
        canvas.drawPath(path, paint);
        path.close();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
        // Each arm reaches 6*strokeWidth from the centre, 60 for strokeWidth 10; the white set
        // here is replaced at the top of the next onDraw.
        crossLength = 6 * strokeWidth;
        canvas.drawLine(centerX - crossLength,centerY,centerX+crossLength,centerY,paint);
        canvas.drawLine(centerX,centerY- crossLength,centerX,centerY + crossLength,paint);
    }

}
