/*
 * Fills the whole view rectangle with the given hex color and outlines it with a white stroke.
 * Sizes are fixed at construction, and onDraw rebuilds the rectangle path from the stored width
 * and height on every call.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

public final class FrameView extends RelativeLayout {
    public int width;
    public int height;
    public int strokeWidth;
    public String colorText;
    public Path path;
    public Paint paint;

    public FrameView(Context context, int width, int height, String color) {
        super(context);
        // The path and paint are created only when a dimension is non-zero; with both zero they
        // stay null, and onDraw relies on them.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            strokeWidth = (width / 40);
            colorText = color;
            int centerX = (width / 2);
            int centerY = (height / 2);
            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is reset first so that repeated draws do not pile up rectangles in the same
        // path.
        path.reset();
        path.moveTo(0.0f, 0.0f);
        path.lineTo((float) width, 0.0f);
        path.lineTo((float) width, (float) height);
        path.lineTo(0.0f, (float) height);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(new StringBuilder().append("#").append(colorText).toString()));
        canvas.drawPath(path, paint);
        // White border around the filled rectangle
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centered on a path that runs along the view edges, so only its inner half,
        // strokeWidth pixels (10 for width 400), falls inside the rectangle.
        paint.setStrokeWidth((float) (strokeWidth * 2));
        paint.setColor(Color.WHITE);
        canvas.drawPath(path, paint);
    }
}
