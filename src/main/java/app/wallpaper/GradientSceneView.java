/*
 * Paints a flat two-color scene: a background in the row's first color, a tapering column and a
 * disc in the second color, and a wavy contour in the first color drawn over the disc. The
 * constructor selects the palette row, using row 0 for any index outside the list, and derives
 * inset from the height. onDraw computes every coordinate with integer arithmetic from width and
 * height and reuses the shared paint and path.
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

public final class GradientSceneView extends ThemedLayout {
    public final String[] colors;
    public int width;
    public int height;
    /**
     * height / 40, truncated; with height 1920 it is 48.
     */
    public int inset;
    public Paint paint;
    public Path path = new Path();

    public GradientSceneView(Context context, int width, int height, int idx) {
        super(context);
        List<String[]> possibleColorList = getPossibleColorList();
        if (possibleColorList != null && idx >= 0 && idx < possibleColorList.size()) {
            colors = possibleColorList.get(idx);
        } else {
            colors = possibleColorList.get(0);
        }
        this.width = width;
        this.height = height;
        inset = height / 40;
        // Built but never kept
        new LinearGradient(
                width / 2, -height / 10, width / 2, height,
                new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])},
                new float[]{0, 0.5f}, Shader.TileMode.CLAMP
        );
        new RectF(0, 0, width, height);
        new Paint(Paint.ANTI_ALIAS_FLAG);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colors = new LinkedList<>();
        colors.add(new String[] {"#012535", "#F0D931"});
        colors.add(new String[] {"#1c5063", "#27667d"});
        colors.add(new String[] {"#26C6DA", "#FF7043"});
        colors.add(new String[] {"#276652", "#83ccb4"});
        colors.add(new String[] {"#9E9E9E", "#ebabdd"});
        return colors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        canvas.drawColor(Color.parseColor(colors[0]));

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor(colors[1]));
        // FILL_AND_STROKE with a width / 12 stroke grows each shape by half the stroke on every
        // side. With width 1080 the stroke is 90, so each edge moves out 45 px.
        paint.setStrokeWidth(width / 12);
        path.reset();
        // A trapezoid runs from a narrow base at the bottom (45% to 55% of width) to a wider top
        // at 35% of height (30% to 70% of width). Integer division truncates, so width 1080 puts
        // the first point at x = 486.
        path.moveTo(width * 45 / 100, height);
        path.lineTo(width * 55 / 100, height);
        path.lineTo(width * 70 / 100, height * 35 / 100);
        path.lineTo(width * 30 / 100, height * 35 / 100);
        path.close();
        canvas.drawPath(path, paint);

        // The disc uses the same paint, so it also carries the wide stroke. It spans 18% to 42% of
        // height and so covers the top of the trapezoid.
        canvas.drawCircle(width / 2, height * 30 / 100, height * 12 / 100, paint);

        // 60% of inset, truncated: an inset of 48 gives 28.
        int in = inset * 60 / 100;
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        // A thin width / 160 stroke in the background color, so the contour drawn next reads as a
        // cut-out over the disc.
        paint.setStrokeWidth(width / 160);

        path.reset();
        // Every x goes through WaveMath.mulDivAdd with the same in. The contour ends at its
        // start point, and the fill closes it.
        path.moveTo(WaveMath.mulDivAdd(width, 30, 100, in), height * 25 / 100);
        path.lineTo(WaveMath.mulDivAdd(width, 42, 100, in), height * 25 / 100);
        path.quadTo(WaveMath.mulDivAdd(width, 42, 100, in), height * 26 / 100, WaveMath.mulDivAdd(width, 46, 100, in), height * 27 / 100);
        path.lineTo(WaveMath.mulDivAdd(width, 46, 100, in), height * 25 / 100);
        path.lineTo(WaveMath.mulDivAdd(width, 46, 100, in), height * 25 / 100 + inset / 2);
        path.lineTo(WaveMath.mulDivAdd(width, 48, 100, in), height * 25 / 100 + inset / 2);
        path.lineTo(WaveMath.mulDivAdd(width, 48, 100, in), height * 25 / 100);
        path.lineTo(WaveMath.mulDivAdd(width, 48, 100, in), height * 27 / 100);
        path.quadTo(WaveMath.mulDivAdd(width, 48, 100, in), height * 28 / 100, WaveMath.mulDivAdd(width, 52, 100, in), height * 25 / 100);
        path.lineTo(WaveMath.mulDivAdd(width, 64, 100, in), height * 25 / 100);

        // Four quadratic segments lead back from the right end at 64% of width, through lower
        // points at 30% and 32% of height, to the start at 30% of width.
        path.quadTo(WaveMath.mulDivAdd(width, 55, 100, in), height * 27 / 100, WaveMath.mulDivAdd(width, 57, 100, in), height * 30 / 100);
        path.quadTo(WaveMath.mulDivAdd(width, 50, 100, in), height * 29 / 100, WaveMath.mulDivAdd(width, 48, 100, in), height * 32 / 100);
        path.quadTo(WaveMath.mulDivAdd(width, 46, 100, in), height * 29 / 100, WaveMath.mulDivAdd(width, 40, 100, in), height * 30 / 100);
        path.quadTo(WaveMath.mulDivAdd(width, 40, 100, in), height * 27 / 100, WaveMath.mulDivAdd(width, 30, 100, in), height * 25 / 100);
        canvas.drawPath(path, paint);
    }


}
