/*
 * Draws a fixed decorative pattern in one colour. It repeats the top-right outline of OutlineView,
 * adds a stepped line down the right side and across the lower area, fills small accent shapes,
 * and draws a row of five lower-half arcs near the bottom with dots at set angles. onDraw first
 * calls computeLayout to turn the view size into integer units, then builds each group in the one
 * reused Path and draws it. Between groups it switches the Paint between stroke and fill and among
 * the "#", "#33" and "#A6" colour prefixes. All coordinates are integer fractions of width or
 * height, so the picture scales with the view.
 */
package app.gauge5;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class PatternView extends RelativeLayout implements TypefaceListener {

    /**
     * Units filled in by computeLayout; every coordinate in onDraw is built from these fields, so
     * changing one divisor moves every shape that uses it.
     */
    public int width, height, centerX, centerY, radius, unit, halfUnit, unitTwo, unitThree, unitFour,unitFive,unitSix;
    /**
     * Scratch values for the banner dots, overwritten for each dot; startAngle holds radians (0 or
     * Math.PI), unlike the degree angles given to drawArc.
     */
    public double startAngle, pivotX;
    public int halfWidth, quarterWidth, fifthWidth, sixthWidth, thirteenthWidth,fifteenthWidth, twentiethWidth, tenthWidth, bannerTwelfth, bannerFourteenth;
    public int heightHalf, heightThird, heightSixth, heightThirteenth;
    /**
     * Path, bounds rectangle and Paint are created once and shared by every draw; the path is
     * cleared with reset() before each new group is built.
     */
    public final Path path;
    public final RectF bounds;
    public final Paint paint;
    /**
     * Colour text combined with a different prefix for the outline, the translucent fill and the
     * accent shapes.
     */
    public String colorHex;

    public PatternView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        path = new Path();
        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void applyTypeface(Typeface typeface) {

    }

    @Override
    public void reloadLabels() {

    }

    // Derives all drawing units from the view size.
    public final void computeLayout(int width, int height) {
        // Runs when either dimension is nonzero, so only a 0×0 size keeps earlier units. Integer
        // division truncates: for 1080×1920, unit 18, halfUnit 9, thirteenthWidth 83,
        // bannerFourteenth 77, fifteenthWidth 72, twentiethWidth 54, bannerTwelfth 90, heightThird
        // 640, heightSixth 320, heightThirteenth 147.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height=height;
            unit = width / 60;
            // halfUnit truncates too: a width of 60 to 119 gives unit 1 and halfUnit 0, so the
            // banner's inner and outer radii become equal.
            halfUnit = unit / 2;
            unitTwo = unit * 2;
            unitThree = unit * 3;
            unitFour = unit * 4;
            unitFive = unit * 5;
            unitSix = unit * 6;
            halfWidth = width / 2;
            quarterWidth = width / 4;
            fifthWidth = width / 5;
            sixthWidth = width / 6;
            thirteenthWidth = width / 13;
            fifteenthWidth = width / 15;
            twentiethWidth = width / 20;
            tenthWidth = width / 10;
            bannerTwelfth = width / 12;
            bannerFourteenth = width / 14;
            heightHalf = height / 2;
            heightThird = height / 3;
            heightSixth = height / 6;
            heightThirteenth = height / 13;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is read again on every draw, so a resized view gets new units without a separate
        // layout callback.
        width = getWidth();
        height = getHeight();
        computeLayout(width, height);

        // plain plus
        paint.setStrokeWidth(unit / 5f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Same top-right outline as OutlineView; for 1080×1920 it runs from (540,0) to (1080,676)
        // on the right edge.
        path.moveTo(width - halfWidth, 0f);
        path.lineTo((width - halfWidth) + unit, unitTwo);
        path.lineTo((width - halfWidth) + tenthWidth, unitTwo);
        path.lineTo((width - halfWidth) + tenthWidth + unit, unitFour);
        path.lineTo( width - quarterWidth - unit, unitFour);

        path.lineTo( width - quarterWidth + unit, heightThirteenth);
        path.lineTo( width - sixthWidth - unitThree, heightThirteenth + quarterWidth - unit);
        path.lineTo( width - sixthWidth - unit, heightThirteenth + quarterWidth + unitTwo);
        path.lineTo( width - unitFour, heightThirteenth + quarterWidth + unitTwo);


        path.lineTo( width - unitTwo, heightThirteenth + quarterWidth + unitFour);
        path.lineTo( width - unitTwo, heightThird);
        path.lineTo( width, heightThird + unitTwo);


        // moveTo starts a new subpath with no joining stroke. For 1080×1920 this traces a thin bar
        // at x 997 from y 1161 down to 1262, a 45° bevel to x 979, then back up to 1161 and across
        // the top.
        path.moveTo(width - thirteenthWidth, heightHalf + heightThirteenth + unitThree);
        path.lineTo(width - thirteenthWidth, height - heightThird - unit);
        path.lineTo(width - thirteenthWidth - unit, height - heightThird - unitTwo);
        path.lineTo(width - thirteenthWidth - unit, heightHalf + heightThirteenth + unitThree);
        path.lineTo(width - thirteenthWidth, heightHalf + heightThirteenth + unitThree);


        // Starts at the bar's lower corner (997,1262): down to 1334, out diagonally to
        // (1051,1388), down to 1528, back in to x 997, down to 1636, then in to (961,1672) and
        // left to x 810, which is width minus quarterWidth.
        path.moveTo(width - thirteenthWidth, height - heightThird - unit);
        path.lineTo(width - thirteenthWidth, (height - heightThird) + unitThree);
        path.lineTo(width - thirteenthWidth + twentiethWidth, (height - heightThird) + unitThree + twentiethWidth);

        path.lineTo(width - thirteenthWidth + twentiethWidth, height - heightSixth - unitFour);
        path.lineTo(width - thirteenthWidth, (height - heightSixth) + twentiethWidth - unitFour);
        path.lineTo(width - thirteenthWidth, (height - heightSixth) + twentiethWidth - unit);
        path.lineTo(width - thirteenthWidth - unitTwo, (height - heightSixth) + twentiethWidth + unit);

        path.lineTo(width - quarterWidth, (height - heightSixth) + twentiethWidth + unit);

        // A separate run at y 1636 for 1080×1920: a small hooked tab between x 864 and 918, a line
        // left to 576, a step up to 1618 at x 558, and a notch out to x 432 at y 1600.
        path.moveTo(width - fifthWidth, (height - heightSixth) + twentiethWidth - unit);
        path.lineTo(width - fifthWidth + unitTwo, (height - heightSixth) + twentiethWidth - unitThree);
        path.lineTo( width - fifthWidth + unitThree, (height - heightSixth) + twentiethWidth - unitThree);
        path.lineTo(width - fifthWidth + unit, (height - heightSixth) + twentiethWidth - unit);

        path.lineTo(halfWidth + unitTwo, (height - heightSixth) + twentiethWidth - unit);
        path.lineTo(halfWidth + unit, (height - heightSixth) + twentiethWidth - unitTwo);

        path.lineTo(halfWidth - unitFour, (height - heightSixth) + twentiethWidth - unitTwo);
        path.lineTo( halfWidth - unitFive, (height - heightSixth) + twentiethWidth - unitThree);
        path.lineTo(halfWidth - unitSix, (height - heightSixth) + twentiethWidth - unitThree);
        path.lineTo( halfWidth - unitFive, (height - heightSixth) + twentiethWidth - unitTwo);
        path.lineTo(halfWidth - unitFour, (height - heightSixth) + twentiethWidth - unitTwo);

        // Short stroke from (594,1636) up to (576,1618) and left to 558, the outline of the small
        // accent filled later in the accent group.
        path.moveTo(halfWidth + unitThree, (height - heightSixth) + twentiethWidth - unit);
        path.lineTo(halfWidth + unitTwo, (height - heightSixth) + twentiethWidth - unitTwo);
        path.lineTo(halfWidth + unit, (height - heightSixth) + twentiethWidth - unitTwo);

        // All stroked subpaths go out in one drawPath call; the reset then clears them so the fill
        // starts from an empty path.
        canvas.drawPath(path, paint);
        path.reset();



        // plain fill
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), colorHex, paint);
        // Reuses the top outline points, then adds the right edge back up to (width,0); close()
        // joins to the top centre, so the fill lies between the outline and the top-right corner.
        path.moveTo(width - halfWidth, 0f);
        path.lineTo((width - halfWidth) + unit, unitTwo);
        path.lineTo((width - halfWidth) + tenthWidth, unitTwo);
        path.lineTo((width - halfWidth) + tenthWidth + unit, unitFour);
        path.lineTo( width - quarterWidth - unit, unitFour);

        path.lineTo( width - quarterWidth + unit, heightThirteenth);
        path.lineTo( width - sixthWidth - unitThree, heightThirteenth + quarterWidth - unit);
        path.lineTo( width - sixthWidth - unit, heightThirteenth + quarterWidth + unitTwo);
        path.lineTo( width - unitFour, heightThirteenth + quarterWidth + unitTwo);

        path.lineTo( width - unitTwo, heightThirteenth + quarterWidth + unitFour);
        path.lineTo( width - unitTwo, heightThird);
        path.lineTo( width, heightThird + unitTwo);
        path.lineTo(width,0f);

        path.close();

        canvas.drawPath(path, paint);
        path.reset();



        // Accent shapes share one fill colour with the "#A6" prefix, and all of them are added to
        // the path before the single drawPath that follows.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#A6"), colorHex, paint);
        // The same bar as the stroked outline, here filled.
        path.moveTo(width - thirteenthWidth, heightHalf + heightThirteenth + unitThree);
        path.lineTo(width - thirteenthWidth, height - heightThird - unit);
        path.lineTo(width - thirteenthWidth - unit, height - heightThird - unitTwo);
        path.lineTo(width - thirteenthWidth - unit, heightHalf + heightThirteenth + unitThree);
        path.lineTo(width - thirteenthWidth, heightHalf + heightThirteenth + unitThree);
        // Parallelogram for 1080×1920: left side at x 997 from y 1316 to 1334, right side at x
        // 1051 from 1370 to 1388, lying along the stroked diagonal.
        path.moveTo(width - thirteenthWidth, (height - heightThird) + unitTwo);
        path.lineTo(width - thirteenthWidth + twentiethWidth, (height - heightThird) + unitTwo + twentiethWidth);

        path.lineTo(width - thirteenthWidth + twentiethWidth, (height - heightThird) + unitThree+twentiethWidth);
        path.lineTo(width - thirteenthWidth, (height - heightThird) + unitThree);
        path.close();

        // Thin sliver at the inward turn of the side line: (997,1618), (943,1672), (961,1672),
        // (997,1636).
        path.moveTo(width - thirteenthWidth, (height - heightSixth) + twentiethWidth- unitTwo);
        path.lineTo(width - thirteenthWidth- unitThree, (height - heightSixth) + twentiethWidth+unit);
        path.lineTo(width - thirteenthWidth- unitTwo, (height - heightSixth) + twentiethWidth + unit);
        path.lineTo(width - thirteenthWidth, (height - heightSixth) + twentiethWidth- unit);
        path.close();

        // Fills the notch traced in the stroke pass; its last point equals its first, so no
        // close() is needed.
        path.moveTo(halfWidth - unitFour, (height - heightSixth) + twentiethWidth - unitTwo);
        path.lineTo( halfWidth - unitFive, (height - heightSixth) + twentiethWidth - unitThree);
        path.lineTo(halfWidth - unitSix, (height - heightSixth) + twentiethWidth - unitThree);
        path.lineTo( halfWidth - unitFive, (height - heightSixth) + twentiethWidth - unitTwo);
        path.lineTo(halfWidth - unitFour, (height - heightSixth) + twentiethWidth - unitTwo);

        // Fills the hooked tab beside x 864 (for width 1080), whose outline was stroked earlier.
        path.moveTo(width - fifthWidth, (height - heightSixth) + twentiethWidth - unit);
        path.lineTo(width - fifthWidth + unitTwo, (height - heightSixth) + twentiethWidth - unitThree);
        path.lineTo( width - fifthWidth + unitThree, (height - heightSixth) + twentiethWidth - unitThree);
        path.lineTo(width - fifthWidth + unit, (height - heightSixth) + twentiethWidth - unit);
        path.close();

        // Fills the small accent near (576,1627) outlined earlier; close() adds the fourth side
        // back to (594,1636).
        path.moveTo(halfWidth + unitThree, (height - heightSixth) + twentiethWidth - unit);
        path.lineTo(halfWidth + unitTwo, (height - heightSixth) + twentiethWidth - unitTwo);
        path.lineTo(halfWidth + unit, (height - heightSixth) + twentiethWidth - unitTwo);
        path.lineTo(halfWidth + unitTwo, (height - heightSixth) + twentiethWidth - unit);
        path.close();
        canvas.drawPath(path, paint);

        // banner
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        centerX = halfWidth;
        // Shared centre line for every arc and dot: 1920 - 128 = 1792 for a 1920-tall view.
        centerY = height - (height / 15);
        radius = (bannerTwelfth - halfUnit);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // The middle arc is stroked only at the outer radius, bannerTwelfth + halfUnit = 99 for
        // unit 18, giving bounds x 441..639 and y 1693..1891.
        radius = (bannerTwelfth + halfUnit);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 180, false, paint);

        // Left outer arc: centre x 95 and radius 81 for width 1080.
        centerX = (bannerFourteenth + unit);
        radius = (fifteenthWidth + halfUnit);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 180, false, paint);
        radius = (fifteenthWidth - halfUnit);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);


        // Left inner arc: centre x 306 and radius 92 for width 1080.
        centerX = (quarterWidth + unitTwo);
        radius = (thirteenthWidth + halfUnit);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 180, false, paint);
        radius = (thirteenthWidth - halfUnit);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);


        // Mirror of the left outer arc: centre x 985 for width 1080, same radius 81.
        centerX = width - (bannerFourteenth + unit);
        radius = (fifteenthWidth + halfUnit);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 180, false, paint);
        radius = (fifteenthWidth - halfUnit);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);


        // Mirror of the left inner arc: centre x 774 for width 1080, radius 92.
        centerX = width - (quarterWidth + unitTwo);
        radius = (thirteenthWidth + halfUnit);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 180, false, paint);
        radius = (thirteenthWidth - halfUnit);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);


        // Path is emptied and Paint switched to fill before the dots are placed.
        path.reset();
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        centerX = halfWidth;
        centerY = height - (height / 15);

        // For the middle arc, dots are placed at angles 0 and π for both the inner radius
        // (bannerTwelfth - halfUnit, 3 px dots) and the outer radius (5 px dots). Each position
        // comes from WaveMath and GeometryHelper, given the angle, radius and centre.
        radius = (bannerTwelfth - halfUnit);
        startAngle = 0;
        pivotX = WaveMath.cosScaleOffset(startAngle, radius, radius, radius, centerX, centerX, centerX);
        double pivotY = GeometryHelper.sinOffset(startAngle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle((float) pivotX, (float) pivotY, 3f, paint);
        startAngle = Math.PI;
        pivotX = WaveMath.cosScaleOffset(startAngle, radius, radius, radius, centerX, centerX, centerX);
        pivotY = GeometryHelper.sinOffset(startAngle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle((float) pivotX, (float) pivotY, 3f, paint);

        radius = (bannerTwelfth + halfUnit);
        startAngle = 0;
        pivotX = WaveMath.cosScaleOffset(startAngle, radius, radius, radius, centerX, centerX, centerX);
        pivotY = GeometryHelper.sinOffset(startAngle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle((float) pivotX, (float) pivotY, 5f, paint);
        startAngle = Math.PI;
        pivotX = WaveMath.cosScaleOffset(startAngle, radius, radius, radius, centerX, centerX, centerX);
        pivotY = GeometryHelper.sinOffset(startAngle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle((float) pivotX, (float) pivotY, 5f, paint);

        // Each side arc gets 5 px dots only at the radius it was stroked with, at angles 0 and π.
        centerX = (bannerFourteenth + unit);

        radius = (fifteenthWidth + halfUnit);
        startAngle = 0;
        pivotX = WaveMath.cosScaleOffset(startAngle, radius, radius, radius, centerX, centerX, centerX);
        pivotY = GeometryHelper.sinOffset(startAngle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle((float) pivotX, (float) pivotY, 5f, paint);
        startAngle = Math.PI;
        pivotX = WaveMath.cosScaleOffset(startAngle, radius, radius, radius, centerX, centerX, centerX);
        pivotY = GeometryHelper.sinOffset(startAngle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle((float) pivotX, (float) pivotY, 5f, paint);

        centerX = (quarterWidth + unitTwo);

        radius = (thirteenthWidth + halfUnit);
        startAngle = 0;
        pivotX = WaveMath.cosScaleOffset(startAngle, radius, radius, radius, centerX, centerX, centerX);
        pivotY = GeometryHelper.sinOffset(startAngle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle((float) pivotX, (float) pivotY, 5f, paint);
        startAngle = Math.PI;
        pivotX = WaveMath.cosScaleOffset(startAngle, radius, radius, radius, centerX, centerX, centerX);
        pivotY = GeometryHelper.sinOffset(startAngle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle((float) pivotX, (float) pivotY, 5f, paint);

        centerX = width - (bannerFourteenth + unit);

        radius = (fifteenthWidth + halfUnit);
        startAngle = 0;
        pivotX = WaveMath.cosScaleOffset(startAngle, radius, radius, radius, centerX, centerX, centerX);
        pivotY = GeometryHelper.sinOffset(startAngle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle((float) pivotX, (float) pivotY, 5f, paint);
        startAngle = Math.PI;
        pivotX = WaveMath.cosScaleOffset(startAngle, radius, radius, radius, centerX, centerX, centerX);
        pivotY = GeometryHelper.sinOffset(startAngle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle((float) pivotX, (float) pivotY, 5f, paint);

        centerX = width - (quarterWidth + unitTwo);

        radius = (thirteenthWidth + halfUnit);
        startAngle = 0;
        pivotX = WaveMath.cosScaleOffset(startAngle, radius, radius, radius, centerX, centerX, centerX);
        pivotY = GeometryHelper.sinOffset(startAngle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle((float) pivotX, (float) pivotY, 5f, paint);
        startAngle = Math.PI;
        pivotX = WaveMath.cosScaleOffset(startAngle, radius, radius, radius, centerX, centerX, centerX);
        pivotY = GeometryHelper.sinOffset(startAngle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle((float) pivotX, (float) pivotY, 5f, paint);

        paint.setPathEffect(null);
        canvas.drawPath(path, paint);
    }
}
