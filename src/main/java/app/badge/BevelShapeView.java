/*
 * Draws a filled badge outline with a V-shaped notch in the middle of every edge. A
 * CornerPathEffect rounds its corners. The constructor builds the paint and the path once from the
 * given width, height and colour. onDraw only replays that stored path, so the shape does not
 * follow later size changes.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class BevelShapeView extends RelativeLayout {

    /**
     * One sixtieth of the width by integer division, and half of it becomes the paint's stroke
     * width: width 600 gives 10 and a stroke of 5.
     */
    public int strokeUnit;

    public Paint paint;

    public Path path;

    public BevelShapeView(Context context, int width, int height, String color) {
        super(context);
        this.strokeUnit = width / 60;
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        int quarterHeight = height / 4;
        Paint newPaint = new Paint();
        newPaint.setStrokeWidth(3.0f);
        AngleMath.withStyle(newPaint, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
        new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint fillPaint = this.paint;
        fillPaint.setStyle(Paint.Style.FILL);
        // strokeUnit / 2 is integer division done before the cast, so an odd strokeUnit such as 11
        // gives 5.0 rather than 5.5.
        this.paint.setStrokeWidth((float) (this.strokeUnit / 2));
        ViewUtils.setPaintColor("#", color, this.paint);
        // The corner radius is a quarter of the width, so for width 600 every joint is rounded
        // with radius 150, notch tips included.
        this.paint.setPathEffect(new CornerPathEffect((float) (width / 4)));
        // Outline with a V-shaped notch in the middle of each edge
        this.path = new Path();
        // Each notch is one sixth of the matching dimension deep. For width 600 and height 300 the
        // top edge runs to (100,0), dips to (300,50) and comes back at (500,0). The right edge
        // dips inward to (500,150).
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo((float) (width / 6), 0.0f);
        this.path.lineTo((float) halfWidth, (float) (height / 6));
        this.path.lineTo((float) (width - (width / 6)), 0.0f);
        this.path.lineTo((float) width, 0.0f);
        this.path.lineTo((float) width, (float) (height / 6));
        this.path.lineTo((float) (width - (width / 6)), (float) halfHeight);
        this.path.lineTo((float) width, (float) (height - (height / 6)));
        this.path.lineTo((float) width, (float) height);
        this.path.lineTo((float) (width - (width / 6)), (float) height);
        this.path.lineTo((float) halfWidth, (float) (height - (height / 6)));
        this.path.lineTo((float) (width / 6), (float) height);
        this.path.lineTo(0.0f, (float) height);
        this.path.lineTo(0.0f, (float) (height - (height / 6)));
        this.path.lineTo((float) (width / 6), (float) halfHeight);
        this.path.lineTo(0.0f, (float) (height / 6));
        this.path.lineTo(0.0f, 0.0f);
        this.path.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(this.path, this.paint);
    }
}
