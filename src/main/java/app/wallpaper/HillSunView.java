/*
 * Paints a landscape wallpaper: a flat background, three layered hill shapes filled from palette
 * colours, and a white circle with a tapered underside and two small rectangles beneath it. The
 * circle sits at three fifths of the width and a quarter of the height. The constructor chooses
 * the palette by index and builds its paints through ViewUtils and AngleMath. onDraw reuses
 * wavePath and fillPaint for most shapes, so each shape resets the path and reapplies the paint
 * style before drawing.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import paint.AngleMath;

public final class HillSunView extends ThemedLayout {
    public String[] palette;

    public int width;// 画布宽度
    public int height;// 画布高度
    public int unit;
    public Path wavePath;
    public Paint strokePaint;
    public Paint fillPaint;
    public Paint basePaint;
    public Paint innerPaint;

    public HillSunView(Context context, int width, int height, int colorIndex) {
        super(context);
        List<String[]> list = getPossibleColorList();
        palette = (list != null && colorIndex >= 0 && colorIndex < list.size()) ? list.get(colorIndex) : list.get(0);
        wavePath = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        basePaint = ViewUtils.paintWithColor(fillPaint, Color.BLACK, Paint.ANTI_ALIAS_FLAG);
        basePaint.setStyle(Paint.Style.FILL);
        innerPaint = ViewUtils.paintWithColor(basePaint, Color.WHITE, Paint.ANTI_ALIAS_FLAG);
        innerPaint.setStyle(Paint.Style.FILL);
        // Each of these calls takes the paint built just before it, so the order of assignment
        // matters.
        strokePaint = AngleMath.paintWithParsedColor("#26ffffff", innerPaint, Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(unit);
        strokePaint.setColor(Color.parseColor("#000000"));
        // Uses the width parameter, because this.width is assigned only below.
        strokePaint.setPathEffect(new CornerPathEffect(width / 6));
        this.width = width;
        this.height = height;
        this.unit = width / 60;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Each palette has four entries with a leading '#'. onDraw reads indices 1 to 3 for the
        // hill layers.
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#df945d", "#fcdb89", "#239a8e", "#fcbb65"});
        list.add(new String[]{"#26000000", "#54CD9B", "#02FC96", "#174231"});
        list.add(new String[]{"#26000000", "#8ABC7D", "#36FF00", "#204217"});
        list.add(new String[]{"#26000000", "#A1C4DD", "#0093FF", "#243C4D"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#434345"));
        basePaint.setColor(Color.parseColor(palette[3]));
        basePaint.setStyle(Paint.Style.FILL);
        wavePath.reset();
        // Coordinates are computed in int arithmetic and truncate before conversion to float. With
        // a canvas of 1080 by 1920, unit is 18 and the rear hill's top lies at y 960. Its right
        // side curves down to 960 + 76 = 1036 at x 972 and stays level to the right edge.
        wavePath.moveTo(0, height / 2);
        wavePath.quadTo(unit * 3, height / 2 + height / 60, unit * 6, height / 2);
        wavePath.quadTo(unit * 20, height / 2 + height / 60, unit * 25, height / 2);
        wavePath.lineTo(3 * width / 5, height / 2);
        wavePath.quadTo(3 * width / 4 + width / 8, height / 2 + height / 20, width - (unit * 6), height / 2 + height / 25);
        wavePath.lineTo(width, height / 2 + height / 25);
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.lineTo(0, height / 2);
        canvas.drawPath(wavePath, basePaint);

        fillPaint.setColor(Color.parseColor(palette[1]));
        // The style is reset because the end of the previous onDraw leaves fillPaint at
        // FILL_AND_STROKE.
        fillPaint.setStyle(Paint.Style.FILL);
        wavePath.reset();
        wavePath.reset();
        wavePath.moveTo(0, height / 2 + height / 25);
        // The middle hill starts at the level where the rear hill ends on the right. Its second
        // curve's control point lies lower on screen, so the edge dips before it rejoins near the
        // right edge.
        wavePath.quadTo(width / 4, height / 2 + height / 25, width / 2, height / 2 + height / 25);
        wavePath.quadTo(width / 2 + width / 4, height / 2 + height / 30 + height / 20, width - (unit * 2), height / 2 + height / 25);
        wavePath.lineTo(width, height / 2 + height / 25);
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.lineTo(0, height / 2 + height / 25);
        canvas.drawPath(wavePath, fillPaint);
        wavePath.reset();

        fillPaint.setColor(Color.parseColor(palette[2]));
        fillPaint.setStyle(Paint.Style.FILL);
        wavePath.reset();
        wavePath.reset();
        // The front hill starts at half height plus height / 15, which is 1088 for height 1920. It
        // ends on the right slightly lower, at 1088 + 32 = 1120.
        wavePath.moveTo(0, height / 2 + height / 15);
        wavePath.quadTo(width / 4, height / 2 + height / 20, width / 2, height / 2 + height / 15);
        wavePath.quadTo(width - (width / 5), height / 2 + height / 15 + height / 30, width, height / 2 + height / 15 + height / 60);
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.lineTo(0, height / 2 + height / 25);
        canvas.drawPath(wavePath, fillPaint);

        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        wavePath.reset();
        // The circle is drawn directly without wavePath, so the reset above serves the next shape.
        // For 1080 by 1920 the centre is (648, 480) and the radius 83.
        canvas.drawCircle(3 * width / 5, height / 4, width / 13, fillPaint);
        wavePath.moveTo(3 * width / 5 - width / 13, height / 4);
        // The path goes from the circle's left edge down to a point height / 50 below its bottom
        // (601 in the example), then back up to the right edge. Filling it gives a tapered shape
        // under the circle.
        wavePath.quadTo(3 * width / 5 - width / 11 + width / 60, height / 4 + width / 13, 3 * width / 5, height / 4 + width / 13 + height / 50);
        wavePath.quadTo(3 * width / 5 + width / 13, height / 4 + width / 13, 3 * width / 5 + width / 13, height / 4);
        canvas.drawPath(wavePath, fillPaint);

        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.STROKE);
        // unit / 5 is integer division, giving 3 in the example. Below unit 5 it is 0, which
        // Android draws as a hairline.
        fillPaint.setStrokeWidth(unit / 5);
        wavePath.reset();
        // An open three-sided outline two units wide hangs below the tapered shape, spanning y 563
        // to 633 and x 630 to 666 in the example.
        wavePath.moveTo(3 * width / 5 - unit, height / 4 + width / 13);
        wavePath.lineTo(3 * width / 5 - unit, height / 4 + width / 13 + height / 50 + height / 60);
        wavePath.lineTo(3 * width / 5 + unit, height / 4 + width / 13 + height / 50 + height / 60);
        wavePath.lineTo(3 * width / 5 + unit, height / 4 + width / 13);
        canvas.drawPath(wavePath, fillPaint);

        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        wavePath.reset();
        // A closed strip height / 80 tall (24 in the example) sits under the outline.
        // FILL_AND_STROKE both fills it and outlines it at the stroke width set above.
        wavePath.moveTo(3 * width / 5 - unit, height / 4 + width / 13 + height / 50 + height / 60);
        wavePath.lineTo(3 * width / 5 - unit, height / 4 + width / 13 + height / 50 + height / 60 + height / 80);
        wavePath.lineTo(3 * width / 5 + unit, height / 4 + width / 13 + height / 50 + height / 60 + height / 80);
        wavePath.lineTo(3 * width / 5 + unit, height / 4 + width / 13 + height / 50 + height / 60);
        wavePath.lineTo(3 * width / 5 - unit, height / 4 + width / 13 + height / 50 + height / 60);
        canvas.drawPath(wavePath, fillPaint);
        Log.d("onDraw", "Complete");
    }

}
