/*
 * Draws a translucent dark panel with rounded corners over the whole view, a light horizontal
 * divider, and a small clock-like dial near the top left. Positions are percentages of the width
 * and height, recomputed in every onDraw. The corner effect stays on the shared paint for the
 * panel and the dial strokes and is cleared at the end. The font callbacks do nothing.
 */
package app.icon.badge;

import app.callback.TypefaceListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/** Dark rounded panel with a divider line and a small dial. */
public final class HouseIconView extends RelativeLayout implements TypefaceListener {

    public final int width, height;
    public final Paint paint;
    public final CornerPathEffect cornerEffect;
    public float unitWidth, unitHeight, unitSize;

    public HouseIconView(Context context, int width, int height) {
        super(context);
        this.height = height; this.width = width;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The corner radius is 4% of the width; the integer multiply runs before the float divide.
        cornerEffect = new CornerPathEffect(width * 4 / 100f);
    }

    @Override public final void reloadLabels() { }
    @Override public final void applyTypeface(Typeface typeface) { }

    @Override
    public final void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#B301092e"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(6);
        paint.setPathEffect(cornerEffect);
        // unitSize equals unitWidth, so the stroke width is half a percent of the width.
        unitWidth = width / 100f; unitHeight = height / 100f; unitSize = width / 100f;
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(Color.parseColor("#fcfeff"));
        paint.setStrokeWidth(unitSize / 2);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(unitWidth *  5, unitHeight * 38, unitWidth * 95, unitHeight * 38, paint);
        // Example: a 200 by 100 view puts the divider at y 38 from x 10 to 190, and the dial at
        // centre (20, 17) with radius 10, giving hands 6 long.
        float cx = unitWidth * 10, cy = unitHeight * 17, r = unitWidth * 5;
        paint.setColor(Color.parseColor("#fcfeff"));
        canvas.drawCircle(cx, cy, r, paint);
        // Two hands from the centre: one up, one to the right.
        canvas.drawLine(cx, cy - r * 60 / 100, cx, cy, paint);
        canvas.drawLine(cx + r * 60 / 100, cy, cx, cy, paint);
        paint.setPathEffect(null);
    }
}
