/*
 * Paints a rounded rectangle inset two margins from the view edges, as a black fill with a
 * fixed-color outline one margin wide, rebuilding the path on each draw.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

public final class PolygonFrame extends RelativeLayout {

    public int width;
    public int height;
    public int margin;
    public Paint paint;
    public Path path;

    public PolygonFrame(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        // For width 300 the margin is 10 and the path sits 20 pixels inside each edge.
        this.margin = width / 30;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#000000"));
        // The corner radius uses integer division, so width 302 gives 75 rather than 75.5.
        this.paint.setPathEffect(new CornerPathEffect(width / 4));

        this.path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.path.reset();
        // Starting mid-edge leaves every corner as an interior join that the corner effect can
        // round.
        this.path.moveTo(this.width / 2.0F, 2 * this.margin);
        this.path.lineTo(2 * this.margin, 2 * this.margin);
        this.path.lineTo(2 * this.margin, this.height - 2 * this.margin);
        this.path.lineTo(this.width - 2 * this.margin, this.height - 2 * this.margin);
        this.path.lineTo(this.width - 2 * this.margin, 2 * this.margin);
        this.path.lineTo(this.width / 2.0F, 2 * this.margin);

        // Resetting fill and black is needed because the last draw left the paint in stroke mode
        // with the outline color.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#000000"));
        canvas.drawPath(this.path, this.paint);

        this.paint.setColor(Color.parseColor("#e3c32e"));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.margin);
        canvas.drawPath(this.path, this.paint);
    }
}
