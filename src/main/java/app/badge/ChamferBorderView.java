/*
 * Draws an octagon made by cutting each corner off the view's rectangle, first as a
 * half-transparent black fill and then outlined in the given colour. The constructor stores the
 * size and derives the stroke and chamfer from the width alone. onDraw rebuilds the path from
 * these fields on every call.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

public final class ChamferBorderView extends RelativeLayout {

    public int viewWidth;

    public int viewHeight;

    public int chamferSize;

    public int strokeWidth;

    public String color;

    public Paint paint;

    public Path path;

    public ChamferBorderView(Context context, int width, int height, String color) {
        super(context);
        // Path and paint are created only when at least one dimension is non-zero. With both at
        // zero they stay null, yet onDraw uses both.
        if (width != 0 || height != 0) {
            this.viewWidth = width;
            this.viewHeight = height;
            this.strokeWidth = width / 40;
            this.color = color;
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            this.path = new Path();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // A quarter of the width, taken from the width alone. For 400 by 200 the chamfer is
            // 100, so the right side shrinks to the single point (400,100).
            this.chamferSize = width / 4;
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
        this.paint.setColor(Color.parseColor("#80000000"));
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the path, and the straight edges lie on the view's bounds, so
        // about half of this doubled width falls outside the view. Width 400 gives strokeWidth 10,
        // a 20-pixel stroke and about 10 pixels inside the view.
        this.paint.setStrokeWidth((float) (this.strokeWidth * 2));
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        canvas.drawPath(this.path, this.paint);
    }
}
