/*
 * Fills the view with one colour and draws five blurred parallel strokes across it in a second
 * colour, both taken from the palette entry that the constructor picks once. The constructor fixes
 * the sizes, the colour pair and the blur filter. onDraw reads these on every pass and reuses a
 * single Path, resetting it before each stroke. Each stroke runs from the left edge to the right
 * edge and rises by 15% of the height along the way.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class BlurLinesView extends ThemedLayout {

    public Paint linePaint, pathPaint;
    public BlurMaskFilter blurFilter;

    public int lineWidth, width, height;

    public Path path;

    public String[] colors;

    public BlurLinesView(Context context, int width, int height, int colorIndex) {
        super(context);
        final List<String[]> colorList = getPossibleColorList();
        // An index outside 0 to 10 falls back to the first pair, so a colorIndex of 11 or -1 gives
        // entry 0.
        if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
            colors = colorList.get(colorIndex);
        } else {
            colors = colorList.get(0);
        }


        this.width = width;
        this.height = height;
        // Integer division: a width of 1080 gives 18-pixel strokes, and any width under 60 gives
        // 0, which Paint draws as a hairline.
        lineWidth = width / 60;
        path = new Path();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint = GeometryHelper.setStyleAndCreatePaint(linePaint, Paint.Style.STROKE, 1);
        pathPaint.setStyle(Paint.Style.FILL);
        pathPaint.setPathEffect(new CornerPathEffect(lineWidth));
        // Radius 8 with NORMAL softens each stroke both inside and outside its edge.
        blurFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // onDraw reads each pair as {background, line colour}.
        List<String[]> colors = new LinkedList<>();
        colors.add(new String[] {"#25252d","#80000000"});
        colors.add(new String[] {"#a2ab58", "#636363"});
        colors.add(new String[] {"#99f2c8", "#1f4037"});
        colors.add(new String[] {"#F0C27B", "#c377e0"});
        colors.add(new String[] {"#F4D993", "#704404"});
        colors.add(new String[] {"#C2D3DA", "#81A3A7"});
        colors.add(new String[] {"#F1F3F2", "#272424"});
        colors.add(new String[] {"#52591F", "#A3765D"});
        colors.add(new String[] {"#05ACD3", "#012172"});
        colors.add(new String[] {"#F3D4A0", "#D6618F"});
        colors.add(new String[] {"#bdc3c7","#2c3e50"});
        return colors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor(colors[0]));

        linePaint.setColor(Color.parseColor(colors[1]));
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setMaskFilter(blurFilter);

        // The path is shared, so it is reset before each stroke; otherwise each drawPath would
        // draw the earlier segments again under the new blur.
        path.reset();
        // The int product is divided by a float, so fractions are kept: with height 1920 this
        // stroke goes from y 384 at the left to y 96 at the right.
        path.moveTo(0, 20 * height / 100f);
        path.lineTo(width, 5 * height / 100f);
        canvas.drawPath(path, linePaint);


        path.reset();
        path.moveTo(0, 35 * height / 100f);
        path.lineTo(width, 20 * height / 100f);
        canvas.drawPath(path, linePaint);

        path.reset();
        path.moveTo(0, 55 * height / 100f);
        path.lineTo(width, 40 * height / 100f);
        canvas.drawPath(path, linePaint);

        path.reset();
        path.moveTo(0, 70 * height / 100f);
        path.lineTo(width, 55 * height / 100f);
        canvas.drawPath(path, linePaint);


        path.reset();
        path.moveTo(0, 90 * height / 100f);
        path.lineTo(width, 75 * height / 100f);
        // The lowest stroke starts at 90% of the height, and the left ends are 15 or 20% apart.
        canvas.drawPath(path, linePaint);

    }

}
