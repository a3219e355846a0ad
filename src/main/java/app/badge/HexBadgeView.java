/*
 * Draws a six-vertex badge: the outline is filled with a dark translucent paint, then stroked over
 * in the given colour with rounded corners. The constructor builds the path once. onDraw draws it
 * twice in that order so the border lies on top of the fill.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import paint.AngleMath;
import app.wallpaper.ViewUtils;

public final class HexBadgeView extends RelativeLayout {
    public Paint fillPaint;
    public Path outlinePath;
    public int strokeUnit;
    public Paint strokePaint;

    public HexBadgeView(Context context, int width, int height, String colorHex) {
        super(context);
        this.strokeUnit = width / 60;
        int centerX = width / 2;
        Paint paint = new Paint();
        paint.setStrokeWidth(3.0f);
        AngleMath.withStyle(paint, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
        Path path = new Path();
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = paint2;
        paint2.setStyle(Paint.Style.STROKE);
        // The stroke is two units wide and centred on the path. Because the top and bottom
        // vertices sit one unit inside the view, the border reaches the edge but not past it.
        this.strokePaint.setStrokeWidth(this.strokeUnit * 2);
        ViewUtils.setPaintColor("#", colorHex, this.strokePaint);
        this.strokePaint.setPathEffect(new CornerPathEffect(this.strokeUnit * 5));
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // The eight-digit #AARRGGBB form gives this fill partial transparency.
        this.fillPaint.setColor(Color.parseColor("#BF000000"));
        // For 600 x 600: strokeUnit is 10 and sideVertexY is 150. That gives vertices (300,10),
        // (560,150), (560,450), (300,590), (40,450) and (40,150).
        int sideVertexY = (width / 5) + (this.strokeUnit * 3);
        this.outlinePath = new Path();
        this.outlinePath.moveTo(centerX, this.strokeUnit);
        this.outlinePath.lineTo(width - (this.strokeUnit * 4), sideVertexY);
        this.outlinePath.lineTo(width - (this.strokeUnit * 4), height - sideVertexY);
        this.outlinePath.lineTo(centerX, height - this.strokeUnit);
        this.outlinePath.lineTo(this.strokeUnit * 4, height - sideVertexY);
        this.outlinePath.lineTo(this.strokeUnit * 4, sideVertexY);
        this.outlinePath.lineTo(centerX, this.strokeUnit);
        this.outlinePath.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(this.outlinePath, this.fillPaint);
        canvas.drawPath(this.outlinePath, this.strokePaint);
    }
}
