/*
 * Draws a shield shape with curved top and bottom edges and two bracket marks, all sized from the
 * dimensions given to the constructor. The constructor only works out the measurements. onDraw
 * rebuilds the one shared path on every frame, fills and strokes the shield, then resets the path
 * for the brackets. Colors come from ViewHelper builders combined with colorKey.
 */
package app.ui.gauge2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class ShieldIcon extends RelativeLayout implements TypefaceListener {
    public float width;
    public float height;

    public Paint paint;
    public Path path;
    public float strokeWidth;
    public String colorKey;

    public float inset;
    public float centerX;

    public float verticalMargin;
    public float bulge;

    public float edgeInset;
    public float notchDepth;

    public ShieldIcon(Context context, int width, int height, String colorKey) {
        super(context);

        this.colorKey = colorKey;
        // Setup is skipped only when both sizes are zero, and then paint and path stay unset.
        if (width == 0 && height == 0) {
            return;
        }

        // Example for width 100 and height 120: inset is 10, centerX 50, verticalMargin 10, bulge
        // about 7.06, edgeInset 6, notchDepth about 8.57 and strokeWidth about 2.86.
        this.width = width;
        inset = (float) width / 10;
        centerX = (float) width / 2;

        this.height = height;
        verticalMargin = (float) height / 12;
        bulge = (float) height / 17;

        edgeInset = (float) height / 20;
        notchDepth = (float) height / 14;

        strokeWidth = (float) width / 35;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void applyTypeface(Typeface tf) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The drawn line width is a third of strokeWidth, about 0.95 in the example.
        paint.setStrokeWidth(strokeWidth/3);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#40"), colorKey, paint);
        path.reset();
        path.moveTo(inset, verticalMargin);
        path.lineTo(inset, height - verticalMargin);
        // bulge is smaller than verticalMargin, so this control point sits below the lower side
        // corners and the bottom edge curves outward. The top curve mirrors it upward.
        path.quadTo(centerX, height - bulge, width - inset, height - verticalMargin);
        path.lineTo(width - inset, verticalMargin);
        path.quadTo(centerX, bulge, inset, verticalMargin);
        path.close();
        canvas.drawPath(path, paint);

        // Stroking the same path again draws the border over the fill, and STROKE stays set for
        // the brackets.
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, paint);
        canvas.drawPath(path, paint);

        // Bracket lines on the left side, top and bottom
        path.reset();
        // Each bracket runs from the left edge to centerX, edgeInset from the top or bottom, then
        // turns inward with a short tick. In the example the ticks run from y 6 to about 8.57, and
        // from about 111.43 to 114.
        path.moveTo(0, edgeInset);
        path.lineTo(centerX, edgeInset);
        path.lineTo(centerX, notchDepth);

        path.moveTo(centerX, height - notchDepth);
        path.lineTo(centerX, height - edgeInset);
        path.lineTo(0, height - edgeInset);
        canvas.drawPath(path, paint);
    }
}
