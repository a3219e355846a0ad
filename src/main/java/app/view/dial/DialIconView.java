/*
 * Draws a frame of panels around the view's current bounds, colored from hexColor. Each onDraw
 * reads getWidth and getHeight, works out every spacing field from them, and draws nothing while
 * either is zero. The panels are traced twice: first as outlines stroked with the "#" color, then
 * filled again with the "#33"-prefixed color, with a ring and dots drawn between and after. One
 * Paint and one Path are shared, so each shape resets the path and sets style and color first; the
 * numeric fields are scratch values rewritten on every frame.
 */
package app.view.dial;


import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.WaveMath;

public final class DialIconView extends RelativeLayout implements TypefaceListener {

    public final Paint paint;
    public final Path path;
    public String hexColor;
    public int width;
    public int height;
    public int unit;
    public int unitQuarter;
    public int leftX;
    public int centerX;
    public int step;
    public int midY;
    public int topY;
    public int rowY;
    public int inset;
    public int radius;
    public int centerOffsetX;
    public int stepY;
    public int pointX;
    public int pointY;
    public double angle;
    /**
     * Reused bounds for the arc, set from the circle centre and radius each time it is needed.
     */
    public final RectF arcRect;

    public DialIconView(Context context, String hexColor) {
        super(context);

        this.hexColor = hexColor;
        arcRect = new RectF();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The sizes come from layout, not the constructor, so the drawing follows the view's
        // actual bounds on every frame.
        width = getWidth();
        height = getHeight();

        // Worked example for width 600 and height 1200: unit 10, unitQuarter 2, leftX 100, centerX
        // 300, step 40, inset 20, midY 300, topY 240, rowY 200. Every division here is integer, so
        // small views round these values down, possibly to 0.
        unit = width / 60;
        unitQuarter = unit / 4;
        leftX = width / 6;
        centerX = width / 2;
        step = unit * 4;
        midY = height / 4;
        topY = height / 5;
        rowY = height / 6;
        inset = unit * 2;

        // The fields above are computed before this check, but nothing is drawn until both sizes
        // are nonzero.
        if (width != 0 && height != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unit / 5.0F);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hexColor, paint);

