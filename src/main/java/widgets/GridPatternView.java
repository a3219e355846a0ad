/*
 * Strokes three black outlines with rounded corners and then paints fourteen white squares under a
 * gradient. The left rail runs from x 0 to 2 units, the closed middle frame from 4 units to width
 * - 5 units, and the right rail from width - 3 units to width. Each vertical edge is added by
 * `WaveMath.lineToDivided` from a start at height/20. `strokePaint` is shared between the outline
 * and the squares, so `onDraw` sets its path effect, width, colour and style before stroking, and
 * clears the path effect before drawing the squares.
 */
package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class GridPatternView extends RelativeLayout implements TypefaceListener {
    /**
     * rowStep is height/8, so height 800 gives halfHeight 400 and rowStep 100.
     */
    public final float width, height, halfHeight, rowStep, unit;
    /**
     * The corner radius is a fixed 30 pixels and does not scale with the view size.
     */
    public final CornerPathEffect cornerEffect;
    public final Paint strokePaint;
    public final Path path;
    public LinearGradient gradient;
    public Paint shaderPaint;
    public RectF rect;
    /**
     * Gradient endpoint colours: index 0 is opaque white, and index 1 is an 8-digit ARGB value.
     */
    public final String[] colors;

    public GridPatternView(Context context, float width, float height) {
        super(context);
        this.width = width;
        this.height = height;
        halfHeight = height / 2.0f;
        rowStep = halfHeight / 4.0f;
        unit = width / 40.0f;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerEffect = new CornerPathEffect(30);
        path = new Path();
        colors = new String[] {"#FFFFFF", "#80888888"};
    }

    @Override
    public final void applyTypeface(Typeface typeface) {}

    @Override
    public final void reloadLabels() {}

    /**
     * Draws an axis-aligned square with side 2*halfSize around (centerX, centerY). It first fills
     * the square solid white with `strokePaint`, then paints the gradient over it. The gradient
     * runs horizontally from the left edge to centerX + 4*halfSize, so centre 30 with halfSize 20
     * gives a square from 10 to 50 and a gradient from 10 to 110. Each call replaces `rect`,
     * `gradient` and `shaderPaint`, so those fields hold only the last square's objects.
     */
    public final void drawGradientRect(Canvas canvas, float centerX, float centerY, float halfSize) {
        rect = new RectF(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize);
        gradient = new LinearGradient(centerX - halfSize, centerY, centerX + halfSize * 4, centerY,
                new int[] { Color.parseColor(colors[0]), Color.parseColor(colors[1]) },
                new float[] { 0, 2 }, Shader.TileMode.CLAMP);
        shaderPaint = new android.graphics.Paint();
        shaderPaint.setDither(true);
        shaderPaint.setStyle(Paint.Style.FILL);
        shaderPaint.setShader(gradient);
        // This changes the shared paint's style and colour. That is harmless only because `onDraw`
        // resets both before its next stroke.
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawRect(rect, strokePaint);
        canvas.drawRect(rect, shaderPaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(0, height / 20);
        path.lineTo(unit * 2, height / 20);
        WaveMath.lineToDivided(height, 20, height, path, (unit * 2));
        WaveMath.lineToDivided(height, 20, height, path, 0);
        // `moveTo` starts a separate subpath, so the left rail does not join the frame.
        path.moveTo(unit * 4, height / 20);
        path.lineTo((width - unit * 5), height / 20);
        WaveMath.lineToDivided(height, 20, height, path, (width - unit * 5));
        WaveMath.lineToDivided(height, 20, height, path, (unit * 4));
        path.lineTo((unit * 4), height / 20);
        path.close();
        // The right rail is left open and mirrors the left one.
        path.moveTo(width, height / 20);
        path.lineTo((width - unit * 3), height / 20);
        WaveMath.lineToDivided(height, 20, height, path, (width - unit * 3));
        WaveMath.lineToDivided(height, 20, height, path, width);
        strokePaint.setPathEffect(cornerEffect);
        strokePaint.setStrokeWidth(unit / 4);
        strokePaint.setColor(Color.parseColor("#000000"));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);
        // Without clearing the effect, the square fills drawn next would get rounded corners.
        strokePaint.setPathEffect(null);
        // Seven rows on each side, at halfHeight + k*rowStep for k from -3 to 3, with
        // squares 4 units wide. Height 800 gives rows at y 100 to 700 in steps of 100.
        drawGradientRect(canvas, unit * 3, halfHeight, 2 * unit);
        // The right column is centred 4 units from the right edge and the left column 3 units from
        // the left. With width 400 and unit 10, left squares span x 10 to 50 and right squares
        // span x 340 to 380.
        drawGradientRect(canvas, width - (unit * 4), halfHeight, 2 * unit);
        drawGradientRect(canvas, unit * 3, halfHeight - rowStep, 2 * unit);
        drawGradientRect(canvas, width - (unit * 4), halfHeight - rowStep, 2 * unit);
        drawGradientRect(canvas, unit * 3, halfHeight + rowStep, 2 * unit);
        drawGradientRect(canvas, width - (unit * 4), halfHeight + rowStep, 2 * unit);
        drawGradientRect(canvas, unit * 3, halfHeight - (2 * rowStep), 2 * unit);
        drawGradientRect(canvas, width - (unit * 4), halfHeight - (2 * rowStep), 2 * unit);
        drawGradientRect(canvas, unit * 3, halfHeight + (2 * rowStep), 2 * unit);
        drawGradientRect(canvas, width - (unit * 4), halfHeight + (2 * rowStep), 2 * unit);
        drawGradientRect(canvas, unit * 3, halfHeight - (3 * rowStep), 2 * unit);
        drawGradientRect(canvas, width - (unit * 4), halfHeight - (3 * rowStep), 2 * unit);
        drawGradientRect(canvas, unit * 3, halfHeight + (3 * rowStep), 2 * unit);
        drawGradientRect(canvas, width - (4 * unit), halfHeight + (3 * rowStep), 2 * unit);
    }
}
