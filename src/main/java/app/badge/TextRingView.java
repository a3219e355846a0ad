/*
 * Draws a segmented ring of arcs at four radii over a dark translucent disc, and implements
 * TypefaceListener with empty callbacks. The constructor derives a stroke unit and dependent gaps
 * and widths from the width. onDraw computes innerRadius, fills the disc and draws a faint outer
 * circle. It then re-sets one shared RectF and stroke width before each arc group, so every
 * drawArc depends on the settings made just above it.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class TextRingView
extends RelativeLayout
implements TypefaceListener {
    public Paint paint;
    public int strokeUnit;
    public int centerX;
    public int centerY;
    public String colorHex;
    public int innerRadius;
    public int ringRadius;
    public int ringGap;
    public int tinyStroke;
    public int thickStroke;
    public int thinStroke;
    public RectF bounds;

    public TextRingView(final Context context, int width, int height, final String colorHex) {
        super(context);
        // Kept even when the early return below skips the rest, so the colour survives a
        // zero-sized view.
        this.colorHex = colorHex;
        if (width == 0 && height == 0) return;
        // Example for a 300 by 300 view: unit 10, centre 150, gap 5, thin 3, tiny 2, thick 20.
        // Equal sides take the else branch, giving ring radius 140.
        this.strokeUnit = 1 * (width / 30);
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.ringGap = this.strokeUnit / 2;
        this.thinStroke = this.strokeUnit / 3;
        this.tinyStroke = this.strokeUnit / 5;
        this.thickStroke = 2 * this.strokeUnit;
        if (width < height) {
            this.ringRadius = this.centerX - this.strokeUnit;
        } else {
            this.ringRadius = this.centerY - this.strokeUnit;
        }
        // Paint and bounds exist only past the zero-size check, so they stay null for a 0 by 0
        // view.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bounds = new RectF();
    }

    /**
     * No text is drawn, so a new typeface has nothing to restyle.
     */
    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    /**
     * No labels are drawn, so there is nothing to reload.
     */
    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Derived on each draw: 140 - 20 = 120 in the example.
        this.innerRadius = this.ringRadius - this.thickStroke;
        this.paint.setStyle(Paint.Style.FILL);
        // Color.parseColor reads this as translucent black. The disc has radius ringRadius - gap
        // (135) and sits under the arcs.
        this.paint.setColor(Color.parseColor("#BF000000"));
        canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)(this.ringRadius - this.ringGap), this.paint);
        // Only the "#80" prefix, instead of "#" as used for the arcs below, sets this circle's
        // colour apart.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float)this.tinyStroke);
        // Radius ringRadius + gap, 145 in the example, just outside the arc bands.
        canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)(this.ringRadius + this.ringGap), this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setStrokeWidth((float)this.thickStroke);
        // The centre line is at innerRadius + unit (130), so a 20-pixel stroke spans 120 to 140.
        this.bounds.set(this.centerX - this.innerRadius - this.strokeUnit, this.centerY - this.innerRadius - this.strokeUnit, this.centerX + this.innerRadius + this.strokeUnit, this.centerY + this.innerRadius + this.strokeUnit);
        canvas.drawArc(this.bounds, -10.0f, 65.0f, false, this.paint);
        canvas.drawArc(this.bounds, 90.0f, 45.0f, false, this.paint);
        // The centre line is at 125, so a 10-pixel stroke spans 120 to 130, inside the thick
        // band's radii.
        this.bounds.set(this.centerX - this.innerRadius - this.ringGap, this.centerY - this.innerRadius - this.ringGap, this.centerX + this.innerRadius + this.ringGap, this.centerY + this.innerRadius + this.ringGap);
        this.paint.setStrokeWidth((float)this.strokeUnit);
        canvas.drawArc(this.bounds, 55.0f, 45.0f, false, this.paint);
        canvas.drawArc(this.bounds, 60.0f, 20.0f, false, this.paint);
        canvas.drawArc(this.bounds, 100.0f, 20.0f, false, this.paint);
        // The left edge is centerX - innerRadius - unit - gap, 15 in the example. Top, right and
        // bottom come from ViewHelper.subtractAll and WaveMath.sumFour with the same four values.
        this.bounds.set(this.centerX - this.innerRadius - this.strokeUnit - this.ringGap, ViewHelper.subtractAll(this.centerY, this.innerRadius, this.strokeUnit, this.ringGap), WaveMath.sumFour(this.centerX, this.innerRadius, this.strokeUnit, this.ringGap), WaveMath.sumFour(this.centerY, this.innerRadius, this.strokeUnit, this.ringGap));
        this.paint.setStrokeWidth((float)this.strokeUnit);
        canvas.drawArc(this.bounds, 120.0f, 100.0f, false, this.paint);
        this.paint.setStrokeWidth((float)this.thinStroke);
        // A thin stroke on innerRadius itself, over the upper-left quarter from 180 to 270 degrees
        // clockwise from the right.
        this.bounds.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
        canvas.drawArc(this.bounds, 180.0f, 90.0f, false, this.paint);
        // Restores the 130-radius oval, since bounds was changed for the thin arc.
        this.bounds.set(this.centerX - this.innerRadius - this.strokeUnit, this.centerY - this.innerRadius - this.strokeUnit, this.centerX + this.innerRadius + this.strokeUnit, this.centerY + this.innerRadius + this.strokeUnit);
        this.paint.setStrokeWidth((float)this.thickStroke);
        canvas.drawArc(this.bounds, 250.0f, 10.0f, false, this.paint);
        canvas.drawArc(this.bounds, 300.0f, 30.0f, false, this.paint);
        // Rebuilt because bounds changed in between; the last two arcs share the outermost band.
        this.bounds.set(this.centerX - this.innerRadius - this.strokeUnit - this.ringGap, ViewHelper.subtractAll(this.centerY, this.innerRadius, this.strokeUnit, this.ringGap), WaveMath.sumFour(this.centerX, this.innerRadius, this.strokeUnit, this.ringGap), WaveMath.sumFour(this.centerY, this.innerRadius, this.strokeUnit, this.ringGap));
        this.paint.setStrokeWidth((float)this.strokeUnit);
        canvas.drawArc(this.bounds, 260.0f, 40.0f, false, this.paint);
        canvas.drawArc(this.bounds, 330.0f, 30.0f, false, this.paint);
    }

}
