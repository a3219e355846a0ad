/*
 * Custom view that draws one rectangle inset by the stroke width on every side. The rectangle is
 * first filled with fillColor and then outlined with strokeColor at strokeWidth, so the outline
 * sits on top of the fill. The typeface and label callbacks do nothing.
 */
package app.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class BoxFrameView extends RelativeLayout implements TypefaceListener {
    public Paint paint;
    public int strokeWidth, width, height;
    public String strokeColor, fillColor;
    public BoxFrameView(Context context, int width, int height, String borderColor, int sWidth) {
        super(context);
        // When both sizes are zero no field is set, paint included, so onDraw depends on a nonzero
        // size.
        if(width != 0 || height != 0) {
            strokeColor = borderColor;
            fillColor = "00000000";
            strokeWidth = sWidth;
            this.width = width;
            this.height = height;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),fillColor, paint);
        // Width 200, height 100 and stroke 4 give a rect from 4,4 to 196,96.
        canvas.drawRect(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth, paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),strokeColor,paint);
        paint.setStrokeWidth(strokeWidth);
        // Android centres a stroke on the shape's edge, so a stroke of 4 on the left edge at x 4
        // covers x 2 to 6.
        canvas.drawRect(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth, paint);
    }

    @Override
    public final void applyTypeface(Typeface typeface) { }

    @Override
    public final void reloadLabels() { }
}
