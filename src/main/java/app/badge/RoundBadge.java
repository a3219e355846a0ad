/*
 * Stacks three filled rounded rectangles, each inset one margin more than the last, so the later,
 * smaller ones cover the earlier and leave margin-wide white and dark bands around a lighter
 * center.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public final class RoundBadge extends RelativeLayout {

    public int width;
    public int height;
    public int margin;
    public Paint paint;
    public RectF bounds;

    public RoundBadge(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        // For width 200 the margin is 10, so the insets are 10, 20 and 30 and every corner radius
        // is 20.
        this.margin = width / 20;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.paint.setStrokeWidth(this.margin / 5f);

        this.paint.setColor(Color.parseColor("#FFFFFF"));
        this.paint.setStyle(Paint.Style.FILL);
        this.bounds.set(this.margin, this.margin, this.width - this.margin, this.height - this.margin);
        canvas.drawRoundRect(this.bounds, 2 * this.margin, 2 * this.margin, this.paint);

        // Drawing order matters: swapping these steps would hide the smaller shapes under the
        // larger ones.
        this.paint.setColor(Color.parseColor("#16314c"));
        this.bounds.set(2 * this.margin, 2 * this.margin, this.width - 2 * this.margin, this.height - 2 * this.margin);
        canvas.drawRoundRect(this.bounds, 2 * this.margin, 2 * this.margin, this.paint);

        this.paint.setColor(Color.parseColor("#558ec5"));
        this.bounds.set(3 * this.margin, 3 * this.margin, this.width - 3 * this.margin, this.height - 3 * this.margin);
        canvas.drawRoundRect(this.bounds, 2 * this.margin, 2 * this.margin, this.paint);

    }
}
