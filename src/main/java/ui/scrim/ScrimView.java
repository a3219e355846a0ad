/*
 * Covers its whole area with translucent black on every draw.
 */
package ui.scrim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

public final class ScrimView extends RelativeLayout implements TypefaceListener {
    public final Paint paint;
    public int width;
    public int height;

    public ScrimView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void applyTypeface(Typeface tf) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is read again on every draw, so the rectangle follows any change in layout
        // size.
        width = getWidth();
        height = getHeight();

        // In this ARGB form the leading 4D is the alpha, so the black is partly transparent.
        paint.setColor(Color.parseColor("#4D000000"));
        paint.setStyle(Paint.Style.FILL);

        canvas.drawRect(0, 0, width, height, paint);
    }
}
