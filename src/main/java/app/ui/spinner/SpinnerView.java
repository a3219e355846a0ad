/*
 * Draws a ring of three arcs, six dots placed around it and three blurred triangles around the
 * center, in a color given as a hex string, and can rotate the whole view continuously. The
 * constructor builds the rotation animation first and starts or clears it. Then, only for a
 * non-zero size, it derives the dot size, center and ring radius and allocates the path, paint,
 * arc bounds and blur filter that onDraw uses. onStateChanged switches the rotation on or off
 * later and forces a redraw. onDraw reuses one paint for all shapes, changing its style, color and
 * mask filter in sequence, and keeps intermediate coordinates in the angle, dotX and point fields.
 */
package app.ui.spinner;

import app.ui.gauge3.StateListener;
import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class SpinnerView extends RelativeLayout implements TypefaceListener, StateListener {
    /**
     * Scratch angle passed to the offset helpers; it is overwritten before every dot and every
     * triangle vertex in onDraw.
     */
    public double angle;

    /**
     * Vertices of the triangle being built in onDraw. A and B are the inner points at distance
     * dotSize from the center, and C is the outer tip at radius - dotSize.
     */
    public float pointAX;
    public float pointAY;
    public float pointBX;
    public float pointBY;
    public float pointCX;
    public float pointCY;

    public boolean spinning;

    public boolean touchEnabled;

    public boolean visible;

    public float dotSize;
    public float dotX;

    public float centerX;
    public float centerY;
    public float radius;

    public float startX;
    public float startY;

    public final Context context;

    public final RotateAnimation rotation;

    public String colorHex;

    public RectF arcBounds;
    public BlurMaskFilter blurFilter;
    public Path path;
    public Paint paint;

    public SpinnerView(Context paramContext, int pWidth, int pHeight, String pColor, boolean pTouch, boolean pSpin, float pX, float pY) {
        super(paramContext);
        context = paramContext;
        spinning = pSpin;
        // The pivot pX, pY is in absolute pixels of this view. With repeat count -1 (infinite) and
        // a linear interpolator, the view turns at a steady one revolution per 30 seconds.
        rotation = new RotateAnimation(0, 360, pX, pY);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(-1);
        rotation.setDuration(30000);
        // The animation is set up before the size check below, so spinning still works when the
        // early return skips the drawing setup.
        if (spinning) {
            startAnimation(rotation);
        } else {
            clearAnimation();
        }
        float viewWidth = pWidth;
        float viewHeight = pHeight;
        colorHex = pColor;
        // With a zero width or height, the paint, path, arc bounds and blur filter stay null and
        // no touch listener is attached.
        if ((viewWidth == 0.0F) || (viewHeight == 0.0F)) {
            return;
        }
        dotSize = (viewWidth / 30.0F);
        centerX = (viewWidth / 2.0F);
        centerY = (viewHeight / 2.0F);
        float dotRadius = dotSize / 2.0F;
        // The ring radius is half the smaller side minus half a dot, so the arcs stay inside the
        // view. Example 300 x 400: dotSize 10, center (150, 200), radius 150 - 5 = 145, giving arc
        // bounds from (5, 55) to (295, 345).
        if (viewWidth < viewHeight) {
            radius = (centerX - dotRadius);
        } else {
            radius = (centerY - dotRadius);
        }
        path = new Path();
        arcBounds = new RectF();
        blurFilter = new BlurMaskFilter(8.0F, BlurMaskFilter.Blur.NORMAL);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // A TapGestureView built from this view and its size becomes the touch listener only when
        // pTouch is false.
        if (!pTouch) {
            TapGestureView tapView = new TapGestureView(this, context, viewWidth, viewHeight);
            setOnTouchListener(tapView);
        }
    }

    @Override
    public final void applyTypeface(Typeface pTypeface) {
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void onStateChanged(boolean pSpin) {
        // rotation is assigned once in the constructor, so each restart reuses the same infinite
        // animation; invalidate makes onDraw run again.
        spinning = pSpin;
        if (spinning) {
            if (rotation != null) {
                startAnimation(rotation);
            }
        } else {
            clearAnimation();
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas pCanvas) {
        super.onDraw(pCanvas);

        String rgbLabel = "#";
        String alphaLabel = "#80";
        // ViewHelper combines the label prefix with colorHex and applies the color to paint. The
        // arcs and dots share this color, while the triangles later use the alphaLabel prefix
        // instead.
        StringBuilder rgbBuilder = ViewHelper.newBuilder(rgbLabel);
        ViewHelper.setColorFromBuilder(rgbBuilder, colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dotSize / 4.0F);
        float sweep = 100.0F;
        // drawArc measures degrees clockwise from the positive x axis. The three arcs cover 0-100,
        // 120-210 and 230-340, leaving 20 degree gaps at 100-120, 210-230 and 340-360. useCenter
        // is false, so only the stroked rim is drawn.
        pCanvas.drawArc(arcBounds, 0.0F, sweep, false, paint);
        sweep = 90.0F;
        pCanvas.drawArc(arcBounds, 120.0F, sweep, false, paint);
        sweep = 110.0F;
        pCanvas.drawArc(arcBounds, 230.0F, sweep, false, paint);
        // Each dot below takes its x from GeometryHelper.sinOffset and its y from
        // WaveMath.cosScaleOffset, using the current angle, a distance from the center and the
        // center coordinate.
        paint.setStyle(Paint.Style.FILL);
        // Dots placed around the ring at fixed angles
        angle = -0.17453292519943295D;
        double positiveAngle = angle;
        double gpsX = GeometryHelper.sinOffset(angle, radius + dotSize / 2.0F, dotSize / 2.0F + radius, dotSize / 2.0F + radius, centerX, centerX, centerX);
        dotX = ((float) gpsX);
        // This local centerY shadows the field for the rest of onDraw; the later scaledCenterY
        // copies read this local, which holds the same value.
        double centerY = this.centerY;
        float scaledY = (float) WaveMath.cosScaleOffset(positiveAngle, radius, radius, radius, centerY, centerY, centerY);
        float dotDiameter = dotSize / 2.0F;
        // drawCircle takes a radius, so dotSize / 2 makes each dot dotSize across; with dotSize
        // 10, each dot is 10 px wide.
        pCanvas.drawCircle(dotX, scaledY, dotDiameter, paint);
        angle = -0.5235987755982988D;
        positiveAngle = angle;
        gpsX = GeometryHelper.sinOffset(angle, radius + dotSize / 2.0F, dotSize / 2.0F + radius, dotSize / 2.0F + radius, centerX, centerX, centerX);
        dotX = ((float) gpsX);
        centerY = this.centerY;
        scaledY = (float) WaveMath.cosScaleOffset(positiveAngle, radius, radius, radius, centerY, centerY, centerY);
        dotDiameter = dotSize / 2.0F;
        pCanvas.drawCircle(dotX, scaledY, dotDiameter, paint);
        angle = -2.0943951023931953D;
        positiveAngle = angle;
        dotX = ((float) GeometryHelper.sinOffset(angle, radius, radius, radius, centerX, centerX, centerX));
        double scaledCenterY = centerY;
        scaledY = (float) WaveMath.cosScaleOffset(positiveAngle, radius, radius, radius, scaledCenterY, scaledCenterY, scaledCenterY);
        dotDiameter = dotSize / 2.0F;
        pCanvas.drawCircle(dotX, scaledY, dotDiameter, paint);
        angle = -2.443460952792061D;
        positiveAngle = angle;
        dotX = ((float) GeometryHelper.sinOffset(angle, radius, radius, radius, centerX, centerX, centerX));
        scaledCenterY = centerY;
        scaledY = (float) WaveMath.cosScaleOffset(positiveAngle, radius, radius, radius, scaledCenterY, scaledCenterY, scaledCenterY);
        dotDiameter = dotSize / 2.0F;
        pCanvas.drawCircle(dotX, scaledY, dotDiameter, paint);
        angle = -4.363323129985823D;
        positiveAngle = angle;
        dotX = ((float) GeometryHelper.sinOffset(angle, radius, radius, radius, centerX, centerX, centerX));
        scaledCenterY = centerY;
        scaledY = (float) WaveMath.cosScaleOffset(positiveAngle, radius, radius, radius, scaledCenterY, scaledCenterY, scaledCenterY);
        dotDiameter = dotSize / 2.0F;
        pCanvas.drawCircle(dotX, scaledY, dotDiameter, paint);
        angle = -4.71238898038469D;
        positiveAngle = angle;
        dotX = ((float) GeometryHelper.sinOffset(angle, radius, radius, radius, centerX, centerX, centerX));
        scaledCenterY = centerY;
        scaledY = (float) WaveMath.cosScaleOffset(positiveAngle, radius, radius, radius, scaledCenterY, scaledCenterY, scaledCenterY);
        dotDiameter = dotSize / 2.0F;
        pCanvas.drawCircle(dotX, scaledY, dotDiameter, paint);
        // From here the paint blurs with radius 8 and both fills and strokes at a width of dotSize
        // / 4, which gives the triangles soft edges.
        paint.setMaskFilter(blurFilter);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(dotSize / 4.0F);
        StringBuilder alphaBuilder = ViewHelper.newBuilder(alphaLabel);
        ViewHelper.setColorFromBuilder(alphaBuilder, colorHex, paint);
        // Three blurred triangles pointing outward from the center
        angle = 2.0943951023931953D;
        positiveAngle = angle;
        pointAX = ((float) GeometryHelper.sinOffset(angle, dotSize, dotSize, dotSize, centerX, centerX, centerX));
        scaledCenterY = centerY;
        pointAY = ((float) WaveMath.cosScaleOffset(positiveAngle, dotSize, dotSize, dotSize, scaledCenterY, scaledCenterY, scaledCenterY));
        angle = 0.0D;
        positiveAngle = angle;
        pointBX = ((float) GeometryHelper.sinOffset(angle, dotSize, dotSize, dotSize, centerX, centerX, centerX));
        scaledCenterY = centerY;
        pointBY = ((float) WaveMath.cosScaleOffset(positiveAngle, dotSize, dotSize, dotSize, scaledCenterY, scaledCenterY, scaledCenterY));
        angle = 1.0471975511965976D;
        positiveAngle = angle;
        pointCX = ((float) GeometryHelper.sinOffset(angle, radius - dotSize, radius - dotSize, radius - dotSize, centerX, centerX, centerX));
        scaledCenterY = centerY;
        pointCY = ((float) WaveMath.cosScaleOffset(positiveAngle, radius - dotSize, radius - dotSize, radius - dotSize, scaledCenterY, scaledCenterY, scaledCenterY));
        // The path is reset only here, so all three triangles build up in it as separate contours.
        // Each contour opens with moveTo and closes by returning to B.
        path.reset();
        path.moveTo(pointBX, pointBY);
        path.lineTo(pointCX, pointCY);
        path.lineTo(pointAX, pointAY);
        path.lineTo(pointBX, pointBY);
        angle = 4.1887902047863905D;
        positiveAngle = angle;
        pointAX = ((float) GeometryHelper.sinOffset(angle, dotSize, dotSize, dotSize, centerX, centerX, centerX));
        scaledCenterY = centerY;
        pointAY = ((float) WaveMath.cosScaleOffset(positiveAngle, dotSize, dotSize, dotSize, scaledCenterY, scaledCenterY, scaledCenterY));
        angle = 2.0943951023931953D;
        positiveAngle = angle;
        pointBX = ((float) GeometryHelper.sinOffset(angle, dotSize, dotSize, dotSize, centerX, centerX, centerX));
        scaledCenterY = centerY;
        pointBY = ((float) WaveMath.cosScaleOffset(positiveAngle, dotSize, dotSize, dotSize, scaledCenterY, scaledCenterY, scaledCenterY));
        angle = 3.141592653589793D;
        positiveAngle = angle;
        pointCX = ((float) GeometryHelper.sinOffset(angle, radius - dotSize, radius - dotSize, radius - dotSize, centerX, centerX, centerX));
        scaledCenterY = centerY;
        pointCY = ((float) WaveMath.cosScaleOffset(positiveAngle, radius - dotSize, radius - dotSize, radius - dotSize, scaledCenterY, scaledCenterY, scaledCenterY));
        // There is no reset before this contour, so it is added to the path after the first
        // triangle.
        path.moveTo(pointBX, pointBY);
        path.lineTo(pointCX, pointCY);
        path.lineTo(pointAX, pointAY);
        path.lineTo(pointBX, pointBY);
        angle = 6.283185307179586D;
        positiveAngle = angle;
        pointAX = ((float) GeometryHelper.sinOffset(angle, dotSize, dotSize, dotSize, centerX, centerX, centerX));
        scaledCenterY = centerY;
        pointAY = ((float) WaveMath.cosScaleOffset(positiveAngle, dotSize, dotSize, dotSize, scaledCenterY, scaledCenterY, scaledCenterY));
        angle = 4.1887902047863905D;
        positiveAngle = angle;
        pointBX = ((float) GeometryHelper.sinOffset(angle, dotSize, dotSize, dotSize, centerX, centerX, centerX));
        scaledCenterY = centerY;
        pointBY = ((float) WaveMath.cosScaleOffset(positiveAngle, dotSize, dotSize, dotSize, scaledCenterY, scaledCenterY, scaledCenterY));
        angle = 5.235987755982989D;
        positiveAngle = angle;
        pointCX = ((float) GeometryHelper.sinOffset(angle, radius - dotSize, radius - dotSize, radius - dotSize, centerX, centerX, centerX));
        scaledCenterY = centerY;
        pointCY = ((float) WaveMath.cosScaleOffset(positiveAngle, radius - dotSize, radius - dotSize, radius - dotSize, scaledCenterY, scaledCenterY, scaledCenterY));
        path.moveTo(pointBX, pointBY);
        path.lineTo(pointCX, pointCY);
        path.lineTo(pointAX, pointAY);
        path.lineTo(pointBX, pointBY);
        // One call draws all three triangles, so the blur and color are applied to the combined
        // path.
        pCanvas.drawPath(path, paint);
    }
}
