/*
 * Draws two thick opposing arcs, above and below the center, in a color from a hex string, and can
 * spin the whole view endlessly about a given pivot. The constructor sets up the rotation and then
 * sizes the paint and arc rect from the canvas; onStateChanged later starts or clears the
 * rotation.
 */
package app.ui.gauge2;

import android.content.Context;
import android.graphics.Canvas;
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

public final class SpinnerView extends RelativeLayout implements TypefaceListener, StateListener {
    // Canvas fields
    public RectF bounds;
    public Paint paint;

    public final RotateAnimation spinAnimation;
    public String colorHex = "";

    public boolean spinning;

    public SpinnerView(Context ctx, int canvasW, int canvasH, String colorHex, boolean spinning, float px, float py) {
        super(ctx);

        this.spinning = spinning;
        spinAnimation = new RotateAnimation(0.0f, 360.0f, px, py);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        // Linear and infinite at 10000 ms per turn, a steady 36 degrees per second about the pivot
        // px, py in pixels.
        spinAnimation.setDuration(10000L);
        // Started before the zero-size check, so the spinning flag applies even to a 0 by 0
        // canvas.
        if (this.spinning) {
            startAnimation(spinAnimation);
        } else {
            clearAnimation();
        }

        if (canvasW == 0 && canvasH == 0) {
            return;
        }

        int unit = canvasW / 40;
        int cx = canvasW / 2;
        int cy = canvasH / 2;
        this.colorHex = colorHex;
        int radius = 0;

        if (canvasW < canvasH) {
            radius = cx - unit;
        } else {
            radius = cy - unit;
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Style and width are set only here; onDraw changes just the color.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit * 8);

        // At 400 by 400: unit 10 and radius 190, then 190 - 31 = 159. The 80 px stroke spans 119
        // to 199, just inside the 200 px half-width.
        radius -= radius / 6;

        bounds = new RectF();
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    public void reloadLabels() {}

    @Override
    public void applyTypeface(Typeface tf) {}

    @Override
    public void onStateChanged(boolean spinning) {
        this.spinning = spinning;
        if (spinning) {
            if (spinAnimation != null) {
                startAnimation(spinAnimation);
            }
        } else {
            clearAnimation();
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), colorHex, paint);
        // The sweeps run clockwise from three o'clock, from 60 to 120 and from 240 to 300, putting
        // one arc below the center and one above.
        canvas.drawArc(bounds, 60, 60, false, paint);
        canvas.drawArc(bounds, 240, 60, false, paint);
    }
}
