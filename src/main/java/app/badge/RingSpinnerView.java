/*
 * Draws a black disc, a thin outline circle and a set of accent-colored arc segments of several
 * thicknesses at four radii. Every size derives from thickOuter, a thirtieth of the width, and its
 * fixed fractions and double; baseRadius comes from the shorter side. onDraw computes ringRadius,
 * then changes the shared bounds rectangle and stroke width before each group of arcs, and each
 * setting holds until the next change. Two of the rectangles take three of their edges from
 * ViewHelper.subtractAll and WaveMath.sumFour, given the same four values.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class RingSpinnerView extends RelativeLayout {
    public int baseRadius;
    public RectF bounds;
    public int centerX;
    public int centerY;
    public String colorHex;
    public Paint paint;
    public int ringRadius;
    public int thickDouble;
    public int thickFifth;
    public int thickHalf;
    public int thickOuter;
    public int thickThird;

    public RingSpinnerView(Context context, int width, int height, String color) {
        super(context);
        // colorHex is stored before the early return; with both sizes zero, paint and bounds stay
        // null.
        colorHex = color;
        if (width == 0 && height == 0) {
            return;
        }
        // Width 300 gives thickOuter 10, half 5, third 3, fifth 2 and double 20; the divisions
        // truncate, so narrow widths can give strokes of zero.
        this.thickOuter = width / 30;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.thickHalf = this.thickOuter / 2;
        this.thickThird = this.thickOuter / 3;
        this.thickFifth = this.thickOuter / 5;
        this.thickDouble = this.thickOuter * 2;
        // A 300 square takes the else branch, giving baseRadius 150 - 10 = 140.
        if (width < height) {
            this.baseRadius = this.centerX - this.thickOuter;
        } else {
            this.baseRadius = this.centerY - this.thickOuter;
        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ringRadius is 140 - 20 = 120 in the example; the arcs below sit at ringRadius plus zero,
        // half, one or one-and-a-half thickOuter.
        this.ringRadius = this.baseRadius - this.thickDouble;
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Style.FILL);
        // The disc radius is ringRadius + thickDouble, which equals baseRadius: 140, spanning
        // 10..290.
        this.bounds.set((float) ((this.centerX - this.ringRadius) - this.thickDouble), (float) ((this.centerY - this.ringRadius) - this.thickDouble),
                (float) ((this.centerX + this.ringRadius) + this.thickDouble), (float) ((this.centerY + this.ringRadius) + this.thickDouble));
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, this.paint);
        // This outline's color is built from the "#80" prefix rather than "#", unlike the solid
        // segments after it.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, this.paint);
        this.paint.setStyle(Style.STROKE);
        this.paint.setStrokeWidth((float) this.thickFifth);
        // The outline sits at baseRadius + thickHalf = 145 with a stroke of 2, just outside the
        // disc.
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) (this.baseRadius + this.thickHalf), this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.paint);
        this.paint.setStrokeWidth((float) this.thickDouble);
        this.bounds.set((float) ((this.centerX - this.ringRadius) - this.thickOuter), (float) ((this.centerY - this.ringRadius) - this.thickOuter),
                (float) ((this.centerX + this.ringRadius) + this.thickOuter), (float) ((this.centerY + this.ringRadius) + this.thickOuter));
        // At radius 130 with a stroke of 20, these segments cover -10..55 and 90..135.
        canvas.drawArc(this.bounds, -10.0f, 65.0f, false, this.paint);
        canvas.drawArc(this.bounds, 90.0f, 45.0f, false, this.paint);
        this.bounds.set((float) ((this.centerX - this.ringRadius) - this.thickHalf), (float) ((this.centerY - this.ringRadius) - this.thickHalf),
                (float) ((this.centerX + this.ringRadius) + this.thickHalf), (float) ((this.centerY + this.ringRadius) + this.thickHalf));
        this.paint.setStrokeWidth((float) this.thickOuter);
        // At radius 125 with a stroke of 10, 55..100 bridges the two thick segments; 60..80 lies
        // on top of it and 100..120 continues past it.
        canvas.drawArc(this.bounds, 55.0f, 45.0f, false, this.paint);
        canvas.drawArc(this.bounds, 60.0f, 20.0f, false, this.paint);
        canvas.drawArc(this.bounds, 100.0f, 20.0f, false, this.paint);
        // In the example the left edge is centerX - 135; the other three edges come from the
        // helpers, given the same center, ringRadius, thickOuter and thickHalf.
        this.bounds.set((float) (((this.centerX - this.ringRadius) - this.thickOuter) - this.thickHalf),
                (float) ViewHelper.subtractAll(this.centerY, this.ringRadius, this.thickOuter, this.thickHalf),
                (float) WaveMath.sumFour(this.centerX, this.ringRadius, this.thickOuter, this.thickHalf),
                (float) WaveMath.sumFour(this.centerY, this.ringRadius, this.thickOuter, this.thickHalf));
        this.paint.setStrokeWidth((float) this.thickOuter);
        canvas.drawArc(this.bounds, 120.0f, 100.0f, false, this.paint);
        // The thinnest arc, 3 wide, runs on the ringRadius circle from 180 to 270.
        this.paint.setStrokeWidth((float) this.thickThird);
        this.bounds.set((float) (this.centerX - this.ringRadius), (float) (this.centerY - this.ringRadius), (float) (this.centerX + this.ringRadius),
                (float) (this.centerY + this.ringRadius));
        canvas.drawArc(this.bounds, 180.0f, 90.0f, false, this.paint);
        this.bounds.set((float) ((this.centerX - this.ringRadius) - this.thickOuter), (float) ((this.centerY - this.ringRadius) - this.thickOuter),
                (float) ((this.centerX + this.ringRadius) + this.thickOuter), (float) ((this.centerY + this.ringRadius) + this.thickOuter));
        this.paint.setStrokeWidth((float) this.thickDouble);
        // Back at radius 130 with a stroke of 20, the short segments cover 250..260 and 300..330.
        canvas.drawArc(this.bounds, 250.0f, 10.0f, false, this.paint);
        canvas.drawArc(this.bounds, 300.0f, 30.0f, false, this.paint);
        this.bounds.set((float) (((this.centerX - this.ringRadius) - this.thickOuter) - this.thickHalf),
                (float) ViewHelper.subtractAll(this.centerY, this.ringRadius, this.thickOuter, this.thickHalf),
                (float) WaveMath.sumFour(this.centerX, this.ringRadius, this.thickOuter, this.thickHalf),
                (float) WaveMath.sumFour(this.centerY, this.ringRadius, this.thickOuter, this.thickHalf));
        this.paint.setStrokeWidth((float) this.thickOuter);
        // This rectangle matches the one used for the 120..220 arc; 260..300 and 330..360 add
        // further pieces on that track.
        canvas.drawArc(this.bounds, 260.0f, 40.0f, false, this.paint);
        canvas.drawArc(this.bounds, 330.0f, 30.0f, false, this.paint);
    }
}
