/*
 * Draws a static ring emblem whose geometry is computed once in the constructor from the given
 * width and height, and spins the whole view around the pivot pX, pY while playing. The
 * constructor fills every coordinate and paint field, onDraw only reads them and layers four
 * stages using one shared Paint and RectF, and onStateChanged starts or clears the rotation and
 * redraws. When both width and height are 0 the constructor returns before any of this is built,
 * so the view must be created with a real size before it is drawn.
 */
package app.dial2;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.ui.gauge3.StateListener;

public final class LoadingSpinner extends RelativeLayout implements TypefaceListener, StateListener {
    public RotateAnimation spinAnimation;
    public Paint paint;
    public int centerX, centerY;
    public int unit;
    public float radius;
    public String colorHex;
    public float strokeWidth;
    public RectF arcBounds;
    public DashPathEffect dashEffectOuter;
    public DashPathEffect dashEffectInner;
    public float arcGap;
    public float line1StartX, line1StartY, line1EndX, line1EndY;
    public float line2StartX, line2StartY, line2EndX, line2EndY;
    public float line3StartX, line3StartY, line3EndX, line3EndY;
    public float line4StartX, line4StartY, line4EndX, line4EndY;
    public float dot1X, dot1Y;
    public float dot2X, dot2Y;
    public float dot3X, dot3Y;
    public float dot4X, dot4Y;
    public final Context context;

    public boolean spinning;

