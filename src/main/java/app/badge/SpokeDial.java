/*
 * Draws a dial: a black disk, three rings of colored arcs at growing insets, and four filled
 * triangular pointers aimed at the center from each axis. Every size comes from a margin of one
 * fortieth of the width, and the pointer base points come from helper calls given tickRadius and
 * the center. One Paint, RectF and Path are shared by all steps, so each step sets the style,
 * color and stroke width it needs before drawing.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

public final class SpokeDial extends RelativeLayout {

    public int width;
    public int height;
    public int margin;
    public String colorHex;
    public int centerX;
    public int centerY;
    public int tickRadius;
    public RectF bounds;
    public Paint paint;
    public Path path;

    public SpokeDial(Context context, int width, int height, String colorHex) {
        super(context);
        // With both sizes zero the constructor returns early, leaving every field at its Java
        // default.
        if (width == 0 && height == 0) {
            return;
        }

        this.width = width;
        this.height = height;
        int unit = width / 40;

        this.margin = unit;
        this.colorHex = colorHex;
        this.centerX = width / 2;
        this.centerY = height / 2;
        // tickRadius follows the shorter side less three margins: a 400 by 400 view gives margin
        // 10, center 200 and tickRadius 170.
        if (height < width) {
            this.tickRadius = this.centerY - 3 * this.margin;
        } else {
            this.tickRadius = this.centerX - 3 * this.margin;
        }
        this.bounds = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division: margin 10 gives a stroke of 5, and a margin below 2 gives 0, which
        // Android draws as a hairline.
        this.paint.setStrokeWidth(this.margin / 2);

        this.paint.setStyle(Paint.Style.FILL);
        // Black is set on each draw since the previous draw left the paint filled in the dial
        // color.
        this.paint.setColor(Color.parseColor("#000000"));
        this.bounds.set(this.margin, this.margin, this.width - this.margin, this.height - this.margin);
        canvas.drawArc(this.bounds, 0, 360, false, this.paint);

        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.bounds.set(this.margin, this.margin, this.width - this.margin, this.height - this.margin);
        // Each 60-degree arc is centered on an axis, with 240 to 300 around the top and -30 to 30
        // around the right.
        canvas.drawArc(this.bounds, 240, 60, false, this.paint);
        canvas.drawArc(this.bounds, -30, 60, false, this.paint);
        canvas.drawArc(this.bounds, 60, 60, false, this.paint);
        canvas.drawArc(this.bounds, 150, 60, false, this.paint);

        // This thinner ring sits two margins in; its 80-degree arcs leave 10-degree gaps centered
        // on each axis, such as 355 to 5.
        this.paint.setStrokeWidth(this.margin / 5);
        this.bounds.set(2 * this.margin, 2 * this.margin, this.width - 2 * this.margin, this.height - 2 * this.margin);
        canvas.drawArc(this.bounds, 275, 80, false, this.paint);
        canvas.drawArc(this.bounds, 5, 80, false, this.paint);
        canvas.drawArc(this.bounds, 95, 80, false, this.paint);
        canvas.drawArc(this.bounds, 185, 80, false, this.paint);

        // The innermost ring uses 40-degree arcs centered on the axes, with stroke 10 - 2 = 8 for
        // margin 10.
        this.paint.setStrokeWidth(this.margin - this.margin / 4);
        this.bounds.set(3 * this.margin, 3 * this.margin, this.width - 3 * this.margin, this.height - 3 * this.margin);
        canvas.drawArc(this.bounds, 250, 40, false, this.paint);
        canvas.drawArc(this.bounds, -20, 40, false, this.paint);
        canvas.drawArc(this.bounds, 70, 40, false, this.paint);
        canvas.drawArc(this.bounds, 160, 40, false, this.paint);

        // four pointers, each spanning 5 degrees (in radians) either side of an axis
        this.path.reset();
        int radius = this.margin / 4;
        this.paint.setStrokeWidth(radius);
        // Fill style makes each open three-point path a solid triangle, since filling closes it.
        this.paint.setStyle(Paint.Style.FILL);
        this.path.moveTo(
                (float) ViewUtils2.shiftedCosine(4.625122517784973, this.tickRadius, this.tickRadius, this.centerX, this.centerX),
                (float) WaveMath.sinScaleOffsetRad(4.625122517784973, this.tickRadius, this.tickRadius, this.centerY, this.centerY));
        // The apex lies on the vertical axis six margins inside tickRadius: with the sample sizes
        // y = 200 - 170 + 60 = 90.
        this.path.lineTo(this.centerX, this.centerY - tickRadius + this.margin * 6);
        this.path.lineTo(
                (float) ViewUtils2.shiftedCosine(4.799655442984406, this.tickRadius, this.tickRadius, this.centerX, this.centerX),
                (float) WaveMath.sinScaleOffsetRad(4.799655442984406, this.tickRadius, this.tickRadius, this.centerY, this.centerY));
        canvas.drawPath(this.path, this.paint);
        // Resetting between pointers keeps each one a separate triangle instead of joining it to
        // the previous one.
        this.path.reset();
        this.paint.setStrokeWidth(radius);
        this.paint.setStyle(Paint.Style.FILL);
        this.path.moveTo(
                (float) ViewUtils2.shiftedCosine(-0.08726646259971647, this.tickRadius, this.tickRadius, this.centerX, this.centerX),
                (float) WaveMath.sinScaleOffsetRad(-0.08726646259971647, this.tickRadius, this.tickRadius, this.centerY, this.centerY));
        // The right pointer's apex is at x = 200 + 170 - 60 = 310 for the sample sizes.
        this.path.lineTo(this.centerX + tickRadius - this.margin * 6, this.centerY);
        this.path.lineTo(
                (float) ViewUtils2.shiftedCosine(0.08726646259971647, this.tickRadius, this.tickRadius, this.centerX, this.centerX),
                (float) WaveMath.sinScaleOffsetRad(0.08726646259971647, this.tickRadius, this.tickRadius, this.centerY, this.centerY));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.paint.setStrokeWidth(radius);
        this.paint.setStyle(Paint.Style.FILL);
        this.path.moveTo(
                (float) ViewUtils2.shiftedCosine(1.4835298641951802, this.tickRadius, this.tickRadius, this.centerX, this.centerX),
                (float) WaveMath.sinScaleOffsetRad(1.4835298641951802, this.tickRadius, this.tickRadius, this.centerY, this.centerY));
        // The lower pointer mirrors the top one, with its apex at y = 200 + 170 - 60 = 310.
        this.path.lineTo(this.centerX, this.centerY + tickRadius - this.margin * 6);
        this.path.lineTo(
                (float) ViewUtils2.shiftedCosine(1.6580627893946132, this.tickRadius, this.tickRadius, this.centerX, this.centerX),
                (float) WaveMath.sinScaleOffsetRad(1.6580627893946132, this.tickRadius, this.tickRadius, this.centerY, this.centerY));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.paint.setStrokeWidth(radius);
        this.paint.setStyle(Paint.Style.FILL);
        this.path.moveTo(
                (float) ViewUtils2.shiftedCosine(3.0543261909900763, this.tickRadius, this.tickRadius, this.centerX, this.centerX),
                (float) WaveMath.sinScaleOffsetRad(3.0543261909900763, this.tickRadius, this.tickRadius, this.centerY, this.centerY));
        // The left pointer's apex is at x = 200 - 170 + 60 = 90 for the sample sizes.
        this.path.lineTo(this.centerX - tickRadius + this.margin * 6, this.centerY);
        this.path.lineTo(
                (float) ViewUtils2.shiftedCosine(3.2288591161895095, this.tickRadius, this.tickRadius, this.centerX, this.centerX),
                (float) WaveMath.sinScaleOffsetRad(3.2288591161895095, this.tickRadius, this.tickRadius, this.centerY, this.centerY));
        canvas.drawPath(this.path, this.paint);
    }
}
