/*
 * Draws a ring with several thick arc segments around it and can spin the whole view with an
 * endless rotation animation. It shares CircleLoader's setup and state handling, with the rotation
 * built and started or cleared in the constructor and applied again plus redrawn in
 * onStateChanged. Its rotation starts at 0 and goes to 360, and it draws a full circle plus arcs
 * at 77% and 79% of the radius.
 */
package app.battery.gauge;

import app.callback.TypefaceListener;
import app.ui.gauge3.StateListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

public final class RingLoader extends RelativeLayout implements TypefaceListener,StateListener {

    public String colorHex;
    public int radius;
    public int strokeWidth;
    public Paint paint;
    public boolean spinning;
    public int centerX;
    public int centerY;
    public int size;
    public RectF bounds;
    public final RotateAnimation rotation;

    public RingLoader(final Context context, final int parentSize, final int yOffset, String colorHex,
                            final boolean spinning, float pivotX, float pivotY) {
        super(context);
        this.colorHex = colorHex;
        this.spinning = spinning;
        // 0 to 360 over 8 s around the pivot; REVERSE with INFINITE repeats swings it back and
        // forth, the opposite start to CircleLoader's 360 to 0.
        rotation = new RotateAnimation(0, 360, pivotX, pivotY);
        rotation.setDuration(8000);
        rotation.setFillAfter(false);
        rotation.setRepeatMode(Animation.REVERSE);
        rotation.setRepeatCount(Animation.INFINITE);

        if (this.spinning) {
            startAnimation(rotation);
        } else {
            clearAnimation();
        }

        // The paint and bounds are created only when either argument is nonzero, and onDraw uses
        // them without null checks; parentSize 300 gives strokeWidth 10 and centerX 150.
        if (parentSize != 0 || yOffset != 0) {
            size = parentSize;
            strokeWidth = size / 30;

            centerX = size / 2;
            centerY = yOffset * 50 / 100;

            bounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(final Typeface face) {
    }

    @Override
    public final void onStateChanged(final boolean spinning) {
        this.spinning = spinning;

        if (this.spinning) {
            if (rotation != null) {
                startAnimation(rotation);
            }
        } else {
            clearAnimation();
        }

        invalidate();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // With size 300: 150 - 10 = 140.
        radius = size / 2 - strokeWidth;

        paint.setStrokeWidth(strokeWidth / 2f);
        paint.setStyle(Paint.Style.STROKE);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        // Full ring at 75% of radius (105 px for radius 140), half a stroke unit wide.
        canvas.drawCircle(centerX, centerY, radius * 75 / 100f, paint);

        // Integer math: 140*77/100 = 107.
        int arcRadius = radius * 77 / 100;

        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.SQUARE);

        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);

        // Angles run clockwise from 3 o'clock; the four square-capped arcs cover 110-170, 270-330,
        // 195-225 and 50-80.
        canvas.drawArc(bounds, 170, -60, false, paint);

        canvas.drawArc(bounds, 270, 60, false, paint);

        canvas.drawArc(bounds, 225, -30, false, paint);

        canvas.drawArc(bounds, 50, 30, false, paint);

        arcRadius = radius * 79 / 100;

        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setStrokeWidth(strokeWidth * 3 / 2f);

        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);

        // Thick round-capped accents on the 79% circle (110 px for radius 140) at 310-330 and
        // 150-170 overlap the ends of two of the 77% arcs.
        canvas.drawArc(bounds, 330, -20, false, paint);

        canvas.drawArc(bounds, 170, -20, false, paint);

        // The cap stays SQUARE into the next pass; the full circle drawn first has no ends, and
        // the 77% arcs set SQUARE again before drawing.
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }
}