    public LoadingSpinner(Context context, int width, int height, String andColor, boolean animate, float pX, float pY) {
        super(context);
        this.context = context;
        if (width == 0 && height == 0) {
            return;
        }

        colorHex = andColor;
        // Integer division: width 300 gives unit 10, centerX 150, radius 100, strokeWidth about
        // 3.33 and arcGap 2, while any width under 30 gives unit 0, which shrinks the hub, spokes,
        // gaps and stroke widths to zero.
        unit = width / 30;
        centerX = width / 2;
        centerY = height / 2;
        radius = width / 3f;
        strokeWidth = unit / 3f;
        arcGap = unit / 5f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
        // Outer dash is 2 px on, 10 px off with a phase of 10; the inner effect uses 1 on, 10 off
        // with phase 50 for the light gray ring.
        dashEffectOuter = new DashPathEffect(new float[]{2, 10}, 10);

        dashEffectInner = new DashPathEffect(new float[]{1, 10}, 50);
        // Three units, the same radius as the solid hub circle drawn in onDraw, so the spokes end
        // exactly on that circle; with width 300 it is 30 px.
        float hubRadius = unit * 3;
        // Radius plus 1.5 units, the same offset passed to AngleMath.setScaledRect in onDraw.
        // dotRadius below repeats it, so the spoke ends and dots share that ring.
        float baseRadius = radius + (unit * 3) / 2f;
        // each spoke runs from the outer ring in to the hub circle
        line1StartX = (float) GeometryHelper.cosOffset(-0.6108652381980153, baseRadius, baseRadius, baseRadius, baseRadius, centerX, centerX, centerX, centerX);
        line1StartY = (float) AngleMath.sinScaled((-0.6108652381980153), baseRadius, baseRadius, baseRadius, baseRadius, centerY, centerY, centerY, centerY);
        line1EndX = (float) GeometryHelper.cosOffset(-0.6108652381980153, hubRadius, hubRadius, hubRadius, hubRadius, centerX, centerX, centerX, centerX);
        line1EndY = (float) AngleMath.sinScaled((-0.6108652381980153), hubRadius, hubRadius, hubRadius, hubRadius, centerY, centerY, centerY, centerY);

        // The spoke angles step by a quarter turn (pi/2) in the order line1, line2, line4, line3,
        // so the four spokes are evenly spaced around the center.
        line2StartX = (float) GeometryHelper.cosOffset(0.9599310885968813, baseRadius, baseRadius, baseRadius, baseRadius, centerX, centerX, centerX, centerX);
        line2StartY = (float) AngleMath.sinScaled(0.9599310885968813, baseRadius, baseRadius, baseRadius, baseRadius, centerY, centerY, centerY, centerY);
        line2EndX = (float) GeometryHelper.cosOffset(0.9599310885968813, hubRadius, hubRadius, hubRadius, hubRadius, centerX, centerX, centerX, centerX);
        line2EndY = (float) AngleMath.sinScaled(0.9599310885968813, hubRadius, hubRadius, hubRadius, hubRadius, centerY, centerY, centerY, centerY);

        line3StartX = (float) GeometryHelper.cosOffset(4.101523742186674, baseRadius, baseRadius, baseRadius, baseRadius, centerX, centerX, centerX, centerX);
        line3StartY = (float) AngleMath.sinScaled(4.101523742186674, baseRadius, baseRadius, baseRadius, baseRadius, centerY, centerY, centerY, centerY);
        line3EndX = (float) GeometryHelper.cosOffset(4.101523742186674, hubRadius, hubRadius, hubRadius, hubRadius, centerX, centerX, centerX, centerX);
        line3EndY = (float) AngleMath.sinScaled(4.101523742186674, hubRadius, hubRadius, hubRadius, hubRadius, centerY, centerY, centerY, centerY);

        line4StartX = (float) GeometryHelper.cosOffset(2.5307274153917776, baseRadius, baseRadius, baseRadius, baseRadius, centerX, centerX, centerX, centerX);
        line4StartY = (float) AngleMath.sinScaled(2.5307274153917776, baseRadius, baseRadius, baseRadius, baseRadius, centerY, centerY, centerY, centerY);
        line4EndX = (float) GeometryHelper.cosOffset(2.5307274153917776, hubRadius, hubRadius, hubRadius, hubRadius, centerX, centerX, centerX, centerX);
        line4EndY = (float) AngleMath.sinScaled(2.5307274153917776, hubRadius, hubRadius, hubRadius, hubRadius, centerY, centerY, centerY, centerY);

        float dotRadius = radius + (unit * 3) / 2f;
        // These angles are also a quarter turn apart (theta1, theta2, theta4, theta3 in rising
        // order) and sit off the spoke angles, so dots and spokes do not overlap.
        double theta1 = 0.6981317007977318, theta2 = 2.2689280275926285, theta3 = 5.410520681182422, theta4 = 3.839724354387525;
        dot1X = (float) GeometryHelper.cosOffset(theta1, dotRadius, dotRadius, dotRadius, dotRadius, centerX, centerX, centerX, centerX);
        dot1Y = (float) AngleMath.sinScaled(theta1, dotRadius, dotRadius, dotRadius, dotRadius, centerY, centerY, centerY, centerY);
        dot2X = (float) GeometryHelper.cosOffset(theta2, dotRadius, dotRadius, dotRadius, dotRadius, centerX, centerX, centerX, centerX);
        dot2Y = (float) AngleMath.sinScaled(theta2, dotRadius, dotRadius, dotRadius, dotRadius, centerY, centerY, centerY, centerY);
        dot3X = (float) GeometryHelper.cosOffset(theta3, dotRadius, dotRadius, dotRadius, dotRadius, centerX, centerX, centerX, centerX);
        dot3Y = (float) AngleMath.sinScaled(theta3, dotRadius, dotRadius, dotRadius, dotRadius, centerY, centerY, centerY, centerY);
        dot4X = (float) GeometryHelper.cosOffset(theta4, dotRadius, dotRadius, dotRadius, dotRadius, centerX, centerX, centerX, centerX);
        dot4Y = (float) AngleMath.sinScaled(theta4, dotRadius, dotRadius, dotRadius, dotRadius, centerY, centerY, centerY, centerY);

        spinning = animate;

        // pX and pY are absolute pixel coordinates of the pivot; with a linear interpolator,
        // infinite repeat and 30000 ms duration the view turns at a constant 12 degrees per
        // second.
        spinAnimation = new RotateAnimation(0f, 360f, pX, pY);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(30000);

        if (spinning) {
            if (spinAnimation != null) startAnimation(spinAnimation);
        } else {
            clearAnimation();
        }
    }

