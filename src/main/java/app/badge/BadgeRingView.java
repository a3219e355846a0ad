/*
 * Draws a segmented ring badge: a faint outer circle and clusters of arcs at four radii, built
 * from a hex colour string. The constructor turns the width into a stroke unit plus derived gaps
 * and stroke widths. onDraw computes innerRadius from these values, then re-sets one shared RectF
 * and Paint before each group of arcs, so every drawArc uses the bounds and stroke width set just
 * before it.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class BadgeRingView
extends RelativeLayout {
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

    public BadgeRingView(Context context, int width, int height, String colorHex) {
        super(context);
        // RelativeLayout is a ViewGroup, which skips onDraw by default; clearing willNotDraw makes
        // onDraw run.
        setWillNotDraw(false);
        // Stored before the early return, so the colour is kept even for a zero-sized view.
        this.colorHex = colorHex;
        // With both sizes zero, the geometry fields stay zero and paint and bounds stay null.
        if (width == 0 && height == 0) return;
        // Example for a 300 by 300 view: unit 10, centre 150, gap 5, thin 3 and tiny 2 after
        // integer division, thick 20, and ring radius 150 - 10 = 140.
        this.strokeUnit = width / 30;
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
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw from constructor values: 140 - 20 = 120 in the example.
        this.innerRadius = this.ringRadius - this.thickStroke;
        // This call gets a "#80" prefix and the later ones get "#", which is the only difference
        // in how the faint circle's colour is built.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float)this.tinyStroke);
        canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)(this.ringRadius + this.ringGap), this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setStrokeWidth((float)this.thickStroke);
        // A stroke is centred on its oval, so at radius 130 a 20-pixel stroke covers 120 to 140,
        // from innerRadius out to ringRadius.
        this.bounds.set(this.centerX - this.innerRadius - this.strokeUnit, this.centerY - this.innerRadius - this.strokeUnit, this.centerX + this.innerRadius + this.strokeUnit, this.centerY + this.innerRadius + this.strokeUnit);
        canvas.drawArc(this.bounds, -10.0f, 65.0f, false, this.paint);
        canvas.drawArc(this.bounds, 90.0f, 45.0f, false, this.paint);
        // Radius innerRadius + gap (125) with a 10-pixel stroke covers 120 to 130. The 55 to 100
        // degree arc overlaps the two 20-degree arcs after it.
        this.bounds.set(this.centerX - this.innerRadius - this.ringGap, this.centerY - this.innerRadius - this.ringGap, this.centerX + this.innerRadius + this.ringGap, this.centerY + this.innerRadius + this.ringGap);
        this.paint.setStrokeWidth((float)this.strokeUnit);
        canvas.drawArc(this.bounds, 55.0f, 45.0f, false, this.paint);
        canvas.drawArc(this.bounds, 60.0f, 20.0f, false, this.paint);
        canvas.drawArc(this.bounds, 100.0f, 20.0f, false, this.paint);
        // The left edge is centerX minus innerRadius, unit and gap (15 in the example). The other
        // three edges come from ViewHelper.subtractAll and WaveMath.sumFour, given the same four
        // values.
        this.bounds.set(this.centerX - this.innerRadius - this.strokeUnit - this.ringGap, ViewHelper.subtractAll(this.centerY, this.innerRadius, this.strokeUnit, this.ringGap), WaveMath.sumFour(this.centerX, this.innerRadius, this.strokeUnit, this.ringGap), WaveMath.sumFour(this.centerY, this.innerRadius, this.strokeUnit, this.ringGap));
        this.paint.setStrokeWidth((float)this.strokeUnit);
        canvas.drawArc(this.bounds, 120.0f, 100.0f, false, this.paint);
        this.paint.setStrokeWidth((float)this.thinStroke);
        // The thin arc sits exactly on innerRadius and spans 180 to 270 degrees clockwise from the
        // right, the upper-left quarter.
        this.bounds.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
        canvas.drawArc(this.bounds, 180.0f, 90.0f, false, this.paint);
        // Back to the thick 130-radius band, so these segments line up with the first two.
        this.bounds.set(this.centerX - this.innerRadius - this.strokeUnit, this.centerY - this.innerRadius - this.strokeUnit, this.centerX + this.innerRadius + this.strokeUnit, this.centerY + this.innerRadius + this.strokeUnit);
        this.paint.setStrokeWidth((float)this.thickStroke);
        canvas.drawArc(this.bounds, 250.0f, 10.0f, false, this.paint);
        canvas.drawArc(this.bounds, 300.0f, 30.0f, false, this.paint);
        this.bounds.set(this.centerX - this.innerRadius - this.strokeUnit - this.ringGap, ViewHelper.subtractAll(this.centerY, this.innerRadius, this.strokeUnit, this.ringGap), WaveMath.sumFour(this.centerX, this.innerRadius, this.strokeUnit, this.ringGap), WaveMath.sumFour(this.centerY, this.innerRadius, this.strokeUnit, this.ringGap));
        this.paint.setStrokeWidth((float)this.strokeUnit);
        canvas.drawArc(this.bounds, 260.0f, 40.0f, false, this.paint);
        canvas.drawArc(this.bounds, 330.0f, 30.0f, false, this.paint);
    }
}
