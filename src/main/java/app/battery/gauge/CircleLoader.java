/*
 * Draws two short, point-symmetric groups of arcs around a center and can spin them with an
 * endless rotation animation. The constructor builds the rotation and starts or clears it from the
 * initial spinning flag; onStateChanged repeats that choice at runtime and asks for a redraw.
 * Sizes come from parentSize (stroke width is parentSize/30) and the center's y from half of
 * yOffset, set only when either is nonzero; onDraw reads those fields without null checks.
 */
package app.battery.gauge;

import app.callback.TypefaceListener;
import app.ui.gauge3.StateListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

public final class CircleLoader extends RelativeLayout implements TypefaceListener,StateListener {
    public String colorHex;
    public CornerPathEffect cornerEffect;
    public int radius;
    public int strokeWidth;
    public Paint paint;
    public boolean spinning;
    public int centerX;
    public int centerY;
    public int size;
    public RectF bounds;
    public final RotateAnimation rotation;

    public CircleLoader(final Context context, final int parentSize, final int yOffset, String colorHex,
                            final boolean spinning, float pivotX, float pivotY) {
        super(context);
        this.colorHex = colorHex;
        this.spinning = spinning;
        // Runs from 360 down to 0 around the given pivot, 8 s per pass; REVERSE with INFINITE
        // repeats swings it back and forth rather than turning one way, and fillAfter false leaves
        // no rotation applied once it ends.
        rotation = new RotateAnimation(360, 0, pivotX, pivotY);
        rotation.setDuration(8000);
        rotation.setFillAfter(false);
        rotation.setRepeatMode(Animation.REVERSE);
        rotation.setRepeatCount(Animation.INFINITE);

        if (this.spinning) {
            startAnimation(rotation);
        } else {
            clearAnimation();
        }

        // Example: parentSize 300 gives strokeWidth 10 and centerX 150, and onDraw then gets
        // radius 140.
        if (parentSize != 0 || yOffset != 0) {

            size = parentSize;
            strokeWidth = size / 30;

            centerX = size / 2;
            centerY = yOffset * 50 / 100;

            bounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            cornerEffect = new CornerPathEffect(strokeWidth);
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

        radius = size / 2 - strokeWidth;

        paint.setStrokeWidth(strokeWidth / 4f);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        paint.setStrokeWidth(strokeWidth / 6f);
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeCap(Paint.Cap.ROUND);

        // Thin round-capped arcs on the 55% circle (77 px when radius is 140) run from 225 back to
        // 150 and from 45 back to -30 (330), half a turn apart.
        int arcRadius = radius * 55 / 100;

        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);

        canvas.drawArc(bounds, 225, -75, false, paint);

        canvas.drawArc(bounds, 45, -75, false, paint);

        // Thicker arcs on the 57% circle cover 150-175 and 330-355, the ends of the thin arcs; the
        // corner effect is cleared afterwards so the next pass starts its thin arcs without it.
        paint.setPathEffect(cornerEffect);

        paint.setStrokeWidth(strokeWidth * 2 / 3f);

        arcRadius = radius * 57 / 100;

        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);

        canvas.drawArc(bounds, 175, -25, false, paint);

        canvas.drawArc(bounds, 355, -25, false, paint);

        paint.setPathEffect(null);
    }
}
