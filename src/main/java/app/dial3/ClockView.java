/*
 * Draws a dial made of two 160-degree arcs, one facing left and one facing right, each filled as a
 * segment and then outlined. Horizontal hatch lines sit inside each arc, two vertical chords join
 * the arc ends, and the labels "12" and "6" are drawn along short paths. The constructor derives
 * every length from width and height. onDraw then recomputes arcRadius and reuses one Path, RectF,
 * Paint and TextPaint, with angle, startX, endX and endY as scratch fields. applyTypeface stores a
 * new typeface and invalidates, and onDraw gives it to textPaint on the next draw.
 */
package app.dial3;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

public final class ClockView extends RelativeLayout implements TypefaceListener {
    public String colorHex;
    public Typeface typeface;
    /**
     * angle, startX, endX and endY are overwritten throughout onDraw and keep only the last values
     * computed there.
     */
    public int angle;
    public float startX;
    public float endX;
    public float endY;
    public int centerX;
    public int centerY;
    public int baseRadius;
    public int height;
    public int strokeUnit;
    public Path path;
    public RectF arcBounds;
    public Paint paint;
    public TextPaint textPaint;
    /**
     * Set from baseRadius at each onDraw, not in the constructor.
     */
    public int arcRadius;

    public ClockView(Context context, String colorHex, int width, int height, Typeface typeface) {
        super(context);
        // Every field, colorHex and typeface included, is set only for a non-zero size; a 0 by 0
        // view keeps them null and leaves its Paint, Path and RectF unset.
        if (width != 0 || height != 0) {
            this.height = height;
            // This uses integer division: width 700 gives 20, and any width under 35 gives 0,
            // which zeroes the stroke widths and text sizes derived from it.
            this.strokeUnit = width / 35;
            this.colorHex = colorHex;
            this.typeface = typeface;
            this.centerX = width / 2;
            this.centerY = height / 2;
            // For a 700 by 700 view, centerX and centerY are 350 and baseRadius is 350 - 20 = 330.
            // Only a strictly smaller width picks centerX.
            this.baseRadius = (width < height) ? (this.centerX - this.strokeUnit) : (this.centerY - this.strokeUnit);
            this.arcBounds = new RectF();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            // Centre alignment places each label at the middle of the short path it is drawn
            // along.
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        // Only the field changes here; invalidate schedules a redraw, and onDraw passes the
        // typeface to textPaint.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Float division keeps small values, so strokeUnit 20 gives a 4 px stroke and strokeUnit 3
        // gives 0.6 rather than 0.
        this.paint.setStrokeWidth(this.strokeUnit / 5F);
        this.paint.setStyle(Paint.Style.FILL);
        // With FILL and useCenter false, each arc is filled as the segment cut off by its chord.
        // The fill uses the "#33" builder and the outline pass below uses the "#" one.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), this.colorHex, this.paint);
        // For a 700 by 700 view, arcRadius is 330 - 2 * 20 = 290, so the arc bounds run from 60 to
        // 640 on both axes.
        this.arcRadius = this.baseRadius - (this.strokeUnit << 1);
        this.arcBounds.set(this.centerX - this.arcRadius, this.centerY - this.arcRadius, this.centerX + this.arcRadius, this.centerY + this.arcRadius);
        // Arc angles run clockwise from the positive x axis. A sweep of 160 from 100 covers 100 to
        // 260 degrees, the left side, and the next arc from 280 covers 280 through 80 degrees, the
        // right side.
        canvas.drawArc(this.arcBounds, 100F, 160F, false, this.paint);
        this.arcBounds.set(this.centerX - this.arcRadius, this.centerY - this.arcRadius, this.centerX + this.arcRadius, this.centerY + this.arcRadius);
        canvas.drawArc(this.arcBounds, 280F, 160F, false, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.arcRadius = this.baseRadius - (this.strokeUnit << 1);
        this.arcBounds.set(this.centerX - this.arcRadius, this.centerY - this.arcRadius, this.centerX + this.arcRadius, this.centerY + this.arcRadius);
        canvas.drawArc(arcBounds, 100F, 160F, false, this.paint);
        this.arcBounds.set(this.centerX - this.arcRadius, this.centerY - this.arcRadius, this.centerX + this.arcRadius, this.centerY + this.arcRadius);
        canvas.drawArc(arcBounds, 280F, 160F, false, this.paint);
        // From here on the Paint stays in STROKE mode with this width for every hatch line and
        // chord.
        this.paint.setStrokeWidth(this.strokeUnit / 4F);
        // hatch lines across the left half
        this.angle = 100;
        // startX is the x of the arc point at 100 degrees. With arcRadius 290 and centerX 350, cos
        // 100 is about -0.174, so startX is about 299.6.
        int i = this.angle;
        this.path.reset();
        this.startX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        float startY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        // The hatch lines do not use startY; each one starts with its own moveTo to (startX,
        // endY).
        this.path.moveTo(this.startX, startY);
        this.angle = 140;
        i = this.angle;
        // At 140 degrees endX is about 350 - 222 = 128 and endY about 350 + 186.4 = 536.4, so the
        // segment runs horizontally at y 536.4 from x 299.6 to the arc at 128.
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        // The path is not reset between segments, so each drawPath also redraws every segment
        // added since the last reset.
        canvas.drawPath(this.path, this.paint);
        // Angles come in pairs 4 degrees apart, from 140 and 144 up to 220 and 224, which gives a
        // double line at each step.
        this.angle = 144;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = 160;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = 164;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        // At 180 degrees sin is 0, so this line lies on centerY and reaches x = centerX -
        // arcRadius, which is 60 in the 700 example.
        this.angle = 180;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = 184;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = 200;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = 204;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = 220;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = 224;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        // hatch lines across the right half
        this.angle = 80;
        i = this.angle;
        // At 80 degrees startX is about 350 + 50.4 = 400.4, the mirror of the left start about
        // centerX.
        this.startX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        startY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, startY);
        // Each right angle is 180 minus a left one (40 for 140, 36 for 144, down to -44 for 224),
        // so every left line has a mirrored partner. Negative angles give points above centerY
        // because y grows downward.
        this.angle = 20;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = 16;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = 40;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = 36;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = 0;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = -4;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = -20;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = -24;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = -40;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.angle = -44;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, this.endY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        // vertical lines joining the arc ends
        this.angle = 100;
        i = this.angle;
        // Both ends of this chord share x because cos 100 equals cos 260. In the 700 example the
        // line runs at x 299.6 from y 635.6 up to 64.4, joining the two ends of the left arc.
        this.startX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        startY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, startY);
        this.angle = 260;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        // The second chord joins the ends of the right arc, at 280 and 80 degrees, at x of about
        // 400.4.
        this.angle = 280;
        i = this.angle;
        this.startX = (float) Math.cos(Math.toRadians(this.angle)) * this.arcRadius + this.centerX;
        startY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.moveTo(this.startX, startY);
        this.angle = 80;
        i = this.angle;
        this.endX = (float) Math.cos(Math.toRadians(80D)) * this.arcRadius + this.centerX;
        this.endY = (float) Math.sin(Math.toRadians(i)) * this.arcRadius + this.centerY;
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        this.textPaint.setColor(Color.WHITE);
        // strokeUnit 20 gives 60 px text, drawn with the current typeface.
        this.textPaint.setTextSize(this.strokeUnit * 3);
        this.textPaint.setTypeface(this.typeface);
        this.path.reset();
        // The label path is 2 * strokeUnit long and centred on centerX at one eighth of the
        // height, which is 87.5 for height 700; centre alignment puts "12" at its midpoint.
        this.path.moveTo(this.centerX - this.strokeUnit, this.height / 8F);
        this.path.lineTo(this.centerX + this.strokeUnit, this.height / 8F);
        canvas.drawTextOnPath("12", this.path, 0, 0, this.textPaint);
        this.path.reset();
        GeometryHelper.moveToOffset(this.height, 9F, this.height, this.path, this.centerX - this.strokeUnit);
        WaveMath.lineToDivided(this.height, 9F, this.height, this.path, this.centerX + this.strokeUnit);
        // A vertical offset of strokeUnit draws "6" that far below the path built by the two
        // helper calls.
        canvas.drawTextOnPath("6", this.path, 0, this.strokeUnit, this.textPaint);
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), this.colorHex, this.textPaint);
        this.textPaint.setTextSize(this.strokeUnit * 5);
    }
}
