/*
 * Draws a ring-shaped spinner in a chosen colour: a thin full circle, four filled wedges centred
 * on 0, 90, 180 and 270 degrees, and a thick black dashed half-arc. The whole view can turn
 * continuously through a RotateAnimation built in the constructor, and onStateChanged starts or
 * clears that animation and requests a redraw. All sizes come from the width and height passed to
 * the constructor. The bounds RectF is shared scratch that is passed to AngleMath.setScaledRect
 * between arcs, so it is set again before each arc that reads it.
 */
package app.ui.widget;

import app.callback.TypefaceListener;
import app.ui.gauge3.StateListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import paint.AngleMath;

public final class SpinnerView extends RelativeLayout implements TypefaceListener, StateListener {

    public int width;
    /**
     * This default stays in place only when the constructor returns early; otherwise the argument
     * replaces it.
     */
    public String color = "00FF00";
    public RectF bounds;
    public Path path;
    public Paint paint;
    public boolean spinning;
    public RotateAnimation rotation;
    public int strokeWidth, radius;
    public float centerX, centerY;
    public DashPathEffect dashEffect;
    public int innerRadius;


    public SpinnerView(Context context, int width, int height, String color, boolean spinning, float pivotX, float pivotY) {
        super(context);
        // Construction stops here only when both sizes are zero; a single zero dimension still
        // proceeds.
        if (width == 0 && height == 0) return;
        this.width = width;
        this.color = color;
        // Integer division: width 300 gives a strokeWidth of 10.
        this.strokeWidth = width / 30;
        centerX = (float) width / 2;
        centerY = (float) height / 2;

        // The smaller dimension limits the ring so it fits inside the view: 300 by 400 gives 150 -
        // 5 = 145.
        if (width < height) {
            innerRadius = (width / 2) - (strokeWidth / 2);
        } else {
            innerRadius = (height / 2) - (strokeWidth / 2);
        }

        this.bounds = new RectF();
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dashes are 15 px on and 7 px off with phase 5, used only for the final black arc.
        dashEffect = new DashPathEffect(new float[]{15, 7}, 5);
        this.spinning = spinning;
        // The rotation pivots at the given coordinates, not at centerX and centerY, and makes one
        // turn every 10 seconds at constant speed, repeating without end.
        rotation = new RotateAnimation(0, 360, pivotX, pivotY);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setDuration(10000);

        if (this.spinning) {
            if (rotation != null) startAnimation(rotation);
        } else clearAnimation();
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void onStateChanged(boolean spinning) {
        // Same start-or-clear logic as the constructor, then invalidate requests a redraw with the
        // new state.
        this.spinning = spinning;
        if (this.spinning) {
            if (rotation != null) startAnimation(rotation);
        } else clearAnimation();
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A thin line for the ring, strokeWidth / 7, about 1.43 px when strokeWidth is 10.
        paint.setStrokeWidth(strokeWidth / 7f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);

        // Draw whole ring.
        paint.setStyle(Paint.Style.STROKE);
        // Integer arithmetic: 145 - 10 - 5 = 130, and the bounds below shrink this by 2 *
        // strokeWidth, so the ring is drawn at radius 110.
        radius = innerRadius - strokeWidth - strokeWidth / 2;
        bounds.set(centerX - radius + 2 * strokeWidth, centerY - radius + 2 * strokeWidth, centerX + radius - 2 * strokeWidth,
                centerY + radius - 2 * strokeWidth);
        canvas.drawArc(bounds, 0, 360, false, paint);

        bounds.set(centerX - radius + 2 * strokeWidth, centerY - radius + 2 * strokeWidth, centerX + radius - 2 * strokeWidth,
                centerY + radius - 2 * strokeWidth);
        AngleMath.setScaledRect(strokeWidth, 2.0f, centerY + radius - 3 * strokeWidth, bounds,
                centerX - radius + 3 * strokeWidth - strokeWidth / 2.0f, centerY - radius + 3 * strokeWidth - strokeWidth / 2.0f,
                strokeWidth / 2.0f + (centerX + radius - 3 * strokeWidth));

        paint.setStrokeWidth(strokeWidth / 2.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.FILL);

        // Wedge around 0 degrees.
        path.reset();
        // bounds is rebuilt before each wedge, so the first arc never depends on what
        // AngleMath.setScaledRect left in the shared RectF.
        bounds.set(centerX - radius + (2 * strokeWidth), centerY - radius + (2 * strokeWidth), centerX + radius - (2 * strokeWidth),
                centerY + radius - (2 * strokeWidth));
        // On an empty path, arcTo starts at the arc's first point. This outer edge runs 30 degrees
        // from 345 to 15, the second arcTo joins by a line to an inner arc running back from 10 to
        // -10, and close() seals the wedge.
        path.arcTo(bounds, 360 - 15, 30);
        AngleMath.setScaledRect(strokeWidth, 2.0f, centerY + radius - 3 * strokeWidth, bounds,
                centerX - radius + 3 * strokeWidth - strokeWidth / 2.0f, centerY - radius + 3 * strokeWidth - strokeWidth / 2.0f,
                strokeWidth / 2.0f + (centerX + radius - 3 * strokeWidth));
        path.arcTo(bounds, 10, -20);
        path.close();
        canvas.drawPath(path, paint);

        // Wedge around 90 degrees.
        path.reset();
        bounds.set(centerX - radius + (2 * strokeWidth), centerY - radius + (2 * strokeWidth), centerX + radius - (2 * strokeWidth),
                centerY + radius - (2 * strokeWidth));
        // Each later wedge shifts the start angles of both arcs by 90 degrees and otherwise
        // repeats the same steps.
        path.arcTo(bounds, 90 - 15, 30);
        AngleMath.setScaledRect(strokeWidth, 2.0f, centerY + radius - 3 * strokeWidth, bounds,
                centerX - radius + 3 * strokeWidth - strokeWidth / 2.0f, centerY - radius + 3 * strokeWidth - strokeWidth / 2.0f,
                strokeWidth / 2.0f + (centerX + radius - 3 * strokeWidth));
        path.arcTo(bounds, 100, -20);

        path.close();
        canvas.drawPath(path, paint);

        // Wedge around 180 degrees.
        path.reset();
        bounds.set(centerX - radius + (2 * strokeWidth), centerY - radius + (2 * strokeWidth), centerX + radius - (2 * strokeWidth),
                centerY + radius - (2 * strokeWidth));
        path.arcTo(bounds, 180 - 15, 30);
        AngleMath.setScaledRect(strokeWidth, 2.0f, centerY + radius - 3 * strokeWidth, bounds,
                centerX - radius + 3 * strokeWidth - strokeWidth / 2.0f, centerY - radius + 3 * strokeWidth - strokeWidth / 2.0f,
                strokeWidth / 2.0f + (centerX + radius - 3 * strokeWidth));
        path.arcTo(bounds, 190, -20);
        path.close();
        canvas.drawPath(path, paint);

        // Wedge around 270 degrees.
        path.reset();
        bounds.set(centerX - radius + (2 * strokeWidth), centerY - radius + (2 * strokeWidth), centerX + radius - (2 * strokeWidth),
                centerY + radius - (2 * strokeWidth));
        path.arcTo(bounds, 270 - 15, 30);
        AngleMath.setScaledRect(strokeWidth, 2.0f, centerY + radius - 3 * strokeWidth, bounds,
                centerX - radius + 3 * strokeWidth - strokeWidth / 2.0f, centerY - radius + 3 * strokeWidth - strokeWidth / 2.0f,
                strokeWidth / 2.0f + (centerX + radius - 3 * strokeWidth));
        path.arcTo(bounds, 280, -20);
        path.close();
        canvas.drawPath(path, paint);

        // Black replaces the chosen colour here and is only undone at the top of the next onDraw,
        // which is why every draw begins by setting the colour again.
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setPathEffect(dashEffect);
        // The plus and minus strokeWidth / 2 terms cancel, so this arc has radius width / 4 about
        // the centre (75 for width 300) and sweeps 180 degrees clockwise from 50.
        bounds.set(centerX - width / 4f - strokeWidth / 2f + strokeWidth / 2f, centerY - width / 4f - strokeWidth / 2f + strokeWidth / 2f, centerX
                + width / 4f + strokeWidth / 2f - strokeWidth / 2f, centerY + width / 4f + strokeWidth / 2f - strokeWidth / 2f);
        canvas.drawArc(bounds, 50, 180, false, paint);
        // The dash effect is cleared at once so that the next draw's ring and wedges come out
        // solid.
        paint.setPathEffect(null);

    }
}
