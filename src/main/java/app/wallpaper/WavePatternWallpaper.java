/*
 * Draws a wallpaper of staggered rows of four-pointed star shapes over a vertical linear gradient.
 * The constructor chooses a palette and builds the gradient paint. onDraw fills the screen with
 * the gradient and then walks rows top to bottom. Star size grows row by row down to the vertical
 * middle and then shrinks. Each star is rebuilt in the shared path and drawn on its own before the
 * next one.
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
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public final class WavePatternWallpaper extends ThemedLayout {
    public Path path;
    public Paint strokePaint;

    public float width;
    public float height;
    public float spacing;

    public String[] colors;
    public Paint gradientPaint;
    public long start;

    public float barY;
    public float barX;

    public float step;
    public float anchorRow;
    public float halfStep;
    public float barSize;
    public float controlOffset;
    public float row;
    public float stepY;


    public WavePatternWallpaper(Context context, int width, int height, int colorIndex) {
        super(context);

        List<String[]> colorList = this.getPossibleColorList();

        // An invalid colorIndex falls back to palette 0.
        if (colorList == null || colorIndex < 0 || colorIndex >= colorList.size()) {
            this.colors = colorList.get(0);
        } else {
            this.colors = colorList.get(colorIndex);
        }

        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;

        // Runs top to bottom down the centre line, from palette entry 0 at y = 0 to entry 1 at y =
        // height.
        final LinearGradient gradient = new LinearGradient(width / 2, 0, width / 2, height, new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setShader(gradient);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colors = new LinkedList<String[]>();
        colors.add(new String[]{"#FF00bf8f", "#FF001510", "#33000000"});
        colors.add(new String[]{"#F9D423", "#1D2B64", "#33000000"});
        colors.add(new String[]{"#43cea2" , "#FF4E50", "#33000000"});
        colors.add(new String[]{"#FF2476" , "#FF512F", "#33000000"});
        return colors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        start = System.currentTimeMillis();

        // Worked case for width 1080: step is 18, halfStep 9, spacing 216, so rows sit 108 px
        // apart.
        step = width / 60;

        canvas.drawRect(new RectF(0, 0, width, height), gradientPaint);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor(colors[2]));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        path.reset();

        spacing = width / 5;

        // Height is a float here, so 1920 gives a small offset of 0.192 rather than 0.
        stepY = height / 10000;

        anchorRow = 0;

        this.controlOffset = 0;
        this.row = 0;
        this.halfStep = step / 2;

        do {
            barY = spacing / 2 * row + stepY;

            // While the row lies in the top half, size grows by halfStep per row and anchorRow
            // records the last such row. With height 1920 that is row 8 (size 81). Row 9 is then
            // (72 + 18) - 9 = 81 and row 10 is 72.
            if (barY <= height / 2) {
                barSize = halfStep * row + halfStep;
                anchorRow = row;
            } else {
                barSize = (halfStep * anchorRow + step) - (row - anchorRow) * halfStep;
            }

            // Control points sit at a tenth of the size from the centre, so each curve bows inward
            // and gives the star its concave sides.
            controlOffset = barSize * 1f / 10f;

            int barCount = 0;

            do {
                // Even rows start at spacing / 2 and odd rows almost at 0, which staggers
                // alternate rows by half a column.
                if (row % 2 == 0) {
                    barX = spacing * barCount + spacing / 2;
                } else {
                    barX = spacing * barCount + step / 1000;
                }

                // Each star gets its own reset path and draw call.
                path.reset();
                path.moveTo(barX - barSize, barY);

                path.quadTo(barX - controlOffset, barY - controlOffset, barX, barY - barSize);
                path.quadTo(barX + controlOffset, barY - controlOffset, barX + barSize, barY);
                path.quadTo(barX + controlOffset, barY + controlOffset, barX, barY + barSize);
                path.quadTo(barX - controlOffset, barY + controlOffset, barX - barSize, barY);

                canvas.drawPath(path, strokePaint);

                barCount++;

            } while (barX <= width);

            row += 1;

        } while (barY <= height);

        Log.d("wallpaperTime", WavePatternWallpaper.class.getSimpleName() + "-" + (System.currentTimeMillis() - start));
    }
}
