/*
 * Draws a white ring centered in the view by painting a white disc and then a smaller black disc
 * on top of it.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public final class RingView extends RelativeLayout {
    public int innerRadius;
    public int centerX;
    public int centerY;
    public int ringWidth;
    public int outerRadius;
    public Paint paint;

    public RingView(Context context, int width, int height) {
        super(context);
        // The center, radius and paint are set only for a non-zero size; otherwise paint stays
        // null.
        if (width != 0 || height != 0) {
            int unit = width / 30;
            centerX = width / 2;
            centerY = height / 2;
            int gap = unit / 2;
            int offset = unit / 3;
            int inset = unit / 5;
            ringWidth = unit << 1;
            // The radius comes from half of the smaller dimension: width 300 and height 400 give
            // unit 10 and outerRadius 150 - 10 = 140.
            if (width < height) {
                outerRadius = (centerX - (unit));
            } else {
                outerRadius = (centerY - (unit));
            }
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            new RectF();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // innerRadius is recomputed on every draw; ringWidth is two units, so the example above
        // gives innerRadius 120 and a 20-pixel white band.
        innerRadius = outerRadius - (ringWidth);
        paint.setColor(Color.WHITE);
        canvas.drawCircle((float) centerX, (float) centerY, (float) outerRadius, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) centerX, (float) centerY, (float) innerRadius, paint);
    }
}
