/*
 * Draws a fixed decorative dial entirely in onDraw: thick '#80' arc bands, thin arcs, radial
 * lines, dots on one ring, two full circles joined by 18 spokes, and a filled centre disk. The
 * constructor derives a stroke unit and a set of radii once, from the width alone; height only
 * sets centerY. onDraw then reuses one Paint, one RectF and the scratch fields tickRadius, angle
 * and the line endpoints for every shape. Several steps read the tickRadius left by the step
 * before, so the drawing order matters.
 */
package app.dial5;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.callback.TypefaceListener;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class DialView2 extends RelativeLayout implements TypefaceListener {
    /**
     * Both callbacks are left empty: the dial draws no text, so a typeface or label change has
     * nothing to update.
     */
    @Override
    public final void applyTypeface(Typeface tf) {

    }
    @Override
    public final void reloadLabels() {

    }
    public final Context context;
    public String colorCode;
    public int centerX, centerY;
    public int outerRadius;
    /**
     * Scratch endpoint of the current line, overwritten before every drawLine.
     */
    public float lineStartX, lineStartY, lineEndX;
    public Paint paint;
    public boolean moved;
    public boolean longPressed;
    /**
     * Base thickness, width / 30; dotRadius, strokeThin and every stroke width in onDraw are
     * derived from it.
     */
    public int strokeUnit;
    public int dotRadius;
    /**
     * Scratch radius rewritten before each arc group; some later lines take their end radius from
     * whatever value the previous arc left here instead of recomputing it.
     */
    public  int tickRadius;
    /**
     * A single RectF reused by every drawArc, reset to a square around the centre before each arc.
     */
    public RectF arcBounds;
    public int strokeThin;
    public  int midRadius;
    public int thirdRadius;
    public int quarterRadius;
    public int tickLength;
    public double angle;
    public float touchY;
    public float touchX;

    public DialView2(Context context, int width, int height, String colorCode, boolean isLocked) {
        super(context);
        this.context = context;
        this.colorCode = colorCode;

        // Sizes, paint, arcBounds and the touch listener are set up only when at least one
        // dimension is nonzero; with both zero every field keeps its default, including a null
        // paint.
        if (width != 0 || height != 0) {
            // For width 1080, integer division gives strokeUnit 36, dotRadius 18, strokeThin 6,
            // centerX 540, outerRadius 522, midRadius 261, thirdRadius 174, quarterRadius 130 and
            // tickLength 32.
            strokeUnit = width / 30;
            dotRadius = strokeUnit / 2;
            strokeThin = strokeUnit / 6;
            centerX = width / 2;
            centerY = height / 2;
            // The radius follows the width only, so on a view shorter than it is wide the rings
            // can extend past the top and bottom.
            outerRadius = centerX - dotRadius;
            midRadius = outerRadius / (3 - 1);
            thirdRadius = outerRadius / 3;
            quarterRadius = outerRadius / 4;
            tickLength = outerRadius / 16;
            arcBounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Locked dials get no DragTouchListener.
            if(!isLocked) setOnTouchListener(new DragTouchListener(this, context, width, height));

        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);

        // With strokeUnit 36 this stroke is 72 - 6 = 66 px, centred on radius 522 - 32 = 490.
        paint.setStrokeWidth(2 * strokeUnit - strokeThin);
        // The thick bands and the final centre disk build their colour from a '#80' prefix before
        // colorCode; the thin lines and dots use a plain '#'.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorCode, paint);
        tickRadius = outerRadius - tickLength;
        arcBounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
        // drawArc angles are degrees clockwise from the positive x axis with y pointing down, so
        // the bands cover 190–240 and 260–330, all above the centre, with a gap between 240 and
        // 260.
        canvas.drawArc(arcBounds, 190, 50, false, paint);
        canvas.drawArc(arcBounds, 260, 70, false, paint);

        //arc
        paint.setStrokeWidth(2 * strokeUnit - dotRadius);
        // Stroke is 72 - 18 = 54 px; the radius is 261 + 65 = 326, and the arc runs from 190 to
        // 310.
        tickRadius = midRadius + outerRadius / 8;
        arcBounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(arcBounds, 190, 120, false, paint);

        //arc
        paint.setStrokeWidth(5 * strokeUnit >> 1);
        // Stroke is (5 * 36) >> 1 = 90, because * binds before >>; the radius is 522 - 174 - 9 =
        // 339, and a 70 degree sweep from 310 wraps past 0 to end at 20.
        tickRadius = outerRadius - thirdRadius - strokeUnit / 4;
        arcBounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(arcBounds, 310, 70, false, paint);


        paint.setStrokeWidth(strokeThin);
        // From here until the centre disk, every shape uses this colour and the 6 px strokeThin
        // width.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
        //small arc
        tickRadius = outerRadius;
        // The thick band at 490 is outlined by thin arcs on both sides, at 522 and then at 522 -
        // 65 = 457, over the same two spans.
        arcBounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(arcBounds, 190, 50, false, paint);
        canvas.drawArc(arcBounds, 260, 70, false, paint);
        tickRadius = outerRadius - outerRadius / 8;
        arcBounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(arcBounds, 190, 50, false, paint);
        canvas.drawArc(arcBounds, 260, 70, false, paint);

        // radial lines between the two outer arcs
        angle = 3.3161255787892263;
        // The lines start on the ring at tickRadius, which still holds 457 from the arc just
        // above, and end at outerRadius; moving or changing that arc step moves every one of these
        // start points.
        float vertex2X = (float) WaveMath.cosScaleOffset(angle, tickRadius, tickRadius, tickRadius, centerX, centerX, centerX);
        float vertex2Y = (float) GeometryHelper.sinOffset(angle, tickRadius, tickRadius, tickRadius, centerY, centerY, centerY);
        lineStartX = vertex2X;
        lineStartY = vertex2Y;
        float vertex1X = (float) WaveMath.cosScaleOffset(angle, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
        float vertex1Y = (float) GeometryHelper.sinOffset(angle, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);
        lineEndX = vertex1X;
        canvas.drawLine(lineStartX, lineStartY, lineEndX, vertex1Y, paint);
        angle = 4.1887902047863905;
        vertex2X = (float) WaveMath.cosScaleOffset(angle, tickRadius, tickRadius, tickRadius, centerX, centerX, centerX);
        vertex2Y = (float) GeometryHelper.sinOffset(angle, tickRadius, tickRadius, tickRadius, centerY, centerY, centerY);
        lineStartX = vertex2X;
        lineStartY = vertex2Y;
        vertex1X = (float) WaveMath.cosScaleOffset(angle, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
        vertex1Y = (float) GeometryHelper.sinOffset(angle, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);
        lineEndX = vertex1X;
        canvas.drawLine(lineStartX, lineStartY, lineEndX, vertex1Y, paint);
        angle = 4.537856055185257;
        vertex2X = (float) WaveMath.cosScaleOffset(angle, tickRadius, tickRadius, tickRadius, centerX, centerX, centerX);
        vertex2Y = (float) GeometryHelper.sinOffset(angle, tickRadius, tickRadius, tickRadius, centerY, centerY, centerY);
        lineStartX = vertex2X;
        lineStartY = vertex2Y;
        vertex1X = (float) WaveMath.cosScaleOffset(angle, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
        vertex1Y = (float) GeometryHelper.sinOffset(angle, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);
        lineEndX = vertex1X;
        canvas.drawLine(lineStartX, lineStartY, lineEndX, vertex1Y, paint);
        angle = 5.759586531581287;
        vertex2X = (float) WaveMath.cosScaleOffset(angle, tickRadius, tickRadius, tickRadius, centerX, centerX, centerX);
        vertex2Y = (float) GeometryHelper.sinOffset(angle, tickRadius, tickRadius, tickRadius, centerY, centerY, centerY);
        lineStartX = vertex2X;
        lineStartY = vertex2Y;
        vertex1X = (float) WaveMath.cosScaleOffset(angle, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX);
        vertex1Y = (float) GeometryHelper.sinOffset(angle, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);
        lineEndX = vertex1X;
        canvas.drawLine(lineStartX, lineStartY, lineEndX, vertex1Y, paint);

        //circle
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Six dots of radius dotRadius sit on ring 490, the centre line of the first thick band;
        // FILL_AND_STROKE adds half of the 6 px stroke, so each dot shows about 21 px in radius.
        angle = Math.PI;
        float cx = (float) WaveMath.cosScaleOffset(angle, outerRadius-tickLength, outerRadius-tickLength, outerRadius-tickLength, centerX, centerX, centerX);
        float cy = (float) GeometryHelper.sinOffset(angle, outerRadius-tickLength, outerRadius-tickLength, outerRadius-tickLength, centerY, centerY, centerY);
        canvas.drawCircle(cx, cy, dotRadius, paint);
        angle = 4.363323129985823;
        cx = (float) WaveMath.cosScaleOffset(angle, outerRadius-tickLength, outerRadius-tickLength, outerRadius-tickLength, centerX, centerX, centerX);
        cy = (float) GeometryHelper.sinOffset(angle, outerRadius-tickLength, outerRadius-tickLength, outerRadius-tickLength, centerY, centerY, centerY);
        canvas.drawCircle(cx, cy, dotRadius, paint);
        angle = 5.934119456780721;
        cx = (float) WaveMath.cosScaleOffset(angle, outerRadius-tickLength, outerRadius-tickLength, outerRadius-tickLength, centerX, centerX, centerX);
        cy = (float) GeometryHelper.sinOffset(angle, outerRadius-tickLength, outerRadius-tickLength, outerRadius-tickLength, centerY, centerY, centerY);
        canvas.drawCircle(cx, cy, dotRadius, paint);
        angle = 6.108652381980153;
        cx = (float) WaveMath.cosScaleOffset(angle, outerRadius-tickLength, outerRadius-tickLength, outerRadius-tickLength, centerX, centerX, centerX);
        cy = (float) GeometryHelper.sinOffset(angle, outerRadius-tickLength, outerRadius-tickLength, outerRadius-tickLength, centerY, centerY, centerY);
        canvas.drawCircle(cx, cy, dotRadius, paint);
        angle = 2 * Math.PI;
        cx = (float) WaveMath.cosScaleOffset(angle, outerRadius-tickLength, outerRadius-tickLength, outerRadius-tickLength, centerX, centerX, centerX);
        cy = (float) GeometryHelper.sinOffset(angle, outerRadius-tickLength, outerRadius-tickLength, outerRadius-tickLength, centerY, centerY, centerY);
        canvas.drawCircle(cx, cy, dotRadius, paint);
        angle = 0.17453292519943295;
        cx = (float) WaveMath.cosScaleOffset(angle, outerRadius-tickLength, outerRadius-tickLength, outerRadius-tickLength, centerX, centerX, centerX);
        cy = (float) GeometryHelper.sinOffset(angle, outerRadius-tickLength, outerRadius-tickLength, outerRadius-tickLength, centerY, centerY, centerY);
        canvas.drawCircle(cx, cy, dotRadius, paint);

        //arc
        paint.setStyle(Paint.Style.STROKE);
        // Back to STROKE for the inner arcs: this one has radius 522 - 174 = 348 and runs from 190
        // to 310.
        tickRadius = outerRadius - thirdRadius;
        arcBounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(arcBounds, 190, 120, false, paint);
        //arc
        tickRadius = midRadius + tickLength;
        // Radius 261 + 32 = 293; the 190 degree sweep from 190 wraps past 0 to end at 20.
        arcBounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(arcBounds, 190, 190, false, paint);
        //arc
        tickRadius = outerRadius - quarterRadius;
        // Radius 522 - 130 = 392 over 310 to 20 degrees; this value stays in tickRadius and sets
        // the end radius of the second and third lines below.
        arcBounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(arcBounds, 310, 70, false, paint);

        // This line runs from ring 293 to ring 348, the radii of the two arcs drawn just above.
        angle = 3.3161255787892263;
        vertex2X = (float) WaveMath.cosScaleOffset(angle, midRadius+tickLength, midRadius+tickLength, midRadius+tickLength, centerX, centerX, centerX);
        vertex2Y = (float) GeometryHelper.sinOffset(angle, midRadius+tickLength, midRadius+tickLength, midRadius+tickLength, centerY, centerY, centerY);
        lineStartX = vertex2X;
        lineStartY = vertex2Y;
        vertex1X = (float) WaveMath.cosScaleOffset(angle, outerRadius - thirdRadius, outerRadius - thirdRadius, outerRadius - thirdRadius, centerX, centerX, centerX);
        vertex1Y = (float) GeometryHelper.sinOffset(angle, outerRadius - thirdRadius, outerRadius - thirdRadius, outerRadius - thirdRadius, centerY, centerY, centerY);
        lineEndX = vertex1X;
        canvas.drawLine(lineStartX, lineStartY, lineEndX, vertex1Y, paint);
        angle = 5.410520681182422;
        vertex2X = (float) WaveMath.cosScaleOffset(angle, midRadius+tickLength, midRadius+tickLength, midRadius+tickLength, centerX, centerX, centerX);
        vertex2Y = (float) GeometryHelper.sinOffset(angle, midRadius+tickLength, midRadius+tickLength, midRadius+tickLength, centerY, centerY, centerY);
        lineStartX = vertex2X;
        lineStartY = vertex2Y;
        // Unlike the first line, this end uses tickRadius, still 392 from the last arc, rather
        // than 348.
        vertex1X = (float) WaveMath.cosScaleOffset(angle, tickRadius, tickRadius, tickRadius, centerX, centerX, centerX);
        vertex1Y = (float) GeometryHelper.sinOffset(angle, tickRadius, tickRadius, tickRadius, centerY, centerY, centerY);
        lineEndX = vertex1X;
        canvas.drawLine(lineStartX, lineStartY, lineEndX, vertex1Y, paint);
        angle = 0.3490658503988659;
        vertex2X = (float) WaveMath.cosScaleOffset(angle, midRadius+tickLength, midRadius+tickLength, midRadius+tickLength, centerX, centerX, centerX);
        vertex2Y = (float) GeometryHelper.sinOffset(angle, midRadius+tickLength, midRadius+tickLength, midRadius+tickLength, centerY, centerY, centerY);
        lineStartX = vertex2X;
        lineStartY = vertex2Y;
        vertex1X = (float) WaveMath.cosScaleOffset(angle, tickRadius, tickRadius, tickRadius, centerX, centerX, centerX);
        vertex1Y = (float) GeometryHelper.sinOffset(angle, tickRadius, tickRadius, tickRadius, centerY, centerY, centerY);
        lineEndX = vertex1X;
        canvas.drawLine(lineStartX, lineStartY, lineEndX, vertex1Y, paint);

        //arc
        tickRadius = midRadius - outerRadius / 18;
        // Two closed circles, of radius 261 - 29 = 232 here and 261 - 65 = 196 next; a 360 degree
        // sweep from 0 completes each ring.
        arcBounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        //arc
        tickRadius = midRadius - outerRadius / 8;
        arcBounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        //draw lines
        for(int angleInt = 0; angleInt < 360; angleInt += 360/18) {
            // The loop runs 18 times, in steps of 360 / 18 = 20 from 0 to 340; each spoke runs
            // from the inner circle, whose radius 196 is still in tickRadius, to the outer circle
            // at 232.
            angle = AngleMath.toRadians(angleInt,angleInt,angleInt,Math.PI, 180);
            vertex2X = (float) WaveMath.cosScaleOffset(angle, tickRadius, tickRadius, tickRadius, centerX, centerX, centerX);
            vertex2Y = (float) GeometryHelper.sinOffset(angle, tickRadius, tickRadius, tickRadius, centerY, centerY, centerY);
            lineStartX = vertex2X;
            lineStartY = vertex2Y;
            vertex1X = (float) WaveMath.cosScaleOffset(angle, midRadius - outerRadius/18, midRadius - outerRadius/18, midRadius - outerRadius/18, centerX, centerX, centerX);
            vertex1Y = (float) GeometryHelper.sinOffset(angle, midRadius - outerRadius/18, midRadius - outerRadius/18, midRadius - outerRadius/18, centerY, centerY, centerY);
            lineEndX = vertex1X;
            canvas.drawLine(lineStartX, lineStartY, lineEndX, vertex1Y, paint);
        }

        // Finally, a filled '#80' disk of radius 4 * strokeUnit (144 for width 1080) at the
        // centre, well inside the 196 circle, so it overlaps none of the spokes.
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorCode, paint);
        cx = centerX;
        cy = centerY;
        canvas.drawCircle(cx, cy, 4*strokeUnit, paint);



    }
}
