/*
 * Paints a fixed scene on each frame, using one palette chosen at construction. It draws a padded
 * background rectangle, three filled ovals and two filled polygons with rounded corners, each in
 * the next palette entry. Every coordinate is an integer percentage of the width or height. One
 * Paint, Path and RectF are reused for all shapes, so the order of the calls decides which color
 * and path effect each shape gets.
 */
package wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.wallpaper.ThemedLayout;

import java.util.LinkedList;
import java.util.List;
import app.wallpaper.WaveMath;

public final class BatteryState extends ThemedLayout {

    /**
     * Shared by every shape; onDraw changes its color and path effect in place.
     */
    public Paint paint;
    public CornerPathEffect cornerEffect;
    public Path path;
    public RectF bounds;
    /**
     * One sixtieth of the width, truncated: width 1080 gives 18, which pads the background and
     * sets a corner radius of 144.
     */
    public int unit;
    public int width;
    public int height;
    public String[] colors;

    public BatteryState(Context context, int width, int height, int mColorIndex) {

        super(context);
        this.width = width;
        this.height = height;
        unit = width / 60;

        final List<String[]> possibleColorList = getPossibleColorList();
        // An index outside the list, such as -1 or 10 with ten palettes, falls back to the first
        // palette.
        if (possibleColorList != null && mColorIndex >= 0 && mColorIndex < possibleColorList.size()) {
            colors = possibleColorList.get(mColorIndex);

        } else {
            colors = possibleColorList.get(0);

        }
        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // Eight units of corner rounding, applied only while the two polygons are drawn.
        cornerEffect = new CornerPathEffect(unit * 8);


    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[0]));
        // Extends one unit past every edge so the background covers the view up to and beyond its
        // rim.
        canvas.drawRect(-unit, -unit, width + unit, height + unit, paint);
        paint.setColor(Color.parseColor(colors[1]));
        // Square bounds of side width, centred on the left edge at mid-height, so only the right
        // half of this circle lands on screen.
        bounds.set(-width / 2, height / 2 - width / 2, width / 2, height / 2 + width / 2);
        // A full 360-degree sweep fills the entire oval.
        canvas.drawArc(bounds, 0f, 360f, false, paint);

        paint.setColor(Color.parseColor(colors[2]));
        // Spans from 5% left of the view to 125% of the width, overflowing both sides, starting at
        // 80% of the height; its bottom edge comes from WaveMath.mulDivAdd.
        bounds.set(-width * 5 / 100, height * 80 / 100, width * 125 / 100, WaveMath.mulDivAdd(width, 60, 100, height * 80 / 100));
        canvas.drawArc(bounds, 0f, 360f, false, paint);

        paint.setColor(Color.parseColor(colors[3]));
        // Runs from 35% to 115% of the width with its bottom at 20% of the height; its top edge
        // comes from WaveMath.subMulDiv.
        bounds.set(width * 35 / 100, WaveMath.subMulDiv(width, 75, 100, height * 20 / 100), width * 115 / 100, height * 20 / 100);
        canvas.drawArc(bounds, 0f, 360f, false, paint);

        paint.setColor(Color.parseColor(colors[4]));
        // Set only around the polygons and cleared after them, so the next frame's rectangle and
        // ovals keep sharp edges.
        paint.setPathEffect(cornerEffect);
        path.reset();
        // Multiplying before dividing keeps precision: width 1080 gives 1080 * 22 / 100 = 237,
        // where width / 100 * 22 would give 220.
        path.moveTo(width * 22 / 100, 0);
        path.lineTo(width * 29 / 100, height * 35 / 100);
        path.lineTo(width / 2, height * 48 / 100);
        path.lineTo(width * 77 / 100, height * 52 / 100);
        // The upper polygon goes from the top edge down to the right edge at 75% height, then back
        // up the right edge to the top-right corner.
        path.lineTo(width, height * 75 / 100);
        path.lineTo(width, 0);
        path.close();
        canvas.drawPath(path, paint);

        // The first palette has six entries and uses its sixth here; the others have five, and 5 %
        // 5 = 0 reuses their background color.
        paint.setColor(Color.parseColor(colors[5 % colors.length]));
        path.reset();
        // The lower polygon shares the vertex at 77% width and 52% height with the upper one. It
        // covers the right edge from 25% height down, so it is drawn over the upper polygon where
        // they overlap.
        path.moveTo(width * 62 / 100, height);
        path.lineTo(width * 45 / 100, height * 60 / 100);
        path.lineTo(width * 70 / 100, height * 52 / 100);
        path.lineTo(width * 77 / 100, height * 52 / 100);
        path.lineTo(width, height * 25 / 100);
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);

        paint.setPathEffect(null);


    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> possibleColorList = new LinkedList<String[]>();
        possibleColorList.add(new String[]{"#404040", "#877f71", "#516059", "#a39f7a", "#807d806b", "#4D3b3b3b"});
        possibleColorList.add(new String[]{"#2641B2A1", "#C850C1", "#16171c", "#A43931", "#1D4350"});
        possibleColorList.add(new String[]{"#26e52165", "#0d1137", "#41B2A1", "#79003E", "#ffedbc"});
        possibleColorList.add(new String[]{"#26a2d5c6", "#077b8a", "#5c3c92", "#13547a", "#3AFFB9"});
        possibleColorList.add(new String[]{"#26e1dd72", "#a8c66c", "#1b6535", "#1B1452", "#50c9c3"});
        possibleColorList.add(new String[]{"#6e7874", "#ab3113", "#056e5f", "#d4d4d4", "#2b2621"});
        possibleColorList.add(new String[]{"#2626495c", "#c4a35a", "#c66b3d", "#99B34D", "#33001b"});
        possibleColorList.add(new String[]{"#26d9a5b3", "#1868ae", "#c6d7eb","#C38D9E","#6dd5ed"});
        possibleColorList.add(new String[]{"#26408ec6", "#7a2048", "#1e2761", "#8D8741","#485563"});
        possibleColorList.add(new String[]{"#26e3b448", "#cbd18f", "#3a6b35","#1e3c72","#5CDB95"});

        return possibleColorList;
    }
}
