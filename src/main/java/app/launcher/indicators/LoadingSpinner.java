/*
 * Draws a radar-like sweep: a translucent gradient wedge, with a thin solid mark at its leading
 * edge, that turns slowly around a pivot while spinning is true. The constructor builds the
 * rotation, the wedge bounds and the gradient once, and onDraw only paints with them.
 * onStateChanged turns the rotation on or off and repaints. color is a hex string without "#",
 * used both by ViewUtils for the paint and for the gradient stops.
 */
package app.launcher.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.ui.gauge3.StateListener;
import app.wallpaper.ViewUtils;

public final class LoadingSpinner extends RelativeLayout implements TypefaceListener, StateListener {
    public RotateAnimation rotation;
    public int centerX;
    public Paint paint;
    public SweepGradient gradient;
    public RectF arcBounds;
    public int centerY;
    public int strokeWidth;
    public boolean spinning;

    public LoadingSpinner(Context context, String color, int width, int height, boolean spinning, float pivotX, float pivotY) {
        super(context);
        this.spinning = spinning;
        // Endless rotation around the given pivot
        this.rotation = new RotateAnimation(0.0F, 360.0F, pivotX, pivotY);
        // -1 means the animation repeats without end; each turn takes 10000 ms, and the linear
        // interpolator keeps the speed even.
        this.rotation.setRepeatCount(-1);
        this.rotation.setDuration(10000L);
        this.rotation.setInterpolator(new LinearInterpolator());
        if (this.spinning) {
            if (this.rotation != null) {
                startAnimation(this.rotation);
            }
        } else {
            this.clearAnimation();
        }

        // For width 600, strokeWidth is 10 and centerX is 300.
        this.strokeWidth = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.arcBounds = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ViewUtils.setPaintColor("#", color, this.paint);
        // For width 600, r is 300 - 2 = 298, so the arc sits just inside the view's half-width.
        int r = this.centerX - this.strokeWidth / 4;
        this.arcBounds.set(this.centerX - r, this.centerY - r, this.centerX + r, this.centerY + r);
        // Each stop except the first puts an alpha byte in front of color to form #AARRGGBB. color
        // therefore has to be six hex digits, because eight would make ten digits and parseColor
        // would throw IllegalArgumentException.
        int[] colors = new int[]{Color.parseColor("#" + color), Color.parseColor("#1A" + color), Color.parseColor("#59" + color), Color.parseColor("#8C" + color), Color.parseColor("#D9" + color), Color.parseColor("#D9" + color)};
        // Sweep positions run clockwise from 3 o'clock: 0.75, 0.8056, 0.8611, 0.9167 and 1.0 fall
        // at 270°, 290°, 310°, 330° and 360°.
        this.gradient = new SweepGradient(this.centerX, this.centerY, colors, new float[]{0.0F, 0.75F, 0.8055556F, 0.8611111F, 0.9166667F, 1.0F});

    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void onStateChanged(boolean spinning) {
        // Storing the flag and starting or clearing the rotation keeps the view's motion matched
        // to the latest state.
        this.spinning = spinning;
        if (this.spinning) {
            if (this.rotation != null) {
                this.startAnimation(this.rotation);
            }
        } else {
            this.clearAnimation();
        }

        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This width only affects the stroked mark at the end; for width 600 it is 2.5.
        this.paint.setStrokeWidth((float) this.strokeWidth / 4.0F);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setShader(this.gradient);
        // The filled pie slice from -90° to -30° covers gradient stops 0.75 to 0.9167, so its
        // alpha rises from 1A at the top to D9 at the leading edge.
        canvas.drawArc(this.arcBounds, -90.0F, 60.0F, true, this.paint);
        // The shader is cleared so that the next arc uses the paint's own colour and not the
        // gradient.
        this.paint.setShader(null);
        this.paint.setStyle(Paint.Style.STROKE);
        // A one-degree stroked sliver on the rim, from -29° to -28°, just past the wedge's leading
        // edge at -30°.
        canvas.drawArc(this.arcBounds, -29.0F, 1.0F, false, this.paint);
    }

}
