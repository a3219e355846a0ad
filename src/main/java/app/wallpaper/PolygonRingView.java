/*
 * Draws a fixed emblem on a solid background: three abutting concentric rings at the screen centre
 * in alternating colours, and a filled ten-vertex star inside them. Only one palette exists, so
 * every colorIndex ends up on it. All sizes scale from unit, an eightieth of the width, set once
 * in the constructor; onDraw rebuilds the star path each frame from LayoutHelper and ViewUtils2
 * coordinates.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

import util.LayoutHelper;

public final class PolygonRingView extends ThemedLayout {
    public float centerX;
    public float centerY;
    public int unit;
    public Path path;
    public Paint paint;
    public final String[] colors;

    public PolygonRingView(Context context, int screenWidth, int screenHeight, int colorIndex) {
        super(context);
        List<String[]> colorList = getPossibleColorList();
        if (null == colorList || colorIndex < 0 || colorIndex >= colorList.size())
            colors = colorList.get(0);
        else
            colors = colorList.get(colorIndex);
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With a 1080 width, unit is 13 and centerX 540.
        unit = screenWidth / 80;
        centerX = screenWidth / 2f;
        centerY = screenHeight / 2f;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#0e2038", "#f5182a", "#FFFFFF"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor(colors[0]));
        paint.setColor(Color.parseColor(colors[1]));
        paint.setStyle(Paint.Style.STROKE);
        // The radii step down by three units, the same as the stroke width, so the bands touch
        // without gaps: at unit 13 the radii are 358, 319 and 280 with a 39-pixel stroke, the
        // outer band covering 338.5 to 377.5 and the white one 299.5 to 338.5.
        paint.setStrokeWidth(unit * 3);
        canvas.drawCircle(centerX, centerY, centerX - unit * 14, paint);
        paint.setColor(Color.parseColor(colors[2]));
        canvas.drawCircle(centerX, centerY, centerX - unit * 17, paint);
        paint.setColor(Color.parseColor(colors[1]));
        canvas.drawCircle(centerX, centerY, centerX - unit * 20, paint);

        // Vertices alternate between an inner radius t of 7 units and an outer radius step of 17
        // units, at angles 90 and 130, then each pair again plus 72 degrees.
        int n = 17;
        int step = unit * n;
        paint.setStrokeWidth(unit / 5f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[2]));
        float t = unit * 7;
        path.reset();
        // Each helper gets the angle in degrees, the radius three times and a centre coordinate
        // three times; the x helper takes centerX and the y helper centerY.
        path.moveTo((float) LayoutHelper.polarX(90, t, t, t, centerX, centerX, centerX), (float) ViewUtils2.shiftedSineOfDegrees(90, t, t, t, centerY, centerY, centerY));
        path.lineTo((float) LayoutHelper.polarX(130, step, step, step, centerX, centerX, centerX), (float) ViewUtils2.shiftedSineOfDegrees(130, step, step, step, centerY, centerY, centerY));
        path.lineTo((float) LayoutHelper.polarX((float) 90 + 72, t, t, t, centerX, centerX, centerX), (float) ViewUtils2.shiftedSineOfDegrees((float) 90 + 72, t, t, t, centerY, centerY, centerY));
        path.lineTo((float) LayoutHelper.polarX((float) 130 + 72, step, step, step, centerX, centerX, centerX), (float) ViewUtils2.shiftedSineOfDegrees((float) 130 + 72, step, step, step, centerY, centerY, centerY));
        path.lineTo((float) LayoutHelper.polarX((float) 90 + 72 * 2, t, t, t, centerX, centerX, centerX), (float) ViewUtils2.shiftedSineOfDegrees((float) 90 + 72 * 2, t, t, t, centerY, centerY, centerY));
        path.lineTo((float) LayoutHelper.polarX((float) 130 + 72 * 2, step, step, step, centerX, centerX, centerX), (float) ViewUtils2.shiftedSineOfDegrees((float) 130 + 72 * 2, step, step, step, centerY, centerY, centerY));
        path.lineTo((float) LayoutHelper.polarX((float) 90 + 72 * 3, t, t, t, centerX, centerX, centerX), (float) ViewUtils2.shiftedSineOfDegrees((float) 90 + 72 * 3, t, t, t, centerY, centerY, centerY));
        path.lineTo((float) LayoutHelper.polarX((float) 130 + 72 * 3, step, step, step, centerX, centerX, centerX), (float) ViewUtils2.shiftedSineOfDegrees((float) 130 + 72 * 3, step, step, step, centerY, centerY, centerY));
        // 18 and 58 are 90 + 72 * 4 and 130 + 72 * 4 less 360, completing the fifth pair.
        path.lineTo((float) LayoutHelper.polarX(18, t, t, t, centerX, centerX, centerX), (float) ViewUtils2.shiftedSineOfDegrees(18, t, t, t, centerY, centerY, centerY));
        path.lineTo((float) LayoutHelper.polarX(58, step, step, step, centerX, centerX, centerX), (float) ViewUtils2.shiftedSineOfDegrees(58, step, step, step, centerY, centerY, centerY));

        // The outline ends where it began, at the 90-degree inner vertex.
        path.lineTo((float) LayoutHelper.polarX(90, t, t, t, centerX, centerX, centerX), (float) ViewUtils2.shiftedSineOfDegrees(90, t, t, t, centerY, centerY, centerY));
        canvas.drawPath(path, paint);
    }
}
