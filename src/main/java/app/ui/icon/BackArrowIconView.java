/*
 * Mirror image of the arrow icon: a coloured line falls from the top-right corner to the left
 * edge, the area beneath it is filled using the "#4D" colour prefix, and a black disc with a
 * coloured ring sits left of centre. Sizes come from width in the constructor, and onDraw reuses
 * one paint, path and bounds.
 */
package app.ui.icon;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class BackArrowIconView extends RelativeLayout implements TypefaceListener {
    public String colorHex;
    public Paint paint;
    public Path path;
    public int width;
    public int height;
    public int radius;
    public int centerY;
    public int centerX;
    public RectF bounds;

    public int strokeUnit;
    public int arrowSize;

    public BackArrowIconView(Context context, String colorHex, int width, int height) {
        super(context);
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            int u = width / 15;
            // Kept so that onDraw can use a fractional stroke of strokeUnit / 4f instead of an
            // integer quarter.
            this.strokeUnit = u;
            this.colorHex = colorHex;
            // For width 150, height 100: u = 10, centerX = 65, centerY = 75, arrowSize = 15,
            // stroke 2.5.
            centerX = width / 2 - u;
            centerY = height * 3 / 4;
            radius = WaveMath.mulDivAdd(u, 5, 2, width / 2);
            arrowSize = u + u / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            bounds = new RectF();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(strokeUnit / 4f);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // Runs from the top-right corner to (width - arrowSize, arrowSize), down to half height,
        // then to the left edge arrowSize above the bottom.
        path.reset();
        path.moveTo(width, 0);
        path.lineTo(width - arrowSize, arrowSize);
        path.lineTo(width - arrowSize, height / 2.0F);
        path.lineTo(0, height - arrowSize);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        // Same outline, closed along the bottom and right edges.
        path.reset();
        path.moveTo(width, 0);
        path.lineTo(width - arrowSize, arrowSize);
        path.lineTo(width - arrowSize, height / 2.0F);
        path.lineTo(0, height - arrowSize);
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, 0);
        canvas.drawPath(path, paint);

        // Style is still FILL, so the full sweep paints a solid black disc before the stroke pass
        // rings it.
        paint.setColor(Color.BLACK);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, paint);

        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawArc(bounds, 0, 360, false, paint);
    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {

    }
}
