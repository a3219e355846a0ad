/*
 * Paints a simple landscape: the canvas is filled with colors[0], a slanted quadrilateral in
 * colors[1] covers the lower part, and three thinning diagonal strokes in the same colour lie
 * above the slope. The pair is picked by pos in the constructor. onDraw recomputes every
 * coordinate from width and height with integer arithmetic on each frame.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class HillView extends ThemedLayout {
    public final String[] colors;
    public Paint paint;
    public int width;
    public int height;
    public Path path = new Path();

    public HillView(Context context, int width, int height, int pos) {
        super(context);
        List<String[]> colorList = getPossibleColorList();
        if (colorList != null && pos >= 0 && pos < colorList.size()) {
            colors = colorList.get(pos);
        } else {
            colors = colorList.get(0);
        }

        this.width = width;
        this.height = height;
        LinearGradient backgroundGradient = new LinearGradient(width / 2, -height / 10, width / 2, height,
                new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])}, new float[]{0, 0.5f},
                Shader.TileMode.CLAMP);


        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#a1a1a1", "#000000"});
        colorList.add(new String[]{"#1f636e", "#2f8f9e"});
        colorList.add(new String[]{"#276652", "#83ccb4"});
        colorList.add(new String[]{"#85527a", "#ebabdd"});
        colorList.add(new String[]{"#A3586D","#5C4A72"});
        colorList.add(new String[]{"#F4874B","#F3B05A"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.parseColor(colors[0]));

        // With a stroke width of 0 the polygon is filled plus only a hairline edge; the colour set
        // next also serves the three strokes below.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0);
        paint.setColor(Color.parseColor(colors[1]));
        path.reset();
        // The slope rises from 70% of the height at the left edge to 50% at the right; with a
        // height of 1920 the integer math gives 1344 and 960.
        path.moveTo(0, height * 70 / 100);
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, height * 50 / 100);
        path.close();
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        // Each line starts a tenth of the width left of the view and ends 10% past the right edge,
        // so the stroke ends fall outside the canvas. The widths shrink from a tenth to a
        // fifteenth to a thirtieth of the width (108, 72 and 36 at 1080), and each line drops 24%
        // of the height across the view.
        paint.setStrokeWidth(width / 10);
        canvas.drawLine(-width / 10, height*68/100, width * 110 / 100, height * 44/100, paint);

        paint.setStrokeWidth(width / 15);
        canvas.drawLine(-width / 10, height * 62/100, width * 110 / 100, height*38/100, paint);

        paint.setStrokeWidth(width / 30);
        canvas.drawLine(-width / 10,height * 58/100, width * 110 / 100, height*34/100, paint);

    }
}
