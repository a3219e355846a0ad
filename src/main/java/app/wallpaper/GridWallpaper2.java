/*
 * Draws a square grid of evenly spaced lines over a black background. The constructor selects a
 * single-colour palette entry by index, falling back to the first, and sets the spacing to a
 * thirty-fifth of the width. onDraw then strokes vertical lines across the width and horizontal
 * lines down the height with gridPaint. basePaint serves only as the template that gridPaint
 * copies.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.LinkedList;
import java.util.List;

public final class GridWallpaper2 extends ThemedLayout {
    public Paint basePaint;
    public String[] colorSet;
    public int gridStep;
    public int height;
    public Paint gridPaint;
    public int width;

    public GridWallpaper2(Context context, int screenWidth, int screenHeight, int colorIndex) {
        super(context);
        System.currentTimeMillis();
        List<String[]> possibleColorList = getPossibleColorList();
        if (possibleColorList == null || colorIndex < 0 || colorIndex >= possibleColorList.size()) {
            this.colorSet = possibleColorList.get(0);
        } else {
            this.colorSet = possibleColorList.get(colorIndex);
        }
        this.width = screenWidth;
        this.height = screenHeight;
        // Integer division: a width of 1080 gives 30, so vertical lines fall at x = 0, 30, …, 1050
        // (36 lines). For height 1920, horizontal lines fall at y = 0 to 1890 (64 lines). Both
        // draw loops advance by this value, so they end only when it is positive, which needs a
        // width of at least 35.
        this.gridStep = screenWidth / 35;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.basePaint = paint;
        paint.setColor(Color.parseColor(this.colorSet[0]));
        this.basePaint.setStrokeWidth(4.0f);
        Paint paintWithStyle = GeometryHelper.setStyleAndCreatePaint(this.basePaint, Paint.Style.STROKE, 1);
        this.gridPaint = paintWithStyle;
        // Paint.set copies every attribute of basePaint onto gridPaint, so only the colour and 3px
        // width set next override the copy.
        paintWithStyle.set(this.basePaint);
        this.gridPaint.setColor(Color.parseColor(this.colorSet[0]));
        this.gridPaint.setStrokeWidth(3.0f);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> paletteList = new LinkedList<>();
        paletteList.add(new String[]{"#2687CEFA"});
        paletteList.add(new String[]{"#26FFCD02"});
        paletteList.add(new String[]{"#260BD318"});
        paletteList.add(new String[]{"#26FF0000"});
        paletteList.add(new String[]{"#2601FDD7"});
        paletteList.add(new String[]{"#26b3ffb3"});
        paletteList.add(new String[]{"#26C86EDF"});
        paletteList.add(new String[]{"#26808000"});
        paletteList.add(new String[]{"#26F0A30A"});
        paletteList.add(new String[]{"#26A04000"});
        paletteList.add(new String[]{"#26CCCCCC"});
        paletteList.add(new String[]{"#2676608A"});
        paletteList.add(new String[]{"#2687794E"});
        paletteList.add(new String[]{"#26D80073"});
        paletteList.add(new String[]{"#266D8764"});
        paletteList.add(new String[]{"#26825A2C"});
        paletteList.add(new String[]{"#264d79ff"});
        paletteList.add(new String[]{"#26ff6600"});
        paletteList.add(new String[]{"#266A00FF"});
        paletteList.add(new String[]{"#261BA1E2"});
        return paletteList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // Lines start at 0 and stay below width and height, so none is drawn at x = width or y =
        // height.
        for (int x = 0; x < this.width; x += this.gridStep) {
            canvas.drawLine((float) x, 0.0f, (float) x, (float) this.height, this.gridPaint);
        }
        int y = 0;
        while (true) {
            if (y < this.height) {
                canvas.drawLine(0.0f, (float) y, (float) this.width, (float) y, this.gridPaint);
                y += this.gridStep;
            } else {
                return;
            }
        }
    }
}
