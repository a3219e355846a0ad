/*
 * Draws a checklist icon: a glowing circle on the left, from which three white lines branch to the
 * right, each ending in a dot. The constructor builds the paint, path and blur filter only when
 * width or height is nonzero; otherwise those fields stay null and iconSize stays 0. Every
 * position in onDraw is a percentage of the width and height given to the constructor.
 */
package app.view.checklist;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

public final class ChecklistIconView extends RelativeLayout implements TypefaceListener {

    public int iconSize;
    public Paint paint;
    public Path path;
    public BlurMaskFilter blurFilter;
    public int width;
    public int height;

    public ChecklistIconView(Context context, int width, int height) {
        super(context);

        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;

            // iconSize is width/40 using integer division, so a width of 400 gives 10; it is the
            // dot radius and, divided by 4, the stroke width.
            iconSize = width / 40;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            blurFilter =
                    new BlurMaskFilter(12.0f, BlurMaskFilter.Blur.NORMAL);

        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float circleX = width * 10 / 100.0F;
        float circleY = height * 50 / 100.0F;

        // blurred glow behind the circle
        float maxV = iconSize + width * 15 / 100.0F;
        // The glow radius adds iconSize to the solid circle's radius of 15% of the width. A width
        // of 400 gives a glow of 70 behind a circle of 60, so the blur shows a rim about 10 wide.
        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(blurFilter);

        paint.setColor(Color.parseColor("#80f5efd0"));
        canvas.drawCircle(circleX, circleY, maxV, paint);

        // The paint is shared, so the mask filter must be cleared here; otherwise the solid
        // circle, the lines and the dots would all be blurred.
        paint.setMaskFilter(null);
        paint.setColor(Color.parseColor("#e8dda0"));
        canvas.drawCircle(circleX, circleY, width * 15 / 100.0F, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(iconSize / 4.0F);

        // The three branches are separate contours in one path, so a single drawPath strokes them
        // all. Each branch ends at x = 50%, where a dot is drawn below.
        path.reset();
        path.moveTo(width * 20 / 100.0F, height * 30 / 100.0F);
        path.lineTo(width * 35 / 100.0F, height * 15 / 100.0F);
        path.lineTo(width * 50 / 100.0F, height * 15 / 100.0F);

        path.moveTo(width * 25 / 100.0F, height * 50 / 100.0F);
        path.lineTo(width * 50 / 100.0F, height * 50 / 100.0F);

        path.moveTo(width * 20 / 100.0F, height * 70 / 100.0F);
        path.lineTo(width * 35 / 100.0F, height * 80 / 100.0F);
        path.lineTo(width * 50 / 100.0F, height * 80 / 100.0F);
        canvas.drawPath(path, paint);

        // dots
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width * 50 / 100.0F, height * 15 / 100.0F, iconSize, paint);
        canvas.drawCircle(width * 50 / 100.0F, height * 50 / 100.0F, iconSize, paint);
        canvas.drawCircle(width * 50 / 100.0F, height * 80 / 100.0F, iconSize, paint);
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface font) {
    }
}
