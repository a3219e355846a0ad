/*
 * Fills the whole view with one fixed colour on every draw, taking its size from layout rather
 * than from constructor arguments; the typeface and label callbacks are no-ops.
 */
package ui.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

public final class DimOverlayView extends RelativeLayout implements TypefaceListener {

    public int width, height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // width is still 0 when this is created, so the corner radius is 0
    public final CornerPathEffect cornerEffect = new CornerPathEffect(width * 5 / 100.0f);

    public DimOverlayView(Context context) {
        super(context);
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        // No typeface needed for this view
    }

    @Override
    public void reloadLabels() {
        // No text to refresh
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is read again on each draw, so the fill follows layout changes without any setup
        // call.
        width = getWidth();
        height = getHeight();
        paint.setPathEffect(cornerEffect);
        paint.setColor(Color.parseColor("#802f2f39"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, width, height, paint);
    }
}
