/*
 * Paints a black background and covers it with a grid of small translucent dots in one color,
 * picked by index from twenty palettes. The constructor resolves the palette and configures two
 * paints, and onDraw fills every dot with fillPaint.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;


import java.util.LinkedList;
import java.util.List;
import util.LayoutHelper;

public final class DotGridView2 extends ThemedLayout {

    public Paint strokePaint;

    public int width;
    public int height;

    public Paint fillPaint;
    public String[] colors;

    /**
     * Each palette holds a single ARGB color with alpha 0x26, so only colors[0] is ever read.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorLists = new LinkedList<>();
        colorLists.add(new String[]{"#26FF0000"});
        colorLists.add(new String[]{"#26FFCD02"});
        colorLists.add(new String[]{"#260BD318"});
        colorLists.add(new String[]{"#2687CEFA"});
        colorLists.add(new String[]{"#2601FDD7"});
        colorLists.add(new String[]{"#26FF2D55"});
        colorLists.add(new String[]{"#26C86EDF"});
        colorLists.add(new String[]{"#26808000"});
        colorLists.add(new String[]{"#26F0A30A"});
        colorLists.add(new String[]{"#26A04000"});
        colorLists.add(new String[]{"#26CCCCCC"});
        colorLists.add(new String[]{"#2676608A"});
        colorLists.add(new String[]{"#2687794E"});
        colorLists.add(new String[]{"#26D80073"});
        colorLists.add(new String[]{"#266D8764"});
        colorLists.add(new String[]{"#26825A2C"});
        colorLists.add(new String[]{"#264d79ff"});
        colorLists.add(new String[]{"#26ff6600"});
        colorLists.add(new String[]{"#266A00FF"});
        colorLists.add(new String[]{"#261BA1E2"});
        return colorLists;
    }

    public DotGridView2(Context context, int w, int h, int colorIndex) {
        super(context);


        // An out-of-range index selects the first palette instead of failing.
        List<String[]> colors = getPossibleColorList();
        if (colors == null || colorIndex < 0 || colorIndex >= colors.size())
            this.colors = colors.get(0);
        else this.colors = colors.get(colorIndex);

        width = w;
        height = h;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);


        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.parseColor(this.colors[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setPathEffect(new CornerPathEffect(30));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeWidth(3);
        fillPaint.setColor(Color.parseColor(this.colors[0]));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setDither(true);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        LayoutHelper.applyCornerEffect(30.0f, fillPaint);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        int x, y;

        // Both steps are integer divisions, so height must be at least 30 and width at least 15
        // for the loops to advance. For 1080 by 1920 the steps are 64 and 72, giving 30 rows from
        // y = 0 to 1856.
        for (y = 0; y < height; y += height / 30) {
            // The test is inclusive, so a column lands on the right edge: x runs 0, 72, ..., 1080,
            // which is 16 columns.
            for (x = 0; x <= width; x += width / 15) {
                // The radius width/30 makes each diameter equal to the column step, so
                // neighbouring dots in a row just touch. With 72-pixel dots on 64-pixel rows the
                // rows overlap, and the translucent color builds up where they do.
                canvas.drawCircle(x, y, width / 30, fillPaint);
            }
        }

    }
}
