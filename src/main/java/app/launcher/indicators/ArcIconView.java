/*
 * Draws a gauge-style indicator: a thick coloured arc across the top, two rounded tabs on the left
 * and right edges, and the letters "G" and "B" beside the tabs. The constructor fixes the geometry
 * from the view's width and height, and every size is a multiple of stroke, a thirtieth of the
 * width. onDraw does all the drawing on each pass and reuses one Paint and one Path, resetting
 * colour, style and width before each shape. The colour of the arc and both tab fills comes from
 * label through ViewHelper; the tab outlines are black and the letters white.
 */
package app.launcher.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

public final class ArcIconView extends RelativeLayout implements TypefaceListener {
    public int centerX;
    public int centerY;
    public RectF bounds;
    public Paint paint;
    /**
     * Base size unit, width / 30 in integer division; for example, a width of 300 gives 10.
     */
    public int stroke;
    public int radius;
    public String label;
    /**
     * Scratch values that onDraw overwrites for each tab and each letter, so they only hold
     * meaning during a draw.
     */
    public double angle;
    public double pointX2;
    public double pointY2;
    public Typeface typeface;
    public Path path;
    public int inset;
    public int tipWidth;
    public int width;
    public double pointX;
    public double arcAngle;

    public double pointY;

    public ArcIconView(Context context, String label, Typeface typeface, int width, int height) {
        super(context);
        // Geometry is set only when at least one dimension is nonzero; with both zero, bounds,
        // paint and path stay null.
        if (width != 0 || height != 0) {
            this.width = width;
            this.stroke = width / 30;
            this.label = label;
            this.typeface = typeface;
            this.centerX = width / 2;
            this.centerY = height / 2;
            // inset is still 0 here because it is assigned two lines later; for width 300 this
            // gives 150 - 0 - 40 - 1 = 109.
            this.radius = this.centerX - this.inset - this.stroke * 4 - this.stroke / 6;
            // For stroke 10, tipWidth is 15 and inset is 7 (30 / 4 in integer division).
            this.tipWidth = this.stroke * 3 / 2;
            this.inset = this.stroke * 3 / 4;
            this.bounds = new RectF();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
        }
    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        // Stores the face and requests a redraw, so the next onDraw applies it to the letters.
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, this.paint);
        this.paint.setStrokeWidth(this.stroke * 2);
        // Recomputed now that inset is set; for width 300 this gives 150 - 7 - 40 - 1 = 102.
        this.radius = this.centerX - this.inset - this.stroke * 4 - this.stroke / 6;
        this.bounds.set((float) (this.centerX - this.radius), (float) (this.centerY - this.radius), (float) (this.centerX + this.radius), (float) (this.centerY + this.radius));
        // Canvas angles run clockwise from 3 o'clock, so -110° plus a 40° sweep ends at -70°, an
        // arc centred on the top; its 20-pixel stroke straddles the radius.
        canvas.drawArc(this.bounds, -110.0F, 40.0F, false, this.paint);
        this.paint.setStrokeWidth((float) this.stroke / 4.0F);
        // A smaller radius shared by both tabs and both letters; for width 300 it is 150 - 7 - 50
        // = 93.
        this.radius = this.centerX - this.inset - this.stroke * 5;
        this.bounds.set((float) (this.centerX - this.radius), (float) (this.centerY - this.radius), (float) (this.centerX + this.radius), (float) (this.centerY + this.radius));
        // Left tab
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.STROKE);
        // 5π/6 and 7π/6 radians (150° and 210°) are passed to the helpers with this radius and
        // centerX to get the two inner end points of the left tab.
        this.angle = 2.6179938779914944D;
        this.pointX = ViewUtils2.shiftedCosine(2.6179938779914944D, (double) this.radius, (double) this.radius, (double) this.centerX, (double) this.centerX);
        this.pointY = WaveMath.sinScaleOffsetRad(this.angle, (double) this.radius, (double) this.radius, (double) this.centerX, (double) this.centerX);
        this.arcAngle = 3.6651914291880923;
        this.pointX2 = ViewUtils2.shiftedCosine(3.6651914291880923, (double) this.radius, (double) this.radius, (double) this.centerX, (double) this.centerX);
        this.pointY2 = WaveMath.sinScaleOffsetRad(this.arcAngle, (double) this.radius, (double) this.radius, (double) this.centerX, (double) this.centerX);
        // The path is reused for every shape, so it must be cleared first, or earlier segments
        // would be drawn again.
        this.path.reset();
        this.path.moveTo((float) this.pointX, (float) this.pointY);
        // The tab runs out to x = tipWidth (15 for width 300), curves through a control point at x
        // = -stroke, just beyond the left edge, at centerY, and returns to tipWidth at the second
        // point's height.
        this.path.lineTo((float) this.tipWidth, (float) this.pointY);
        this.path.quadTo((float) (-this.stroke), (float) this.centerY, (float) this.tipWidth, (float) this.pointY2);
        this.path.lineTo((float) this.pointX2, (float) this.pointY2);
        // The path is left open, so the black outline skips the closing edge, while the fill below
        // closes it implicitly and paints over the inner half of the outline.
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, this.paint);
        canvas.drawPath(this.path, this.paint);
        // Right tab
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.BLACK);
        // -π/6 and π/6 (-30° and 30°) mirror the left tab's angles.
        this.angle = -0.5235987755982988D;
        this.pointX = ViewUtils2.shiftedCosine(-0.5235987755982988D, (double) this.radius, (double) this.radius, (double) this.centerX, (double) this.centerX);
        this.pointY = WaveMath.sinScaleOffsetRad(this.angle, (double) this.radius, (double) this.radius, (double) this.centerX, (double) this.centerX);
        this.arcAngle = 0.5235987755982988D;
        this.pointX2 = ViewUtils2.shiftedCosine(0.5235987755982988D, (double) this.radius, (double) this.radius, (double) this.centerX, (double) this.centerX);
        this.pointY2 = WaveMath.sinScaleOffsetRad(this.arcAngle, (double) this.radius, (double) this.radius, (double) this.centerX, (double) this.centerX);
        this.path.reset();
        this.path.moveTo((float) this.pointX, (float) this.pointY);
        // Mirrors the left tab; for width 300 the tab reaches x = 285 and curves through a control
        // point at x = 310, past the right edge.
        this.path.lineTo((float) (this.width - this.tipWidth), (float) this.pointY);
        this.path.quadTo((float) (this.width + this.stroke), (float) this.centerY, (float) (this.width - this.tipWidth), (float) this.pointY2);
        this.path.lineTo((float) this.pointX2, (float) this.pointY2);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, this.paint);
        canvas.drawPath(this.path, this.paint);
        // Letters on the tabs
        this.paint.setTypeface(this.typeface);
        // The letter size is a tenth of the width, 30 for width 300.
        this.paint.setTextSize((float) this.width / 10.0F);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        // Angles π and 0 place the "G" and "B" baselines beside the left and right tabs.
        this.angle = Math.PI;
        this.pointX = ViewUtils2.shiftedCosine(Math.PI, (double) this.radius, (double) this.radius, (double) this.centerX, (double) this.centerX);
        this.pointY = WaveMath.sinScaleOffsetRad(this.angle, (double) this.radius, (double) this.radius, (double) this.centerX, (double) this.centerX);
        this.path.reset();
        // The baseline is a segment width / 10 long that ends at the computed point; the positive
        // vOffset of stroke moves the glyph that far below the path.
        this.path.moveTo((float) this.pointX - (float) this.width / 10.0F, (float) this.pointY);
        this.path.lineTo((float) this.pointX, (float) this.pointY);
        canvas.drawTextOnPath("G", this.path, 0.0F, (float) this.stroke, this.paint);
        this.angle = 0.0D;
        this.pointX = ViewUtils2.shiftedCosine(0.0D, (double) this.radius, (double) this.radius, (double) this.centerX, (double) this.centerX);
        this.pointY = WaveMath.sinScaleOffsetRad(this.angle, (double) this.radius, (double) this.radius, (double) this.centerX, (double) this.centerX);
        this.path.reset();
        this.path.moveTo((float) this.pointX, (float) this.pointY);
        // The "B" baseline starts at the point and is width / 13 long (about 23 for width 300);
        // hOffset indents the glyph by stroke along it.
        this.path.lineTo((float) this.pointX + (float) this.width / 13.0F, (float) this.pointY);
        canvas.drawTextOnPath("B", this.path, (float) this.stroke, (float) this.stroke, this.paint);
    }
}
