/*
 * Paints a flat pattern of overlapping triangles over a background, using one of ten five-color
 * palettes chosen in the constructor. onDraw fills the background, two right-hand triangles, two
 * left-hand triangles stopping short of the right edge, and a small notch at the right edge. They
 * are drawn in that order with one shared paint and path, each covering the previous.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class StripeView extends ThemedLayout {

    public String[] colors;
    public int width;
    public int height;
    public int stripeSpacing;
    public Path path;
    public Paint paint;

    public StripeView(Context context, int width, int height, int colIndex) {
        super(context);

        this.width = width;
        this.height = height;
        // 1080 / 60 = 18. The left triangles stop 3 × 18 = 54 px short of the right edge, leaving
        // a diagonal band of colors[1] visible.
        stripeSpacing = this.width / 60;

        List<String[]> colorList = getPossibleColorList();
        // An index outside the list falls back to the first palette.
        if ((colorList == null) || (colIndex < 0) || (colIndex >= colorList.size())) {
            colors = colorList.get(0);
        } else {
            colors = colorList.get(colIndex);
        }

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();

        // colors[0] = background
        // colors[1] = right triangles
        // colors[2] = upper left triangle
        // colors[3] = lower left triangle
        // colors[4] = right edge notch
        list.add(new String[]{"#2b2621", "#d4d4d4", "#ab3113", "#056e5f", "#6e7874"});
        list.add(new String[]{"#2641B2A1", "#C850C1", "#16171c", "#A43931", "#1D4350"});
        list.add(new String[]{"#26e52165", "#0d1137", "#41B2A1", "#79003E", "#ffedbc"});
        list.add(new String[]{"#26a2d5c6", "#077b8a", "#5c3c92", "#13547a", "#3AFFB9"});
        list.add(new String[]{"#26e1dd72", "#a8c66c", "#1b6535", "#1B1452", "#50c9c3"});
        list.add(new String[]{"#6e7874", "#ab3113", "#056e5f", "#d4d4d4", "#2b2621"});
        list.add(new String[]{"#2626495c", "#c4a35a", "#c66b3d", "#99B34D", "#33001b"});
        list.add(new String[]{"#26d9a5b3", "#1868ae", "#c6d7eb", "#C38D9E", "#6dd5ed"});
        list.add(new String[]{"#26408ec6", "#7a2048", "#1e2761", "#8D8741", "#485563"});
        list.add(new String[]{"#26e3b448", "#cbd18f", "#3a6b35", "#1e3c72", "#5CDB95"});

        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Eight-digit entries put alpha first, so backgrounds beginning #26 are partly transparent
        // and drawColor blends them over whatever the canvas already holds.
        canvas.drawColor(Color.parseColor(colors[0]));

        paint.setColor(Color.parseColor(colors[1]));
        path.reset();
        // The upper triangle reaches down to h/2 + h/50 on the right edge and the lower one starts
        // at h/2 - h/50. At height 1920 they overlap between y 922 and 998.
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height / 2 + height / 50);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width, height / 2 - height / 50);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[2]));
        path.reset();
        // The apex reaches h/2 + h/30 (1024 at height 1920), while the lower left triangle starts
        // at h/2 - h/30 (896). The lower one is drawn later and covers their overlap.
        path.moveTo(0, 0);
        path.lineTo(width - stripeSpacing * 3, 0);
        path.lineTo(0, height / 2 + height / 30);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[3]));
        path.reset();
        path.moveTo(0, height / 2 - height / 30);
        path.lineTo(0, height);
        path.lineTo(width - stripeSpacing * 3, height);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[4]));
        path.reset();
        // A vertical edge between h/2 ± h/50 with its tip h/40 (48 px at 1920) left of the edge.
        // It is drawn last, over the meeting point of the two right-hand triangles.
        path.moveTo(width, height / 2 - height / 50);
        path.lineTo(width, height / 2 + height / 50);
        path.lineTo(width - height / 40, height / 2);
        path.close();
        canvas.drawPath(path, paint);
    }
}
