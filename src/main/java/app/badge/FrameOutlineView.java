/*
 * Fills a rectangle inset one stroke unit on every side, with corners rounded to a quarter of the
 * width.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.ViewUtils;

public final class FrameOutlineView extends RelativeLayout {
    public Paint paint;
    public Path outlinePath;
    public int strokeUnit;

    public FrameOutlineView(Context context, int width, int height, String colorHex) {
        super(context);
        this.strokeUnit = width / 60;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#", colorHex, this.paint);
        this.paint.setPathEffect(new CornerPathEffect(width / 4));
        int centerX = width / 2;
        this.outlinePath = new Path();
        // The path starts and ends midway along the top edge, so all four corners are interior
        // vertices and CornerPathEffect rounds each one. The open path is closed implicitly
        // because the paint fills. For width 600, the inset is 10 and the radius 150.
        this.outlinePath.moveTo(centerX, this.strokeUnit);
        this.outlinePath.lineTo(this.strokeUnit, this.strokeUnit);
        this.outlinePath.lineTo(this.strokeUnit, height - this.strokeUnit);
        this.outlinePath.lineTo(width - this.strokeUnit, height - this.strokeUnit);
        this.outlinePath.lineTo(width - this.strokeUnit, this.strokeUnit);
        this.outlinePath.lineTo(centerX, this.strokeUnit);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(this.outlinePath, this.paint);
    }
}
