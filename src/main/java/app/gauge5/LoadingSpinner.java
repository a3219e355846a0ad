/*
 * Builds a circular loading indicator whose size follows the view's dimensions. The constructor
 * derives a unit, a center and three radii, and onDraw paints wedges at fixed angles on three
 * concentric circles: first filled, then with a dashed stroke, then one with a solid stroke. While
 * the spinning flag is set, a RotateAnimation turns the whole view once every ten seconds and
 * repeats without end. onStateChanged later changes that flag and starts or clears the animation
 * in the same way. Unless the view is built as a preview, touches go to a GestureHandler.
 */
package app.gauge5;

import android.content.Context;
import android.graphics.Canvas;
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
import app.wallpaper.ViewHelper;

public final class LoadingSpinner extends RelativeLayout implements TypefaceListener, StateListener {
    public final Context context;
    public int unit;
    public boolean hidden;
    public int radius, middleRadius, innerRadius;
    public int centerX, centerY;
    public Paint paint;
    public DashPathEffect dashEffect;
    public String colorHex;
    public RectF bounds;
    public boolean animating;
    public float touchX, touchY;
    public boolean spinning;
    public RotateAnimation spinAnimation;

    public LoadingSpinner(Context context, String colorHex, int width, int height, boolean preview, boolean spinning, float centerX, float centerY) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        // With a zero width or height only context and colorHex are set; geometry, paint, bounds and
        // the animation stay unset.
        if (width == 0 || height == 0) return;
        // Every size scales with unit. For example, width 480 and height 800 give unit 20 and
        // center (240, 400), a radius of 240 - 20 = 220 taken from the shorter side, dashSize 6,
        // innerRadius 73 and middleRadius 110.
        unit = height / 40;
        this.centerX = width / 2;
        this.centerY = height / 2;
        radius = width < height ? this.centerX - unit : this.centerY - unit;
        int dashSize = unit / 3;
        innerRadius = radius / 3;
        middleRadius = radius / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Each dash and each gap is a third of a unit long, and the pattern is shifted by a phase
        // of 2.
        dashEffect = new DashPathEffect(new float[]{dashSize, dashSize}, 2);
        bounds = new RectF();

        this.spinning = spinning;
        // The pivot comes from the float centerX and centerY arguments, not from the fields
        // computed above, so the caller picks the rotation point in pixels.
        spinAnimation = new RotateAnimation(0, 360, centerX, centerY);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(10000);
        if (this.spinning) {
            if (spinAnimation != null) startAnimation(spinAnimation);
        } else {
            clearAnimation();
        }

        if (!preview) setOnTouchListener(new GestureHandler(this, context, width, height));
    }

    @Override
    public void onStateChanged(boolean spinning) {
        this.spinning = spinning;
        if (this.spinning) {
            // The null check matters because a view built with zero width or height never creates
            // the animation; invalidate then redraws the view.
            if (spinAnimation != null) startAnimation(spinAnimation);
        } else {
            clearAnimation();
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One paint and one bounds object from the constructor are reused, and bounds is reset
        // before each arc. drawArc with useCenter true draws pie wedges, with angles in degrees.
        paint.setStrokeWidth(unit / 5f);

        // The filled wedges take their color from a builder started with "#80" plus colorHex,
        // while the stroked arcs below use one started with "#".
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);

        bounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        canvas.drawArc(bounds, -70, 20, true, paint);
        canvas.drawArc(bounds, 70, 18, true, paint);
        canvas.drawArc(bounds, 150, 20, true, paint);

        bounds.set(centerX - middleRadius, centerY - middleRadius, centerX + middleRadius, centerY + middleRadius);
        canvas.drawArc(bounds, 180, 25, true, paint);

        paint.setPathEffect(dashEffect);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 5f);

        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 208, 25, true, paint);

        bounds.set(centerX - middleRadius, centerY - middleRadius, centerX + middleRadius, centerY + middleRadius);
        canvas.drawArc(bounds, 30, 25, true, paint);

        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 125, 25, true, paint);

        // Clearing the dash here makes the last arc solid, and it also stops the next frame's
        // filled wedges from starting with the dash effect still set.
        paint.setPathEffect(null);

        bounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        canvas.drawArc(bounds, -50, 25, true, paint);
    }

    @Override
    public void applyTypeface(Typeface typeface) {

    }

    @Override
    public void reloadLabels() {

    }
}
