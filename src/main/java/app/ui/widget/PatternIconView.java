/*
 * Draws a fixed line-art icon in one colour: three arcs on an inner ring, plus three circles on an
 * outer ring, each with two straight strokes running from its rim in toward the inner ring. All
 * geometry is recomputed in onDraw from the width and height given to the constructor, scaled by
 * unit = width / 60, so the view's measured size plays no part. The shared Paint, Path and RectF
 * and the public scratch fields are overwritten in a fixed order, because each stroke's start
 * point is computed from the circle centre still held in pointX and pointY. Paint style and colour
 * switch between stroke and fill around each filled circle and must be switched back before the
 * next line is drawn.
 */
package app.ui.widget;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import app.layout.LayoutHelper;
import app.callback.TypefaceListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class PatternIconView extends RelativeLayout implements TypefaceListener {

    public final int height;
    public final Paint paint;
    public final Path path;
    /**
     * Sizes fixed at construction; radii scale only with width, and height only places the
     * vertical centre and takes part in the zero check.
     */
    public final int width;
    /**
     * Colour text that ViewHelper combines with a "#" or "#33" builder on every draw.
     */
    public final String color;
    // Angle in radians.
    public double angle;
    public RectF bounds;
    public int pointX, pointY;
    /**
     * Scratch values rewritten throughout onDraw; radius switches between the outer ring (width /
     * 2 - 2 * unit), the inner ring (width / 3 - 2 * unit) and the circle size (7 * unit).
     */
    public int centerX, centerY, unit, radius;



    public PatternIconView(Context context, int width, int height, String color) {
        super(context);
        this.color = color;

        this.bounds = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.width = width;
        this.height = height;

        this.bounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Integer division, so width 300 gives unit 5, while any width below 60 gives 0 and
        // collapses every circle radius and stroke width to zero.
        unit = width / 60;

        // A zero width or height skips all drawing, after super.onDraw has already run.
        if (width == 0 || height == 0) return;

        paint.setStyle(Paint.Style.STROKE);
        // Stroke is a third of a unit, about 1.67 px for width 300.
        paint.setStrokeWidth(unit / 3f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);

        centerX = width / 2;
        centerY = height / 2;

        radius = width / 4 - 2 * unit;

        // Inner ring radius, 100 - 10 = 90 for width 300; the same formula reappears below for the
        // inner end of every stroke.
        radius = width / 3 - 2 * unit;

        // Square bounds around the centre keep the arcs circular even when height differs from
        // width.
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Canvas angles run clockwise from 3 o'clock: this arc spans 155 to 245 degrees, the next
        // sweeps back from 25 to -65, and the last covers 65 to 115, leaving three gaps in the
        // ring.
        canvas.drawArc(bounds, 155, 90, false, paint);
        canvas.drawArc(bounds, 25, -90, false, paint);
        canvas.drawArc(bounds, 65, 50, false, paint);

        // Arrow 1
        radius = width / 2 - 2 * unit;
        // Circle centre on the outer ring, 150 - 10 = 140 from the centre for width 300, offset by
        // ViewUtils2 from angle and radius.
        angle = -1.5707963267948966; // -90 degrees
        pointX = (int) (centerX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (centerY + ViewUtils2.cosineOffset(angle, radius, radius));
        // The circle is outlined first with the stroke paint, then painted over with a fill of the
        // same radius.
        canvas.drawCircle(pointX, pointY, 7 * unit, paint);

        paint.setStyle(Paint.Style.FILL);
        // Seeding the builder with "#33" instead of "#" gives the fill a different colour string
        // from the outline.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), color, paint);
        canvas.drawCircle(pointX, pointY, 7 * unit, paint);

        // Restores stroke style and the plain colour; all later lines reuse this paint, so without
        // this they would be drawn as fills in the fill colour.
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);

        // The stroke starts on the circle's rim, 7 * unit (35 for width 300) from the centre still
        // held in pointX and pointY, so this must run before those fields are reused.
        radius = 7 * unit;
        angle = 1.1344640137963142; // 65 degrees

        // Results are truncated to int, so each point can sit up to a pixel from the exact
        // position.
        pointX = (int) (pointX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (pointY + ViewUtils2.cosineOffset(angle, radius, radius));

        // The Path is shared, so it is reset before each stroke; otherwise every earlier segment
        // would be drawn again with each drawPath.
        path.reset();
        path.moveTo(pointX, pointY);

        // The stroke ends on the inner ring radius.
        radius = width / 3 - 2 * unit;
        angle = -1.1344640137963142; // -65 degrees
        pointX = (int) (centerX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (centerY + ViewUtils2.cosineOffset(angle, radius, radius));

        path.lineTo(pointX, pointY);
        canvas.drawPath(path, paint);

        // Arrow 2
        radius = width / 2 - 2 * unit;
        // pointX and pointY were overwritten, so arrow 2 recomputes arrow 1's circle centre; the
        // circle is not drawn again, and only a second stroke leaves another point on its rim.
        angle = -1.5707963267948966; // -90 degrees
        pointX = (int) (centerX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (centerY + ViewUtils2.cosineOffset(angle, radius, radius));

        radius = 7 * unit;
        angle = 2.007128639793479; // 115 degrees
        pointX = (int) (pointX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (pointY + ViewUtils2.cosineOffset(angle, radius, radius));

        path.reset();
        path.moveTo(pointX, pointY);

        radius = width / 3 - 2 * unit;
        angle = -2.007128639793479; // -115 degrees
        pointX = (int) (centerX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (centerY + ViewUtils2.cosineOffset(angle, radius, radius));

        path.lineTo(pointX, pointY);
        canvas.drawPath(path, paint);


        // Arrow 3
        radius = width / 2 - 2 * unit;
        // Arrows 3 and 4 repeat this pattern with the circle at 140 degrees, and arrows 5 and 6
        // with it at 40 degrees, each pair sharing one circle.
        angle = 2.443460952792061; // 140 degrees
        pointX = (int) (centerX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (centerY + ViewUtils2.cosineOffset(angle, radius, radius));
        canvas.drawCircle(pointX, pointY, 7 * unit, paint);

        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), color, paint);
        canvas.drawCircle(pointX, pointY, 7 * unit, paint);

        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);

        radius = 7 * unit;
        angle = -1.1344640137963142; // -65 degrees

        pointX = (int) (pointX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (pointY + ViewUtils2.cosineOffset(angle, radius, radius));

        path.reset();
        path.moveTo(pointX, pointY);

        radius = width / 3 - 2 * unit;
        angle = 2.705260340591211; // 155 degrees
        pointX = (int) (centerX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (centerY + ViewUtils2.cosineOffset(angle, radius, radius));

        path.lineTo(pointX, pointY);
        canvas.drawPath(path, paint);

        // Arrow 4
        radius = width / 2 - 2 * unit;
        angle = 2.443460952792061; // 140 degrees
        pointX = (int) (centerX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (centerY + ViewUtils2.cosineOffset(angle, radius, radius));

        radius = 7 * unit;
        angle = -0.2617993877991494; // -15 degrees
        pointX = (int) (pointX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (pointY + ViewUtils2.cosineOffset(angle, radius, radius));

        path.reset();
        path.moveTo(pointX, pointY);

        radius = width / 3 - 2 * unit;
        angle = 2.007128639793479; // 115 degrees
        pointX = (int) (centerX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (centerY + ViewUtils2.cosineOffset(angle, radius, radius));

        path.lineTo(pointX, pointY);
        canvas.drawPath(path, paint);

        // Arrow 5
        radius = width / 2 - 2 * unit;
        angle = 0.6981317007977318; // 40 degrees
        pointX = (int) (centerX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (centerY + ViewUtils2.cosineOffset(angle, radius, radius));
        canvas.drawCircle(pointX, pointY, 7 * unit, paint);

        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), color, paint);
        canvas.drawCircle(pointX, pointY, 7 * unit, paint);

        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);

        radius = 7 * unit;
        angle = -2.007128639793479; // -115 degrees

        pointX = (int) (pointX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (pointY + ViewUtils2.cosineOffset(angle, radius, radius));

        path.reset();
        path.moveTo(pointX, pointY);

        radius = width / 3 - 2 * unit;
        angle = 0.4363323129985824; // 25 degrees
        pointX = (int) (centerX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (centerY + ViewUtils2.cosineOffset(angle, radius, radius));

        path.lineTo(pointX, pointY);
        canvas.drawPath(path, paint);

        // Arrow 6
        radius = width / 2 - 2 * unit;
        angle = 0.6981317007977318; // 40 degrees
        pointX = (int) (centerX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (centerY + ViewUtils2.cosineOffset(angle, radius, radius));

        radius = 7 * unit;
        angle = -2.8797932657906435; // -165 degrees
        pointX = (int) (pointX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (pointY + ViewUtils2.cosineOffset(angle, radius, radius));

        path.reset();
        path.moveTo(pointX, pointY);

        radius = width / 3 - 2 * unit;
        angle = 1.1344640137963142; // 65 degrees
        pointX = (int) (centerX + ViewUtils2.scaledSine(angle, radius, radius));
        pointY = (int) (centerY + ViewUtils2.cosineOffset(angle, radius, radius));

        path.lineTo(pointX, pointY);
        canvas.drawPath(path, paint);

    }

    /**
     * Nothing in this view draws text, so both TypefaceListener callbacks are left empty.
     */
    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }


}
