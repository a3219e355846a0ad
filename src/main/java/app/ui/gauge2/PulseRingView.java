/*
 * Draws a static figure of two stroked concentric circles and two thick opposing arcs, in a color
 * from a hex string. The constructor works out the center, radius and arc bounds once from the
 * canvas size; onDraw only sets paint state and draws.
 */
package app.ui.gauge2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

public final class PulseRingView extends RelativeLayout implements TypefaceListener {
    // Canvas fields
    public float centerX, centerY, radius;
    public RectF bounds;
    public Paint paint;

    public String colorHex;
    public float unit;

    public PulseRingView(Context ctx, int canvasW, int canvasH, String colorHex) {
        super(ctx);
        this.colorHex = colorHex;

        if (canvasW == 0 && canvasH == 0) {
            return;
        }

        // Example 400 by 600: unit 10 and center (200, 300); the width is the shorter side, so the
        // radius is 200 - 10 = 190.
        unit = canvasW / 40.0f;
        centerX = canvasW / 2.0f;
        centerY = canvasH / 2.0f;
        radius = 0;

        if (canvasW < canvasH) {
            radius = centerX - unit;
        } else {
            radius = centerY - unit;
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // In that example the arc circle has radius 95 + 30 = 125. Drawn 20 px wide, it covers 115
        // to 135 and reaches the second circle at 135.
        float pulseRadius = radius / 2.0f + unit * 3.0f;
        bounds = new RectF();
        bounds.set(centerX - pulseRadius, centerY - pulseRadius, centerX + pulseRadius, centerY + pulseRadius);
    }

    @Override
    public void reloadLabels() {}

    @Override
    public void applyTypeface(Typeface tf) {}

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // stroke style
        ViewUtils2.setStrokeWidthQuotientSum(unit, 3.0f, unit / 2.0f, paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        // two concentric circles
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.drawCircle(centerX, centerY, radius / 2.0f + unit * 4.0f, paint);

        // two opposing arcs
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit * 2.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#E6"), colorHex, paint);
        // Android angles start at three o'clock and grow clockwise, so these two 120 degree sweeps
        // face each other: 120 to 240 on the left, 300 to 60 on the right.
        canvas.drawArc(bounds, 120, 120, false, paint);
        canvas.drawArc(bounds, 300, 120, false, paint);
    }
}
