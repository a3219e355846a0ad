/*
 * Renders a wallpaper frame: a black fill, a gradient disc, and a grid of hexagon shapes that are
 * all appended to one shared Path and filled in a single call. The constructor picks a colour
 * theme and prepares both paints from the width and height passed in, not from the view's measured
 * size. onDraw clears hexPath, walks rows and columns calling buildHexagon for each cell, and then
 * fills the whole path with fillPaint.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

/**
 * Draws a radial-gradient circle on black and a grid of hexagon cells on top.
 */
public final class HexPatternView extends ThemedLayout {
    public int width;
    public int height;
    public Paint fillPaint;
    public Path hexPath;
    public float spacing;
    public double angleStep;
    public Paint gradientPaint;
    public RadialGradient gradient;
    public String[] colors;

    public HexPatternView(Context context, int width, int height, int themeIndex) {
        super(context);

        List<String[]> themes = getPossibleColorList();
        // An index outside the list falls back to the first theme, e.g. themeIndex 12 gives theme
        // 0.
        colors = (themes == null || themeIndex < 0 || themeIndex >= themes.size())
                ? themes.get(0)
                : themes.get(themeIndex);

        hexPath = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;
        // Centre and radius use integer division, e.g. 1080x1920 gives centre (540, 960) and
        // radius 960; CLAMP keeps colors[1] beyond the rim.
        gradient = new RadialGradient(width / 2, height / 2, height / 2,
                Color.parseColor(colors[0]), Color.parseColor(colors[1]), Shader.TileMode.CLAMP);
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setShader(gradient);
        fillPaint.setColor(Color.parseColor(colors[2]));
        fillPaint.setStyle(Paint.Style.FILL);
        angleStep = 60.0;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Each entry is {gradient centre, gradient rim, hexagon fill}; only the first colour
        // differs between themes.
        LinkedList<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{
                "#8000FFFF", "#FF000000", "#101010"
        });
        colorList.add(new String[]{
                "#80f0f00a", "#FF000000", "#101010"
        });
        colorList.add(new String[]{
                "#808acf40", "#FF000000", "#101010"
        });
        colorList.add(new String[]{
                "#802bbf28", "#FF000000", "#101010"
        });
        colorList.add(new String[]{
                "#8020ace3", "#FF000000", "#101010"
        });
        colorList.add(new String[]{
                "#800d58d1", "#FF000000", "#101010"
        });
        colorList.add(new String[]{
                "#808359f0", "#FF000000", "#101010"
        });
        colorList.add(new String[]{
                "#80ab04ba", "#FF000000", "#101010"
        });
        colorList.add(new String[]{
                "#80d90f60", "#FF000000", "#101010"
        });
        colorList.add(new String[]{
                "#80cc0e18", "#FF000000", "#101010"
        });
        return colorList;
    }

    /**
     * Adds four hexagon vertices, angleStep degrees apart around (x, y), as a closed sub-path.
     */
    public final void buildHexagon(float x, float y, float radius) {
        byte index = 1;
        do {
            if (index > 4) {
                hexPath.close();
                return;
            }
            // Degrees to radians: index 1 gives 60 degrees, so cos is 0.5 and the vertex lies at x
            // + 0.5 * radius; index 3 gives 180 degrees and x - radius.
            double angle = (angleStep * (double) index * 3.141592653589793D) / 180.0;
            double px = (double) x + Math.cos(angle) * radius;
            float sx = (float) px;
            double py = GeometryHelper.sinOffset(angle, radius, radius, radius, y, y, y);
            float sy = (float) py;
            // Starting each shape with moveTo keeps it from being joined to sub-paths added by
            // earlier calls.
            if (index == 1) {
                hexPath.moveTo(sx, sy);
            } else {
                hexPath.lineTo(sx, sy);
            }
            index++;
        } while (true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        // Integer division happens first: width 1080 gives 43, not 43.2.
        float r = width / 25;
        spacing = 4F;
        canvas.drawColor(0xff000000);
        canvas.drawCircle(width / 2, height / 2, height / 2, gradientPaint);
        // hexPath survives between frames, so without this reset each frame would append another
        // full grid.
        hexPath.reset();
        float rowY = 0F;
        do {
            float cellX = 0F;
            do {
                buildHexagon(cellX, rowY, r);
                // Neighbouring cell, offset by 60 degrees from the vertex at angle 0.
                float startX = (float) (Math.cos(0.0) * r + (double) cellX);
                float startY = (float) GeometryHelper.sinOffset(0.0, r, r, r, rowY, rowY, rowY);
                // 1.0471975511965976 and 2.0943951023931953, here and below, are 60 and 120
                // degrees in radians.
                float nextX = (float) WaveMath.cosScaleOffset(1.0471975511965976, r, r, r, startX, startX, startX);
                float nextY = (float) GeometryHelper.sinOffset(1.0471975511965976, r, r, r, startY, startY, startY);
                buildHexagon(nextX + spacing, spacing + nextY, r);
                buildHexagon(cellX, rowY, r);
                // The column step is three radii plus two gaps, e.g. 3 * 43 + 8 = 137; columns
                // continue up to one radius past the right edge.
                cellX += r * 3F + spacing * 2.0F;
            } while (cellX <= (float) width + r);
            // Next row starts below, following the vertices at 0, 60 and 120 degrees.
            double firstY = (float) GeometryHelper.sinOffset(0.0, r, r, r, rowY, rowY, rowY);
            double secondY = (float) GeometryHelper.sinOffset(1.0471975511965976, r, r, r, firstY, firstY, firstY) + spacing;
            // Rows advance by chaining three sinOffset results with spacing added in between, and
            // they continue up to one radius below the bottom edge.
            rowY = (float) GeometryHelper.sinOffset(2.0943951023931953, r, r, r, secondY, secondY, secondY) + spacing / 2.0F;
        } while (rowY <= (float) height + r);
        // All sub-paths are filled at once in colors[2].
        canvas.drawPath(hexPath, fillPaint);
    }
}
