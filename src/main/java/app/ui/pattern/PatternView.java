/*
 * Draws a decorative shape scaled to the width and height given at construction: a closed outline
 * with a leftward-curving side, two angled frame strokes on the right, and a circle. All geometry
 * is computed once in the constructor and stored in the two paths; onDraw only sets paint state
 * and replays them. If both dimensions are zero, the constructor returns early and the paint and
 * paths stay null. The typeface callbacks do nothing.
 */
package app.ui.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class PatternView extends RelativeLayout implements TypefaceListener {

    public String colorHex;
    public int width;
    public int height;
    public int unit;

    public Paint paint;
    public Path framePath;
    public Path outlinePath;

    public PatternView(
            Context context,
            String colorHex,
            int width,
            int height
    ) {
        super(context);
        if (width == 0 && height == 0) return;

        this.width = width;
        this.height = height;
        // Integer division, so every offset is a whole multiple of this; a width of 700 gives unit
        // 20.
        this.unit = width / 35;
        this.colorHex = colorHex;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.framePath = new Path();
        this.outlinePath = new Path();
        int paddingH = height / 5;
        int controlY = height / 2;
        int bottom = height / 3;
        int left = width / 3;

        outlinePath.reset();
        outlinePath.moveTo(width - left, paddingH);
        outlinePath.lineTo(5 * unit, paddingH);
        // The control point lies left of the view's edge, bowing the left side outward. At t = 0.5
        // the curve reaches x = 0.25·5u − 0.5·2u + 0.25·5u = 1.5u, which is 30 pixels when unit is
        // 20.
        outlinePath.quadTo(
                -2 * unit,
                controlY,
                5 * unit,
                height - paddingH
        );
        outlinePath.lineTo(width - left, height - paddingH);
        outlinePath.close();

        // Each moveTo starts a separate open subpath. The upper and lower strokes mirror each
        // other about the vertical centre.
        framePath.moveTo(width, paddingH);
        framePath.lineTo(width - unit * 3, paddingH);
        framePath.lineTo(width - unit * 6, bottom);
        framePath.lineTo(width - left, bottom);

        framePath.moveTo(width, height - paddingH);
        framePath.lineTo(width - unit * 3, height - paddingH);
        framePath.lineTo(width - unit * 6, height - bottom);
        framePath.lineTo(width - left, height - bottom);
    }

    @Override
    public void applyTypeface(Typeface typeface) {}

    @Override
    public void reloadLabels() {}

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Stroke width only affects the STROKE passes below. The fill is drawn first so the opaque
        // outline lands on top of its edges.
        paint.setStrokeWidth(unit / 2f);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#40"), colorHex, paint);
        canvas.drawPath(outlinePath, paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawPath(outlinePath, paint);
        canvas.drawPath(framePath, paint);
        // With width 700 and unit 20, the circle is centred at x = 620 with radius 40.
        canvas.drawCircle(width - unit * 4, height / 2f, unit * 2, paint);
    }
}
