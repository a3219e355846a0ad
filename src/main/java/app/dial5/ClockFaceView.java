/*
 * Draws a fixed decorative dial centered in a width-by-height area, and both TypefaceListener
 * callbacks do nothing. The constructor works out the geometry once: unit is width/60 and radius
 * is half the shorter side, both by integer division. onDraw paints back to front: a radial line,
 * a translucent disk, a ring colored from colorHex, two thin rings and tick arcs. It reuses one
 * Paint and resets its color and style before each layer.
 */
package app.dial5;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

/**
 * Decorative dial: a radial line, a translucent disk, a colored ring, two thin
 * black rings and a ring of 36 short tick arcs.
 */
public final class ClockFaceView extends RelativeLayout implements TypefaceListener {

    /**
     * Shared by every layer in onDraw, which changes its color, style and stroke width between
     * layers instead of keeping one paint per layer.
     */
    public final Paint paint;
    /**
     * Base size for every radius and stroke width, found by integer division: width 1080 gives 18,
     * and any width under 60 gives 0.
     */
    public final int unit;
    /**
     * Half the shorter side, so the dial fits either orientation: 1080x1920 gives 540.
     */
    public final int radius;
    public final int centerX;
    public final int centerY;
    public final TextPaint textPaint;
    public final Path path;
    /**
     * Set to the full dial here, but onDraw overwrites it with the tick-ring bounds before its
     * only use.
     */
    public final RectF arcBounds;
    public String colorHex;

    public ClockFaceView(Context context, int width, int height, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        this.unit = width / 60;
        if (height < width) {
            this.radius = height / 2;
        } else {
            this.radius = width / 2;
        }
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.parseColor("#444444"));
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setStrokeWidth(this.unit / 2.0F);
        this.path = new Path();
        this.arcBounds = new RectF();
        int radius = this.radius;
        this.arcBounds.set(this.centerX - radius, this.centerY - radius, this.centerX + radius, this.centerY + radius);
    }

    @Override
    public final void applyTypeface(Typeface tf) { }

    @Override
    public final void reloadLabels() { }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Radial line at a fixed angle of PI; the path drawn first stays empty.
        this.paint.setColor(Color.parseColor("#000000"));
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.textPaint);

        this.angleRad = Math.PI;
        // Both ends share the angle PI but lie at different distances from the center: unit*5/2
        // for the start and radius - unit*6 for the end. With unit 18 and radius 540 these are 45
        // and 432 pixels. Each helper gets the same radius and center three times.
        handStartX = (float) GeometryHelper.sinOffset(angleRad, (double) (this.unit * 5 / 2), (double) (this.unit * 5 / 2), (double) (this.unit * 5 / 2), (double) this.centerX, (double) this.centerX, (double) this.centerX);
        handStartY = (float) WaveMath.cosScaleOffset(angleRad, (double) (this.unit * 5 / 2), (double) (this.unit * 5 / 2), (double) (this.unit * 5 / 2), (double) this.centerY, (double) this.centerY, (double) this.centerY);
        handEndX = (float) GeometryHelper.sinOffset(angleRad, (double) (this.radius - this.unit * 6), (double) (this.radius - this.unit * 6), (double) (this.radius - this.unit * 6), (double) this.centerX, (double) this.centerX, (double) this.centerX);
        float handEndY = (float) WaveMath.cosScaleOffset(this.angleRad, (double) (this.radius - this.unit * 6), (double) (this.radius - this.unit * 6), (double) (this.radius - this.unit * 6), (double) this.centerY, (double) this.centerY, (double) this.centerY);
        canvas.drawLine(handStartX, handStartY, handEndX, handEndY, this.paint);

        // Center translucent disk + colored ring.
        this.paint.setStrokeWidth(this.unit * 3.0F);
        this.paint.setColor(Color.parseColor("#1DFFFFFF"));
        this.paint.setStyle(Paint.Style.FILL);
        int radius = this.radius;
        // The disk spans the full radius, so every ring drawn after it sits on top.
        canvas.drawCircle(this.centerX, this.centerY, radius, this.paint);

        this.paint.setStrokeWidth(this.unit * 3.0F);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        // The ring's center line is unit*4 inside the edge and its stroke is unit*3 wide. With
        // unit 18 and radius 540 it is centered at 468 and covers 441 to 495.
        canvas.drawCircle(this.centerX, this.centerY, (float) (this.radius - this.unit * 4), this.paint);

        // Two thin black rings.
        this.paint.setStrokeWidth(this.unit / 8.0F);
        this.paint.setColor(Color.parseColor("#000000"));
        this.paint.setStyle(Paint.Style.STROKE);
        // unit/2 and unit/4 are integer divisions, so with unit 18 the two rings sit at 495 and
        // 491 pixels, 4 apart.
        canvas.drawCircle(this.centerX, this.centerY, (float) ((this.radius - (this.unit * 2)) - (this.unit / 2)), this.paint);
        this.paint.setColor(Color.parseColor("#000000"));
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(this.centerX, this.centerY, (float) (((this.radius - (this.unit * 2)) - (this.unit / 2)) - (this.unit / 4)), this.paint);

        // Tick marks every 10 degrees.
        this.paint.setStrokeWidth(this.unit * 2.0F);
        // The tick radius is unit/4 outside the colored ring's center line: with unit 18 and
        // radius 540 it is 540 - 72 + 4 = 472.
        int radius3 = (this.radius - (this.unit * 4)) + (this.unit / 4);

        int centerX = this.centerX;
        int centerY = this.centerY;
        arcBounds.set(centerX - radius3, centerY - radius3, centerX + radius3, centerY + radius3);

        for (int i = 0; i < 360; i += 10) {
            // Each tick is a stroked arc 0.5 degrees long starting at i degrees, giving 36 ticks
            // at 0, 10, ..., 350. With useCenter false each tick is a bare arc, and the unit*2
            // stroke width turns it into a short radial bar.
            canvas.drawArc(arcBounds, i, 0.5f, false, this.paint);
        }
    }

    /**
     * Ends of the radial line and its angle, rewritten on every onDraw call and not read anywhere
     * else in this class.
     */
    public float handStartX;
    public float handStartY;
    public float handEndX;
    public double angleRad;
}
