/*
 * Paints a filled background and three overlapping polygons with rounded corners, all sized from
 * the view width and height. The constructor picks a palette by index, using the first palette
 * when the index is out of range, and precomputes the anchor points. onDraw reuses one Path and
 * one Paint, switching color and path effect between steps. Only the first three colors of the
 * chosen palette are read.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class LayeredShapeView extends ThemedLayout {

    public String[] colors;
    public int width;
    public int height;
    public int cornerUnit;
    public int rightX;
    public int midX;
    public int lowY;
    public int topY;
    public int midY;

    public Path path;
    public Paint paint;
    public CornerPathEffect cornerEffect;

    public LayeredShapeView(Context context, int width, int height, int colorIndex) {
        super(context);
        List<String[]> colorList = getPossibleColorList();
        if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
            colors = colorList.get(colorIndex);
        } else {
            colors = colorList.get(0);
        }
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.width = width;
        this.height = height;
        // The corner radius is cornerUnit * 30, about half the width: width 1080 gives cornerUnit
        // 18 and radius 540.
        cornerUnit = width / 60;
        // Integer percentages; for 1080 x 1920 these give rightX 972, midX 594, lowY 1344, topY
        // 384 and midY 576.
        rightX = width * 90 / 100;
        midX = width * 55 / 100;
        lowY = height * 70 / 100;
        topY = height * 20 / 100;
        midY = height * 30 / 100;
        cornerEffect = new CornerPathEffect(cornerUnit * 30);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();
        list.add(new String[]{"#8895a8", "#2c3039", "#da243b"});
        list.add(new String[]{"#F4874B", "#F3B05A", "#A3586D", "#5C4A72", "#0A4295", "#4De34b1d", "#80e34b1d", "#e34b1d"});
        list.add(new String[]{"#7360bd", "#948abe", "#77a5a7", "#4ce0e6", "#0A4295", "#4Dffffff", "#80ffffff", "#ffffff"});
        list.add(new String[]{"#d03c58", "#e8aab6", "#e099d3", "#cb2dad", "#0A4295", "#4Dd1de68", "#80d1de68", "#d1de68"});
        list.add(new String[]{"#7360bd", "#948abe", "#DBB4DA", "#DAA2DA", "#0A4295", "#4De34b1d", "#80e34b1d", "#e34b1d"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draw background
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // The paint still carries cornerEffect from the previous draw, so clearing it keeps the
        // background rectangle's corners square; it is set again just before the shapes.
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawRect(0.0F, 0.0F, width, height, paint);
        paint.setPathEffect(cornerEffect);

        // Draw layered shapes
        paint.setColor(Color.parseColor(colors[1]));
        path.reset();
        // The first shape starts two fifths of the width left of the view, -432 for width 1080, so
        // its top edge slopes in from off-screen toward rightX.
        path.moveTo(-width * 2 / 5.0F, 0.0F);
        path.lineTo(rightX, height * 3 / 20.0F);
        path.lineTo(rightX, height * 3 / 5.0F);
        path.lineTo(width, lowY);
        path.lineTo(width, height);
        path.lineTo(0.0F, height);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[2]));
        path.reset();
        path.moveTo(0.0F, topY);
        // This path and the next return to their start point without close(); the fill closes them
        // anyway.
        path.lineTo(width / 2.0F, midY);
        path.lineTo(midX, height);
        path.lineTo(0.0F, height);
        path.lineTo(0.0F, topY);
        canvas.drawPath(path, paint);

        // The third shape repaints the lower-left band in the background color over the first two;
        // its right corner sits at 11/10 of the width, past the edge.
        paint.setColor(Color.parseColor(colors[0]));
        path.reset();
        path.moveTo(0.0F, lowY);
        path.lineTo(midX, lowY);
        path.lineTo(width * 11 / 10.0F, height);
        path.lineTo(0.0F, height);
        path.lineTo(0.0F, lowY);
        canvas.drawPath(path, paint);
    }
}