            // Left side strip, from rowY down to the bottom. In the example it runs (2,200),
            // (2,1198), (100,1198), bevels to (110,1190), then goes back to (20,1190) and
            // (20,200).
            path.reset();
            path.moveTo(unitQuarter, rowY);
            path.lineTo(unitQuarter, height - unitQuarter);
            path.lineTo(leftX, height - unitQuarter);
            path.lineTo(leftX + unit, height - unit);
            path.lineTo(inset, height - unit);
            path.lineTo(inset, rowY);
            path.close();
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), hexColor, paint);

            // The strip is added again without a reset, so this fill tints the area the stroke has
            // just outlined.
            path.moveTo(unitQuarter, rowY);
            path.lineTo(unitQuarter, height - unitQuarter);
            path.lineTo(leftX, height - unitQuarter);
            path.lineTo(leftX + unit, height - unit);
            path.lineTo(inset, height - unit);
            path.lineTo(inset, rowY);
            path.close();
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.STROKE);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hexColor, paint);

            // Outer top frame: runs along topY, rises to rowY and then to rowY - inset, climbs to
            // the top-left corner, crosses the top edge, descends the right edge to midY, steps in
            // to width - inset, and goes on through the helper toward the circle point.
            path.reset();
            path.moveTo(inset, topY);
            path.lineTo(centerX - inset, topY);
            path.lineTo(centerX, rowY);
            path.lineTo(width / 3.0F, rowY);
            path.lineTo(width / 3.0F - unit, rowY - inset);
            path.lineTo(unitQuarter, rowY - inset);
            path.lineTo(unitQuarter, step);
            path.lineTo(step, unitQuarter);
            path.lineTo(width - unitQuarter, unitQuarter);
            path.lineTo(width - unitQuarter, midY);
            path.lineTo(width - inset, midY);
            ViewUtils2.lineToQuotientSum(unit, 2.0F, height / 8.0F, path, width - inset);

            // point on the circle around the top-right corner at the given angle
            centerOffsetX = width - width / 9;
            stepY = height / 14;
            radius = width / 10;
            // The point lies on a circle centred at (width - width/9, height/14) with radius
            // width/10. In the example that is centre (534, 85) and radius 60, and the int casts
            // truncate the helper results.
            angle = 1.3962634015954636;
            pointX = (int) (centerOffsetX + ViewUtils2.scaledSine(angle, radius, radius));
            pointY = (int) (stepY + ViewUtils2.cosineOffset(angle, radius, radius));
            path.lineTo(pointX, pointY);
            canvas.drawPath(path, paint);
            path.reset();
            // Short branch from the circle point down to topY, ending at centerX + step, (340,
            // 240) in the example, where the dot is drawn later.
            path.moveTo(pointX, pointY);
            path.lineTo(pointX - inset, topY);
            path.lineTo(centerX + step, topY);
            canvas.drawPath(path, paint);
            path.reset();
            // Inner top frame: starts at (step, rowY - inset), rises along x = unit*6, runs along
            // y = inset to width - width/5, then meets the same circle at a second angle.
            path.moveTo(step, rowY - inset);
            path.lineTo(unit * 6, rowY - step);
            path.lineTo(unit * 6, step);
            path.lineTo(unit * 8, inset);
            path.lineTo(width - width / 5.0F, inset);
            centerOffsetX = width - width / 9;
            stepY = height / 14;
            radius = width / 10;
            angle = -2.0943951023931953;
            pointX = (int) (centerOffsetX + ViewUtils2.scaledSine(angle, radius, radius));
            pointY = (int) (stepY + ViewUtils2.cosineOffset(angle, radius, radius));
            path.lineTo(pointX, pointY);
            centerOffsetX = width - width / 9;
            stepY = height / 14;
            radius = width / 10;
            arcRect.set(centerOffsetX - radius, stepY - radius, centerOffsetX + radius, stepY + radius);
            // addArc starts a new contour at 240 degrees and sweeps back 160 to end at 80. The
            // lines that follow continue from the arc's end, while the segment before the arc
            // stays a separate open contour.
            path.addArc(arcRect, 240.0F, -160.0F);
            ViewUtils2.lineToQuotientSum(unit, 2.0F, height / 8.0F, path, width - inset);
            // From here the outer frame is retraced in reverse, ending at (step, rowY - inset),
            // where this contour began.
            path.lineTo(width - inset, midY);
            path.lineTo(width - unitQuarter, midY);
            path.lineTo(width - unitQuarter, unitQuarter);
            path.lineTo(step, unitQuarter);
            path.lineTo(unitQuarter, step);
            path.lineTo(unitQuarter, rowY - inset);
            path.lineTo(step, rowY - inset);
            canvas.drawPath(path, paint);
            path.reset();
            // Right side panel, closed. It runs down the right edge from midY + inset, jogs in to
            // width - unit, then climbs back up the inner edge, passing the helper near width -
            // width/10.
            path.moveTo(width - unitQuarter, midY + inset);
            ViewUtils2.lineToQuotientSum(height, 20.0F, midY, path, width - unitQuarter);
            path.lineTo(width - unit, midY + height / 20.0F + unit);
            path.lineTo(width - unit, height / 2.0F);
            path.lineTo(width - unitQuarter, height / 2.0F + unit);
            path.lineTo(width - unitQuarter, height - topY);
            path.lineTo(width - inset, height - topY - unit);
            path.lineTo(width - inset, height * 2 / 3.0F);
            path.lineTo(width - width / 10.0F, height * 2 / 3.0F - inset);
            WaveMath.lineToDivided(height, 12.0F, height / 2.0F, path, width - width / 10.0F);
            path.lineTo(width - inset, height / 2.0F - height / 12.0F - inset);
            path.lineTo(width - inset, midY + unit * 3);
            path.close();
            canvas.drawPath(path, paint);
            path.reset();
            // Bottom panel, closed: runs from the lower right corner along the bottom edge to
            // width/3, then bevels up to height - unit and again to height - inset.
            path.moveTo(width - unitQuarter, height - rowY);
            path.lineTo(width - unitQuarter, height - unitQuarter);
            path.lineTo(width / 3.0F, height - unitQuarter);
            path.lineTo(width / 3.0F + unit, height - unit);
            path.lineTo(centerX + unit * 3, height - unit);
            path.lineTo(centerX + step, height - inset);
            path.lineTo(width - inset, height - inset);
            path.lineTo(width - inset, height - rowY - unit);
            path.close();
            canvas.drawPath(path, paint);

            // ring in the top-right corner
            canvas.drawCircle(width - width / 9.0F, height / 14.0F, width / 12.0F, paint);

            // dot at the end of the top line
            paint.setStyle(Paint.Style.FILL);
            // The ring above is still stroked, and it uses float division, so its centre (533.33,
            // 85.71 in the example) is slightly off the integer arc centre (534, 85), with radius
            // 50 inside the arc's 60. This filled dot marks the end of the topY branch at (340,
            // 240).
            canvas.drawCircle(centerX + step, topY, unit / 2.0F, paint);

            // Second pass: the same three contours are rebuilt and filled with the "#33"-prefixed
            // color, tinting the areas the strokes outlined. The open top contours are filled as
            // if closed.
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), hexColor, paint);
            path.reset();
            path.moveTo(step, rowY - inset);
            path.lineTo(unit * 6, rowY - step);
            path.lineTo(unit * 6, step);
            path.lineTo(unit * 8, inset);
            path.lineTo(width - width / 5.0F, inset);
            centerOffsetX = width - width / 9;
            stepY = height / 14;
            radius = width / 10;
            angle = -2.0943951023931953;
            pointX = (int) (centerOffsetX + ViewUtils2.scaledSine(angle, radius, radius));
            pointY = (int) (stepY + ViewUtils2.cosineOffset(angle, radius, radius));
            path.lineTo(pointX, pointY);
            centerOffsetX = width - width / 9;
            stepY = height / 14;
            radius = width / 10;
            arcRect.set(centerOffsetX - radius, stepY - radius, centerOffsetX + radius, stepY + radius);
            path.addArc(arcRect, 240.0F, -160.0F);
            ViewUtils2.lineToQuotientSum(unit, 2.0F, height / 8.0F, path, width - inset);
            path.lineTo(width - inset, midY);
            path.lineTo(width - unitQuarter, midY);
            path.lineTo(width - unitQuarter, unitQuarter);
            path.lineTo(step, unitQuarter);
            path.lineTo(unitQuarter, step);
            path.lineTo(unitQuarter, rowY - inset);
            path.lineTo(step, rowY - inset);
            canvas.drawPath(path, paint);
            path.reset();
            path.moveTo(width - unitQuarter, midY + inset);
            ViewUtils2.lineToQuotientSum(height, 20.0F, midY, path, width - unitQuarter);
            path.lineTo(width - unit, midY + height / 20.0F + unit);
            path.lineTo(width - unit, height / 2.0F);
            path.lineTo(width - unitQuarter, height / 2.0F + unit);
            path.lineTo(width - unitQuarter, height - topY);
            path.lineTo(width - inset, height - topY - unit);
            path.lineTo(width - inset, height * 2 / 3.0F);
            path.lineTo(width - width / 10.0F, height * 2 / 3.0F - inset);
            WaveMath.lineToDivided(height, 12.0F, height / 2.0F, path, width - width / 10.0F);
            path.lineTo(width - inset, height / 2.0F - height / 12.0F - inset);
            path.lineTo(width - inset, midY + unit * 3);
            path.close();
            canvas.drawPath(path, paint);
            path.reset();
            path.moveTo(width - unitQuarter, height - rowY);
            path.lineTo(width - unitQuarter, height - unitQuarter);
            path.lineTo(width / 3.0F, height - unitQuarter);
            path.lineTo(width / 3.0F + unit, height - unit);
            path.lineTo(centerX + unit * 3, height - unit);
            path.lineTo(centerX + step, height - inset);
            path.lineTo(width - inset, height - inset);
            path.lineTo(width - inset, height - rowY - unit);
            path.close();
            canvas.drawPath(path, paint);

            // black disc inside the top-right ring
            paint.setColor(Color.BLACK);
            // Drawn after the tinted fills, so it covers them inside radius width/12, along with
            // the inner half of the ring stroke.
            canvas.drawCircle(width - width / 9.0F, height / 14.0F, width / 12.0F, paint);

            // three small dots along the bottom edge
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hexColor, paint);
            // Dot centres sit at width/5 plus 1.5, 3.5 and 5.5 units, two units apart with a
            // diameter of one unit. In the example that gives x 135, 155 and 175 at y 1195, radius
            // 5.
            canvas.drawCircle(width / 5.0F + unit * 3 / 2.0F, height - unit / 2.0F, unit / 2.0F, paint);
            canvas.drawCircle(width / 5.0F + unit * 7 / 2.0F, height - unit / 2.0F, unit / 2.0F, paint);
            canvas.drawCircle(width / 5.0F + unit * 11 / 2.0F, height - unit / 2.0F, unit / 2.0F, paint);
        }
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface font) {
    }
}
