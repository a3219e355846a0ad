/*
 * Draws a dial icon in three layers: a thin outer circle, an inset circle broken into five arc
 * ticks, and a thick black ring whose left half is redrawn in the hex colour with a "#4D" prefix.
 * Stroke sizes derive from strokeThin = width / 50, while the radius comes from the height alone.
 * onDraw reconfigures the shared Paint and RectF step by step, so the order of its calls matters.
 */
package app.ui.spinner;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * Draws the dial icon.
 *
 */
public final class DialIconView extends RelativeLayout implements TypefaceListener {
    public Paint paint;
    public RectF oval;
    public float centerX;
    public float centerY;
    public float strokeThin;
    public float halfThin;
    public float strokeThick;
    public float radius;
    public String colorHex;

    /**
     * Unlike the other icon views here, there is no zero-size guard, so every field is always set.
     */
    public DialIconView(Context context, int width, int height, String color) {
        super(context);
        colorHex = color;
        strokeThin = width / 50.0f;
        centerX = width / 2.0f;
        centerY = height / 2.0f;
        strokeThick = 2 * strokeThin;
        halfThin = strokeThin / 2;
        // The radius depends on the height only. Example, 500 x 400: strokeThin is 10, strokeThick
        // 20, halfThin 5 and radius (400 - 10) / 2 = 195.
        radius = (height - strokeThin) / 2;
        oval = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setScaledTextSize(strokeThin, 3, 2, paint);
    }

    @Override
    public void applyTypeface(Typeface font) {
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(halfThin);
        paint.setStyle(Paint.Style.STROKE);
        // In the example this oval spans 55 to 445 across and 5 to 395 down.
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(oval, 0, 360, false, paint);
        // The bounds passed in are inset by strokeThick, giving left 75 and top 25 in the example.
        ViewUtils.setRectFromBottom(centerY, radius, strokeThick, oval,
                centerX - radius + strokeThick, centerY - radius + strokeThick,
                centerX + radius - strokeThick);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setStrokeWidth(this.strokeThin);
        ViewUtils.setRectFromBottom(centerY, radius, strokeThick, oval,
                centerX - radius + strokeThick, centerY - radius + strokeThick,
                centerX + radius - strokeThick);
        // The five ticks cover 135–195, 210–270, 285–305, 320–20 (wrapping) and 50–110 degrees,
        // leaving gaps of 15, 15, 15, 30 and 25 degrees.
        canvas.drawArc(oval, 135, 60, false, paint);
        canvas.drawArc(oval, 210, 60, false, paint);
        canvas.drawArc(oval, 285, 20, false, paint);
        canvas.drawArc(oval, 320, 60, false, paint);
        canvas.drawArc(oval, 50, 60, false, paint);
        paint.setStrokeWidth(strokeThick);
        // The black ring is drawn first, then the colorHex-colored arc from 110 to 290 goes over it.
        paint.setColor(Color.BLACK);
        // This ring is inset by strokeThin rather than strokeThick.
        ViewUtils.setRectFromBottom(centerY, radius, strokeThin, oval,
                centerX - radius + strokeThin, centerY - radius + strokeThin,
                centerX + radius - strokeThin);
        canvas.drawArc(oval, 0, 360, false, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        // The coloured arc runs from 110 to 290 degrees, the left half of the ring; the right half
        // stays black.
        canvas.drawArc(oval, 110, 180, false, paint);
    }
}
