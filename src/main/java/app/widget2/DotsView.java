/*
 * Draws a vertical chain of five white dots joined by line segments down the horizontal centre,
 * all sized from the height, and attaches a touch listener unless read-only; the typeface and
 * label callbacks do nothing.
 */
package app.widget2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

public final class DotsView extends RelativeLayout implements TypefaceListener {

    public Paint paint;
    public Path path;
    public final Context context;
    public int width, height, unit;
    public boolean readOnly;
    public boolean longPressed, scrolled;
    public float touchX, touchY;

    public DotsView(Context context, int width, int height, boolean readOnly) {
        super(context);
        this.context = context;
        this.readOnly = readOnly;
        // A zero-by-zero view returns early, leaving paint and path null, unit zero and no touch
        // listener.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // A height of 400 gives unit 10, which sets dot radius 5 and stroke width 2.5.
        unit = height / 40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        if (!this.readOnly) {
            setOnTouchListener(new DotsTouchListener(this, context, width, height));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(unit / 4f);
        paint.setColor(Color.WHITE);

        // Dot centres sit one unit below 0, 24, 48, 72 and 96 percent of the height, which is 10,
        // 106, 202, 298 and 394 for height 400.
        canvas.drawCircle((width) / 2f, 1 * unit, unit / 2f, paint);
        canvas.drawCircle((width) / 2f, (height) * 24 / 100f + 1 * unit, unit / 2f, paint);
        canvas.drawCircle((width) / 2f, (height) * 48 / 100f + 1 * unit, unit / 2f, paint);
        canvas.drawCircle((width) / 2f, (height) * 72 / 100f + 1 * unit, unit / 2f, paint);
        canvas.drawCircle((width) / 2f, (height) * 96 / 100f + 1 * unit, unit / 2f, paint);

        path.reset();
        // Each segment runs from one unit below a dot's centre to the next dot's percentage mark,
        // leaving a half-unit gap at both circles; for height 400 the first spans 20 to 96.
        path.moveTo((width) / 2f, 2 * unit);
        path.lineTo((width) / 2f, (height) * 24 / 100f);
        path.moveTo((width) / 2f, (height) * 24 / 100f + 2 * unit);
        path.lineTo((width) / 2f, (height) * 48 / 100f);
        path.moveTo((width) / 2f, (height) * 48 / 100f + 2 * unit);
        path.lineTo((width) / 2f, (height) * 72 / 100f);
        path.moveTo((width) / 2f, (height) * 72 / 100f + 2 * unit);
        path.lineTo((width) / 2f, (height) * 96 / 100f);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {

    }
}
