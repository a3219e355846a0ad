/*
 * Draws a fixed sunset scene onto a canvas: a vertical two-color gradient background, evenly
 * spaced horizontal stripes, an outlined disc crossed by curved bands, and a column of stacked
 * bands beneath it. The constructor picks one six-color palette by index and builds the background
 * gradient once. onDraw then recomputes strokeUnit from the stored width and draws every shape in
 * order, reusing one Path and one Paint. Since all geometry scales with width and height, later
 * shapes paint over earlier ones where they overlap.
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

import java.util.LinkedList;
import java.util.List;

final public class SunsetView extends ThemedLayout {

    /**
     * Set once from the constructor arguments; onDraw derives every coordinate from these values
     * rather than from a measured view size.
     */
    public float height, width;
    /**
     * One sixtieth of width, recomputed at each draw; for example width 1080 gives 18, so stripes
     * are 54 px thick.
     */
    public float strokeUnit;
    /**
     * Shared by every stripe and shape, so its color, style and stroke width must be set before
     * each draw call that depends on them.
     */
    public Paint linePaint;
    public Paint backgroundPaint;
    /**
     * Reused for every shape; each shape starts with reset(), otherwise earlier contours would be
     * drawn again with the new color.
     */
    public Path path = new Path();
    /**
     * Six hex strings: index 0 for stripes and dark bands, 1 for the disc fill, 2 for outline and
     * light bands, 4 and 5 for the gradient top and bottom.
     */
    public String[] colors;

    public SunsetView(Context context, int viewWidth, int viewHeight, int colorIndex) {
        super(context);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        width = viewWidth;
        height = viewHeight;
        List<String[]> colorList = getPossibleColorList();
        // An in-range index selects that palette; any other index falls back to the first, e.g.
        // colorIndex 7 with five palettes yields palette 0.
        if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
            colors = colorList.get(colorIndex);
        } else {
            colors = colorList.get(0);
        }
        // The gradient runs vertically from y 0 (colors[4]) to height (colors[5]); CLAMP holds the
        // end colors past those limits.
        LinearGradient gradient = new LinearGradient(viewWidth / 2, 0, viewWidth / 2, height,
                new int[]{Color.parseColor(colors[4]), Color.parseColor(colors[5])},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        backgroundPaint = new Paint();
        // Dithering reduces visible banding across the long gradient.
        backgroundPaint.setDither(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setShader(gradient);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // A new list is built on each call, so the constructor's chosen array is not shared with
        // later calls; every entry must hold at least six colors for the fixed indexes used in
        // drawing.
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#80461B7E", "#EB6C2C", "#FFFFFF", "#FF0000", "#44A08D", "#093637"});
        colorList.add(new String[]{"#80111d5e", "#cfb845", "#FFFFFF", "#FF0000", "#7fc3c0", "#141414"});
        colorList.add(new String[]{"#80111d5e", "#cc2b5e", "#FFFFFF", "#FF0000", "#16acea", "#3a6b35"});
        colorList.add(new String[]{"#80111d5e", "#de6262", "#FFFFFF", "#FF0000", "#b9925e", "#f45c43"});
        colorList.add(new String[]{"#80111d5e", "#320d3e", "#FFFFFF", "#FF0000", "#a9c0a6", "#e0cdbe"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();

        strokeUnit = width / 60;
        // Painted first so every later shape lands on top of the gradient.
        canvas.drawRect(new RectF(0, 0, width, height), backgroundPaint);
        // horizontal stripes
        linePaint.setColor(Color.parseColor(colors[0]));
        linePaint.setStrokeWidth(strokeUnit * 3);
        linePaint.setStyle(Paint.Style.STROKE);
        // The exit test comes after drawing, so one stripe past the bottom is still drawn: with
        // height 2000, step is 100 and i runs 0 to 21, giving 22 stripes, the last at y 2100.
        for (int i = 0; ; i++) {
            float step = height / 20;
            float y = step * i;
            path.reset();
            path.moveTo(0, strokeUnit + y);
            path.lineTo(width, strokeUnit + y);
            canvas.drawPath(path, linePaint);
            if (y > height)
                break;
        }
        //draw sun
        RectF sunRect = new RectF();
        float cx = width / 2;
        linePaint.setColor(Color.parseColor(colors[0]));
        linePaint.setStyle(Paint.Style.STROKE);
        // The outline box is one unit wider than the disc on each side. Angles run clockwise from
        // three o'clock, so 5 to 175 degrees traces the lower rim. It is drawn before the fill, so
        // the fill covers the inner part of this stroke.
        sunRect.set(width / 5 - strokeUnit, height / 5, width - width / 5 + strokeUnit, height / 5 + strokeUnit * 10);
        canvas.drawArc(sunRect, 5, 170, false, linePaint);
        linePaint.setColor(Color.parseColor(colors[1]));
        linePaint.setStyle(Paint.Style.FILL);
        // With useCenter and a full 360 degrees, this fills the whole oval spanning the middle
        // three fifths of the width.
        sunRect.set(width / 5, height / 5, width - width / 5, height / 5 + strokeUnit * 10);
        canvas.drawArc(sunRect, 0, 360, true, linePaint);
        linePaint.setColor(Color.parseColor(colors[2]));
        linePaint.setStyle(Paint.Style.STROKE);
        // The box is two units taller than the lower outline, and 185 to 355 degrees traces the
        // upper rim in colors[2].
        sunRect.set(width / 5 - strokeUnit, height / 5, width - width / 5 + strokeUnit, height / 5 + strokeUnit * 12);
        canvas.drawArc(sunRect, 185, 170, false, linePaint);

        linePaint.setColor(Color.parseColor(colors[2]));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(strokeUnit / 3);
        path.reset();
        // Each band across the disc is a closed shape. Its top curve bends down through a control
        // point at cx, its sides are straight lines, and its bottom curve bends lower still. From
        // band to band the insets grow (1, 3, 6, 8, 9 units), so the bands narrow.
        path.moveTo(cx - width / 3 + strokeUnit, height / 5 + 7 * strokeUnit);
        path.quadTo(cx, height / 5 + 16 * strokeUnit, cx + width / 3 - strokeUnit, height / 5 + 7 * strokeUnit);
        path.lineTo(cx + width / 3 - 3 * strokeUnit, height / 5 + 11 * strokeUnit);
        path.quadTo(cx, height / 5 + 18 * strokeUnit, cx - width / 3 + 3 * strokeUnit, height / 5 + 11 * strokeUnit);
        path.close();
        canvas.drawPath(path, linePaint);

        path.reset();
        linePaint.setColor(Color.parseColor(colors[0]));
        // This band's top edge starts half a unit above the previous band's bottom edge, so the
        // two overlap and no background shows between them.
        path.moveTo(cx - width / 3 + 2 * strokeUnit, height / 5 + 11 * strokeUnit - strokeUnit / 2);
        path.quadTo(cx, height / 5 + 18 * strokeUnit, cx + width / 3 - 2 * strokeUnit, height / 5 + 11 * strokeUnit - strokeUnit / 2);
        path.lineTo(cx + width / 3 - 6 * strokeUnit, height / 5 + 15 * strokeUnit);
        path.quadTo(cx, height / 5 + 19 * strokeUnit, cx - width / 3 + 6 * strokeUnit, height / 5 + 15 * strokeUnit - strokeUnit / 4);
        path.close();
        canvas.drawPath(path, linePaint);

        path.reset();
        linePaint.setColor(Color.parseColor(colors[0]));
        linePaint.setColor(Color.parseColor(colors[2]));
        // This top edge repeats the previous band's bottom coordinates, so this colors[2] band
        // sits directly beneath it.
        path.moveTo(cx - width / 3 + 6 * strokeUnit, height / 5 + 15 * strokeUnit);
        path.quadTo(cx, height / 5 + 19 * strokeUnit, cx + width / 3 - 6 * strokeUnit, height / 5 + 15 * strokeUnit);
        path.lineTo(cx + width / 3 - 8 * strokeUnit, height / 5 + 17 * strokeUnit);
        path.quadTo(cx, height / 5 + 21 * strokeUnit, cx - width / 3 + 8 * strokeUnit, height / 5 + 17 * strokeUnit);
        path.close();
        canvas.drawPath(path, linePaint);

        path.reset();
        linePaint.setColor(Color.parseColor(colors[0]));
        linePaint.setStyle(Paint.Style.FILL);
        // The top edge is pushed a third of a unit up and half a unit outward to overlap the band
        // above.
        path.moveTo(cx - width / 3 + 8 * strokeUnit - strokeUnit / 2, height / 5 + 17 * strokeUnit - strokeUnit / 3);
        path.quadTo(cx, height / 5 + 21 * strokeUnit, cx + width / 3 - 8 * strokeUnit + strokeUnit / 2, height / 5 + 17 * strokeUnit - strokeUnit / 3);
        path.lineTo(cx + width / 3 - 9 * strokeUnit, height / 5 + 19 * strokeUnit);
        path.quadTo(cx, height / 5 + 23 * strokeUnit, cx - width / 3 + 9 * strokeUnit, height / 5 + 19 * strokeUnit);
        path.close();
        canvas.drawPath(path, linePaint);


        linePaint.setColor(Color.parseColor(colors[3]));
        linePaint.setStyle(Paint.Style.FILL);


        //sun light
        float y = height / 3 + height / 26;
        // The column below the disc starts at height/3 + height/26; for height 2600 that is about
        // 866.7 + 100 = 966.7.
        linePaint.setColor(Color.parseColor(colors[2]));
        path.reset();
        path.moveTo(cx - 10 * strokeUnit, y);
        path.quadTo(cx, y + 3 * strokeUnit, cx + 10 * strokeUnit, y);
        path.lineTo(cx + 7 * strokeUnit, y + height / 35);
        path.quadTo(cx, y + height / 35 + 2 * strokeUnit, cx - 7 * strokeUnit, y + height / 35);
        path.close();
        canvas.drawPath(path, linePaint);

        // Half a unit is taken off so the next band overlaps this one's bottom curve.
        y = y + height / 35 - strokeUnit / 2;
        // step is the height of the current band; after each band, y advances by step, so the next
        // band's top meets this band's bottom.
        float step = height / 35;
        linePaint.setColor(Color.parseColor(colors[0]));
        path.reset();
        path.moveTo(cx - 7 * strokeUnit - strokeUnit / 2, y);
        path.quadTo(cx, y + 2 * strokeUnit, cx + 7 * strokeUnit + strokeUnit / 2, y);
        path.lineTo(cx + 5 * strokeUnit, y + step);
        path.quadTo(cx, y + step + strokeUnit, cx - 5 * strokeUnit, y + step);
        path.close();
        canvas.drawPath(path, linePaint);

        // From here the bands alternate colors[2] and colors[0], each narrower than the last:
        // half-widths go from 5 down to 2 units.
        y += step;
        step = height / 30;
        linePaint.setColor(Color.parseColor(colors[2]));
        path.reset();
        path.moveTo(cx - 5 * strokeUnit, y);
        path.quadTo(cx, y + strokeUnit, cx + 5 * strokeUnit, y);
        path.lineTo(cx + 3 * strokeUnit, y + step);
        path.quadTo(cx, y + step + strokeUnit, cx - 3 * strokeUnit, y + step);
        path.close();
        canvas.drawPath(path, linePaint);

        y += step;
        step = height / 35;
        linePaint.setColor(Color.parseColor(colors[0]));
        path.reset();
        path.moveTo(cx - 3 * strokeUnit, y);
        path.quadTo(cx, y + strokeUnit, cx + 3 * strokeUnit, y);
        path.lineTo(cx + 2 * strokeUnit, y + step);
        path.quadTo(cx, y + step + strokeUnit, cx - 2 * strokeUnit, y + step);
        path.close();
        canvas.drawPath(path, linePaint);

        y += step;
        step = height / 35;
        linePaint.setColor(Color.parseColor(colors[2]));
        path.reset();
        // The top and bottom widths match at 2 units, so the column keeps a constant width through
        // the following bands.
        path.moveTo(cx - 2 * strokeUnit, y);
        path.quadTo(cx, y + strokeUnit, cx + 2 * strokeUnit, y);
        path.lineTo(cx + 2 * strokeUnit, y + step);
        path.quadTo(cx, y + step + strokeUnit, cx - 2 * strokeUnit, y + step);
        path.close();
        canvas.drawPath(path, linePaint);

        y += step;
        step = height / 26;
        linePaint.setColor(Color.parseColor(colors[0]));
        path.reset();
        path.moveTo(cx - 2 * strokeUnit, y);
        path.quadTo(cx, y + strokeUnit, cx + 2 * strokeUnit, y);
        path.lineTo(cx + 2 * strokeUnit, y + step);
        path.quadTo(cx, y + step + strokeUnit, cx - 2 * strokeUnit, y + step);
        path.close();
        canvas.drawPath(path, linePaint);

        y += step;
        step = height / 40;
        linePaint.setColor(Color.parseColor(colors[2]));
        path.reset();
        path.moveTo(cx - 2 * strokeUnit, y);
        path.quadTo(cx, y + strokeUnit, cx + 2 * strokeUnit, y);
        path.lineTo(cx + 2 * strokeUnit, y + step);
        path.quadTo(cx, y + step + strokeUnit, cx - 2 * strokeUnit, y + step);
        path.close();
        canvas.drawPath(path, linePaint);

        y += step;
        step = height / 20;
        linePaint.setColor(Color.parseColor(colors[0]));
        path.reset();
        path.moveTo(cx - 2 * strokeUnit, y);
        path.quadTo(cx, y + strokeUnit, cx + 2 * strokeUnit, y);
        path.lineTo(cx + 2 * strokeUnit, y + step);
        path.quadTo(cx, y + step + strokeUnit, cx - 2 * strokeUnit, y + step);
        path.close();
        canvas.drawPath(path, linePaint);


        y += step;
        step = height / 33;
        linePaint.setColor(Color.parseColor(colors[2]));
        path.reset();
        path.moveTo(cx - 2 * strokeUnit, y);
        path.quadTo(cx, y + strokeUnit, cx + 2 * strokeUnit, y);
        path.lineTo(cx + 2 * strokeUnit, y + step);
        path.quadTo(cx, y + step + strokeUnit, cx - 2 * strokeUnit, y + step);
        path.close();
        canvas.drawPath(path, linePaint);


        y += step;
        step = height / 40;
        linePaint.setColor(Color.parseColor(colors[0]));
        path.reset();
        path.moveTo(cx - 2 * strokeUnit, y);
        path.quadTo(cx, y + strokeUnit, cx + 2 * strokeUnit, y);
        path.lineTo(cx + 2 * strokeUnit, y + step);
        path.quadTo(cx, y + step + strokeUnit, cx - 2 * strokeUnit, y + step);
        path.close();
        canvas.drawPath(path, linePaint);


        y += step;
        step = height / 40;
        linePaint.setColor(Color.parseColor(colors[2]));
        path.reset();
        path.moveTo(cx - 2 * strokeUnit, y);
        path.quadTo(cx, y + strokeUnit, cx + 2 * strokeUnit, y);
        // The bottom edge widens to 3 units, and the next band widens to 5, flaring the column's
        // base.
        path.lineTo(cx + 3 * strokeUnit, y + step);
        path.quadTo(cx, y + step + 3 * strokeUnit, cx - 3 * strokeUnit, y + step);
        path.close();
        canvas.drawPath(path, linePaint);

        y += step;
        step = height / 40;
        linePaint.setColor(Color.parseColor(colors[0]));
        path.reset();
        path.moveTo(cx - 3 * strokeUnit, y);
        path.quadTo(cx, y + strokeUnit, cx + 3 * strokeUnit, y);
        path.lineTo(cx + 5 * strokeUnit, y + step);
        path.quadTo(cx, y + step + 3 * strokeUnit, cx - 5 * strokeUnit, y + step);
        path.close();
        canvas.drawPath(path, linePaint);

        y += step;
        step = height / 30;
        linePaint.setColor(Color.parseColor(colors[2]));
        linePaint.setStyle(Paint.Style.FILL);
        path.reset();
        // A crescent: an inner curve runs from 4 units left, down to cx at y + step/4, and back
        // up; an outer curve with 12-unit control points returns along the bottom. No close() is
        // called, but FILL style closes the contour when filling.
        path.moveTo(cx - 4 * strokeUnit, y - step / 2);
        path.quadTo(cx - 8 * strokeUnit, y + step / 4, cx, y + step / 4);
        path.quadTo(8 * strokeUnit + cx, y + step / 4, 4 * strokeUnit + cx, y - step / 2);
        path.lineTo(4 * strokeUnit + cx, y - step / 2);
        path.quadTo(12 * strokeUnit + cx, y + step, cx, y + step);
        path.quadTo(cx - 12 * strokeUnit, y + step, cx - 4 * strokeUnit, y - step / 2);
        path.lineTo(cx - 4 * strokeUnit, y - step / 2);
        canvas.drawPath(path, linePaint);

        y += step;
        step = height / 50;
        linePaint.setColor(Color.parseColor(colors[0]));
        linePaint.setStyle(Paint.Style.FILL);
        path.reset();
        // The final dark crescent starts above y by five thirds of step and spreads to 6 units at
        // the top and 18-unit control points, so it wraps below the light crescent.
        path.moveTo(cx - 4 * strokeUnit, y - step - step * 2 / 3);
        path.quadTo(cx - 12 * strokeUnit, y - strokeUnit, cx, y - step / 10);
        path.quadTo(12 * strokeUnit + cx, y - strokeUnit, 4 * strokeUnit + cx, y - step - step * 2 / 3);
        path.lineTo(6 * strokeUnit + cx, y - step - step * 2 / 3);
        path.quadTo(18 * strokeUnit + cx, y + step / 2, cx, y + step);
        path.quadTo(cx - 18 * strokeUnit, y + step / 2, cx - 6 * strokeUnit, y - step - step * 2 / 3);
        path.lineTo(cx - 4 * strokeUnit, y - step - step * 2 / 3);

        // Drawn last, this shape overlaps the light crescent's lower edge.
        canvas.drawPath(path, linePaint);
    }
}