    /**
     * Nothing in onDraw draws text, so a typeface change needs no action here or in reloadLabels.
     */
    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
    }

    /**
     * True restarts the rotation through startAnimation, false removes it, which drops the
     * rotation transform; invalidate then redraws the static shapes.
     */
    @Override
    public final void onStateChanged(boolean playing) {
        this.spinning = playing;

        if (spinning) {
            if (spinAnimation != null) startAnimation(spinAnimation);
        } else {
            clearAnimation();
        }

        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Stage 1, outer dashed arcs. The color is taken from colorHex again at each stage because
        // stage 4 leaves the paint light gray for the next frame.
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        ViewUtils2.setStrokeWidthQuotientSum(unit, 2, (unit * 2), paint);
        paint.setPathEffect(dashEffectOuter);
        // arcBounds is shared and reset before every arc group, so each stage must set it before
        // drawing; here it is the main circle grown by arcGap, a 102 px radius at width 300.
        arcBounds.set(centerX - radius - arcGap, centerY - radius - arcGap, centerX + radius + arcGap, centerY + radius + arcGap);

        // Four 70-degree sweeps starting 90 degrees apart leave four 20-degree gaps.
        canvas.drawArc(arcBounds, -30, 70, false, paint);
        canvas.drawArc(arcBounds, 60, 70, false, paint);
        canvas.drawArc(arcBounds, 150, 70, false, paint);
        canvas.drawArc(arcBounds, 240, 70, false, paint);

        // Stage 2, solid strokes: clearing the dash effect is needed or the hub, arcs and spokes
        // would inherit the outer dashes.
        paint.setStrokeWidth(strokeWidth);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        arcBounds.set(centerX - (unit * 3), centerY - (unit * 3), centerX + (unit * 3), centerY + (unit * 3));
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        // The next four arcs sweep 75 degrees each from starts 90 apart, leaving 15-degree gaps
        // offset from the outer dashed ones.
        AngleMath.setScaledRect(unit * 3, 2f, centerY + radius, arcBounds, centerX - radius - (unit * 3) / 2f, centerY - radius - (unit * 3) / 2f, centerX + radius + (unit * 3) / 2f);
        canvas.drawArc(arcBounds, -35, 75, false, paint);
        canvas.drawArc(arcBounds, 55, 75, false, paint);
        canvas.drawArc(arcBounds, 145, 75, false, paint);
        canvas.drawArc(arcBounds, 235, 75, false, paint);

        // Spokes reuse the solid stroke just set; their end points were fixed in the constructor,
        // so a new size needs a new instance.
        canvas.drawLine(line1StartX, line1StartY, line1EndX, line1EndY, paint);
        canvas.drawLine(line2StartX, line2StartY, line2EndX, line2EndY, paint);
        canvas.drawLine(line3StartX, line3StartY, line3EndX, line3EndY, paint);
        canvas.drawLine(line4StartX, line4StartY, line4EndX, line4EndY, paint);

        paint.setStrokeWidth(strokeWidth);
        // Stage 3, dots: fill style with a fixed 2 px radius that does not scale with unit.
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawCircle(dot1X, dot1Y, 2, paint);
        canvas.drawCircle(dot2X, dot2Y, 2, paint);
        canvas.drawCircle(dot3X, dot3Y, 2, paint);
        canvas.drawCircle(dot4X, dot4Y, 2, paint);

        // Stage 4, drawn last so it lies on top: a light gray dashed ring of radius arcGap with a
        // stroke 3 units wide; at width 300 that is radius 2 with a 30 px stroke.
        paint.setStrokeWidth(unit * 3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        paint.setPathEffect(dashEffectInner);
        arcBounds.set(centerX - arcGap, centerY - arcGap, centerX + arcGap, centerY + arcGap);
        canvas.drawArc(arcBounds, 0, 360, false, paint);
    }

}
