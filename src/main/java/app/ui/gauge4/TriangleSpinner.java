/*
 * Draws three blurred triangular blades around the centre and can spin the whole view with a
 * RotateAnimation; onStateChanged turns the spin on or off at runtime. The constructor works out
 * all sizes once and builds the animation. onDraw recomputes the blade vertices on every call
 * using the shared Path and Paint. Unless the view is used as wallpaper, TriangleTouchHandler
 * reads strokeWidth, context and the gesture fields.
 */
package app.ui.gauge4;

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

public final class TriangleSpinner extends RelativeLayout implements TypefaceListener, StateListener {

    public final Context context;
    public final String colorHex;

    public int strokeWidth;
    public int centerX;
    public int centerY;
    public int radius;

    public double angle;

    public Path path;

    public Paint paint;

    public BlurMaskFilter blurFilter;

    public boolean animating;
    public RotateAnimation spinAnimation;

    /**
     * Gesture state owned by TriangleTouchHandler, reset on ACTION_DOWN and read on release.
     */
    public float downX;
    public float downY;

    public boolean scrolled;
    public boolean held;

    /**
     * Scratch vertices reused for all three blades in onDraw.
     */
    public float triangleVertex1X;
    public float triangleVertex1Y;
    public float triangleVertex2X;
    public float triangleVertex2Y;
    public float triangleVertex3X;
    public float triangleVertex3Y;

    public TriangleSpinner(Context context, int width, int height, String colorHex, boolean isWallpaper, boolean isAnimating, float spinAnimationCenterX, float spinAnimationCenterY) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;

        // With both sizes zero the constructor returns before creating the path, paint or
        // animation, so spinAnimation stays null.
        if (width == 0 && height == 0) {
            return;
        }

        // strokeWidth comes from the width alone, while radius follows the shorter side. Width 600
        // and height 900 give strokeWidth 20 and radius 300 − 10 = 290.
        strokeWidth = width / 30;
        centerX = width / 2;
        centerY = height / 2;
        radius = (width < height ? centerX - (strokeWidth / 2) : centerY - (strokeWidth / 2));

