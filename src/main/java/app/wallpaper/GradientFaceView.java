/*
 * Paints a static wallpaper: a diagonal gradient over the whole view, with a stylized face drawn
 * on top in solid colors. The constructor picks a color scheme and builds the paint and gradient
 * once. Each onDraw recomputes the face box from the stored view size, then hands the shared paint
 * to drawFace. The paint and the single Path are reused for every shape. A scheme therefore needs
 * at least seven color strings: indices 0 to 4 feed the gradient, 5 the face and 6 the hair.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class GradientFaceView extends ThemedLayout {
    public final Paint paint;
    public final String[] colors;
    public final LinearGradient gradient;
    public final Path facePath = new Path();
    public int viewWidth;
    public int viewHeight;
    /**
     * Base size for stroke widths and radii, a fiftieth of the width with integer division. At
     * width 1080 it is 21, so unit / 4 gives 5 and unit / 8 gives 2.
     */
    public int unit;
    public final RectF bounds;
    /**
     * The face box fields are set in onDraw, and drawFace reads them, so drawFace must run after
     * that computation.
     */
    public int faceWidth;
    public int faceHeight;
    public int faceTop;
    public int faceLeft;

    public GradientFaceView(Context context, int w, int h, int colorScheme) {
        super(context);

        List<String[]> colorList = getPossibleColorList();

        // An out-of-range colorScheme falls back to the first scheme instead of throwing.
        if (colorList != null && colorScheme >= 0 && colorScheme < colorList.size())
            colors = colorList.get(colorScheme);
        else
            colors = colorList.get(0);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        viewWidth = w;
        viewHeight = h;
        unit = w / 50;
        bounds = new RectF();
        // The gradient runs from the top-left corner to (w / 2, h), with stops at 0, 20, 40, 70
        // and 95 percent along that line. CLAMP keeps the fifth color beyond the last stop.
        gradient = new LinearGradient(0, 0, w / 2, h,
                new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1]), Color.parseColor(colors[2]),
                        Color.parseColor(colors[3]), Color.parseColor(colors[4])},
                new float[]{0F, .2F, .4F, .7F, .95F}, Shader.TileMode.CLAMP);

    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        // Each string is in a #RRGGBB or #AARRGGBB form that Color.parseColor accepts.
        list.add(
                new String[]{
                        "#afb4c8",
                        "#99f28a29",
                        "#031d34",
                        "#1f2933",
                        "#020f1f",
                        "#03558f",
                        "#44414a"
                });
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shader is attached only for the background and removed before drawFace, so the face
        // shapes get solid colors.
        paint.setShader(gradient);

        // Filling this rectangle relies on the paint's FILL style: the constructor sets FILL and
        // drawFace ends in FILL, so every draw fills it.
        bounds.set(0, 0, viewWidth, viewHeight);
        canvas.drawRect(bounds, paint);
        // For 1080 x 1920, faceWidth is 702 and faceLeft is 702 - 351 = 351, so the box spans x
        // 351 to 1053, centered at 65 percent of the width. faceHeight is 672 and faceTop is 345 -
        // 336 = 9, centering the box near 18 percent of the height.
        faceWidth = (viewWidth * 65 / 100);
        faceHeight = (viewHeight * 35 / 100);
        faceLeft = (viewWidth * 65 / 100) - faceWidth / 2;
        faceTop = (viewHeight * 18 / 100) - faceHeight / 2;

        paint.setPathEffect(null);
        paint.setShader(null);
        drawFace(canvas, paint);
    }

    /**
     * Most points go through WaveMath.mulDivAdd with the face box size and corner. The curve
     * entering from the left uses raw view coordinates instead. The paint and path are shared, so
     * each shape sets its own style, color and width before drawing.
     */
    private void drawFace(Canvas canvas, Paint paint) {

        final int faceWidth = this.faceWidth;
        final int faceHeight = this.faceHeight;
        final int left = this.faceLeft;
        final int top = this.faceTop;

        final int viewHeight = this.viewHeight;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.parseColor(colors[5]));
        facePath.reset();
        facePath.moveTo(left, top);
        facePath.lineTo(left + faceWidth, top);
        facePath.lineTo(left + faceWidth, top + faceHeight);
        facePath.lineTo(left, top + faceHeight);
        facePath.lineTo(left, top);


        // Strokes stay unit / 4 wide until the lines further down switch to unit / 8.
        paint.setStrokeWidth(unit / 4);
        facePath.reset();
        // right
        facePath.moveTo(WaveMath.mulDivAdd(faceWidth, 50, 100, left), WaveMath.mulDivAdd(faceHeight, 75, 100, top));
        facePath.quadTo(WaveMath.mulDivAdd(faceWidth, 75, 100, left),
                WaveMath.mulDivAdd(faceHeight, 65, 100, top),
                WaveMath.mulDivAdd(faceWidth, 80, 100, left),
                WaveMath.mulDivAdd(faceHeight, 50, 100, top));
        facePath.lineTo(WaveMath.mulDivAdd(faceWidth, 80, 100, left), WaveMath.mulDivAdd(faceHeight, 75, 100, top));
        facePath.quadTo(WaveMath.mulDivAdd(faceWidth, 75, 100, left),
                WaveMath.mulDivAdd(faceHeight, 85, 100, top),
                WaveMath.mulDivAdd(faceWidth, 50, 100, left),
                WaveMath.mulDivAdd(faceHeight, 95, 100, top));
        facePath.close();
        paint.setColor(Color.parseColor(colors[5]));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(facePath, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(facePath, paint);

        facePath.reset();

        // left
        facePath.moveTo(WaveMath.mulDivAdd(faceWidth, 50, 100, left), WaveMath.mulDivAdd(faceHeight, 75, 100, top));
        facePath.quadTo(WaveMath.mulDivAdd(faceWidth, 25, 100, left),
                WaveMath.mulDivAdd(faceHeight, 65, 100, top),
                WaveMath.mulDivAdd(faceWidth, 20, 100, left),
                WaveMath.mulDivAdd(faceHeight, 50, 100, top));
        facePath.lineTo(WaveMath.mulDivAdd(faceWidth, 20, 100, left), WaveMath.mulDivAdd(faceHeight, 75, 100, top));
        facePath.quadTo(WaveMath.mulDivAdd(faceWidth, 25, 100, left),
                WaveMath.mulDivAdd(faceHeight, 85, 100, top),
                WaveMath.mulDivAdd(faceWidth, 50, 100, left),
                WaveMath.mulDivAdd(faceHeight, 95, 100, top));
        facePath.close();
        paint.setColor(Color.parseColor(colors[5]));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(facePath, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(facePath, paint);

        paint.setStyle(Paint.Style.STROKE);
        facePath.reset();

        // Hair
        facePath.moveTo(WaveMath.mulDivAdd(faceWidth, 20, 100, left), WaveMath.mulDivAdd(faceHeight, 50, 100, top));
        facePath.quadTo(WaveMath.mulDivAdd(faceWidth, 25, 100, left),
                WaveMath.mulDivAdd(faceHeight, 30, 100, top),
                WaveMath.mulDivAdd(faceWidth, 55, 100, left),
                WaveMath.mulDivAdd(faceHeight, 10, 100, top));
        facePath.lineTo(WaveMath.mulDivAdd(faceWidth, 65, 100, left), WaveMath.mulDivAdd(faceHeight, 10, 100, top));
        facePath.quadTo(WaveMath.mulDivAdd(faceWidth, 83, 100, left),
                WaveMath.mulDivAdd(faceHeight, 30, 100, top),
                WaveMath.mulDivAdd(faceWidth, 80, 100, left),
                WaveMath.mulDivAdd(faceHeight, 50, 100, top));

        facePath.quadTo(WaveMath.mulDivAdd(faceWidth, 75, 100, left),
                WaveMath.mulDivAdd(faceHeight, 65, 100, top),
                WaveMath.mulDivAdd(faceWidth, 50, 100, left),
                WaveMath.mulDivAdd(faceHeight, 75, 100, top));

        facePath.quadTo(WaveMath.mulDivAdd(faceWidth, 25, 100, left),
                WaveMath.mulDivAdd(faceHeight, 65, 100, top),
                WaveMath.mulDivAdd(faceWidth, 20, 100, left),
                WaveMath.mulDivAdd(faceHeight, 50, 100, top));

        paint.setColor(Color.parseColor(colors[6]));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(facePath, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(facePath, paint);

        // Thinner strokes in black for three lines and both brows. They all end at 58 percent
        // across and 25 percent down, whose x is written inline as faceWidth * 58 / 100 + left.
        paint.setStrokeWidth(unit / 8);
        canvas.drawLine(WaveMath.mulDivAdd(faceWidth, 50, 100, left),
                WaveMath.mulDivAdd(faceHeight, 65, 100, top),
                faceWidth * 58 / 100 + left,
                WaveMath.mulDivAdd(faceHeight, 25, 100, top),
                paint);
        canvas.drawLine(WaveMath.mulDivAdd(faceWidth, 55, 100, left),
                WaveMath.mulDivAdd(faceHeight, 10, 100, top),
                faceWidth * 58 / 100 + left,
                WaveMath.mulDivAdd(faceHeight, 25, 100, top),
                paint);
        canvas.drawLine(WaveMath.mulDivAdd(faceWidth, 65, 100, left),
                WaveMath.mulDivAdd(faceHeight, 10, 100, top),
                faceWidth * 58 / 100 + left,
                WaveMath.mulDivAdd(faceHeight, 25, 100, top),
                paint);

        facePath.reset();

        // left brow
        facePath.moveTo(WaveMath.mulDivAdd(faceWidth, 30, 100, left), WaveMath.mulDivAdd(faceHeight, 60, 100, top));
        // This control point's x is computed inline as left plus 35 percent of faceWidth.
        facePath.quadTo(left + (faceWidth * 35 / 100),
                WaveMath.mulDivAdd(faceHeight, 30, 100, top),
                faceWidth * 58 / 100 + left,
                WaveMath.mulDivAdd(faceHeight, 25, 100, top));
        canvas.drawPath(facePath, paint);

        // right brow
        facePath.reset();
        facePath.moveTo(WaveMath.mulDivAdd(faceWidth, 70, 100, left), WaveMath.mulDivAdd(faceHeight, 60, 100, top));
        facePath.quadTo(WaveMath.mulDivAdd(faceWidth, 75, 100, left),
                WaveMath.mulDivAdd(faceHeight, 30, 100, top),
                faceWidth * 58 / 100 + left,
                WaveMath.mulDivAdd(faceHeight, 25, 100, top));
        canvas.drawPath(facePath, paint);

        facePath.reset();
        // An open curve from 20/50 to 80/50 that dips through the control point 50/80; it is
        // stroked only.
        facePath.moveTo(WaveMath.mulDivAdd(faceWidth, 20, 100, left), WaveMath.mulDivAdd(faceHeight, 50, 100, top));
        facePath.quadTo(WaveMath.mulDivAdd(faceWidth, 50, 100, left),
                WaveMath.mulDivAdd(faceHeight, 80, 100, top),
                WaveMath.mulDivAdd(faceWidth, 80, 100, left),
                WaveMath.mulDivAdd(faceHeight, 50, 100, top));
        canvas.drawPath(facePath, paint);

        // The last strokes reuse colors[0], the gradient's first color, at unit / 4 width.
        paint.setStrokeWidth(unit / 4);
        paint.setColor(Color.parseColor(colors[0]));

        facePath.reset();

        // This curve uses view coordinates, not the face box. It starts left of the view at -0.2 *
        // faceWidth (-140 for a faceWidth of 702), halfway down. Its control point is not offset
        // by left, and it ends at the face point 50/75.
        facePath.moveTo(-(faceWidth * 20 / 100),
                (viewHeight * 50 / 100));

        facePath.quadTo((faceWidth * 35 / 100),
                (viewHeight * 60 / 100),
                WaveMath.mulDivAdd(faceWidth, 50, 100, left),
                WaveMath.mulDivAdd(faceHeight, 75, 100, top));

        canvas.drawPath(facePath, paint);

        // The style is still STROKE from the hair outline, so this is a ring of radius unit whose
        // bottom touches 50/75.
        canvas.drawCircle(WaveMath.mulDivAdd(faceWidth, 50, 100, left),
                WaveMath.mulDivAdd(faceHeight, 75, 100, top) - unit,
                unit,
                paint);

        // A red line runs from 50/75 up to 50/65. The switch to FILL comes after it, so only the
        // dot of radius unit / 2 is filled.
        paint.setColor(Color.RED);
        canvas.drawLine(WaveMath.mulDivAdd(faceWidth, 50, 100, left),
                WaveMath.mulDivAdd(faceHeight, 75, 100, top),
                WaveMath.mulDivAdd(faceWidth, 50, 100, left),
                WaveMath.mulDivAdd(faceHeight, 65, 100, top),
                paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(WaveMath.mulDivAdd(faceWidth, 50, 100, left),
                WaveMath.mulDivAdd(faceHeight, 65, 100, top),
                unit / 2,
                paint);
    }
}
