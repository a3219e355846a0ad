/*
 * Paints the screen in two colors split by a slightly sloping line that runs from 35% of the
 * height on the left to 30% on the right. The quadrilateral above the line takes the first palette
 * color and the one below takes the second. Both shapes are rebuilt each frame in one shared Path
 * and drawn with one shared Paint.
 */
package wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import app.wallpaper.ThemedLayout;

import java.util.LinkedList;
import java.util.List;

public final class DigitalTouchState extends ThemedLayout {

    public Paint paint;
    public Path path = new Path();
    public final String[] colors;
    public int width;
    public int height;

    public DigitalTouchState(Context context, int width, int height, int mColorIndex) {
        super(context);
        final List<String[]> possibleColorList = getPossibleColorList();
        // An index outside the list falls back to palette 0; the chosen palette is fixed for the
        // object's life.
        if (possibleColorList != null && mColorIndex >= 0 && mColorIndex < possibleColorList.size()) {
            colors = possibleColorList.get(mColorIndex);
        } else {
            colors = possibleColorList.get(0);
        }

        this.width = width;
        this.height = height;
        new LinearGradient(width / 2, -height / 10, width / 2, height,
                new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])},
                new float[]{0.0f, 0.5f}, Shader.TileMode.CLAMP);
        new RectF(0, 0, width, height);
        new Paint(Paint.ANTI_ALIAS_FLAG);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> possibleColorList = new LinkedList<String[]>();
        // Each palette pairs an upper and a lower color, so onDraw needs two entries.
        possibleColorList.add(new String[]{"#E53B00", "#009FBC"});
        possibleColorList.add(new String[]{"#C2185B", "#26A69A"});

        possibleColorList.add(new String[]{"#276652", "#83ccb4"});
        possibleColorList.add(new String[]{"#85527a", "#ebabdd"});


        return possibleColorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();

        // Cleared to white first; the two quadrilaterals together span the full width and height.
        canvas.drawColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        path.reset();
        // Integer math: height 1920 puts the split at 672 on the left edge and 576 on the right.
        path.moveTo(0, height * 35 / 100);
        path.lineTo(width, height * 30 / 100);
        path.lineTo(width, 0);
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[1]));
        path.reset();
        // Starts and ends at the same points as the upper shape's dividing edge, so the two shapes
        // meet exactly along it.
        path.moveTo(0, height * 35 / 100);
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, height * 30 / 100);
        path.close();
        canvas.drawPath(path, paint);


    }
}
