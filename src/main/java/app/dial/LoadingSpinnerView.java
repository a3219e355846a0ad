/*
 * Draws a spinner: a ring of three arcs with gaps, six small dots around it and three blurred
 * triangles around the centre. A RotateAnimation turns the whole view once every 30 seconds about
 * the pivot given to the constructor, repeating without end at constant speed; it runs while
 * spinning is true, which is set at construction and changed later through onStateChanged.
 * Geometry is computed once in the constructor from the smaller dimension, while onDraw sets the
 * paint state afresh in each pass because the shared paint keeps mask filter, style and color from
 * the pass before.
 */
package app.dial;

import app.callback.TypefaceListener;
import app.ui.gauge3.StateListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

public final class LoadingSpinnerView extends RelativeLayout
        implements TypefaceListener, StateListener {

    /**
     * angle, dotX and the apex, left and right coordinates are scratch values overwritten during
     * every onDraw.
     */
    public double angle;
    public RectF bounds;
    public float centerX, centerY, radius;
    public float apexX, apexY, rightX, rightY, leftX, leftY;
    public Paint paint;
    public BlurMaskFilter glowFilter;
    public Path outlinePath;
    public final RotateAnimation spinAnimation;
    public String colorHex;
    public float unit;
    public boolean spinning;

    public float dotX;

    public LoadingSpinnerView(Context context, int width, int height, String color,
                              boolean isSpinning, float pivotX, float pivotY) {
        super(context);
        this.spinning = isSpinning;
        // Created before the size check below, so it exists even for a zero-sized view and
        // onStateChanged can start it later.
        spinAnimation = new RotateAnimation(0, 360 , pivotX, pivotY);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(30000);
        if (spinning) {
            startAnimation(spinAnimation);
        } else
            clearAnimation();
        colorHex = color;
        // With a zero width or height the constructor stops here. unit stays 0, and bounds, paint
        // and outlinePath stay null; only the animation and colorHex are set.
        if (width == 0 || height == 0) {
            return;
        }
        unit = width / 30f;
        centerX = width / 2f;
        centerY = height / 2f;
        // The radius is the smaller half-dimension less half a unit; width 300 and height 400 give
        // unit 10, centre (150, 200), radius 145 and bounds from (5, 55) to (295, 345). Equal
        // sides take the else branch with the same result.
        if (width < height) {
            radius = centerX - unit / 2;
        } else {
            radius = centerY - unit / 2;
        }
        outlinePath = new Path();
        bounds = new RectF();
        // Applied only to the triangle pass in onDraw.
        glowFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    @Override
    public void onStateChanged(boolean newState) {
        spinning = newState;
        if (spinning) {
            if (spinAnimation != null) {
                startAnimation(spinAnimation);
            }
        } else
            clearAnimation();
        invalidate();
    }


    @Override
    public void reloadLabels() {

    }

    @Override
    public void applyTypeface(final Typeface typeface) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color is rebuilt from colorHex on every draw, because the triangles below leave the
        // paint on the "#80" prefix.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // Cleared because the triangle pass below leaves glowFilter on the paint; without this the
        // arcs and dots would also be blurred from the second frame on.
        paint.setMaskFilter(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 4);
        float angle1 = 100;
        float angle2 = 90;
        float angle3 = 110;
        float startAngle = 0;
        float angle1GapStart = 120;
        float angle2GapStart = 230;
        // Angles are degrees clockwise from the positive x axis: the arcs cover 0–100°, 120–210°
        // and 230–340°, leaving three 20° gaps.
        canvas.drawArc(bounds, startAngle, angle1, false, paint);
        canvas.drawArc(bounds, angle1GapStart, angle2, false, paint);
        canvas.drawArc(bounds, angle2GapStart, angle3, false, paint);

        paint.setStyle(Paint.Style.FILL);
        // The first two dots sit half a unit further out horizontally only
        angle = -Math.PI / 18;
        dotX = (float) GeometryHelper.sinOffset(angle, radius + unit / 2, radius + unit / 2, radius + unit / 2, centerX, centerX, centerX);
        float dotY = (float) WaveMath.cosScaleOffset(angle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle(dotX, dotY, unit / 2, paint);

        // Across all six dots the angles in degrees are −10, −30, −120, −140, −250 and −270; each
        // dot takes x from GeometryHelper.sinOffset and y from WaveMath.cosScaleOffset with the
        // same angle, and is filled with radius unit/2.
        angle = -Math.PI / 6;
        dotX = (float) GeometryHelper.sinOffset(angle, radius + unit / 2, radius + unit / 2, radius + unit / 2, centerX, centerX, centerX);
        dotY = (float) WaveMath.cosScaleOffset(angle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle(dotX, dotY, unit / 2, paint);

        angle = -2 * Math.PI / 3;
        dotX = (float) GeometryHelper.sinOffset(angle, radius, radius, radius, centerX, centerX, centerX);
        dotY = (float) WaveMath.cosScaleOffset(angle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle(dotX, dotY, unit / 2, paint);

        angle = -7 * Math.PI / 9;
        dotX = (float) GeometryHelper.sinOffset(angle, radius, radius, radius, centerX, centerX, centerX);
        dotY = (float) WaveMath.cosScaleOffset(angle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle(dotX, dotY, unit / 2, paint);

        angle = -25 * Math.PI / 18;
        dotX = (float) GeometryHelper.sinOffset(angle, radius, radius, radius, centerX, centerX, centerX);
        dotY = (float) WaveMath.cosScaleOffset(angle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle(dotX, dotY, unit / 2, paint);

        angle = -3 * Math.PI / 2;
        dotX = (float) GeometryHelper.sinOffset(angle, radius, radius, radius, centerX, centerX, centerX);
        dotY = (float) WaveMath.cosScaleOffset(angle, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawCircle(dotX, dotY, unit / 2, paint);

        // From here the paint blurs, dithers, fills and strokes at once, and uses the "#80" color
        // prefix.
        paint.setMaskFilter(glowFilter);


        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(unit / 4);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);

        // Reset because outlinePath is a field reused every frame; otherwise triangles from
        // earlier frames would pile up in it.
        outlinePath.reset();

        // Three triangles share one path. In each, the left and apex corners use scale unit and
        // the third corner uses radius − unit; with unit 10 and radius 145 that is 10 against 135.
        // The apex angles are 120°, 240° and 360°, the left angles 0°, 120° and 240°, each the
        // apex angle of the triangle before it in the cycle, and the third corners sit at 60°,
        // 180° and 300°.
        angle = 2 * Math.PI / 3;
        apexX = (float) GeometryHelper.sinOffset(angle, unit, unit, unit, centerX, centerX, centerX);
        apexY = (float) WaveMath.cosScaleOffset(angle, unit, unit, unit, centerY, centerY, centerY);
        angle = 0;
        leftX = (float) GeometryHelper.sinOffset(angle, unit, unit, unit, centerX, centerX, centerX);
        leftY = (float) WaveMath.cosScaleOffset(angle, unit, unit, unit, centerY, centerY, centerY);
        angle = Math.PI / 3;
        rightX = (float) GeometryHelper.sinOffset(angle, radius - unit, radius - unit, radius - unit, centerX, centerX, centerX);
        rightY = (float) WaveMath.cosScaleOffset(angle, radius - unit, radius - unit, radius - unit, centerY, centerY, centerY);
        outlinePath.moveTo(leftX, leftY);
        outlinePath.lineTo(rightX, rightY);
        outlinePath.lineTo(apexX, apexY);
        outlinePath.lineTo(leftX, leftY);
        angle = 4 * Math.PI / 3;
        apexX = (float) GeometryHelper.sinOffset(angle, unit, unit, unit, centerX, centerX, centerX);
        apexY = (float) WaveMath.cosScaleOffset(angle, unit, unit, unit, centerY, centerY, centerY);
        angle = 2 * Math.PI / 3;
        leftX = (float) GeometryHelper.sinOffset(angle, unit, unit, unit, centerX, centerX, centerX);
        leftY = (float) WaveMath.cosScaleOffset(angle, unit, unit, unit, centerY, centerY, centerY);
        angle = Math.PI;
        rightX = (float) GeometryHelper.sinOffset(angle, radius - unit, radius - unit, radius - unit, centerX, centerX, centerX);
        rightY = (float) WaveMath.cosScaleOffset(angle, radius - unit, radius - unit, radius - unit, centerY, centerY, centerY);
        outlinePath.moveTo(leftX, leftY);
        outlinePath.lineTo(rightX, rightY);
        outlinePath.lineTo(apexX, apexY);
        outlinePath.lineTo(leftX, leftY);
        angle = 2 * Math.PI;
        apexX = (float) GeometryHelper.sinOffset(angle, unit, unit, unit, centerX, centerX, centerX);
        apexY = (float) WaveMath.cosScaleOffset(angle, unit, unit, unit, centerY, centerY, centerY);
        angle = 4 * Math.PI / 3;
        leftX = (float) GeometryHelper.sinOffset(angle, unit, unit, unit, centerX, centerX, centerX);
        leftY = (float) WaveMath.cosScaleOffset(angle, unit, unit, unit, centerY, centerY, centerY);
        angle = 5 * Math.PI / 3;
        rightX = (float) GeometryHelper.sinOffset(angle, radius - unit, radius - unit, radius - unit, centerX, centerX, centerX);
        rightY = (float) WaveMath.cosScaleOffset(angle, radius - unit, radius - unit, radius - unit, centerY, centerY, centerY);
        outlinePath.moveTo(leftX, leftY);
        outlinePath.lineTo(rightX, rightY);
        outlinePath.lineTo(apexX, apexY);
        outlinePath.lineTo(leftX, leftY);
        // A single draw for all three triangles, so the blur and the fill apply to them together.
        canvas.drawPath(outlinePath, paint);
    }

}
