/*
 * Fills the view with the first palette color, then strokes a wire-frame figure of straight
 * segments near the top left, with some points lying left of the view edge. It then adds a short
 * open polyline near the bottom. Sizes come from the width and height passed to the constructor,
 * and the single Paint, Path and RectF are reused each frame.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class DelayedRefresh5 extends ThemedLayout {

    /**
     * width / 60 in integer math; a 1080 width gives 18, so the figure's leftmost points sit at
     * -54 and -36, outside the view.
     */
    public int unit;
    public int width, height;
    public RectF bounds;
    public Paint paint;
    public Path path;
    public String[] colors;

    public DelayedRefresh5(Context context, int width, int height, int index) {
        super(context);

        List<String[]> palette = getPossibleColorList();
        // An index outside the list falls back to the first palette.
        if (palette != null && index >= 0 && index < palette.size()) {
            colors = palette.get(index);
        } else {
            colors = palette.get(0);
        }

        this.width = width;
        this.height = height;

        unit = width / 60;

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        bounds.set(0, 0, width, height);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorsList = new LinkedList<>();
        colorsList.add(new String[]{"#bd4d2a", "#BFffffff"});
        colorsList.add(new String[]{"#000000", "#DCDCDC"});
        colorsList.add(new String[]{"#D8BFD8", "#DDA0DD"});
        colorsList.add(new String[]{"#797d62", "#9b9b7a"});
        colorsList.add(new String[]{"#f94144", "#f3722c"});
        return colorsList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[0]));
        bounds.set(0, 0, width, height);
        canvas.drawRect(bounds, paint);

        // No stroke width is set anywhere, so strokes use the Paint default of zero, which Android
        // draws as one-pixel hairlines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[1]));

        path.reset();
        // Float and integer division are mixed here: height / 2.9f keeps fractions, while height /
        // 10 and height / 7 truncate.
        path.moveTo(0, height / 2.9f);
        path.lineTo(width / 4.3f, height / 3.5f);
        path.lineTo(width / 2.5f, height / 10);
        path.lineTo(width / 8f, height / 7);
        path.lineTo(-unit * 3, height / 2.9f);

        path.moveTo(width / 4.3f, height / 3.5f);
        path.lineTo(width / 8f, height / 7);
        path.lineTo(-unit * 2, height / 7);
        path.lineTo(-unit * 2, height / 5);
        path.lineTo(width / 4.3f, height / 3.5f);

        path.moveTo(width / 8f, height / 7);
        path.lineTo(-unit * 3, height / 2.9f);
        path.lineTo(0, height / 5);
        path.lineTo(width / 8f, height / 7);

        path.moveTo(-unit * 2, height / 7);
        path.lineTo(width / 4.3f, height / 3.5f);

        canvas.drawPath(path, paint);

        // These points use integer percentages: a height of 2000 gives 1600, 1800 and 2100, and
        // the last lies below the bottom edge, so that end is clipped.
        path.moveTo(width / (1.8f), height * 80 / 100);
        path.lineTo(width / (1.4f), height * 90 / 100);
        path.lineTo(width / 2, height * 105 / 100);
        canvas.drawPath(path, paint);
    }
}
