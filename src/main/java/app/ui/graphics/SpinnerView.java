/*
 * Draws two thin concentric rings plus two thick quarter arcs, and spins the whole view with an
 * endless linear rotation while loading. The constructor derives the geometry from the width and
 * starts or clears the rotation from the initial state; onStateChanged repeats that choice and
 * redraws. onDraw sets the stroke width first because it ends with the wide arc stroke.
 */
package app.ui.graphics;

import app.callback.TypefaceListener;
import app.ui.gauge3.StateListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

public final class SpinnerView extends RelativeLayout implements TypefaceListener, StateListener {


    public Paint paint;
    public String color;
    public int strokeWidth;
    public int radius;
    public int centerX;
    public int centerY;
    public RectF bounds;
    public boolean refreshing;

    public RotateAnimation rotateAnimation;

    public SpinnerView(Context context, String primaryColor, int width, int height, boolean state, float x, float y) {
        super(context);
        // Both width and height must be nonzero; otherwise paint, bounds and rotateAnimation stay
        // null.
        if (width != 0 && height != 0) {
            this.color = primaryColor;
            bounds = new RectF();
            strokeWidth = width / 60;
            radius = width / 2 - strokeWidth;
            centerX = width / 2;
            centerY = height/2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);

            refreshing = state;

            // Pivot x and y are pixels from the view's top-left corner; each full turn takes 2500
            // ms.
            rotateAnimation = new RotateAnimation(0f, 360f, x, y);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setDuration(2500);

            if (refreshing) {
                if (null != rotateAnimation) {
                    startAnimation(rotateAnimation);
                }
            } else {
                clearAnimation();
            }
        }


    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(strokeWidth);
        StringBuilder colorBuilder = ViewHelper.newBuilder("#");
        ViewHelper.setColorFromBuilder(colorBuilder, color, paint);
        // For width 600, strokeWidth is 10 and radius 290, so the rings use insets 242 and 194
        // (290/6 is 48 and 290/3 is 96 in integer math).
        int inset = radius - radius / 6;
        bounds.set(centerX - inset, centerY - inset, centerX + inset, centerY + inset);
        canvas.drawArc(bounds, 0, 360, false, paint);

        inset = radius - radius / 3;
        bounds.set(centerX - inset, centerY - inset, centerX + inset, centerY + inset);
        canvas.drawArc(bounds, 0, 360, false, paint);

        // Thick translucent arcs on the outer ring
        paint.setStrokeWidth(strokeWidth * 10);
        // The builder starts with '#66' rather than '#', so two extra characters come before the
        // color string.
        StringBuilder colorBuilder2 = ViewHelper.newBuilder("#66");
        ViewHelper.setColorFromBuilder(colorBuilder2, color, paint);
        inset = radius - radius / 6;
        bounds.set(centerX - inset, centerY - inset, centerX + inset, centerY + inset);
        // Angles run clockwise from the positive x axis, so these arcs cover 90 to 180 and 270 to
        // 360 degrees, opposite quarters of the ring, with a 100 px stroke for width 600.
        canvas.drawArc(bounds, 90, 90, false, paint);
        canvas.drawArc(bounds, 270, 90, false, paint);
    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void onStateChanged(boolean loading) {
        refreshing = loading;
        if (refreshing) {
            // rotateAnimation is null if the view was built with a zero dimension, so starting is
            // skipped in that case.
            if (null != rotateAnimation) {
                startAnimation(rotateAnimation);
            }
        } else {
            clearAnimation();
        }
        invalidate();
    }
}
