/*
 * Draws a grid of thin lines, filled circles, two banded ovals and a short label laid along a
 * horizontal path. The constructor picks a palette row and pads any row shorter than three entries
 * with the second and third colors of row 0. It sizes everything from width, as integer multiples
 * of unit = width / 35. onDraw paints the grid in the first color, the circles in the second, and
 * the ovals and label in the third; it needs the activity passed in to load the label's font from
 * its assets.
 */
package app.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.LinkedList;
import java.util.List;

public final class TextPathView extends ThemedLayout {
    public String[] colors;
    public int width;
    public int height;
    public int unit;
    public Paint strokePaint;
    public Paint fillPaint;
    public RectF bounds;
    public TextPaint textPaint;
    public Activity activity;
    public Path textPath;
    public int circleRadius;
    public int ringRadius;
    public int arcSpan;
    public int stepX;
    public int inset;
    public int centerY;
    public int halfUnit;

    public TextPathView(Context context, int width, int height, int idx, Activity activity) {
        super(context);
        System.currentTimeMillis();
        List<String[]> possibleColorList = getPossibleColorList();
        if (possibleColorList != null && idx >= 0 && idx < possibleColorList.size()) {
            colors = possibleColorList.get(idx);
        } else {
            colors = possibleColorList.get(0);
        }
        // Only row 0 has three entries. Every other row keeps its own first color for the grid and
        // takes row 0's colors for the circles, ovals and text.
        if (colors.length < 3) {
            String[] base = possibleColorList.get(0);
            colors = new String[] { colors[0], base[1], base[2] };
        }
        this.width = width;
        this.height = height;
        // Integer division: width 1050 gives unit 30, stepX 45, inset 7, halfUnit 15, circleRadius
        // 210, ringRadius 73 and arcSpan 168.
        unit = width / 35;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStrokeWidth(unit / 5f);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.activity = activity;
        textPath = new Path();
        circleRadius = width * 20 / 100;
        ringRadius = width * 7 / 100;
        arcSpan = width * 16 / 100;
        stepX = unit * 3 / 2;
        inset = unit / 4;
        halfUnit = unit / 2;
        centerY = height * 27 / 100;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colors = new LinkedList<>();
        colors.add(new String[] { "#26808080", "#c32d36", "#000000"});
        colors.add(new String[] { "#26FFCD02"});
        colors.add(new String[] { "#260BD318"});
        colors.add(new String[] {"#26FF0000"});
        colors.add(new String[] {"#2601FDD7"});
        colors.add(new String[] {"#26b3ffb3"});
        colors.add(new String[] { "#26C86EDF"});
        colors.add(new String[] { "#26808000"});
        colors.add(new String[] { "#26F0A30A"});
        colors.add(new String[] { "#26A04000"});
        colors.add(new String[] { "#26CCCCCC"});
        colors.add(new String[] { "#2676608A"});
        colors.add(new String[] { "#2687794E"});
        colors.add(new String[] { "#26D80073"});
        colors.add(new String[] { "#266D8764"});
        colors.add(new String[] { "#26825A2C"});
        colors.add(new String[] { "#264d79ff"});
        colors.add(new String[] { "#26ff6600"});
        colors.add(new String[] { "#266A00FF"});
        colors.add(new String[] { "#261BA1E2"});
        return colors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid spacing is stepX in both directions, so width must be at least 35 for unit, and
        // so stepX, to be above zero and these loops to advance.
        for (int x = 0; x < width; x += stepX) {
            canvas.drawLine(x, 0, x, height, strokePaint);
        }
        for (int y = 0; y < height; y += stepX) {
            canvas.drawLine(0, y, width, y, strokePaint);
        }
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor(colors[1]));
        canvas.drawCircle(width / 2f, centerY, circleRadius, fillPaint);
        // Two smaller circles sit above the big one. With width 1050, x takes 367.5 and then
        // 682.5; the next value, 997.5, passes the 65% bound.
        for (float x = width * 35 / 100f; x <= width * 65 / 100f; x += width * 30 / 100f) {
            canvas.drawCircle(x, centerY - width * 22 / 100f, width * 8 / 100f, fillPaint);
        }
        fillPaint.setColor(Color.parseColor(colors[2]));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // x starts at 32% of width and steps by circleRadius (20%), so the loop runs only at 32%
        // and 52%; with width 1050 that is x = 336 and 546. fillPaint is still set to FILL, so
        // each full sweep draws a filled oval one unit inside x and x + arcSpan. Three horizontal
        // lines in the grid color then cross each oval.
        for (float x = width * 32 / 100f; x <= width * 60 / 100f; x += circleRadius) {
            bounds.set(x + unit, centerY - ringRadius, x + arcSpan - unit, centerY + ringRadius);
            canvas.drawArc(bounds, 0f, 360f, false, fillPaint);
            canvas.drawLine(x + unit, centerY + inset, x + arcSpan - unit, centerY + inset, strokePaint);
            canvas.drawLine(x + unit + inset, centerY - unit - inset, x + arcSpan - inset - unit,
                    centerY - unit - inset, strokePaint);
            canvas.drawLine(x + unit + halfUnit, centerY + unit + unit * 3 / 4f, x + arcSpan - halfUnit - unit,
                    centerY + unit + unit * 3 / 4f, strokePaint);
        }
        // Vertical strokes over each oval. With width 1050 the outer x is 396.75 and then 606.75,
        // and the inner loop draws at x and x + 45, stopping once xx passes x + 60.
        for (float x = width * 41 / 100f - unit - unit / 8f; x <= width * 61 / 100f + halfUnit; x += circleRadius) {
            for (float xx = x; xx <= x + unit * 2; xx += stepX) {
                canvas.drawLine(xx, centerY - ringRadius + inset, xx, centerY + ringRadius - inset, strokePaint);
            }
        }
        textPaint.setColor(Color.parseColor(colors[2]));
        textPaint.setTextSize(unit);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The font is loaded from an asset through the stored activity on every draw, then given
        // the bold style.
        textPaint.setTypeface(Typeface.create(Typeface.createFromAsset(activity.getAssets(),
                "fonts/DancingScript-VariableFont_wght.ttf"), Typeface.BOLD));
        textPath.reset();
        // A straight path across the full width at centerY + arcSpan. With CENTER alignment and
        // zero offsets, the label is centered at the path's midpoint, x = width / 2.
        textPath.moveTo(0, centerY + arcSpan);
        textPath.lineTo(width, centerY + arcSpan);
        canvas.drawTextOnPath("Disney", textPath, 0, 0, textPaint);

    }
}
