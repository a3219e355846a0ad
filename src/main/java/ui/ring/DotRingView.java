/*
 * Draws a filled disc with an outline ring in one color, both of radius width/2 - strokeWidth
 * around the center of a width by height box. The fill builds its color from the '#4D' prefix and
 * the ring from '#', each followed by color.
 */
package ui.ring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class DotRingView extends RelativeLayout implements TypefaceListener {

    public int width, height, strokeWidth;
    public Paint paint;

    /**
     * Public default appended after those prefixes; callers can replace it before the next draw.
     */
    public String color = "FFCD02";

    public DotRingView(Context context, int iconSize, int gap, int textSize) {
        super(context);
        if (iconSize == 0 && gap == 0) return;

        this.width = iconSize;
        this.height = gap;
        // textSize becomes the ring thickness: iconSize 100 and textSize 4 give radius 46, and the
        // centered stroke spans 44 to 48.
        this.strokeWidth = textSize;
        this.paint = new android.graphics.Paint(1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, paint);

        canvas.drawCircle(width / 2f, height / 2f, width / 2f - strokeWidth, paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);

        canvas.drawCircle(width / 2f, height / 2f, width / 2f - strokeWidth, paint);
    }

    @Override public void applyTypeface(Typeface typeface) { }

    @Override public void reloadLabels() { }
}
