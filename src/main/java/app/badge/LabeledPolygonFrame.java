/*
 * Paints a rounded rectangle inset from the view edges, filled black and outlined in the given hex
 * color, reusing one Paint for both passes.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

public final class LabeledPolygonFrame extends RelativeLayout {

    public int width;
    public int height;
    public String colorHex;
    public int margin;
    public Paint paint;
    public Path path;

    public LabeledPolygonFrame(Context context, int width, int height, String colorHex) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        // For width 300 the margin is 10, so the outline sits 20 pixels in, and the corner radius
        // is 75.
        this.margin = width / 30;


        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#000000"));
        this.paint.setPathEffect(new CornerPathEffect(width / 4f));

        this.path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.path.reset();
        // The path starts and ends at the middle of the top edge rather than at a corner, so the
        // corner effect has a join to round at all four corners.
        this.path.moveTo(this.width / 2.0F, 2 * this.margin);
        this.path.lineTo(2 * this.margin, 2 * this.margin);
        this.path.lineTo(2 * this.margin, this.height - 2 * this.margin);
        this.path.lineTo(this.width - 2 * this.margin, this.height - 2 * this.margin);
        this.path.lineTo(this.width - 2 * this.margin, 2 * this.margin);
        this.path.lineTo(this.width / 2.0F, 2 * this.margin);

        // Fill style and black are set again because the previous draw left the paint stroking in
        // the frame color.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#000000"));
        canvas.drawPath(this.path, this.paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        // The stroke is centered on the path, so with margin 10 the outline covers from 15 to 25
        // pixels in.
        this.paint.setStrokeWidth(this.margin);
        canvas.drawPath(this.path, this.paint);
    }
}
