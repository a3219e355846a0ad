/*
 * Fills one triangle in the given colour, with corners rounded by a radius of half the width. The
 * constructor fixes the path, and onDraw just draws it.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import paint.AngleMath;
import app.wallpaper.ViewUtils;

public final class TriangleBadgeView extends RelativeLayout {
    public Paint paint;
    public Path outlinePath;
    public int strokeUnit;

    public TriangleBadgeView(Context context, int width, int height, String colorHex) {
        super(context);
        this.strokeUnit = width / 60;
        int centerX = width / 2;
        Paint paint = new Paint();
        paint.setStrokeWidth(3.0f);
        AngleMath.withStyle(paint, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
        Path path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#", colorHex, this.paint);
        this.paint.setPathEffect(new CornerPathEffect(centerX));
        // For 600 x 600: strokeUnit is 10 and leftVertexRise is 150. That gives vertices (300,10),
        // (590,480) and (40,430).
        int leftVertexRise = (width / 5) + (this.strokeUnit * 3);
        this.outlinePath = new Path();
        this.outlinePath.moveTo(centerX, this.strokeUnit);
        this.outlinePath.lineTo(width - this.strokeUnit, (height - (height / 6)) - (this.strokeUnit * 2));
        this.outlinePath.lineTo(this.strokeUnit * 4, (height - leftVertexRise) - (this.strokeUnit * 2));
        this.outlinePath.lineTo(centerX, this.strokeUnit);
        this.outlinePath.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(this.outlinePath, this.paint);
    }
}
