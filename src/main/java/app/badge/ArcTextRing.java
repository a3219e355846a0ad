/*
 * Paints a circular badge of a black disk and three rings in a caller-given hex color, all sized
 * from a unit of one fortieth of the width. The constructor derives three insets and allocates one
 * Paint and one RectF, which onDraw reuses for every shape, so each group of steps must set its
 * own style, color and stroke width first.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

public final class ArcTextRing extends RelativeLayout {

    public int width;
    public int height;
    public int margin;
    public int innerMargin;
    public int outerMargin;
    public String colorHex;
    public Paint paint;
    public RectF bounds;

    public ArcTextRing(Context context, int width, int height, String colorHex) {
        super(context);
        // When both sizes are zero the constructor returns early and every field keeps its Java
        // default, zero or null.
        if (width == 0 && height == 0) {
            return;
        }

        this.width = width;
        this.height = height;
        // For width 400 the unit is 10, giving insets of 10, 20 and 30 pixels.
        int unit = width / 40;

        this.margin = unit;
        this.innerMargin = 2 * unit;
        this.outerMargin = 3 * unit;
        this.colorHex = colorHex;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Style and color are set again on each draw because the previous draw left the shared
        // paint stroking in the badge color.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.BLACK);
        this.bounds.set(2 * this.margin, 2 * this.margin, this.width - 2 * this.margin, this.height - 2 * this.margin);
        canvas.drawArc(this.bounds, 0, 360, false, this.paint);

        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        // Adds a quarter of the margin: margin 10 gives 10 + 2 = 12.
        this.paint.setStrokeWidth(this.margin + (this.margin >> 2));
        this.bounds.set(this.margin, this.margin, this.width - this.margin, this.height - this.margin);
        // Negative sweeps run counterclockwise, so each of these 40-degree arcs starts on an axis
        // (270 is the top) and runs back from it.
        canvas.drawArc(this.bounds, 270, -40, false, this.paint);
        canvas.drawArc(this.bounds, 0, -40, false, this.paint);
        canvas.drawArc(this.bounds, 90, -40, false, this.paint);
        canvas.drawArc(this.bounds, 180, -40, false, this.paint);

        this.paint.setStrokeWidth(this.margin);
        this.bounds.set(this.innerMargin, this.innerMargin, this.width - this.innerMargin, this.height - this.innerMargin);
        canvas.drawArc(this.bounds, 0, 360, false, this.paint);

        this.paint.setStrokeWidth(this.outerMargin >> 1);
        this.bounds.set(this.outerMargin, this.outerMargin, this.width - this.outerMargin, this.height - this.outerMargin);
        // Each 70-degree arc starts 10 degrees past an axis, leaving a 20-degree gap centered on
        // every axis; the stroke is half the outer inset, 15 for width 400.
        canvas.drawArc(this.bounds, 280, 70, false, this.paint);
        canvas.drawArc(this.bounds, 10, 70, false, this.paint);
        canvas.drawArc(this.bounds, 100, 70, false, this.paint);
        canvas.drawArc(this.bounds, 190, 70, false, this.paint);
    }

}
