/*
 * Draws an octagon made by cutting each corner off the view's rectangle, filled and then outlined
 * from the same colour string. The constructor sets all sizes from the width. onDraw resets and
 * rebuilds the path on each call and draws the fill before the outline, so the outline lies on
 * top.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

public final class ChamferFrameView extends RelativeLayout {

    public int viewWidth;

    public int viewHeight;

    public int chamferSize;

    public int strokeWidth;

    public String color;

    public Paint paint;

    public Path path;

    public ChamferFrameView(Context context, int width, int height, String color) {
        super(context);
        // With width and height both 0 nothing is set up, which leaves path and paint null for
        // onDraw.
        if (width != 0 || height != 0) {
            this.viewWidth = width;
            this.viewHeight = height;
            this.strokeWidth = width / 40;
            this.color = color;
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            this.path = new Path();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // One eighth of the width, half the cut used by ChamferBorderView. Width 400 gives 50,
            // so the top edge runs from (50,0) to (350,0).
            this.chamferSize = width / 8;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rectangle with each corner cut off by chamferSize
        this.path.reset();
        this.path.moveTo((float) this.chamferSize, 0.0f);
        this.path.lineTo((float) (this.viewWidth - this.chamferSize), 0.0f);
        this.path.lineTo((float) this.viewWidth, (float) this.chamferSize);
        this.path.lineTo((float) this.viewWidth, (float) (this.viewHeight - this.chamferSize));
        this.path.lineTo((float) (this.viewWidth - this.chamferSize), (float) this.viewHeight);
        this.path.lineTo((float) this.chamferSize, (float) this.viewHeight);
        this.path.lineTo(0.0f, (float) (this.viewHeight - this.chamferSize));
        this.path.lineTo(0.0f, (float) this.chamferSize);
        this.path.close();
        this.paint.setStyle(Paint.Style.FILL);
        // The fill and the outline pass the same colour to ViewHelper with different prefixes:
        // "#0D" here and "#" for the stroke below.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#0D"), this.color, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) (this.strokeWidth * 2));
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        canvas.drawPath(this.path, this.paint);
    }
}
