/*
 * Draws a fixed decorative dial of concentric arcs, tick marks, five marker dots and a blurred
 * center disc, in the given color plus grey, black and white. All sizes come from strokeWidth, one
 * thirtieth of the width, and from radius, which is half the smaller side minus one strokeWidth.
 * The constructor computes these values and the dot positions once. onDraw reuses one Paint and
 * one RectF and resets color, style, width and mask filter before each group of shapes, so the
 * order of those set calls matters. The view handles no touches and draws no text.
 */
package app.dial6;

import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.callback.TypefaceListener;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class GlowDialView extends RelativeLayout implements TypefaceListener {
    /**
     * dotPaint stays a white stroke for the whole view; ringPaint is reconfigured many times in
     * every frame.
     */
    public Paint dotPaint, ringPaint;
    public int centerY, centerX, radius, strokeWidth;
    public RectF bounds;
    public BlurMaskFilter glowFilter;
    public String colorHex;
    /**
     * Centers of the five marker dots, set only by the constructor.
     */
    public float dotAX, dotAY, dotBY, dotBX, dotCY, dotCX, dotDX, dotDY, dotEY, dotEX;

    public GlowDialView(Context context, String colorHex, int width, int height) {
        super(context);
        // The constructor returns before computing anything only when both sizes are zero; paints,
        // bounds and positions then keep their defaults.
        if (width == 0 && height == 0) return;
        // With 1080 x 1920: strokeWidth 36, center (540, 960), radius 540 - 36 = 504, and the glow
        // blur radius is 72 + 18 = 90.
        this.strokeWidth = width / 30;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.radius = width < height ? (centerX - strokeWidth) : (centerY - strokeWidth);
        this.colorHex = colorHex;
        this.bounds = new RectF();
        this.glowFilter = new BlurMaskFilter(strokeWidth * 2 + strokeWidth / 2.0f, BlurMaskFilter.Blur.NORMAL);
        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setColor(Color.WHITE);
        // Positions of the five marker dots
        double dotOffset = ViewStyler.subtractProduct(this.strokeWidth, 2, this.radius - strokeWidth * 3, this.strokeWidth);
        this.dotAX = (float)GeometryHelper.sinOffset(1.9198621771937625, dotOffset, dotOffset, dotOffset, (double)this.centerX, (double)this.centerX, (double)this.centerX);
        dotOffset = ViewStyler.subtractProduct(this.strokeWidth, 2, this.radius - strokeWidth * 3, this.strokeWidth);
        this.dotAY = (float)WaveMath.cosScaleOffset(1.9198621771937625, dotOffset, dotOffset, dotOffset, (double)this.centerY, (double)this.centerY, (double)this.centerY);
        dotOffset = ViewStyler.subtractProduct(this.strokeWidth, 2, this.radius - strokeWidth * 3, this.strokeWidth);
        this.dotBX = (float)GeometryHelper.sinOffset(1.3962634015954636, dotOffset, dotOffset, dotOffset, (double)this.centerX, (double)this.centerX, (double)this.centerX);
        dotOffset = ViewStyler.subtractProduct(this.strokeWidth, 2, this.radius - strokeWidth * 3, this.strokeWidth);
        this.dotBY = (float)WaveMath.cosScaleOffset(1.3962634015954636, dotOffset, dotOffset, dotOffset, (double)this.centerY, (double)this.centerY, (double)this.centerY);
        dotOffset = ViewStyler.subtractProduct(this.strokeWidth, 2, this.radius - strokeWidth * 3, this.strokeWidth);
        this.dotCX = (float)GeometryHelper.sinOffset(0.4886921905584123, dotOffset, dotOffset, dotOffset, (double)this.centerX, (double)this.centerX, (double)this.centerX);
        dotOffset = ViewStyler.subtractProduct(this.strokeWidth, 2, this.radius - strokeWidth * 3, this.strokeWidth);
        this.dotCY = (float)WaveMath.cosScaleOffset(0.4886921905584123, dotOffset, dotOffset, dotOffset, (double)this.centerY, (double)this.centerY, (double)this.centerY);
        dotOffset = ViewStyler.subtractProduct(this.strokeWidth, 2, this.radius - strokeWidth * 3, this.strokeWidth);
        this.dotDX = (float)GeometryHelper.sinOffset(0.3141592653589793, dotOffset, dotOffset, dotOffset, (double)this.centerX, (double)this.centerX, (double)this.centerX);
        dotOffset = ViewStyler.subtractProduct(this.strokeWidth, 2, this.radius - strokeWidth * 3, this.strokeWidth);
        this.dotDY = (float)WaveMath.cosScaleOffset(0.3141592653589793, dotOffset, dotOffset, dotOffset, (double)this.centerY, (double)this.centerY, (double)this.centerY);
        dotOffset = ViewStyler.subtractProduct(this.strokeWidth, 2, this.radius - strokeWidth * 3, this.strokeWidth);
        this.dotEX = (float)GeometryHelper.sinOffset(4.625122517784973, dotOffset, dotOffset, dotOffset, (double)this.centerX, (double)this.centerX, (double)this.centerX);
        dotOffset = ViewStyler.subtractProduct(this.strokeWidth, 2, this.radius - strokeWidth * 3, this.strokeWidth);
        this.dotEY = (float)WaveMath.cosScaleOffset(4.625122517784973, dotOffset, dotOffset, dotOffset, (double)this.centerY, (double)this.centerY, (double)this.centerY);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Full color with a thin stroke (strokeWidth / 5, which is 7.2 for 36). STROKE must be set
        // here because the previous frame leaves ringPaint on FILL_AND_STROKE.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, ringPaint);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth / 5.0f);
        // Outer band at radius 492 in the example: three 100-degree arcs that start 120 degrees
        // apart and leave 20-degree gaps.
        int currentRadius = radius - strokeWidth / 3;
        bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        canvas.drawArc(bounds, 40, 100, false, ringPaint);
        canvas.drawArc(bounds, 160, 100, false, ringPaint);
        canvas.drawArc(bounds, 280, 100, false, ringPaint);
        // Radius 504 - 108 - 18 = 378. The "#4D" prefix replaces "#" for this group and the next.
        currentRadius = radius - strokeWidth * 3 - strokeWidth / 2;
        bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        ringPaint.setStrokeWidth(strokeWidth * 4);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, ringPaint);
        int startAngle = 77;
        int sweepAngle = 5;
        // Each tick is a 5-degree arc, repeated every 7 degrees while the start stays below the
        // limit: 77, 84, 91 and 98, so four ticks.
        while (startAngle < 100) {
            canvas.drawArc(bounds, startAngle, sweepAngle, false, ringPaint);
            startAngle += 7;
        }
        currentRadius = radius - strokeWidth * 3 - strokeWidth * 2;
        bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        ringPaint.setStrokeWidth(strokeWidth * 3);
        // Same prefix color at radius 324 with stroke 108. Starts from 270 through 312 give seven
        // ticks, and the last one ends at 317.
        startAngle = 270;
        while (startAngle < 319) {
            canvas.drawArc(bounds, startAngle, sweepAngle, false, ringPaint);
            startAngle += 7;
        }
        ringPaint.setStrokeWidth(strokeWidth);
        // A solid grey arc picks up at 319, where the tick run stops, and sweeps 115 degrees on
        // the same radius.
        ringPaint.setColor(Color.parseColor("#D3d3d3"));
        canvas.drawArc(bounds, 319, 115, false, ringPaint);
        // This is the same expression as dotOffset in the constructor, so these thin arcs use the
        // radius the dot positions were built from.
        currentRadius = ViewStyler.subtractProduct(this.strokeWidth, 2, this.radius - strokeWidth * 3, this.strokeWidth);
        bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, ringPaint);
        ringPaint.setStrokeWidth(strokeWidth / 5.0f);
        // The two arcs run from 319 to 424 (64 past zero) and from 110 to 265, leaving open gaps
        // from 64 to 110 and from 265 to 319.
        canvas.drawArc(bounds, 319, 105, false, ringPaint);
        canvas.drawArc(bounds, 110, 155, false, ringPaint);
        // Grey ticks on radius 396 at 22, 29, 36, 43 and 50.
        currentRadius = radius - strokeWidth * 3;
        bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        ringPaint.setColor(Color.parseColor("#D3d3d3"));
        ringPaint.setStrokeWidth(strokeWidth);
        startAngle = 22;
        while (startAngle < 52) {
            canvas.drawArc(bounds, startAngle, sweepAngle, false, ringPaint);
            startAngle += 7;
        }
        // Back to radius 324 with a 180-wide stroke in full color: three ticks from 225 and three
        // from 124.
        currentRadius = radius - strokeWidth * 3 - strokeWidth * 2;
        bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, ringPaint);
        ringPaint.setStrokeWidth(strokeWidth * 5);
        startAngle = 225;
        while (startAngle < 242) {
            canvas.drawArc(bounds, startAngle, sweepAngle, false, ringPaint);
            startAngle += 7;
        }
        startAngle = 124;
        while (startAngle < 145) {
            canvas.drawArc(bounds, startAngle, sweepAngle, false, ringPaint);
            startAngle += 7;
        }
        // Radius 288 with stroke 72: ticks start at 204, 211 and 218, then at 145, 152 and 159.
        currentRadius = radius - strokeWidth * 6;
        bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        ringPaint.setStrokeWidth(strokeWidth * 2);
        startAngle = 204;
        while (startAngle < 224) {
            canvas.drawArc(bounds, startAngle, sweepAngle, false, ringPaint);
            startAngle += 7;
        }
        startAngle = 145;
        while (startAngle < 165) {
            canvas.drawArc(bounds, startAngle, sweepAngle, false, ringPaint);
            startAngle += 7;
        }
        // A thin full circle on radius 288.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, ringPaint);
        ringPaint.setStrokeWidth(strokeWidth / 5.0f);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        ringPaint.setStrokeWidth(strokeWidth / 5.0f);
        // Dot A: a black fill first, then a white outline drawn over it on the same center.
        ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ringPaint.setColor(Color.BLACK);
        canvas.drawCircle(dotAX, dotAY, strokeWidth / 2.0f, ringPaint);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth / 5.0f);
        ringPaint.setColor(Color.WHITE);
        canvas.drawCircle(dotAX, dotAY, strokeWidth / 2.0f, ringPaint);
        // dotPaint has no stroke width set, so its circles use Paint's default of zero, a
        // one-pixel hairline.
        canvas.drawCircle(dotBX, dotBY, strokeWidth, dotPaint);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth / 5.0f);
        ringPaint.setColor(Color.WHITE);
        // Dots C and D: a white ring of radius strokeWidth / 2 plus a hairline inner circle of
        // radius strokeWidth / 5.
        canvas.drawCircle(dotCX, dotCY, strokeWidth / 2.0f, ringPaint);
        canvas.drawCircle(dotCX, dotCY, strokeWidth / 5.0f, dotPaint);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth / 5.0f);
        ringPaint.setColor(Color.WHITE);
        canvas.drawCircle(dotDX, dotDY, strokeWidth / 2.0f, ringPaint);
        canvas.drawCircle(dotDX, dotDY, strokeWidth / 5.0f, dotPaint);
        // Dot E: a hairline circle, then a 7.2-wide white ring over it, both of radius
        // strokeWidth.
        canvas.drawCircle(dotEX, dotEY, strokeWidth, dotPaint);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth / 5.0f);
        ringPaint.setColor(Color.WHITE);
        canvas.drawCircle(dotEX, dotEY, strokeWidth, ringPaint);
        // Radius 504 - 252 - 18 = 234: a full circle in color with a 36-wide stroke.
        currentRadius = radius - strokeWidth * 7 - strokeWidth / 2;
        bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, ringPaint);
        ringPaint.setStrokeWidth(strokeWidth);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, ringPaint);
        // The blur applies only to this filled center disc (radius 90 in the example). It is
        // cleared right after; otherwise the next frame's first arcs would be drawn blurred.
        ringPaint.setMaskFilter(glowFilter);
        canvas.drawCircle(centerX, centerY, strokeWidth * 2 + strokeWidth / 2.0f, ringPaint);
        ringPaint.setMaskFilter(null);
    }

    /**
     * No text is drawn, so the typeface and label callbacks have nothing to update.
     */
    @Override public final void applyTypeface(Typeface tf) {}
    @Override public final void reloadLabels() {}
}
