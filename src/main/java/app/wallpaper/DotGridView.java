/*
 * Renders a static backdrop of ring clusters over a vertical two-color gradient, using one of four
 * fixed color themes. The constructor picks the theme, derives every size from the view's width
 * and height, and builds the paints once. onDraw fills the gradient and then stamps two
 * interleaved grids of five concentric stroked rings. The first grid is 3 by 5 and the second,
 * shifted up and left by half a step, is 4 by 6. The time spent drawing is logged using startTime.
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

import paint.AngleMath;

public final class DotGridView extends ThemedLayout {
    public int colorIndex, width, height, unit;
    public Paint dotPaint, accentPaint, backgroundPaint;
    public String[] colorSet;
    /**
     * gridX and gridY act as running cursors that onDraw resets and advances for each grid.
     */
    public int gridX, gridY, dotRadius, rowSpacing, columnSpacing;
    public long startTime;

    /**
     * An out-of-range colorIndex falls back to the first theme. Each theme holds four colors: ring
     * stroke, accent fill, and the gradient's top and bottom.
     */
    public DotGridView(Context context, int width, int height, int colorIndex) {
        super(context);
        this.colorIndex = colorIndex;
        this.width = width;
        this.height = height;
        // With a zero dimension the constructor stops here, so colorSet and every paint stay
        // unset.
        if (width == 0 || height == 0) return;
        List<String[]> themes = getPossibleColorList();
        if (themes == null || this.colorIndex < 0 || this.colorIndex >= themes.size()) colorSet = themes.get(0);
        else colorSet = themes.get(this.colorIndex);
        this.width = width;
        this.height = height;
        // Example for 1080 by 1920: unit 18, dotRadius 36, rowSpacing 384 - 36 - 4 = 344,
        // columnSpacing 360, and stroke width 3*18/4 = 13 after integer division.
        unit = width / 60;
        dotRadius = unit * 2;
        rowSpacing = height / 5 - dotRadius - unit / 4;
        columnSpacing = width / 3;
        new Path();
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(3 * unit / 4);
        accentPaint = AngleMath.paintWithParsedColor(colorSet[0], dotPaint, Paint.ANTI_ALIAS_FLAG);
        accentPaint.setStyle(Paint.Style.FILL);
        accentPaint.setColor(Color.parseColor(colorSet[1]));
        // Runs top to bottom along the vertical center line, from colorSet[2] to colorSet[3].
        // CLAMP holds the end colors past either edge.
        LinearGradient gradient = new LinearGradient(width / 2, 0, width / 2, height, new int[]{Color.parseColor(colorSet[2]), Color.parseColor(colorSet[3])}, new float[]{0F, 1F}, Shader.TileMode.CLAMP);
        backgroundPaint = new Paint();
        backgroundPaint.setDither(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setShader(gradient);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> themes = new LinkedList<String[]>();
        themes.add(new String[]{"#0D000000", "#FFFFFF", "#FFff4b1f", "#FF1fddff"});
        themes.add(new String[]{"#0D000000", "#FFFFFF", "#f7ff00", "#db36a4"});
        themes.add(new String[]{"#0D000000", "#FFFFFF", "#2F7336", "#AA3A38"});
        themes.add(new String[]{"#0D000000", "#FFFFFF", "#b92b27", "#1565C0"});
        return themes;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        startTime = System.currentTimeMillis();
        canvas.drawRect(new RectF(0, 0, width, height), backgroundPaint);
        int row, column, size;
        // For 1080 by 1920 the first grid's centers fall at x = 180, 540, 900 and y = 240, 584,
        // 928, 1272, 1616.
        gridX = width / 6;
        for (column = 0; column < 3; column++) {
            gridY = height / 8;
            for (row = 0; row < 5; row++) {
                int x = gridX, y = gridY, centerRadius = dotRadius;
                // Five rings per cluster, with radii dotRadius through 5*dotRadius (36 to 180 in
                // the example).
                for (size = 0; size < 5; size += 1) {
                    canvas.drawCircle(x, y, centerRadius, dotPaint);
                    centerRadius += dotRadius;
                }
                gridY += rowSpacing;
            }
            gridX += columnSpacing;
        }
        gridX = 0;
        // The second grid starts at x = 0 and y = height/28 (68 in the example), so its clusters
        // sit between and around the first grid's.
        for (column = 0; column < 4; column++) {
            gridY = height / 28;
            for (row = 0; row < 6; row++) {
                int x = gridX, y = gridY, centerRadius = dotRadius;
                for (size = 0; size < 5; size += 1) {
                    canvas.drawCircle(x, y, centerRadius, dotPaint);
                    centerRadius += dotRadius;
                }
                gridY += rowSpacing;
            }
            gridX += columnSpacing;
        }
        StringBuilder builder = new StringBuilder();
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(DotGridView.class, builder, "-"), startTime, builder, "wallpaperTime");
    }
}
