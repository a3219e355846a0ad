/*
 * Draws three triangles around the view centre, can rotate them forever with a RotateAnimation,
 * and hands touches to a SpinnerTouchListener. The constructor fixes unit, centre and radius,
 * builds the animation, and starts or clears it from spinning. onStateChanged later resumes or
 * stops it and redraws. onDraw uses the phase and corner fields as scratch space, computing two
 * corners of each triangle with unit as the scale and the third with radius − unit.
 */
package app.views;

import app.callback.TypefaceListener;
import app.ui.gauge3.StateListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

/**
 * Spinner view - Spins around the given pivot
 */
public final class SpinnerView extends RelativeLayout implements TypefaceListener, StateListener {
    /**
     * Kept so SpinnerTouchListener can open settings with it.
     */
    public final Context context;
    public Paint paint;
    public Path path;
    public BlurMaskFilter glow;

    public boolean spinning;
    public RotateAnimation spinAnimation;
    public final String colorHex;

    /**
     * Gesture flags written by SpinnerTouchListener: both are cleared on ACTION_DOWN, launched is
     * set by a long press and cancelled by refresh, and both are read on ACTION_UP.
     */
    public boolean launched;
    public boolean cancelled;

    public float touchX;
    public float touchY;

    /**
     * Rewritten for each triangle in onDraw; between draws they hold the last triangle's values.
     */
    public double phase;
    public float topY;
    public float topX;
    public float leftX;
    public float leftY;
    public float rightX;
    public float rightY;

    public int unit;
    public int centerX;
    public int centerY;
    public int radius;

    public SpinnerView(Context context, int w, int h, String colorHex, boolean disableTouch, boolean spinning, float pivotX, float pivotY) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;

        // With both sizes zero, only context and colorHex are set: there is no paint, path,
        // animation or touch listener.
        if (w == 0 && h == 0) return;

        // Example: w 300 and h 600 give unit 10 and centre (150, 300); since w < h, radius is 150
        // − 5 = 145, so the narrower side limits it.
        unit = w / 30;
        centerX = w / 2;
        centerY = h / 2;
        //Make sure the spinner is drawn inside frame
        if (w < h)
            radius = centerX - unit / 2;
        else
            radius = centerY - unit / 2;

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glow = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);

        this.spinning = spinning;
        // Pivot values are absolute pixels within the view. The animation makes one full turn
        // every 30 seconds at constant speed and repeats without end.
        spinAnimation = new RotateAnimation(0, 360, pivotX, pivotY);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(30000);

        // spinAnimation was just assigned, so spinning alone decides between start and clear.
        if (this.spinning && this.spinAnimation != null) {
            startAnimation(spinAnimation);
        } else if (!this.spinning) {
            clearAnimation();
        }

        // The listener gets the full w and h for its edge checks.
        if (!disableTouch)
            setOnTouchListener(new SpinnerTouchListener(this, context, w, h));
    }

    @Override
    public final void applyTypeface(Typeface tf) {
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void onStateChanged(boolean resume) {
        // spinning records the last resume value; invalidate requests a redraw after the animation
        // change.
        spinning = resume;

        if (resume) {
            if (spinAnimation != null) {
                startAnimation(spinAnimation);
            }
        } else {
            clearAnimation();
        }

        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // Each shape is drawn with a blur mask of radius 8.
        paint.setMaskFilter(glow);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(unit);

        // Inner corners sit at 2π/3 and 0 with the outer corner at π/3, midway between them. The
        // next two triangles shift all three angles by 2π/3 each, so the triangles are 120° apart.
        phase = 2 * Math.PI / 3;
        topX = (float) ViewUtils2.shiftedCosine(phase, unit, unit, centerX, centerX);
        topY = (float) WaveMath.sinScaleOffsetRad(phase, unit, unit, centerY, centerY);

        phase = 0;
        leftX = (float) ViewUtils2.shiftedCosine(phase, unit, unit, centerX, centerX);
        leftY = (float) WaveMath.sinScaleOffsetRad(phase, unit, unit, centerY, centerY);

        phase = Math.PI / 3;
        rightX = (float) ViewUtils2.shiftedCosine(phase, radius - unit, radius - unit, centerX, centerX);
        rightY = (float) WaveMath.sinScaleOffsetRad(phase, radius - unit, radius - unit, centerY, centerY);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The width set earlier is replaced before anything is drawn: unit >> 2 is unit / 4, so
        // unit 10 gives 2.
        paint.setStrokeWidth(unit >> 2);
        // All three triangles share this "#80" colour.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        path.reset();
        path.moveTo(leftX, leftY);
        path.lineTo(rightX, rightY);
        path.lineTo(topX, topY);
        // Returning to the first corner closes the outline before the filled and stroked draw.
        path.lineTo(leftX, leftY);

        canvas.drawPath(path, paint);

        phase = 4 * Math.PI / 3;
        topX = (float) ViewUtils2.shiftedCosine(phase, unit, unit, centerX, centerX);
        topY = (float) WaveMath.sinScaleOffsetRad(phase, unit, unit, centerY, centerY);

        phase = 2 * Math.PI / 3;
        leftX = (float) ViewUtils2.shiftedCosine(phase, unit, unit, centerX, centerX);
        leftY = (float) WaveMath.sinScaleOffsetRad(phase, unit, unit, centerY, centerY);

        phase = Math.PI;
        rightX = (float) ViewUtils2.shiftedCosine(phase, radius - unit, radius - unit, centerX, centerX);
        rightY = (float) WaveMath.sinScaleOffsetRad(phase, radius - unit, radius - unit, centerY, centerY);

        path.reset();
        path.moveTo(leftX, leftY);
        path.lineTo(rightX, rightY);
        path.lineTo(topX, topY);
        path.lineTo(leftX, leftY);

        canvas.drawPath(path, paint);

        phase = 2 * Math.PI;
        topX = (float) ViewUtils2.shiftedCosine(phase, unit, unit, centerX, centerX);
        topY = (float) WaveMath.sinScaleOffsetRad(phase, unit, unit, centerY, centerY);

        phase = 4 * Math.PI / 3;
        leftX = (float) ViewUtils2.shiftedCosine(phase, unit, unit, centerX, centerX);
        leftY = (float) WaveMath.sinScaleOffsetRad(phase, unit, unit, centerY, centerY);

        phase = 5 * Math.PI / 3;
        rightX = (float) ViewUtils2.shiftedCosine(phase, radius - unit, radius - unit, centerX, centerX);
        rightY = (float) WaveMath.sinScaleOffsetRad(phase, radius - unit, radius - unit, centerY, centerY);


        path.reset();
        path.moveTo(leftX, leftY);
        path.lineTo(rightX, rightY);
        path.lineTo(topX, topY);
        path.lineTo(leftX, leftY);

        canvas.drawPath(path, paint);
    }
}
