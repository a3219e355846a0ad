/*
 * Draws one anti-aliased stroked circle whose size comes from dimensions passed to the
 * constructor, not from layout measurement. The constructor builds the paint once and onDraw
 * reuses it on every frame; the two typeface callbacks do nothing.
 */
package gauge.view;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * Stroked circle whose diameter is the given width, centred in the width by height box. colorHex
 * supplies the color, used where GaugeView uses colorHex.
 */
public final class CircleView extends RelativeLayout implements TypefaceListener {
    public int width;
    public int height;
    public String colorHex;
    public Paint paint;

    public CircleView(Context context, int width, int height, String colorHex, int strokeWidth) {
        super(context);
        this.colorHex = colorHex;
        // Only a non-zero size stores the dimensions and creates the paint; with both zero the
        // fields keep their defaults.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = width;
        int cy = height;
        // Example: width 200, height 300 gives centre (100, 150) and radius 100; the stroke
        // straddles that radius, so half of it reaches past the left and right edges.
        canvas.drawCircle(cx / 2.0f, cy / 2.0f, cx / 2.0f, paint);
    }
}
