/*
 * Fills the whole view in dark gray except for a diagonal cut across its lower-left corner,
 * rebuilding the path on each draw.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

public final class CornerTag extends RelativeLayout {
    public int width;
    public int height;
    public Paint paint;
    public Path path;

    public CornerTag(Context context, int width, int height) {
        super(context);
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        int unit = width / 40;
        int cX = width / 2;
        int cY = height / 2;

        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#4a4a4a"));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.path.reset();
        this.path.moveTo(0, 0);

        // The outline runs from the top-right corner clockwise; filling closes it back along the
        // top edge.
        this.path.moveTo(this.width, 0);
        this.path.lineTo(this.width, this.height);
        // The cut spans a quarter of the width on both edges: for 200 by 100 it runs from (50,
        // 100) to (0, 50).
        this.path.lineTo(this.width / 4, this.height);
        this.path.lineTo(0, this.height - this.width / 4);

        this.path.lineTo(0, 0);

        canvas.drawPath(this.path, this.paint);
    }
}
