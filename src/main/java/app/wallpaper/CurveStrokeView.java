/*
 * Paints a static backdrop: a black fill, then four translucent filled shapes, two hugging the
 * left edge and their mirror images on the right, each bounded by a quadratic curve on its outer
 * side and the vertical centre line on its inner side. The constructor picks one four-colour
 * palette and derives the size units from the given width and height, and onDraw only reads those
 * fields, reusing the one Path and Paint for each shape in turn. Colours 0 and 1 fill the left
 * pair, 2 and 3 the right pair.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class CurveStrokeView extends ThemedLayout {

    public Path path;
    public Paint paint;
    public int halfWidth;
    public int halfHeight;
    public int width;
    public int height;
    public String[] palette;
    /**
     * Width divided by 60 in integer maths, the step that most x offsets are built from; for a
     * 1080-wide view it is 18.
     */
    public int strokeUnit;

    public CurveStrokeView(Context context, int width, int height, int index) {
        super(context);
        System.currentTimeMillis();
        List<String[]> list = getPossibleColorList();
        // An index outside the list falls back to the first palette instead of throwing.
        if (list != null && index >= 0 && index < list.size()) {
            palette = list.get(index);
        } else {
            palette = list.get(0);
        }
        this.width = width;
        this.height = height;
        this.strokeUnit = width / 60;
        this.halfWidth = width / 2;
        this.halfHeight = height / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Integer division again, so a unit of 18 gives a stroke width of 4; the shapes are drawn
        // with FILL, so this width does not change their outline.
        paint.setStrokeWidth(strokeUnit / 4);
        path = new Path();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[] { "#33307475", "#3339D0D2", "#33FF0000", "#33FF3535" });
        list.add(new String[] { "#80e3b448", "#33e3b448", "#333a6b35", "#803a6b35" });
        list.add(new String[] { "#80da68a0", "#33da68a0", "#3377c593", "#8077c593" });
        list.add(new String[] { "#80e8d21d", "#33e8d21d", "#33b20238", "#80b20238" });
        list.add(new String[] { "#80f5f0e1", "#33f5f0e1", "#33ff6e40", "#80ff6e40" });
        list.add(new String[] { "#80ecc19c", "#33ecc19c", "#331e847f", "#801e847f" });
        list.add(new String[] { "#80da68a0", "#33da68a0", "#3377c593", "#8077c593" });
        list.add(new String[] { "#80e1dd72", "#33e1dd72", "#331b6535", "#801b6535" });
        list.add(new String[] { "#80f5beb4", "#33f5beb4", "#339bc472", "#809bc472" });
        list.add(new String[] { "#8012a4d9", "#3312a4d9", "#33d9138a", "#80d9138a" });
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawColor(Color.BLACK);
        // 左侧
        paint.setColor(Color.parseColor(palette[0]));
        path.reset();
        // Starting one unit left of and four units below the corner keeps the shape's edge
        // off-screen. With 1080x1920 the curve runs from (-18, 1992) through control point (216,
        // 1440) to (270, 960), then straight to (324, -18) just above the top.
        path.moveTo(-strokeUnit, height + strokeUnit * 4);
        path.quadTo(strokeUnit * 12, height - halfHeight / 2, strokeUnit * 15, halfHeight);
        path.lineTo(strokeUnit * 18, -strokeUnit);
        path.lineTo(halfWidth, -strokeUnit);
        // The fill closes the contour from here back to the start, so the shape covers everything
        // between the curve and the centre line.
        path.lineTo(halfWidth, height);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor(palette[1]));
        path.reset();
        // The inner layer starts at the bottom a quarter of the half width in (135 for a width of
        // 1080) and, being drawn second, blends over the outer layer where they overlap.
        path.moveTo(halfWidth / 4, height);
        path.quadTo(halfWidth / 4 + strokeUnit * 9, height - halfHeight / 2, halfWidth / 4 + strokeUnit * 11,
                halfHeight);
        path.lineTo(halfWidth / 4 + strokeUnit * 15, -strokeUnit);
        path.lineTo(halfWidth, -strokeUnit);
        path.lineTo(halfWidth, height);
        canvas.drawPath(path, paint);
        // 右侧
        paint.setColor(Color.parseColor(palette[2]));
        path.reset();
        // Mirror of the left outer shape: each x becomes width minus x, so both sides meet at the
        // same centre line.
        path.moveTo(width + strokeUnit, height + strokeUnit * 4);
        path.quadTo(width - strokeUnit * 12, height - halfHeight / 2, width - strokeUnit * 15, halfHeight);
        path.lineTo(width - strokeUnit * 18, -strokeUnit);
        path.lineTo(halfWidth, -strokeUnit);
        path.lineTo(halfWidth, height);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor(palette[3]));
        path.reset();
        path.moveTo(width - halfWidth / 4, height);
        path.quadTo(width - halfWidth / 4 - strokeUnit * 9, height - halfHeight / 2, width - halfWidth / 4
                - strokeUnit * 11, halfHeight);
        path.lineTo(width - halfWidth / 4 - strokeUnit * 15, -strokeUnit);
        path.lineTo(halfWidth, -strokeUnit);
        path.lineTo(halfWidth, height);
        canvas.drawPath(path, paint);
    }
}
