/*
 * Draws a black disc surrounded by four concentric rings of accent-colored arcs. Each ring has
 * four pieces placed symmetrically about the 0, 90, 180 and 270 degree directions. Every inset and
 * stroke width is a multiple or fraction of stepSize, a fiftieth of the width. All rings share one
 * bounds rectangle and one paint, so each set call must come before the arcs it governs. The
 * typeface callbacks do nothing.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class DashedRingView extends RelativeLayout implements TypefaceListener {
    public RectF bounds;
    public final String colorHex;
    public int height;
    public Paint paint;
    public int stepSize;
    public int width;

    public DashedRingView(Context context, int width, int height, String color) {
        super(context);
        // colorHex is final, so it is assigned before the early return: Java requires a final
        // field to be set on every constructor path.
        colorHex = color;
        // With both sizes zero, paint and bounds stay null.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // Width 500 gives stepSize 10; a width below 50 gives 0, which collapses every inset to
        // the edges and every stroke width to 0.
        this.stepSize = width / 50;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setDither(true);
        this.bounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStyle(Style.FILL);
        this.paint.setColor(Color.BLACK);
        // The disc is inset by two steps, spanning 20..480 for a 500 square.
        this.bounds.set((float) (this.stepSize * 2), (float) (this.stepSize * 2), (float) (this.width - (this.stepSize * 2)), (float) (this.height - (this.stepSize * 2)));
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, this.paint);
        this.paint.setStrokeWidth((float) this.stepSize);
        this.paint.setStyle(Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.paint);
        this.bounds.set((float) this.stepSize, (float) this.stepSize, (float) (this.width - this.stepSize), (float) (this.height - this.stepSize));
        // Four 60-degree dashes are centered on 270, 0, 90 and 180 degrees with 30-degree gaps
        // between them, one step in from the edge and one step wide.
        canvas.drawArc(this.bounds, 240.0f, 60.0f, false, this.paint);
        canvas.drawArc(this.bounds, -30.0f, 60.0f, false, this.paint);
        canvas.drawArc(this.bounds, 60.0f, 60.0f, false, this.paint);
        canvas.drawArc(this.bounds, 150.0f, 60.0f, false, this.paint);
        this.paint.setStrokeWidth(((float) this.stepSize) / 5.0f);
        this.bounds.set((float) (this.stepSize * 2), (float) (this.stepSize * 2), (float) (this.width - (this.stepSize * 2)), (float) (this.height - (this.stepSize * 2)));
        // Each 80-degree arc starts 5 degrees past a quadrant line, which leaves 10-degree gaps
        // centered on the cardinal directions: 275..355, then a gap up to 5.
        canvas.drawArc(this.bounds, 275.0f, 80.0f, false, this.paint);
        canvas.drawArc(this.bounds, 5.0f, 80.0f, false, this.paint);
        canvas.drawArc(this.bounds, 95.0f, 80.0f, false, this.paint);
        canvas.drawArc(this.bounds, 185.0f, 80.0f, false, this.paint);
        // Short 2-degree arcs with a four-step stroke act as radial ticks placed exactly on those
        // gaps, for example 269..271.
        this.paint.setStrokeWidth((float) (this.stepSize * 4));
        this.bounds.set((float) (this.stepSize * 3), (float) (this.stepSize * 3), (float) (this.width - (this.stepSize * 3)), (float) (this.height - (this.stepSize * 3)));
        canvas.drawArc(this.bounds, 269.0f, 2.0f, false, this.paint);
        canvas.drawArc(this.bounds, -1.0f, 2.0f, false, this.paint);
        canvas.drawArc(this.bounds, 89.0f, 2.0f, false, this.paint);
        canvas.drawArc(this.bounds, 179.0f, 2.0f, false, this.paint);
        // stepSize / 4.0f is float division, so a step of 10 gives 2.5 rather than a truncated 2.
        this.paint.setStrokeWidth(((float) this.stepSize) / 4.0f);
        this.bounds.set((float) (this.stepSize * 5), (float) (this.stepSize * 5), (float) (this.width - (this.stepSize * 5)), (float) (this.height - (this.stepSize * 5)));
        // The innermost ring, five steps in, has 20-degree arcs centered on each cardinal
        // direction, for example 260..280.
        canvas.drawArc(this.bounds, 260.0f, 20.0f, false, this.paint);
        canvas.drawArc(this.bounds, -10.0f, 20.0f, false, this.paint);
        canvas.drawArc(this.bounds, 80.0f, 20.0f, false, this.paint);
        canvas.drawArc(this.bounds, 170.0f, 20.0f, false, this.paint);
    }

    /**
     * Both TypefaceListener callbacks are empty, because this view draws no text.
     */
    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
    }
}
