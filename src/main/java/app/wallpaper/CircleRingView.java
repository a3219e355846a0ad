/*
 * Paints a static wallpaper of five clusters of concentric filled circles on a black background,
 * each cluster in one colour of a palette chosen at construction. The constructor stores the
 * canvas size and picks the palette from getPossibleColorList by index. onDraw reads palette[0] to
 * palette[4] in order, one per cluster, and reuses the single circlePaint for all forty circles.
 * Every cluster centre lies outside the canvas, so only arcs of the rings show.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;

import java.util.LinkedList;
import java.util.List;

public final class CircleRingView extends ThemedLayout {
    public int width;// 画布宽度
    public int height;// 画布高度
    public float baseRadius;

    public Paint circlePaint;
    public String[] palette;

    public CircleRingView(Context context, int width, int height, int colorIndex) {
        super(context);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;
        // Integer division happens before the float assignment, so a width of 1000 gives 333, not
        // 333.33. onDraw reassigns this value for every cluster.
        baseRadius = width / 3;
        List<String[]> list = getPossibleColorList();
        // A colorIndex outside the list falls back to the first palette. Every palette needs at least
        // five entries, since onDraw reads indices 0 to 4.
        palette = (list != null && colorIndex >= 0 && colorIndex < list.size()) ? list.get(colorIndex) : list.get(0);
        circlePaint.setColor(Color.YELLOW);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setPathEffect(new CornerPathEffect(baseRadius / 4));
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"ff4500", "ff84ae", "5555ff", "fff262", "00FFFF"});
        list.add(new String[]{"0444BF", "0584F2", "0AAFF1", "EDF259", "A79674"});
        list.add(new String[]{"6465A5", "6975A6", "F3E96B", "F28A30", "F05837"});
        list.add(new String[]{"DAA2DA", "DBB4DA", "DE8CF0", "BED905", "93A806"});
        list.add(new String[]{"270101", "720017", "D8D583", "D9AC2A", "763F02"});
        list.add(new String[]{"ABA6BF", "595775", "583E2E", "F1E0D6", "BF988F"});
        list.add(new String[]{"253F5B", "4F728E", "BE8260", "D7B095", "74412B"});
        list.add(new String[]{"5AA382", "78D6AC", "BDA728", "704307", "F7B178"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);
        // da is the ring count per cluster and must not exceed the eight entries of alphaList,
        // which is indexed by i - 1.
        int da = 8;
        String[] alphaList = new String[]{"66", "59", "4D", "40", "33", "26", "1A", "0D"};
        // With width 1080, step is 108 and the first centre x is 1260, past the right edge. Its
        // radii run from 468 (360 + 108) up to 1224.
        int step = width / 10;
        int x = width + width / 6;
        int y = height - height / 5;
        baseRadius = width / 3;
        // Rings are drawn innermost first, so each larger ring is painted over the smaller ones
        // already on the canvas. The i-th ring passes '#' plus the i-th alpha string, together
        // with the cluster's palette colour, to ViewHelper.setColorFromBuilder.
        for (int i = 1; i <= da; i++) {
            StringBuilder alphaString = ViewHelper.newBuilder("#").append(alphaList[i - 1]);
            ViewHelper.setColorFromBuilder(alphaString, palette[0], circlePaint);
            canvas.drawCircle(x, y, baseRadius + i * step, circlePaint);
        }

        // The second cluster is centred a third of the width left of the canvas, so only its
        // right-hand arcs are visible.
        x = -width / 3;
        y = height / 2 + height / 6;
        baseRadius = width / 2;
        step = width / 10;
        for (int i = 1; i <= da; i++) {
            StringBuilder alphaString = ViewHelper.newBuilder("#").append(alphaList[i - 1]);
            ViewHelper.setColorFromBuilder(alphaString, palette[1], circlePaint);
            canvas.drawCircle(x, y, baseRadius + i * step, circlePaint);
        }

        x = width / 3;
        // A negative y puts this centre above the top edge, so only the lower arcs show.
        y = -height / 10;
        baseRadius = width / 4;
        step = width / 10;
        for (int i = 1; i <= da; i++) {
            StringBuilder alphaString = ViewHelper.newBuilder("#").append(alphaList[i - 1]);
            ViewHelper.setColorFromBuilder(alphaString, palette[2], circlePaint);
            canvas.drawCircle(x, y, baseRadius + i * step, circlePaint);
        }

        x = width / 3;
        // This centre sits a sixth of the height below the bottom edge, so only upper arcs appear.
        y = height + height / 6;
        baseRadius = width / 3;
        step = width / 10;
        for (int i = 1; i <= da; i++) {
            StringBuilder alphaString = ViewHelper.newBuilder("#").append(alphaList[i - 1]);
            ViewHelper.setColorFromBuilder(alphaString, palette[3], circlePaint);
            canvas.drawCircle(x, y, baseRadius + i * step, circlePaint);
        }

        x = width + width / 10;
        y = -height / 10;
        baseRadius = width / 3;
        step = width / 10;
        for (int i = 1; i <= da; i++) {
            StringBuilder alphaString = ViewHelper.newBuilder("#").append(alphaList[i - 1]);
            ViewHelper.setColorFromBuilder(alphaString, palette[4], circlePaint);
            canvas.drawCircle(x, y, baseRadius + i * step, circlePaint);
        }
    }

}
