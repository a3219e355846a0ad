/*
 * Draws a six-sided figure centered in the view in the given hex color, filled or outlined
 * depending on isFill. Vertex coordinates come from angle helpers, given a radius of half the
 * width and the view center. The shared path is reset and rebuilt on every draw.
 */
package app.badge;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;
import util.LayoutHelper;

public final class HexagonView extends RelativeLayout implements TypefaceListener {
    public double angle;
    public final int width;
    public String colorText;
    public final boolean isFill;
    public final int strokeWidth;
    public final int centerX;
    public final int centerY;
    public final Paint paint;
    public final Path path;

    public HexagonView(Context context, int width, int height, String color, boolean isFill) {
        super(context);
        this.width = width;
        this.colorText = color;
        this.isFill = isFill;
        // width / 60 uses integer division, and the outline stroke is a third of it, so width 600
        // gives 10 and a stroke of about 3.33.
        strokeWidth = width/60;
        centerX = width/2;
        centerY = height/2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = AngleMath.setStyleAndCreatePath(paint, Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String innerColor = new StringBuilder().append("#").append(colorText).toString();
        int cx = centerX;
        int cy = centerY;
        float radius = width / 2.0f;

        // The style is chosen on every draw because the paint is shared; only the outline branch
        // sets a stroke width.
        if (isFill) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(((float)strokeWidth) / 3.0f);
        }
        // Six vertices, 60 degrees apart
        path.reset();
        // The angle field starts at 0 for the first vertex and each later vertex overwrites it;
        // the loop covers i from 1 to 5, angles 60 to 300 degrees, and close() draws the last edge
        // back to the start.
        angle = 0.0;
        path.moveTo((float)GeometryHelper.sinOffset(0.0, radius, radius, radius, cx, cx, cx), (float)LayoutHelper.polarX(angle, radius, radius, radius, cy, cy, cy));
        for (int i = 1; i < 6; i++) {
            angle = AngleMath.toRadians(60 * i, 60 * i, 60 * i, Math.PI, 180.0);
            path.lineTo((float)GeometryHelper.sinOffset(angle, radius, radius, radius, cx, cx, cx), (float)WaveMath.cosScaleOffset(angle, radius, radius, radius, cy, cy, cy));
        }
        path.close();
        // The '#'-prefixed color is parsed on every draw, and a value that is not valid hex throws
        // IllegalArgumentException.
        paint.setColor(Color.parseColor(innerColor));
        canvas.drawPath(path, paint);
    }

    @Override
    public final void applyTypeface(Typeface font) {
    }

    @Override
    public final void reloadLabels() {
    }


}
