/*
 * Draws a dial of radial line segments on black; the segments are built once in the constructor
 * and replayed in onDraw. Each loop steps the angle from 15 to 360 degrees by 15 and adds one
 * straight segment per angle through addTick. The first loop adds spokes from the centre out to
 * centerX - 10 * unit; five further rings of segments, each 5 units long, alternate between
 * secondaryPath and primaryPath. Both paints get the same thin, round-capped stroke in the
 * palette's single colour.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class RadialDialView extends ThemedLayout {
    public int centerX;
    public float centerY;
    /**
     * Starts as centerX - 10 * unit for the spokes, but the constructor loops overwrite it,
     * leaving centerX + 10 * unit after construction.
     */
    public int radius;
    public int unit;

    public Path ticksPath;
    public Path secondaryPath;
    public Path primaryPath;

    public Paint primaryPaint;
    public Paint secondaryPaint;

    /**
     * One colour per palette; applyStyle reads only palette[0].
     */
    public String[] palette;

    public RadialDialView(Context ctx, int width, int height, int colorIdx) {
        super(ctx);

        final List<String[]> possibleColorList = getPossibleColorList();
        // An out-of-range colorIdx falls back to the first of the twenty palettes.
        if (possibleColorList != null && colorIdx >= 0 && colorIdx < possibleColorList.size())
            this.palette = possibleColorList.get(colorIdx);
        else this.palette = possibleColorList.get(0);

        // With width 1080: unit is 30, centerX 540 and radius 540 - 300 = 240. centerY is the
        // integer height / 2, stored as a float.
        unit = width / 35;
        centerX = width / 2;
        centerY = height / 2;
        radius = centerX - 10 * unit;

        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ticksPath = new Path();
        primaryPath = new Path();
        secondaryPath = new Path();

        // Must come after the palette is chosen, since applyStyle reads palette[0].
        applyStyle(unit, primaryPaint);
        applyStyle(unit, secondaryPaint);

        // 0.017453292519943295 = PI / 180, converts degrees to radians
        for (int angle = 15; angle <= 360; angle += 15) {
            // Angle 360 repeats angle 0, so each loop adds 24 segments along 24 directions. The
            // int casts truncate toward zero: at 45 degrees with radius 240, 169.7 becomes 169.
            int startX = centerX;
            final float startY = centerY;

            angleRad = angle * 0.017453292519943295;
            tickX = (int) (radius * Math.cos(angleRad));
            final int tickY = (int) (radius * Math.sin(angleRad));
            // The start is the centre and the end is the centre plus the rotated offset; addTick
            // adds cX to the x offset but receives the y end already offset.
            addTick(startX, tickX, ticksPath, startX, startY, startY + tickY);
        }

        // Adds a segment from centerX - 10 * unit to centerX - 5 * unit along each angle (240 to
        // 390 for width 1080); the start uses the radius field and the end uses offsetRadius.
        for (double angle = 15; angle <= 360; angle += 15) {
            radius = centerX - 10 * unit;

            angleDeg = angle;
            currentRad = angleDeg * 0.017453292519943295;
            deltaX = (int) (radius * Math.cos(currentRad));
            deltaY = (int) (radius * Math.sin(currentRad));

            offsetRadius = centerX - 5 * unit;
            tipX = (int) (offsetRadius * Math.cos(currentRad));
            int tipY = (int) (offsetRadius * Math.sin(currentRad));
            addTick(centerX, tipX, secondaryPath, centerX + deltaX, centerY + deltaY, centerY + tipY);
        }

        // Next ring, from centerX - 5 * unit to centerX (390 to 540 for width 1080), in
        // primaryPath.
        for (double angle = 15; angle <= 360; angle += 15) {
            radius = centerX - 5 * unit;

            angleDeg = angle;
            currentRad = angleDeg * 0.017453292519943295;
            deltaX = (int) (radius * Math.cos(currentRad));
            deltaY = (int) (radius * Math.sin(currentRad));

            offsetRadius = centerX;
            tipX = (int) (offsetRadius * Math.cos(currentRad));
            int tipY = (int) (offsetRadius * Math.sin(currentRad));
            addTick(centerX, tipX, primaryPath, centerX + deltaX, centerY + deltaY, centerY + tipY);
        }

        // From centerX to centerX + 5 * unit, back in secondaryPath, so the rings alternate
        // between the two paths moving outward.
        for (double angle = 15; angle <= 360; angle += 15) {
            radius = centerX;

            angleDeg = angle;
            currentRad = angleDeg * 0.017453292519943295;
            deltaX = (int) (radius * Math.cos(currentRad));
            deltaY = (int) (radius * Math.sin(currentRad));

            offsetRadius = centerX + 5 * unit;
            tipX = (int) (offsetRadius * Math.cos(currentRad));
            int tipY = (int) (offsetRadius * Math.sin(currentRad));
            addTick(centerX, tipX, secondaryPath, centerX + deltaX, centerY + deltaY, centerY + tipY);
        }

        for (double angle = 15; angle <= 360; angle += 15) {
            radius = centerX + 5 * unit;

            angleDeg = angle;
            currentRad = angleDeg * 0.017453292519943295;
            deltaX = (int) (radius * Math.cos(currentRad));
            deltaY = (int) (radius * Math.sin(currentRad));

            offsetRadius = centerX + 10 * unit;
            tipX = (int) (offsetRadius * Math.cos(currentRad));
            int tipY = (int) (offsetRadius * Math.sin(currentRad));
            addTick(centerX, tipX, primaryPath, centerX + deltaX, centerY + deltaY, centerY + tipY);
        }

        // The outermost ring ends at centerX + 15 * unit, which is 990 from the centre for width
        // 1080.
        for (double angle = 15; angle <= 360; angle += 15) {
            radius = centerX + 10 * unit;

            angleDeg = angle;
            currentRad = angleDeg * 0.017453292519943295;
            deltaX = (int) (radius * Math.cos(currentRad));
            deltaY = (int) (radius * Math.sin(currentRad));

            offsetRadius = centerX + 15 * unit;
            tipX = (int) (offsetRadius * Math.cos(currentRad));
            int tipY = (int) (offsetRadius * Math.sin(currentRad));
            addTick(centerX, tipX, secondaryPath, centerX + deltaX, centerY + deltaY, centerY + tipY);
        }

    }

    /**
     * Scratch values for the constructor loops; afterwards they hold the last angle's values, and
     * onDraw does not read them.
     */
    public double angleDeg;
    public double angleRad;
    public int tickX;

    public double currentRad;
    public float offsetRadius;
    public int deltaX;
    public int deltaY;
    public int tipX;


    public final void applyStyle(int unit, Paint paint) {
        // unit / 5 is integer division: 6 pixels for unit 30. A unit below 5 gives width 0, which
        // Android draws as a one-pixel hairline.
        paint.setStrokeWidth(unit / 5);
        paint.setColor(Color.parseColor(palette[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final void addTick(int cX, int tipX, Path path, int startX, float startY, float tipY) {
        // Each call starts a new contour, so the segments stay separate lines instead of joining
        // into one polyline.
        path.moveTo(startX, startY);
        path.lineTo(tipX + cX, tipY);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> strings = new LinkedList<String[]>();
        // Every entry shares the same leading alpha pair in #AARRGGBB form, so the palettes differ
        // only in hue and all lines draw at the same translucency.
        strings.add(new String[]{"#26FFCD02"});
        strings.add(new String[]{"#26FF0000"});
        strings.add(new String[]{"#260BD318"});
        strings.add(new String[]{"#2687CEFA"});
        strings.add(new String[]{"#2601FDD7"});
        strings.add(new String[]{"#26FF2D55"});
        strings.add(new String[]{"#26C86EDF"});
        strings.add(new String[]{"#26808000"});
        strings.add(new String[]{"#26F0A30A"});
        strings.add(new String[]{"#26A04000"});
        strings.add(new String[]{"#26CCCCCC"});
        strings.add(new String[]{"#2676608A"});
        strings.add(new String[]{"#2687794E"});
        strings.add(new String[]{"#26D80073"});
        strings.add(new String[]{"#266D8764"});
        strings.add(new String[]{"#26825A2C"});
        strings.add(new String[]{"#264d79ff"});
        strings.add(new String[]{"#26ff6600"});
        strings.add(new String[]{"#266A00FF"});
        strings.add(new String[]{"#261BA1E2"});
        return strings;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();

        // Fills the canvas with opaque black first, so the translucent strokes blend over black.
        canvas.drawColor(Color.BLACK);

        // ticksPath and primaryPath share primaryPaint. After construction both paints have
        // identical settings, so the three paths look alike.
        canvas.drawPath(ticksPath, primaryPaint);
        canvas.drawPath(secondaryPath, secondaryPaint);
        canvas.drawPath(primaryPath, primaryPaint);

    }
}
