/*
 * Draws rays fanning up and down from a central disk, crossed by a horizontal bar, on a black
 * background. The constructor picks one color by scheme index and derives all spacing from the
 * width. onDraw builds every ray into one reused path and draws it in one call. It then covers the
 * center with a black disk, the disk's outline and the bar.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class RadialRaysView extends ThemedLayout {

    public Paint linePaint;
    public Paint fillPaint;

    /**
     * Ray k reaches (spreadFactor + k) * k steps sideways, so the reach grows quadratically.
     */
    public float spreadFactor = 4;
    public int viewHeight;

    public int step;
    public int wideSpan;
    public int tickSpacing;

    public int centerX;
    public int centerY;
    public int circleRadius;
    public String[] colors;


    public Path rayPath;


    public RadialRaysView(Context context, int w, int h, int colorScheme) {
        super(context);
        System.currentTimeMillis();
        List<String[]> possibleColorList = getPossibleColorList();

        if(possibleColorList != null && colorScheme >= 0 && colorScheme < possibleColorList.size())
            colors = possibleColorList.get(colorScheme);
        else
            colors = possibleColorList.get(0);

        viewHeight = h;

        rayPath = new Path();

        // Width 1080 gives step 30, wideSpan 150, tickSpacing 6, centerX 540 and circleRadius 135.
        // Below width 175, tickSpacing is 0, so every ray starts at the center.
        step = w / 35;
        wideSpan = 5 * step;
        tickSpacing = step / 5;

        centerX = w / 2;
        circleRadius = w / 8;
        centerY = h / 2;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(Color.parseColor(colors[0]));

        fillPaint = GeometryHelper.setStyleAndCreatePaint(linePaint, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeWidth(3);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        // Each scheme holds one color; only colors[0] is read.
        list.add( new String[]{"#26FFCD02"});
        list.add( new String[]{"#26FF0000"});
        list.add( new String[]{"#260BD318"});
        list.add( new String[]{"#2687CEFA"});
        list.add( new String[]{"#2601FDD7"});
        list.add( new String[]{"#26FF2D55"});
        list.add( new String[]{"#26C86EDF"});
        list.add( new String[]{"#26808000"});
        list.add( new String[]{"#26F0A30A"});
        list.add( new String[]{"#26A04000"});
        list.add( new String[]{"#26CCCCCC"});
        list.add( new String[]{"#2676608A"});
        list.add( new String[]{"#2687794E"});
        list.add( new String[]{"#26D80073"});
        list.add( new String[]{"#266D8764"});
        list.add( new String[]{"#26825A2C"});
        list.add( new String[]{"#264d79ff"});
        list.add( new String[]{"#26ff6600"});
        list.add( new String[]{"#266A00FF"});
        list.add( new String[]{"#261BA1E2"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        Path path = rayPath;

        path.reset();

        // Four segments per k: upper right, upper left, lower right and lower left. In the
        // example, k = 1 runs from x 546 to 690 at the top, while k = 16 ends at 10140, far
        // outside the view.
        for (int rayCounter = 1; rayCounter < 17; rayCounter++) {

            path.moveTo(centerX + rayCounter * tickSpacing, centerY);
            path.lineTo(centerX + step * ((spreadFactor + rayCounter) * rayCounter), 0);

            path.moveTo(centerX - rayCounter * tickSpacing, centerY);
            ViewHelper.lineToScaledX(rayCounter * (spreadFactor + rayCounter), step, centerX, path, 0);

            path.moveTo(centerX + rayCounter * tickSpacing, centerY);
            path.lineTo((float) centerX + (rayCounter * (spreadFactor + rayCounter) * step), viewHeight);

            path.moveTo(centerX - rayCounter * tickSpacing, centerY);
            path.lineTo((float) centerX - (rayCounter * (spreadFactor + rayCounter) * step), viewHeight);
        }

        canvas.drawPath(path, linePaint);

        // The disk is drawn after the rays to hide their starts, which lie at most 16 *
        // tickSpacing (96) from the center, inside radius 135.
        canvas.drawCircle(centerX, centerY, circleRadius, fillPaint);
        canvas.drawCircle(centerX, centerY, circleRadius, linePaint);

        path.reset();
        // The bar is 2 * wideSpan wide (300), longer than the disk's diameter of 270.
        path.moveTo((float) (centerX - wideSpan), centerY);
        path.lineTo(centerX + wideSpan, centerY);

        canvas.drawPath(path, linePaint);
    }
}
