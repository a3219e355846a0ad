/*
 * Draws a ring centred in the view with a wider arc laid over it. Sizes are fixed in the
 * constructor from the view's width and height, and onDraw only reuses the shared paint and
 * bounds.
 */
package app.ui.icon;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * Draws a thin ring in the colorHex colour with a thick arc over its upper part.
 */
public final class RingProgressView extends RelativeLayout implements TypefaceListener {
    public String colorHex;
    public Paint paint;
    public float strokeWidth;
    public float centerY;
    public float centerX;
    public float radius;
    public RectF bounds;

    public RingProgressView(Context context, String colorHex, int viewWidth, int viewHeight) {
        super(context);
        this.colorHex = colorHex;
        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both dimensions must be nonzero, or the sizes stay 0 while paint and bounds still exist.
        // For 600 x 400: strokeWidth = 10, centre (300, 200), radius = 230.
        if (viewWidth != 0 && viewHeight != 0)
        {
            float width = viewWidth;
            strokeWidth = width /60;
            centerX = width / 2;
            centerY = viewHeight / 2f;
            radius = centerX - 7 * strokeWidth;
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        // An eight-digit value with alpha 00, so this fill is fully transparent.
        paint.setColor(Color.parseColor("#00000000"));
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setStrokeWidth(6 * strokeWidth);
        // Shadows the field. For 600 x 400 it is 250, so the 60-wide arc covers radii 220 to 280
        // and hides the ring band from 225 to 235 where they overlap.
        int radius = (int) (centerX - (5 * strokeWidth));
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 206, 162, false, paint);
    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {

    }
}