        path = new Path();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // A blur of 8 px in NORMAL style, applied to the paint on each draw to soften every blade
        // edge.
        blurFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);

        animating = isAnimating;

        // The pivot is in absolute pixels supplied by the caller, not the view centre. One linear
        // turn every 30 s, repeated forever, comes to 12° per second.
        spinAnimation = new RotateAnimation(0, 360, spinAnimationCenterX, spinAnimationCenterY);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(30_000L);

        if (animating) {
            if (spinAnimation != null) {
                startAnimation(spinAnimation);
            }
        } else {
            clearAnimation();
        }

        if (!isWallpaper) {
            this.setOnTouchListener(new TriangleTouchHandler(this, context, width, height));
        }
    }

    @Override
    public final void reloadLabels() {
    }

    /**
     * No text is drawn, so the TypefaceListener callbacks are empty.
     */
    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    /**
     * Switches spinning at runtime. The null check matters for a view built at zero size, where
     * spinAnimation was never created. clearAnimation removes the running rotation, and invalidate
     * asks for a redraw.
     */
    @Override
    public final void onStateChanged(boolean isAnimating) {
        animating = isAnimating;
        if (animating) {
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
        paint.setMaskFilter(blurFilter);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);

        paint.setStrokeWidth(strokeWidth);

        // For each blade, the helpers get strokeWidth for the two inner vertices and radius −
        // strokeWidth for the outer one. The outer angle lies midway between the two inner angles,
        // 2π/3 apart. Angles 2π/3 and 4π/3 are shared by neighbouring blades, and 2π closes back
        // on 0.
        angle = Math.PI * 2 / 3;
        triangleVertex1X = (float) ViewUtils2.shiftedCosine(angle, strokeWidth, strokeWidth, centerX, centerX);
        triangleVertex1Y = (float) WaveMath.sinScaleOffsetRad(angle, strokeWidth, strokeWidth, centerY, centerY);

        angle = 0;
        triangleVertex2X = (float) ViewUtils2.shiftedCosine(angle, strokeWidth, strokeWidth, centerX, centerX);
        triangleVertex2Y = (float) WaveMath.sinScaleOffsetRad(angle, strokeWidth, strokeWidth, centerY, centerY);

        angle = Math.PI / 3;
        triangleVertex3X = (float) ViewUtils2.shiftedCosine(angle, radius - strokeWidth, radius - strokeWidth, centerX, centerX);
        triangleVertex3Y = (float) WaveMath.sinScaleOffsetRad(angle, radius - strokeWidth, radius - strokeWidth, centerY, centerY);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // These settings replace the stroke width and '#' colour chosen above. Every blade is
        // drawn with strokeWidth >> 2 (5 for strokeWidth 20) in the '#80' colour, blurred.
        paint.setStrokeWidth(strokeWidth >> 2);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        path.reset();
        // The path goes from one inner vertex out to the outer vertex, on to the other inner
        // vertex and back. Resetting before each blade keeps earlier blades out of the next
        // drawPath.
        path.moveTo(triangleVertex2X, triangleVertex2Y);
        path.lineTo(triangleVertex3X, triangleVertex3Y);
        path.lineTo(triangleVertex1X, triangleVertex1Y);
        path.lineTo(triangleVertex2X, triangleVertex2Y);
        canvas.drawPath(path, paint);

        angle = Math.PI * 4 / 3;
        triangleVertex1X = (float) ViewUtils2.shiftedCosine(angle, strokeWidth, strokeWidth, centerX, centerX);
        triangleVertex1Y = (float) WaveMath.sinScaleOffsetRad(angle, strokeWidth, strokeWidth, centerY, centerY);

        angle = Math.PI * 2 / 3;
        triangleVertex2X = (float) ViewUtils2.shiftedCosine(angle, strokeWidth, strokeWidth, centerX, centerX);
        triangleVertex2Y = (float) WaveMath.sinScaleOffsetRad(angle, strokeWidth, strokeWidth, centerY, centerY);

        angle = Math.PI;
        triangleVertex3X = (float) ViewUtils2.shiftedCosine(angle, radius - strokeWidth, radius - strokeWidth, centerX, centerX);
        triangleVertex3Y = (float) WaveMath.sinScaleOffsetRad(angle, radius - strokeWidth, radius - strokeWidth, centerY, centerY);

        path.reset();
        path.moveTo(triangleVertex2X, triangleVertex2Y);
        path.lineTo(triangleVertex3X, triangleVertex3Y);
        path.lineTo(triangleVertex1X, triangleVertex1Y);
        path.lineTo(triangleVertex2X, triangleVertex2Y);
        canvas.drawPath(path, paint);

        // The third blade pairs 4π/3 with 2π, and its outer vertex sits at 5π/3.
        angle = Math.PI * 2;
        triangleVertex1X = (float) ViewUtils2.shiftedCosine(angle, strokeWidth, strokeWidth, centerX, centerX);
        triangleVertex1Y = (float) WaveMath.sinScaleOffsetRad(angle, strokeWidth, strokeWidth, centerY, centerY);

        angle = Math.PI * 4 / 3;
        triangleVertex2X = (float) ViewUtils2.shiftedCosine(angle, strokeWidth, strokeWidth, centerX, centerX);
        triangleVertex2Y = (float) WaveMath.sinScaleOffsetRad(angle, strokeWidth, strokeWidth, centerY, centerY);

        angle = Math.PI * 5 / 3;
        triangleVertex3X = (float) ViewUtils2.shiftedCosine(angle, radius - strokeWidth, radius - strokeWidth, centerX, centerX);
        triangleVertex3Y = (float) WaveMath.sinScaleOffsetRad(angle, radius - strokeWidth, radius - strokeWidth, centerY, centerY);

        path.reset();
        path.moveTo(triangleVertex2X, triangleVertex2Y);
        path.lineTo(triangleVertex3X, triangleVertex3Y);
        path.lineTo(triangleVertex1X, triangleVertex1Y);
        path.lineTo(triangleVertex2X, triangleVertex2Y);
        canvas.drawPath(path, paint);

    }

}
