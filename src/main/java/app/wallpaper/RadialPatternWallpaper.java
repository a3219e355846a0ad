/*
 * Draws a honeycomb wallpaper: a black background, a centred circle filled with a radial gradient,
 * then a grid of filled hexagons on top. The constructor picks one three-colour palette from
 * getPossibleColorList and builds both paints from it. onDraw clears the shared path field, has
 * addHexagon append each hexagon to it row by row, and then fills the whole path with a single
 * drawPath call. Elapsed drawing time is logged after each draw.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public final class RadialPatternWallpaper extends ThemedLayout {
    public Path path;
    public Paint fillPaint;
    /**
     * Extra gap added between neighbouring hexagons; onDraw sets it to 4 on every draw.
     */
    public float spacing;
    public RadialGradient gradient;
    public Paint gradientPaint;
    public String[] colors;
    /**
     * Degrees between hexagon vertices; 60 gives six evenly spaced corners.
     */
    public double angleStep;
    public int width;
    public int height;

    public RadialPatternWallpaper(Context context, int width, int height, int colorIndex) {
        super(context);

        List<String[]> colorList = this.getPossibleColorList();

        // An out-of-range colorIndex falls back to the first palette rather than failing.
        if (colorList == null || colorIndex < 0 || colorIndex >= colorList.size()) {
            this.colors = colorList.get(0);
        } else {
            this.colors = colorList.get(colorIndex);
        }

        this.path = new Path();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;

        // Centred radial gradient with radius height / 2, blending palette entry 0 at the centre
        // to entry 1 at the rim, and clamping beyond that.
        gradient = new RadialGradient(width / 2, height / 2, height / 2, Color.parseColor(colors[0]), Color.parseColor(colors[1]), Shader.TileMode.CLAMP);
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setShader(gradient);

        // Palette entry 2 fills the hexagons.
        fillPaint.setColor(Color.parseColor(colors[2]));
        fillPaint.setStyle(Paint.Style.FILL);

        angleStep = 60;
    }

    // Appends a closed hexagon outline centred at (cx, cy) to the path.
    public final void addHexagon(float cx, float cy, float size) {
        for (int i = 1; i <= 6; i++) {
            // For i = 1..6 the angles are 60° to 360° in radians, so the sixth vertex falls where
            // an angle of 0 would.
            double angle = i * angleStep * Math.PI / 180;

            float x1 = (float) (cx + size * Math.cos(angle));
            float y1 = (float) GeometryHelper.sinOffset(angle, size, size, size, cy, cy, cy);

            if (i == 1) {
                // moveTo starts a new subpath, so this hexagon is not joined to the previous one.
                path.moveTo(x1, y1);
            } else {
                path.lineTo(x1, y1);
            }
        }

        path.close();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colors = new LinkedList<>();
        colors.add(new String[]{ "#8000FFFF", "#FF000000", "#101010" });
        colors.add(new String[]{ "#80f0f00a", "#FF000000", "#101010" });
        colors.add(new String[]{ "#808acf40", "#FF000000", "#101010" });
        colors.add(new String[]{ "#802bbf28", "#FF000000", "#101010" });
        colors.add(new String[]{ "#8020ace3", "#FF000000", "#101010" });
        colors.add(new String[]{ "#800d58d1", "#FF000000", "#101010" });
        colors.add(new String[]{ "#808359f0", "#FF000000", "#101010" });
        colors.add(new String[]{ "#80ab04ba", "#FF000000", "#101010" });
        colors.add(new String[]{ "#80d90f60", "#FF000000", "#101010" });
        colors.add(new String[]{ "#80cc0e18", "#FF000000", "#101010" });
        return colors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        long start = System.currentTimeMillis();

        // Integer division before the float conversion: a width of 1080 gives a length of 43.
        float length = width / 25;
        spacing = 4;

        canvas.drawColor(Color.BLACK);
        canvas.drawCircle(width / 2, height / 2, height / 2, gradientPaint);

        // The path is a field reused across draws; without a reset, hexagons from earlier frames
        // would pile up.
        path.reset();
        float currentY = 0;
        float currentX;

        do {
            currentX = 0;
            while (true) {
                addHexagon(currentX, currentY, length);

                float py = (float) GeometryHelper.sinOffset(0, length, length, length, currentY, currentY, currentY);
                float px = (float) (currentX + length * Math.cos(0));
                px = (float) WaveMath.cosScaleOffset(Math.PI / 3d, length, length, length, px, px, px);
                py = (float) GeometryHelper.sinOffset(Math.PI / 3d, length, length, length, py, py, py);

                addHexagon(px + spacing, py + spacing, length);
                addHexagon(currentX, currentY, length);

                // Each step moves right by 3 * length + 2 * spacing, which is 137 px for length 43
                // and spacing 4.
                currentX = 2 * spacing + (3 * length + currentX);

                // The check runs after the hexagons are added, so each row runs past the right
                // edge until x exceeds width + length (1123 for a width of 1080).
                if (currentX > width + length) {
                    break;
                }
            }

            // NextRow
            float y1 = (float) GeometryHelper.sinOffset(0, length, length, length, currentY, currentY, currentY);
            y1 = (float) GeometryHelper.sinOffset(Math.PI / 3d, length, length, length, y1, y1, y1) + spacing;
            y1 = (float) GeometryHelper.sinOffset(2d * Math.PI / 3d, length, length, length, y1, y1, y1) + spacing / 2;

            currentY = y1;

            // As with the columns, rows keep being added until y exceeds height + length, so the
            // bottom edge is covered too.
            if (currentY > height + length) {
                break;
            }

        } while (true);

        // All hexagons are filled in a single call with the palette's third colour.
        canvas.drawPath(path, fillPaint);

        Log.d("wallpaperTime", RadialPatternWallpaper.class.getSimpleName() + "-" + (System.currentTimeMillis() - start));
    }
}
