/*
 * Paints a line icon that is symmetric across the view's width. It first strokes a single zigzag
 * from the left edge to the right. It then builds four closed shapes, mirrored in pairs about the
 * vertical centre, fills them twice and outlines them. One Path and one Paint serve both passes.
 * Vertices come from fractions of the width and multiples of unit, and WaveMath.lineToDivided and
 * GeometryHelper.moveToOffset place the points that also take the height.
 */
package app.dial3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class ZigzagIconView extends RelativeLayout implements TypefaceListener {
    public Paint paint;
    public int viewWidth;
    public Path path;
    public int viewHeight;
    public int unit;
    public String colorHex;

    public ZigzagIconView(Context context, int width, int height, String colorHex) {
        super(context);
        // If width and height are both zero, paint and path stay null, and onDraw needs both.
        if (width != 0 || height != 0) {
            this.viewWidth = width;
            this.viewHeight = height;
            this.colorHex = colorHex;
            // For width 480, unit is 12. This value sets the stroke widths, the first argument
            // passed to the helpers and the horizontal insets.
            this.unit = width / 40;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colour, stroke width and style are set at the start of every draw. The second pass below
        // changes them, and the final outline sets them back.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setStrokeWidth(((float) this.unit) / 10.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        this.path.reset();
        this.path.moveTo(0.0f, (float) this.unit);
        // For width 480 and unit 12, the zigzag x positions are 40, 120, 136, 344, 360 and 440;
        // each right-hand value is the width minus its left-hand partner.
        WaveMath.lineToDivided((float) this.unit, 2.0f, (float) this.viewHeight, this.path, ((float) this.viewWidth) / 12.0f);
        WaveMath.lineToDivided((float) this.unit, 2.0f, (float) this.viewHeight, this.path, ((float) this.viewWidth) / 4.0f);
        // The two middle points differ from the outer four only in passing 3 × unit instead of
        // unit as the helper's first argument.
        WaveMath.lineToDivided((float) (this.unit * 3), 2.0f, (float) this.viewHeight, this.path, (((float) this.viewWidth) / 3.0f) - ((float) (this.unit * 2)));
        WaveMath.lineToDivided((float) (this.unit * 3), 2.0f, (float) this.viewHeight, this.path, ((float) this.viewWidth) - ((((float) this.viewWidth) / 3.0f) - ((float) (this.unit * 2))));
        WaveMath.lineToDivided((float) this.unit, 2.0f, (float) this.viewHeight, this.path, ((float) this.viewWidth) - (((float) this.viewWidth) / 4.0f));
        WaveMath.lineToDivided((float) this.unit, 2.0f, (float) this.viewHeight, this.path, ((float) this.viewWidth) - (((float) this.viewWidth) / 12.0f));
        this.path.lineTo((float) this.viewWidth, (float) this.unit);
        canvas.drawPath(this.path, this.paint);
        // The reset discards the zigzag, which is already drawn; the path then collects four
        // closed contours that are painted together.
        this.path.reset();
        this.path.moveTo(0.0f, (float) this.unit);
        WaveMath.lineToDivided((float) this.unit, 2.0f, (float) this.viewHeight, this.path, ((float) this.viewWidth) / 12.0f);
        WaveMath.lineToDivided((float) this.unit, 2.0f, (float) this.viewHeight, this.path, ((float) this.viewWidth) / 10.0f);
        // Left tip shape: it runs from (0, unit) through points at x = width / 12 and width / 10
        // (40 and 48 in the example) to (0, unit / 3), then closes.
        this.path.lineTo(0.0f, ((float) this.unit) / 3.0f);
        this.path.close();
        GeometryHelper.moveToOffset((float) this.unit, 2.0f, (float) this.viewHeight, this.path, (((float) this.viewWidth) / 4.0f) - (((float) (this.unit * 2)) / 3.0f));
        WaveMath.lineToDivided((float) this.unit, 2.0f, (float) this.viewHeight, this.path, ((float) this.viewWidth) / 4.0f);
        WaveMath.lineToDivided((float) (this.unit * 3), 2.0f, (float) this.viewHeight, this.path, (((float) this.viewWidth) / 3.0f) - ((float) (this.unit * 2)));
        WaveMath.lineToDivided((float) (this.unit * 3), 2.0f, (float) this.viewHeight, this.path, (((float) this.viewWidth) / 3.0f) - ((float) this.unit));
        // The left block's bottom edge sits at height - 2 × unit. It runs from x = width / 3 -
        // unit (148) to width / 3 - 2 × unit - unit / 4 (133), and close() then returns to the
        // start.
        this.path.lineTo((((float) this.viewWidth) / 3.0f) - ((float) this.unit), ((float) this.viewHeight) - ((float) (this.unit * 2)));
        this.path.lineTo((((float) this.viewWidth) / 3.0f) - ((float) (this.unit * 2)) - (((float) this.unit) / 4.0f), ((float) this.viewHeight) - ((float) (this.unit * 2)));
        this.path.close();
        // The right-hand contours repeat the left ones with every x replaced by the width minus x.
        this.path.moveTo((float) this.viewWidth, (float) this.unit);
        WaveMath.lineToDivided((float) this.unit, 2.0f, (float) this.viewHeight, this.path, ((float) this.viewWidth) - (((float) this.viewWidth) / 12.0f));
        WaveMath.lineToDivided((float) this.unit, 2.0f, (float) this.viewHeight, this.path, ((float) this.viewWidth) - (((float) this.viewWidth) / 10.0f));
        this.path.lineTo((float) this.viewWidth, ((float) this.unit) / 3.0f);
        this.path.close();
        GeometryHelper.moveToOffset((float) this.unit, 2.0f, (float) this.viewHeight, this.path, ((float) this.viewWidth) - ((((float) this.viewWidth) / 4.0f) - (((float) (this.unit * 2)) / 3.0f)));
        WaveMath.lineToDivided((float) this.unit, 2.0f, (float) this.viewHeight, this.path, ((float) this.viewWidth) - (((float) this.viewWidth) / 4.0f));
        WaveMath.lineToDivided((float) (this.unit * 3), 2.0f, (float) this.viewHeight, this.path, ((float) this.viewWidth) - ((((float) this.viewWidth) / 3.0f) - ((float) (this.unit * 2))));
        WaveMath.lineToDivided((float) (this.unit * 3), 2.0f, (float) this.viewHeight, this.path, ((float) this.viewWidth) - ((((float) this.viewWidth) / 3.0f) - ((float) this.unit)));
        this.path.lineTo(((float) this.viewWidth) - ((((float) this.viewWidth) / 3.0f) - ((float) this.unit)), ((float) this.viewHeight) - ((float) (this.unit * 2)));
        this.path.lineTo(((float) this.viewWidth) - ((((float) this.viewWidth) / 3.0f) - ((float) (this.unit * 2)) - (((float) this.unit) / 4.0f)), ((float) this.viewHeight) - ((float) (this.unit * 2)));
        this.path.close();
        // Black goes down first, so the "#80"-prefixed colour drawn next over the same shapes
        // blends with black rather than with whatever lies behind the view, if that colour lets
        // anything through.
        this.paint.setColor(Color.parseColor("#000000"));
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorHex, this.paint);
        canvas.drawPath(this.path, this.paint);
        // The final pass outlines the shapes in the plain colour at width unit / 10, which also
        // leaves the paint in the state the next draw starts from.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setStrokeWidth(((float) this.unit) / 10.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(this.path, this.paint);
    }
}
