/*
 * Draws a circle centred in the view, filled from the given colour and outlined in white. The
 * radius is half the width minus the stroke width, so the height plays no part in it.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

public final class RingBadgeView extends RelativeLayout {

    public int strokeWidth;

    public int centerX;

    public int centerY;

    public Paint paint;

    public String color;

    public RingBadgeView(Context context, int width, int height, String color) {
        super(context);
        // The paint is only created when some dimension is non-zero, and onDraw relies on it.
        if (width != 0 || height != 0) {
            this.strokeWidth = width / 40;
            this.color = color;
            this.centerX = width / 2;
            this.centerY = height / 2;
            new Path();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.color, this.paint);
        // Width 200 gives strokeWidth 5, centre x 100 and radius 95. The white stroke later drawn
        // on this same circle then spans 92.5 to 97.5, which stays inside the view's edge.
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) (this.centerX - this.strokeWidth), this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setColor(Color.WHITE);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) (this.centerX - this.strokeWidth), this.paint);
    }
}
