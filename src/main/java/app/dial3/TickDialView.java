/*
 * Paints a single-colour dial, drawing from the outside in. It draws a ring of hollow dots, a
 * finer ring of filled dots, a broad band with the "#80" colour prefix and a thin white ring. Last
 * come three wide sectors near the centre with the "#4D" prefix. Every step reuses one Paint and
 * one RectF and changes radius, style, width and colour in turn. The TypefaceListener methods are
 * empty because nothing here draws text.
 */
package app.dial3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class TickDialView extends RelativeLayout implements TypefaceListener {
    public String colorHex;
    public int viewWidth;
    public int unit;
    public double angle;
    public float pointX;
    public int centerX;
    public int centerY;
    public Paint paint;
    public RectF bounds;
    public int radius;
    public int ringRadius;

    public TickDialView(Context context, int width, int height, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        // When width and height are both zero, nothing is set up and paint and bounds stay null.
        // onDraw uses both, so it needs a view created with a non-zero size.
        if (width != 0 || height != 0) {
            this.viewWidth = width;
            // For width and height 400, unit is 10, the centre is (200, 200) and radius is 190.
            this.unit = width / 40;
            this.centerX = width / 2;
            this.centerY = height / 2;
            this.radius = (width / 2) - this.unit;
            this.bounds = new RectF();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(((float) this.unit) / 4.0f);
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
        // The previous draw ends with another colour, style and stroke width on the paint, so
        // these three lines restore the first ring's settings.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(((float) this.unit) / 4.0f);
        this.ringRadius = this.radius - this.unit;
        int i = 0;
        // Outer ring of hollow dots every 10 degrees
        for (int degrees = 0; degrees < 360; degrees += 10) {
            double d = (double) degrees;
            // Thirty-six dots of radius unit sit on ringRadius = radius - unit, which is 180 in
            // the width-400 example.
            this.angle = AngleMath.toRadians(d, d, d, 3.141592653589793d, 180.0d);
            this.pointX = (float) WaveMath.cosScaleOffset(this.angle, (double) this.ringRadius, (double) this.ringRadius, (double) this.ringRadius, (double) this.centerX, (double) this.centerX, (double) this.centerX);
            canvas.drawCircle(this.pointX, (float) GeometryHelper.sinOffset(this.angle, (double) this.ringRadius, (double) this.ringRadius, (double) this.ringRadius, (double) this.centerY, (double) this.centerY, (double) this.centerY), (float) this.unit, this.paint);
        }
        this.ringRadius = this.radius - (this.unit * 3);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Inner ring of small filled dots every 5 degrees
        while (i < 360) {
            // i was declared as zero before the first loop and is advanced only here. This loop
            // draws 72 dots of radius unit / 4 on radius - 3 × unit, which is 160 in the example.
            double degrees = i;
            this.angle = AngleMath.toRadians(degrees, degrees, degrees, 3.141592653589793d, 180.0d);
            this.pointX = (float) WaveMath.cosScaleOffset(this.angle, (double) this.ringRadius, (double) this.ringRadius, (double) this.ringRadius, (double) this.centerX, (double) this.centerX, (double) this.centerX);
            canvas.drawCircle(this.pointX, (float) GeometryHelper.sinOffset(this.angle, (double) this.ringRadius, (double) this.ringRadius, (double) this.ringRadius, (double) this.centerY, (double) this.centerY, (double) this.centerY), ((float) this.unit) / 4.0f, this.paint);
            i += 5;
        }
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) (this.unit * 2));
        this.ringRadius = this.radius - (this.unit * 5);
        // The band is a full 360° stroke of width 2 × unit centred on radius - 5 × unit. In the
        // example that is 140, so the band covers 130 to 150.
        this.bounds.set((float) (this.centerX - this.ringRadius), (float) (this.centerY - this.ringRadius), (float) (this.centerX + this.ringRadius), (float) (this.centerY + this.ringRadius));
        RectF rectF = this.bounds;
        canvas.drawArc(rectF, 0.0f, 360.0f, false, this.paint);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(((float) this.unit) / 2.0f);
        // The white ring at radius - 6 × unit (130 in the example), with width unit / 2, straddles
        // the band's inner edge.
        this.ringRadius = this.radius - (this.unit * 6);
        float left = (float) (this.centerX - this.ringRadius);
        float top = (float) (this.centerY - this.ringRadius);
        float right = (float) (this.centerX + this.ringRadius);
        float bottom = (float) (this.centerY + this.ringRadius);
        this.bounds.set(left, top, right, bottom);
        RectF rectF2 = this.bounds;
        canvas.drawArc(rectF2, 0.0f, 360.0f, false, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(((float) this.viewWidth) / 4.0f);
        // radius / 4 uses integer division (47 for radius 190), and the stroke is a quarter of the
        // view width (100). Each stroke therefore spans roughly -3 to 97 from the centre and
        // reaches past it, so each arc paints a solid wedge rather than a thin band.
        this.ringRadius = this.radius / 4;
        this.bounds.set((float) (this.centerX - this.ringRadius), (float) (this.centerY - this.ringRadius), (float) (this.centerX + this.ringRadius), (float) (this.centerY + this.ringRadius));
        // Three 60° sectors separated by 60° gaps: 300° to 360° (the negative sweep runs back from
        // 0°), 60° to 120°, and 180° to 240°.
        canvas.drawArc(this.bounds, 0.0f, -60.0f, false, this.paint);
        canvas.drawArc(this.bounds, 60.0f, 60.0f, false, this.paint);
        canvas.drawArc(this.bounds, 180.0f, 60.0f, false, this.paint);
    }
}
