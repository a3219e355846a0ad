/*
 * Draws a fixed wallpaper scene in three layers: a full-screen background, a horizontal band a
 * third of the way down that holds a row of stepped, building-like silhouettes, and a lower band
 * filling the rest of the screen. The silhouettes carry window squares, short window lines and
 * thin vertical spikes. The constructor picks one palette from getPossibleColorList by index and
 * builds every Paint from it once, with stroke widths derived from unit; onDraw only reads those
 * paints and the stored screen size. Every coordinate in onDraw is a multiple of size = width / 30
 * or bandHeight = width / 3, so the scene scales with the screen width while its vertical position
 * follows the height. shapePath is reused for every silhouette and is also reset by drawSquare, so
 * each shape must be drawn before the next one is traced.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

import paint.AngleMath;

public final class PatternView extends ThemedLayout {

    /**
     * Screen size given to the constructor; onDraw derives every coordinate from these two values.
     */
    public int width;
    public int height;
    /**
     * Palette picked in the constructor, with four roles: [0] colors bgPaint, [1] colors
     * strokePaint (the lower band), [2] colors the line paints and dotPaint, and [3] colors
     * shapePaint and accentPaint.
     */
    public String[] colors;
    /**
     * Integer width / 60, the base for every stroke width; for a 1080-pixel-wide screen it is 18.
     */
    public int unit;

    /**
     * Color colors[0]; it paints the full background and the band rectangle behind the
     * silhouettes.
     */
    public Paint bgPaint;
    /**
     * Color colors[1]; it paints the lower band at the end of onDraw.
     */
    public Paint strokePaint;
    /**
     * Used by drawSquare for every window square. Its color is not set in the constructor, so it
     * is whatever GeometryHelper.setStyleAndCreatePaint yields from strokePaint.
     */
    public Paint fillPaint;

    /**
     * The three line paints share colors[2] and differ only in width: unit / 3, unit / 2 and unit
     * / 5, which is 6, 9 and 3 pixels when unit is 18.
     */
    public Paint thinLinePaint;
    public Paint midLinePaint;
    public Paint thickLinePaint;

    /**
     * Fill paint in colors[2]. It draws one whole silhouette and, through drawLine, the spikes
     * above the towers.
     */
    public Paint dotPaint;

    /**
     * shapePaint fills most silhouettes in colors[3]. accentPaint strokes thin spikes in the same
     * color, so those spikes read as part of the shape they rise from.
     */
    public Paint shapePaint;
    public Paint accentPaint;
    /**
     * Scratch path reused for every silhouette and window square in onDraw.
     */
    public Path shapePath;

    /**
     * Holds the full-screen rectangle and then the lower band.
     */
    public Path basePath;

    public PatternView(Context context, int screenWidth, int screenHeight, int index) {
        super(context);
        // With both sizes zero the constructor returns here, before any paint, path or palette is
        // assigned, so those fields stay null.
        if (screenWidth == 0 && screenHeight == 0) {
            return;
        }

        final List<String[]> possibleColors = getPossibleColorList();
        // Any index outside 0..size-1 falls back to the first palette; for example, with the eight
        // palettes below, index 8 or -1 selects palette 0.
        if (possibleColors != null && index >= 0 && index < possibleColors.size()) {
            colors = possibleColors.get(index);
        } else {
            colors = possibleColors.get(0);
        }

        width = screenWidth;
        height = screenHeight;
        // Integer division; a 1080-pixel width gives unit 18, and a width under 60 gives 0, which
        // makes every stroke width below 0.
        unit = screenWidth / 60;

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // unit / 2 is also integer division, so unit 18 gives 9 and unit 19 also gives 9.
        bgPaint.setStrokeWidth(unit / 2);
        bgPaint.setColor(Color.parseColor(colors[0]));

        // Each paint is derived from the one built before it, then has its own width and color
        // set. Those setters run after the helper call, so they decide the final width and color
        // whatever the source paint held.
        strokePaint = GeometryHelper.setStyleAndCreatePaint(bgPaint, Paint.Style.FILL_AND_STROKE,
                Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(unit / 2);
        strokePaint.setColor(Color.parseColor(colors[1]));

        fillPaint = GeometryHelper.setStyleAndCreatePaint(strokePaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        // The style is forced to FILL here, whatever style the helper call left on the new paint.
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(unit / 5);

        // Each line paint starts from the previous paint and then has its style and width set
        // explicitly, so only properties not set here come from the chain.
        thinLinePaint = AngleMath.paintWithParsedColor(colors[2], fillPaint, Paint.ANTI_ALIAS_FLAG);
        thinLinePaint.setStyle(Paint.Style.STROKE);
        thinLinePaint.setStrokeWidth(unit / 3);
        midLinePaint = AngleMath.paintWithParsedColor(colors[2], thinLinePaint, Paint.ANTI_ALIAS_FLAG);
        midLinePaint.setStyle(Paint.Style.STROKE);
        midLinePaint.setStrokeWidth(unit / 2);
        thickLinePaint = AngleMath.paintWithParsedColor(colors[2], midLinePaint, Paint.ANTI_ALIAS_FLAG);
        thickLinePaint.setStyle(Paint.Style.STROKE);
        thickLinePaint.setStrokeWidth(unit / 5);

        // The FILL style matters only for drawPath; Canvas.drawLine ignores the paint style, so
        // the dotPaint spikes are still stroked at width unit / 3.
        dotPaint = AngleMath.paintWithParsedColor(colors[2], thickLinePaint, Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(unit / 3);

        shapePaint = AngleMath.paintWithParsedColor(colors[3], dotPaint, Paint.ANTI_ALIAS_FLAG);
        shapePaint.setStyle(Paint.Style.FILL);
        shapePaint.setStrokeWidth(unit / 4);
        accentPaint = AngleMath.paintWithParsedColor(colors[3], shapePaint, Paint.ANTI_ALIAS_FLAG);
        accentPaint.setStyle(Paint.Style.STROKE);
        accentPaint.setStrokeWidth(unit / 5);
        // Sets the same colors[3] a second time, after the style and width.
        accentPaint.setColor(Color.parseColor(colors[3]));
        shapePath = new Path();
        RectF aux = new RectF();

        basePath = new Path();
    }

    /**
     * Fills an axis-aligned square whose top-left corner is (startX, startY) and whose side is
     * size, with y growing downward. It traces the outline clockwise on screen and paints it with
     * fillPaint.
     */
    public final void drawSquare(Canvas can, float startX, float startY, float size, Path path) {
        // Clears whatever the caller last traced into the shared path, so the square is drawn
        // alone; after this call the caller's path holds only the square.
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(startX + size, startY);
        path.lineTo(startX + size, startY + size);
        path.lineTo(startX, startY + size);
        path.lineTo(startX, startY);
        can.drawPath(path, fillPaint);
    }

    /**
     * Returns eight palettes in a new list on each call. Each palette has four hex strings in the
     * role order described at the colors field, and a palette's position in the list is the index
     * the constructor accepts.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possibleColors = new LinkedList<>();

        String[] aux = null;

        // Color.parseColor reads each "#RRGGBB" string as a fully opaque color.
        aux = new String[]{"#EE3861", "#0E0637", "#ffffff", "#0F0737"};
        possibleColors.add(aux);

        aux = new String[]{"#c22d2d", "#0E0637", "#ffffff", "#0F0737"};
        possibleColors.add(aux);

        aux = new String[]{"#213970", "#0E0637", "#ffffff", "#0F0737"};
        possibleColors.add(aux);

        aux = new String[]{"#CCF381", "#262242", "#ffffff", "#0F0737"};
        possibleColors.add(aux);

        aux = new String[]{"#720017", "#0E0637", "#ffffff", "#0F0737"};
        possibleColors.add(aux);

        aux = new String[]{"#C9AD79", "#0E0637", "#ffffff", "#0F0737"};
        possibleColors.add(aux);

        aux = new String[]{"#ED8EAB", "#0E0637", "#ffffff", "#0F0737"};
        possibleColors.add(aux);

        aux = new String[]{"#8E9AED", "#0E0637", "#ffffff", "#0F0737"};
        possibleColors.add(aux);

        return possibleColors;
    }


    /**
     * Paints back to front, so later shapes cover earlier ones where they overlap. The example
     * numbers below assume a 1080 by 1920 screen.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Runs the parent drawing first, so this scene is painted over whatever ThemedLayout
        // draws.
        super.onDraw(canvas);
        // Full background
        basePath.moveTo(0, 0);
        basePath.lineTo(0, height);
        basePath.lineTo(width, height);
        basePath.lineTo(width, 0);
        basePath.lineTo(0, 0);
        // Covers the whole canvas in colors[0] before anything else is drawn.
        canvas.drawPath(basePath, bgPaint);

        float startX = 0;
        // height / 3 is integer division before the float conversion; 1920 gives 640.
        float startY = height / 3;
        float endX = width;
        // One layout step of 1 / 30 of the width; 1080 gives 36. The right-half shapes below reach
        // about x = 1062, still inside the width.
        float size = width / 30f;

        // The band height is tied to the width rather than the height. A width of 1080 gives 360,
        // so the band spans y = 640 to 1000, and every silhouette stands on its bottom edge at
        // 1000.
        float bandHeight = width / 3f;

        // Fills the band rectangle with bgPaint again, the same color as the background.
        shapePath.reset();
        shapePath.moveTo(startX, startY);
        shapePath.lineTo(startX + endX, startY);
        shapePath.lineTo(startX + endX, startY + bandHeight);
        shapePath.lineTo(startX, startY + bandHeight);
        shapePath.lineTo(startX, startY);
        canvas.drawPath(shapePath, bgPaint);

        // The first silhouette is a stepped outline with tops at y = 955, 937 and 919, ending at x
        // = 108 (example numbers). Its two duplicated points add zero-length edges that change
        // nothing.
        shapePath.reset();
        shapePath.moveTo(startX + size / 2, startY + bandHeight);
        shapePath.lineTo(startX + size / 2, startY + bandHeight - bandHeight / 8);
        shapePath.lineTo(startX + size, startY + bandHeight - bandHeight / 8);
        shapePath.lineTo(startX + size, startY + bandHeight - bandHeight / 8 - size / 2);
        shapePath.lineTo(startX + 2 * size - size / 3, startY + bandHeight - bandHeight / 8 - size / 2);
        shapePath.lineTo(startX + 2 * size - size / 3, startY + bandHeight - bandHeight / 8 - size / 2);
        shapePath.lineTo(startX + 2 * size - size / 3, startY + bandHeight - bandHeight / 8 - size);
        shapePath.lineTo(startX + 3 * size, startY + bandHeight - bandHeight / 8 - size);
        shapePath.lineTo(startX + 3 * size, startY + bandHeight);
        // With a FILL paint, drawPath closes the open contour from its last point back to its
        // first, so the outline need not return to its start.
        canvas.drawPath(shapePath, shapePaint);

        // Three spikes at x = 42, 48 and 54 run from y = 932.5 up to 919. They start inside the
        // lower roof step and end level with the highest one.
        float auxX = startX + size + size / 6;
        canvas.drawLine(auxX, startY + bandHeight - bandHeight / 8 - size / 2 - size / 8, auxX, startY + bandHeight - bandHeight / 8 - size, accentPaint);
        auxX = auxX + size / 6;
        canvas.drawLine(auxX, startY + bandHeight - bandHeight / 8 - size / 2 - size / 8, auxX, startY + bandHeight - bandHeight / 8 - size, accentPaint);
        auxX = startX + size + size / 6 + 2 * size / 6;
        canvas.drawLine(auxX, startY + bandHeight - bandHeight / 8 - size / 2 - size / 8, auxX, startY + bandHeight - bandHeight / 8 - size, accentPaint);
        // A fourth, longer spike at x = 82.8 rises from the roof top at 919 to 883.
        auxX = startX + 5 * size / 2 - size / 5;
        canvas.drawLine(auxX, startY + bandHeight - bandHeight / 8 - size, auxX, startY + bandHeight - bandHeight / 8 - 2 * size, accentPaint);


        // The second silhouette runs from x = 112 at the bottom up to a small notched cap near y =
        // 871–880. It then climbs a diagonal roof from (138, 820) to (234, 766) and drops back to
        // the band bottom.
        shapePath.reset();
        shapePath.moveTo(startX + 3 * size + size / 9, startY + bandHeight);
        shapePath.lineTo(startX + 3 * size + size / 9, startY + bandHeight - bandHeight / 3);
        shapePath.lineTo(startX + 3 * size - size / 9, startY + bandHeight - bandHeight / 3);
        shapePath.lineTo(startX + 3 * size - size / 9, startY + bandHeight - bandHeight / 3 - size / 6);
        shapePath.lineTo(startX + 3 * size + size / 2, startY + bandHeight - bandHeight / 3 - size / 6);
        shapePath.lineTo(startX + 3 * size + size / 2, startY + bandHeight - bandHeight / 3 - size / 4);
        shapePath.lineTo(startX + 3 * size + size / 2 + size / 5, startY + bandHeight - bandHeight / 3 - size / 4);
        shapePath.lineTo(startX + 3 * size + size / 2 + size / 5, startY + bandHeight - bandHeight / 3 - size / 4);
        shapePath.lineTo(startX + 3 * size + size / 2 + size / 3, startY + bandHeight - bandHeight / 3 - size / 4);
        shapePath.lineTo(startX + 3 * size + size / 2 + size / 3, startY + bandHeight - bandHeight / 2);
        shapePath.lineTo(startX + 6 * size + size / 2, startY + bandHeight - 13 * bandHeight / 20);
        shapePath.lineTo(startX + 6 * size + size / 2, startY + bandHeight);
        shapePath.lineTo(startX + 3 * size + size / 9, startY + bandHeight);
        canvas.drawPath(shapePath, shapePaint);


        // Window squares with a side of size / 2 (18 pixels), the first at (144, 820). Each
        // drawSquare call resets shapePath, so the second silhouette had to be drawn before these
        // calls.
        drawSquare(canvas, startX + 3 * size + size / 2 + size / 2, startY + bandHeight / 2, size / 2, shapePath);
        drawSquare(canvas, startX + 3 * size + 3 * size / 2, startY + bandHeight / 2 + size, size / 2, shapePath);
        drawSquare(canvas, startX + 3 * size + 2 * size + size / 3, startY + bandHeight / 2 + size, size / 2, shapePath);
        drawSquare(canvas, startX + 3 * size + size / 2 + size / 2, startY + bandHeight / 2 + size + 3 * size / 4, size / 2, shapePath);
        drawSquare(canvas, startX + 3 * size + size / 2 + size + size / 3, startY + bandHeight / 2 + size + 3 * size / 4, size / 2, shapePath);
        drawSquare(canvas, startX + 3 * size + 2 * size + size / 2, startY + bandHeight / 2 + size + 3 * size / 4 + 3 * size / 4, size / 2, shapePath);
        drawSquare(canvas, startX + 3 * size + size / 2 + size / 2, startY + bandHeight / 2 + size + 3 * size / 4 + 3 * size / 2, size / 2, shapePath);
        drawSquare(canvas, startX + 3 * size + size / 2 + size / 2, startY + bandHeight / 2 + size + 3 * size, size / 2, shapePath);
        drawSquare(canvas, startX + 3 * size + size / 2 + size + size / 3, startY + bandHeight / 2 + size + 3 * size, size / 2, shapePath);
        // These last four rows start at y = 1000 and 1030, entirely below the band bottom, where
        // the lower band is drawn afterwards.
        drawSquare(canvas, startX + 3 * size + size / 2 + size / 2, startY + bandHeight / 2 + size + 4 * size, size / 2, shapePath);
        drawSquare(canvas, startX + 3 * size + size / 2 + size + size / 3, startY + bandHeight / 2 + size + 4 * size, size / 2, shapePath);
        drawSquare(canvas, startX + 3 * size + size / 2 + size + size / 3, startY + bandHeight / 2 + size + 9 * size / 2 + size / 3, size / 2, shapePath);
        drawSquare(canvas, startX + 3 * size + size + size + size / 2, startY + bandHeight / 2 + size + 9 * size / 2 + size / 3, size / 2, shapePath);


        // The third silhouette is a rectangle from x = 243 to 351 and y = 712 to 1000.
        shapePath.reset();
        shapePath.moveTo(startX + 6 * size + 3 * size / 4, startY + bandHeight);
        shapePath.lineTo(startX + 6 * size + 3 * size / 4, startY + bandHeight / 5);
        shapePath.lineTo(startX + 9 * size + 3 * size / 4, startY + bandHeight / 5);
        shapePath.lineTo(startX + 9 * size + 3 * size / 4, startY + bandHeight);
        shapePath.lineTo(startX + 6 * size + 3 * size / 4, startY + bandHeight);
        canvas.drawPath(shapePath, shapePaint);


        // Short horizontal window lines, each size / 2 wide, in three columns at x = 7, 8 and 9
        // steps (252, 288 and 324), all inside the rectangle above.
        shapePath.reset();
        canvas.drawLine(startX + 7 * size, startY + bandHeight / 6 + size + size / 3, startX + 7 * size + size / 2, startY + bandHeight / 6 + size + size / 3, thinLinePaint);
        // Rows step by size / 2; here they fall at y = 766, 784 and 802.
        for (int i = 0; i < 3; i++)
            canvas.drawLine(startX + 7 * size, startY + bandHeight / 4 + size + i * (size / 2), startX + 7 * size + size / 2, startY + bandHeight / 4 + size + i * (size / 2), thinLinePaint);
        canvas.drawLine(startX + 7 * size, startY + bandHeight / 3 + size + size / 2, startX + 7 * size + size / 2, startY + bandHeight / 3 + size + size / 2, thinLinePaint);
        canvas.drawLine(startX + 7 * size, startY + bandHeight * 2 / 5 + size + size / 2, startX + 7 * size + size / 2, startY + bandHeight * 2 / 5 + size + size / 2, thinLinePaint);
        for (int i = 0; i < 3; i++)
            canvas.drawLine(startX + 7 * size, startY + bandHeight / 2 + size + i * (size / 2),
                    startX + 7 * size + size / 2, startY + bandHeight / 2 + size + i * (size / 2), thinLinePaint);

        canvas.drawLine(startX + 7 * size, startY + bandHeight * 2 / 5 + size + size / 2, startX + 7 * size + size / 2, startY + bandHeight * 2 / 5 + size + size / 2, thinLinePaint);

        canvas.drawLine(startX + 7 * size, startY + bandHeight * 7 / 10 - size + size / 2, startX + 7 * size + size / 2, startY + bandHeight * 7 / 10 - size + size / 2, thinLinePaint);
        for (int i = 0; i < 4; i++)
            canvas.drawLine(startX + 7 * size, startY + 3 * bandHeight / 4 + size + i * (size / 2), startX + 7 * size + size / 2, startY + 3 * bandHeight / 4 + size + i * (size / 2), thinLinePaint);

        canvas.drawLine(startX + 8 * size, startY + bandHeight / 5 + size + size / 3, startX + 8 * size + size / 2, startY + bandHeight / 5 + size + size / 3, thinLinePaint);
        canvas.drawLine(startX + 8 * size, startY + bandHeight / 6 + size - size / 3, startX + 8 * size + size / 2, startY + bandHeight / 6 + size - size / 3, thinLinePaint);
        // Ten rows from y = 784 to 946, 18 pixels apart, in the middle column.
        for (int i = 0; i < 10; i++)
            canvas.drawLine(startX + 8 * size, startY + bandHeight / 4 + 3 * size / 2 + i * (size / 2),
                    startX + 8 * size + size / 2, startY + bandHeight / 4 + 3 * size / 2 + i * (size / 2), thinLinePaint);
        for (int i = 0; i < 2; i++)
            canvas.drawLine(startX + 8 * size, startY + 3 * bandHeight / 4 + 2 * size + i * (size / 2), startX + 8 * size + size / 2, startY + 3 * bandHeight / 4 + 2 * size + i * (size / 2), thinLinePaint);
        for (int i = 0; i < 2; i++)
            canvas.drawLine(startX + 8 * size, startY + 3 * bandHeight / 5 + 2 * size + i * (size / 2), startX + 8 * size + size / 2, startY + 3 * bandHeight / 5 + 2 * size + i * (size / 2), thinLinePaint);

        canvas.drawLine(startX + 9 * size, startY + bandHeight / 6 + size + size / 3, startX + 9 * size + size / 2, startY + bandHeight / 6 + size + size / 3, thinLinePaint);
        for (int i = 0; i < 4; i++)
            canvas.drawLine(startX + 9 * size, startY + bandHeight / 4 + 3 * size / 2 + i * (size / 2), startX + 9 * size + size / 2, startY + bandHeight / 4 + 3 * size / 2 + i * (size / 2), thinLinePaint);

        for (int i = 0; i < 3; i++)
            canvas.drawLine(startX + 9 * size, startY + bandHeight / 2 + size / 2 + i * (size / 2), startX + 9 * size + size / 2, startY + bandHeight / 2 + size / 2 + i * (size / 2), thinLinePaint);


        for (int i = 0; i < 3; i++)
            canvas.drawLine(startX + 9 * size, startY + bandHeight / 2 + 3 * size + i * (size / 2), startX + 9 * size + size / 2, startY + bandHeight / 2 + 3 * size + i * (size / 2), thinLinePaint);

        for (int i = 0; i < 3; i++)
            canvas.drawLine(startX + 9 * size, startY + 3 * bandHeight / 4 + 3 * size / 2 + i * (size / 2), startX + 9 * size + size / 2, startY + 3 * bandHeight / 4 + 3 * size / 2 + i * (size / 2), thinLinePaint);


        // A narrow block from x = 351 to 387 and y = 784 to 898. Its four points form a rectangle
        // once the fill closes it.
        shapePath.reset();
        shapePath.moveTo(startX + 9 * size + 3 * size / 4, startY + bandHeight * 2 / 5);
        shapePath.lineTo(startX + 10 * size + 3 * size / 4, startY + bandHeight * 2 / 5);
        shapePath.lineTo(startX + 10 * size + 3 * size / 4, startY + 2 * bandHeight / 3 + size / 2);
        shapePath.lineTo(startX + 9 * size + 3 * size / 4, startY + 2 * bandHeight / 3 + size / 2);
        canvas.drawPath(shapePath, shapePaint);


        // A block from x = 356 to 464 rising to y = 880. Its last lineTo repeats the previous
        // point.
        shapePath.reset();
        shapePath.moveTo(startX + 10 * size - size / 9, startY + bandHeight);
        shapePath.lineTo(startX + 10 * size - size / 9, startY + 2 * bandHeight / 3);
        shapePath.lineTo(startX + 13 * size - size / 9, startY + 2 * bandHeight / 3);
        shapePath.lineTo(startX + 13 * size - size / 9, startY + bandHeight);
        shapePath.lineTo(startX + 13 * size - size / 9, startY + bandHeight);
        canvas.drawPath(shapePath, shapePaint);


        // Smaller window squares with a side of size / 3 (12 pixels), starting at (378, 892),
        // inside the block above.
        drawSquare(canvas, startX + 10 * size + size / 2, startY + 2 * bandHeight / 3 + size / 3, size / 3, shapePath);
        drawSquare(canvas, startX + 10 * size + 3 * size / 2, startY + 2 * bandHeight / 3 + size / 3, size / 3, shapePath);

        drawSquare(canvas, startX + 10 * size + size, startY + 2 * bandHeight / 3 + size / 3 + size / 2, size / 3, shapePath);
        drawSquare(canvas, startX + 10 * size + 2 * size, startY + 2 * bandHeight / 3 + size / 3 + size / 2, size / 3, shapePath);

        drawSquare(canvas, startX + 10 * size + size, startY + 2 * bandHeight / 3 + size / 2 + size, size / 3, shapePath);
        drawSquare(canvas, startX + 10 * size + 3 * size / 2, startY + 2 * bandHeight / 3 + size / 2 + size, size / 3, shapePath);
        drawSquare(canvas, startX + 10 * size + 2 * size, startY + 2 * bandHeight / 3 + size / 2 + size, size / 3, shapePath);
        drawSquare(canvas, startX + 10 * size + size, startY + 2 * bandHeight / 3 + size / 2 + size + size / 2, size / 3, shapePath);
        drawSquare(canvas, startX + 10 * size + 3 * size / 2, startY + 2 * bandHeight / 3 + size / 2 + size + size / 2, size / 3, shapePath);
        drawSquare(canvas, startX + 10 * size + size, startY + 2 * bandHeight / 3 + size / 2 + 2 * size, size / 3, shapePath);
        drawSquare(canvas, startX + 10 * size + size / 2, startY + 2 * bandHeight / 3 + size / 2 + 2 * size, size / 3, shapePath);
        drawSquare(canvas, startX + 10 * size + 2 * size, startY + 2 * bandHeight / 3 + size / 2 + 2 * size, size / 3, shapePath);
        drawSquare(canvas, startX + 10 * size + 3 * size / 2, startY + 2 * bandHeight / 3 + size / 2 + size + 3 * size / 2, size / 3, shapePath);
        drawSquare(canvas, startX + 10 * size + 3 * size / 2, startY + 2 * bandHeight / 3 + size / 2 + size + 2 * size, size / 3, shapePath);
        drawSquare(canvas, startX + 10 * size + 5 * size / 2, startY + 2 * bandHeight / 3 + size / 2 + size + 2 * size, size / 3, shapePath);

        // A tower from x = 426 to 522 with a raised notch between x = 438 and 510 at y = 754. Its
        // main roof is at 766 and its left part drops to 876.
        shapePath.reset();
        shapePath.moveTo(startX + 13 * size, startY + bandHeight);
        shapePath.lineTo(startX + 14 * size + size / 2, startY + bandHeight);
        shapePath.lineTo(startX + 14 * size + size / 2, startY + 7 * bandHeight / 20);
        shapePath.lineTo(startX + 14 * size + size / 2, startY + 7 * bandHeight / 20);
        shapePath.lineTo(startX + 14 * size + size / 2 - size / 3, startY + 7 * bandHeight / 20);
        shapePath.lineTo(startX + 14 * size + size / 2 - size / 3, startY + 7 * bandHeight / 20 - size / 3);
        shapePath.lineTo(startX + 12 * size + size / 2 - size / 3, startY + 7 * bandHeight / 20 - size / 3);
        shapePath.lineTo(startX + 12 * size + size / 2 - size / 3, startY + 7 * bandHeight / 20);
        shapePath.lineTo(startX + 12 * size + size / 2 - 2 * size / 3, startY + 7 * bandHeight / 20);
        shapePath.lineTo(startX + 12 * size + size / 2 - 2 * size / 3, startY + 2 * bandHeight / 3 - size / 9);
        shapePath.lineTo(startX + 13 * size, startY + 2 * bandHeight / 3 - size / 9);
        shapePath.lineTo(startX + 13 * size, startY + bandHeight);
        canvas.drawPath(shapePath, shapePaint);
        // Ten lines from x = 480 to 522, starting at the roof at 766 and spaced 18 pixels down to
        // 928.
        for (int i = 0; i < 10; i++)
            canvas.drawLine(startX + 13 * size + size / 3, startY + 7 * bandHeight / 20 + i * (size / 2), startX + 14 * size + size / 2, startY + 7 * bandHeight / 20 + i * (size / 2), thinLinePaint);
        // A spike at x = 477 rising from the roof at 766 to 694.
        canvas.drawLine(startX + 13 * size + size / 4, startY + 7 * bandHeight / 20, startX + 13 * size + size / 4, startY + 7 * bandHeight / 20 - 2 * size, dotPaint);

        // A silhouette filled with dotPaint (colors[2]) instead of shapePaint, starting at x =
        // 528. It steps up to a cap at y = 772 and then steps down to the right through 784, 820,
        // 832 and 928, ending at x = 667.2.
        shapePath.reset();
        shapePath.moveTo(startX + 14 * size + size / 2 + size / 6, startY + bandHeight);
        shapePath.lineTo(startX + 14 * size + size / 2 + size / 6, startY + bandHeight * 2 / 5);
        shapePath.lineTo(startX + 14 * size + size / 2 + size / 6 + size / 3, startY + bandHeight * 2 / 5);
        shapePath.lineTo(startX + 14 * size + size / 2 + size / 6 + size / 3, startY + bandHeight * 2 / 5 - size / 3);
        shapePath.lineTo(startX + 14 * size + size / 2 + size / 6 + 4 * size / 3, startY + bandHeight * 2 / 5 - size / 3);
        shapePath.lineTo(startX + 14 * size + size / 2 + size / 6 + 4 * size / 3, startY + bandHeight * 2 / 5);
        shapePath.lineTo(startX + 14 * size + size / 2 + size / 6 + size + 2 * size / 3, startY + bandHeight * 2 / 5);
        shapePath.lineTo(startX + 14 * size + size / 2 + size / 6 + size + 2 * size / 3, startY + bandHeight / 2);
        shapePath.lineTo(startX + 15 * size + size / 2 + size / 6 + size + 2 * size / 3, startY + bandHeight / 2);
        shapePath.lineTo(startX + 15 * size + size / 2 + size / 6 + size + 2 * size / 3, startY + bandHeight / 2 + size / 3);
        shapePath.lineTo(startX + 16 * size + size / 2 + size / 6 + 2 * size / 3 + size / 5, startY + bandHeight / 2 + size / 3);
        shapePath.lineTo(startX + 16 * size + size / 2 + size / 6 + 2 * size / 3 + size / 5, startY + bandHeight * 4 / 5);
        shapePath.lineTo(startX + 17 * size + size / 2 + size / 6 + 2 * size / 3 + size / 5, startY + bandHeight * 4 / 5);
        shapePath.lineTo(startX + 17 * size + size / 2 + size / 6 + 2 * size / 3 + size / 5, startY + bandHeight);
        shapePath.lineTo(startX + 14 * size + size / 2 + size / 6, startY + bandHeight);
        canvas.drawPath(shapePath, dotPaint);

        // Four rows from x = 576 to 631.2 at y = 832 plus multiples of 18. thinLinePaint has the
        // same colors[2] as the silhouette under these rows.
        for (int i = 0; i < 4; i++)
            canvas.drawLine(startX + 15 * size + size / 2 + size / 6 + size / 3, startY + bandHeight / 2 + size / 3 + i * (size / 2),
                    startX + 16 * size + size / 2 + size / 6 + 2 * size / 3 + size / 5, startY + bandHeight / 2 + size / 3 + i * (size / 2), thinLinePaint);

        for (int i = 0; i < 2; i++)
            canvas.drawLine(startX + 14 * size + size / 2 + size / 6, startY + 3 * bandHeight / 5 + 2 * size + i * (size / 2),
                    startX + 16 * size, startY + 3 * bandHeight / 5 + 2 * size + i * (size / 2), thinLinePaint);

        // A single line level with the silhouette's cap edge at y = 784.
        canvas.drawLine(startX + 14 * size + size / 2 + size / 6 + size / 3, startY + bandHeight * 2 / 5,
                startX + 16 * size, startY + bandHeight * 2 / 5, thinLinePaint);

        // A spike at x = 558 from 784 up to 694.
        canvas.drawLine(startX + 15 * size + size / 2, startY + 7 * bandHeight / 20 + size / 2, startX + 15 * size + size / 2, startY + 7 * bandHeight / 20 - 2 * size, dotPaint);


        // Shapes from here on are placed relative to width / 2f (540), so they fill the right
        // half. This one starts at x = 673.2.
        shapePath.reset();
        shapePath.moveTo(startX + width / 2f + 7 * size / 2 + size / 5, startY + bandHeight);
        // Height at three fifths of the band, shared by several shapes below
        float fractionY = ViewUtils2.productQuotientPlus(bandHeight, 3.0F, 5.0F, startY);
        // The left wall steps down to fractionY plus 102 pixels before rising to the cap near y =
        // 700–712. The same fractionY is reused by the last silhouette.
        shapePath.lineTo(startX + width / 2f + 7 * size / 2 + size / 5, fractionY + 5 * size / 2 + size / 3);
        shapePath.lineTo(startX + width / 2f + 5 * size / 2 + size / 4, fractionY + 5 * size / 2 + size / 3);
        shapePath.lineTo(startX + width / 2f + 5 * size / 2 + size / 4, startY + bandHeight / 5);
        shapePath.lineTo(startX + width / 2f + 5 * size / 2 + 3 * size / 5, startY + bandHeight / 5);
        shapePath.lineTo(startX + width / 2f + 5 * size / 2 + 3 * size / 5, startY + bandHeight / 5 - size / 3);
        shapePath.lineTo(startX + width / 2f + 9 * size / 2 + 3 * size / 5, startY + bandHeight / 5 - size / 3);
        shapePath.lineTo(startX + width / 2f + 9 * size / 2 + 3 * size / 5, startY + bandHeight / 5);
        shapePath.lineTo(startX + width / 2f + 9 * size / 2 + size, startY + bandHeight / 5);
        // From the cap the right side descends to (738, 796), takes a diagonal to (774, 832), and
        // then drops to the band bottom.
        shapePath.lineTo(startX + width / 2f + 9 * size / 2 + size, startY + bandHeight / 3 + size);
        shapePath.lineTo(startX + width / 2f + 9 * size / 2 + 2 * size, startY + bandHeight / 3 + 2 * size);
        shapePath.lineTo(startX + width / 2f + 9 * size / 2 + 2 * size, startY + bandHeight);
        shapePath.lineTo(startX + width / 2f + 7 * size / 2 + size / 5, startY + bandHeight);
        canvas.drawPath(shapePath, shapePaint);
        // Five lines spaced 3 * size / 5 (21.6 pixels) apart, on the lower right part of the
        // silhouette above.
        for (int i = 0; i < 5; i++)
            canvas.drawLine(startX + width / 2f + 9 * size / 2 + size, startY + bandHeight / 3 + 2 * size + i * (3 * size / 5),
                    startX + width / 2f + 9 * size / 2 + 2 * size, startY + bandHeight / 3 + 2 * size + i * (3 * size / 5), midLinePaint);

        // A tall spike at x = 684 from y = 784 up to startY, the band's top edge.
        canvas.drawLine(startX + width / 2f + 3 * size + size, startY + 7 * bandHeight / 20 + size / 2,
                startX + width / 2f + 3 * size + size, startY, dotPaint);

        // A tower from x = 756 to 864 whose stepped top climbs from y = 712 to 676 and then comes
        // back to 688. Its right part drops to 820 at x = 846 before reaching the bottom, and one
        // point is repeated.
        shapePath.reset();
        shapePath.moveTo(startX + width / 2f + 7 * size - size / 4, startY + bandHeight);
        shapePath.lineTo(startX + width / 2f + 7 * size - size / 4, startY + bandHeight / 2 - 3 * size / 5);
        shapePath.lineTo(startX + width / 2f + 6 * size, startY + bandHeight / 2 - 3 * size / 2 + size / 5);
        shapePath.lineTo(startX + width / 2f + 6 * size, startY + bandHeight / 2 - 3 * size);
        shapePath.lineTo(startX + width / 2f + 6 * size + size / 3, startY + bandHeight / 2 - 3 * size);
        shapePath.lineTo(startX + width / 2f + 6 * size + size / 3, startY + bandHeight / 2 - 3 * size - size / 3);
        shapePath.lineTo(startX + width / 2f + 6 * size + 2 * size / 3, startY + bandHeight / 2 - 3 * size - size / 3);
        shapePath.lineTo(startX + width / 2f + 6 * size + 3 * size / 4, startY + bandHeight / 2 - 3 * size - 2 * size / 3);
        shapePath.lineTo(startX + width / 2f + 6 * size + size, startY + bandHeight / 2 - 3 * size - 2 * size / 3);
        shapePath.lineTo(startX + width / 2f + 6 * size + size, startY + bandHeight / 2 - 3 * size - size);
        shapePath.lineTo(startX + width / 2f + 6 * size + 3 * size / 2, startY + bandHeight / 2 - 3 * size - size);
        shapePath.lineTo(startX + width / 2f + 6 * size + 3 * size / 2, startY + bandHeight / 2 - 3 * size - 2 * size / 3);
        shapePath.lineTo(startX + width / 2f + 6 * size + 3 * size, startY + bandHeight / 2 - 3 * size - 2 * size / 3);
        shapePath.lineTo(startX + width / 2f + 6 * size + 3 * size, startY + bandHeight / 2);
        shapePath.lineTo(startX + width / 2f + 6 * size + 5 * size / 2, startY + bandHeight / 2);
        shapePath.lineTo(startX + width / 2f + 6 * size + 5 * size / 2, startY + bandHeight / 2);
        shapePath.lineTo(startX + width / 2f + 6 * size + 5 * size / 2, startY + bandHeight);
        shapePath.lineTo(startX + width / 2f + 7 * size - size / 4, startY + bandHeight);
        canvas.drawPath(shapePath, shapePaint);


        // Three thick lines at y = 688, 700 and 712, each starting at a roof step and running to x
        // = 864, the tower's right edge.
        canvas.drawLine(startX + width / 2f + 6 * size + 2 * size / 3, startY + bandHeight / 2 - 3 * size - 2 * size / 3,
                startX + width / 2f + 6 * size + 3 * size, startY + bandHeight / 2 - 3 * size - 2 * size / 3, thickLinePaint);

        canvas.drawLine(startX + width / 2f + 6 * size + size / 3, startY + bandHeight / 2 - 3 * size - size / 3,
                startX + width / 2f + 6 * size + 3 * size, startY + bandHeight / 2 - 3 * size - size / 3, thickLinePaint);

        canvas.drawLine(startX + width / 2f + 6 * size, startY + bandHeight / 2 - 3 * size,
                startX + width / 2f + 6 * size + 3 * size, startY + bandHeight / 2 - 3 * size, thickLinePaint);


        // A rectangle from x = 856.8 to 964.8 and y = 832 to 1000, overlapping the right edge of
        // the tower before it.
        shapePath.reset();
        shapePath.moveTo(startX + width / 2f + 8 * size + size - size / 5, startY + bandHeight);
        shapePath.lineTo(startX + width / 2f + 8 * size + size - size / 5, startY + bandHeight / 2 + size / 3);
        shapePath.lineTo(startX + width / 2f + 11 * size + size - size / 5, startY + bandHeight / 2 + size / 3);
        shapePath.lineTo(startX + width / 2f + 11 * size + size - size / 5, startY + bandHeight);
        canvas.drawPath(shapePath, shapePaint);

        // A grid of window lines in columns at x = 864, 900 and 936, each about 23 pixels wide.
        // Rows step by 18 pixels from y = 838 downward.
        canvas.drawLine(startX + width / 2f + 8 * size + size - size / 5 + size / 5, startY + bandHeight / 2 + size / 2,
                startX + width / 2f + 8 * size + size - size / 5 + size / 3 + size / 2, startY + bandHeight / 2 + size / 2, thickLinePaint);

        for (int i = 0; i < 4; i++)
            canvas.drawLine(startX + width / 2f + 8 * size + size - size / 5 + size / 5, startY + bandHeight / 2 + size + i * (size / 2),
                    startX + width / 2f + 8 * size + size - size / 5 + size / 3 + size / 2, startY + bandHeight / 2 + size + i * (size / 2), thickLinePaint);

        for (int i = 0; i < 2; i++)
            canvas.drawLine(startX + width / 2f + 8 * size + size - size / 5 + size / 5, startY + bandHeight / 2 + 7 * size / 2 + i * (size / 2),
                    startX + width / 2f + 8 * size + size - size / 5 + size / 3 + size / 2, startY + bandHeight / 2 + 7 * size / 2 + i * (size / 2), thickLinePaint);

        for (int i = 0; i < 5; i++)
            canvas.drawLine(startX + width / 2f + 8 * size + size - size / 5 + size / 5, startY + bandHeight / 2 + 5 * size + i * (size / 2),
                    startX + width / 2f + 8 * size + size - size / 5 + size / 3 + 3 * size / 5, startY + bandHeight / 2 + 5 * size + i * (size / 2), thickLinePaint);

        for (int i = 0; i < 3; i++)
            canvas.drawLine(startX + width / 2f + 9 * size + size - size / 5 + size / 5, startY + bandHeight / 2 + size / 2 + i * (size / 2),
                    startX + width / 2f + 9 * size + size - size / 5 + size / 3 + size / 2, startY + bandHeight / 2 + size / 2 + i * (size / 2), thickLinePaint);

        for (int i = 0; i < 5; i++)
            canvas.drawLine(startX + width / 2f + 9 * size + size - size / 5 + size / 5, startY + bandHeight / 2 + 5 * size / 2 + i * (size / 2),
                    startX + width / 2f + 9 * size + size - size / 5 + size / 3 + size / 2, startY + bandHeight / 2 + 5 * size / 2 + i * (size / 2), thickLinePaint);

        for (int i = 0; i < 2; i++)
            canvas.drawLine(startX + width / 2f + 9 * size + size - size / 5 + size / 5, startY + bandHeight / 2 + 6 * size + i * (size / 2),
                    startX + width / 2f + 9 * size + size - size / 5 + size / 3 + 3 * size / 5, startY + bandHeight / 2 + 6 * size + i * (size / 2), thickLinePaint);

        canvas.drawLine(startX + width / 2f + 10 * size + size - size / 5 + size / 5, startY + bandHeight / 2 + size / 2,
                startX + width / 2f + 10 * size + size - size / 5 + size / 3 + size / 2, startY + bandHeight / 2 + size / 2, thickLinePaint);
        for (int i = 0; i < 4; i++)
            canvas.drawLine(startX + width / 2f + 10 * size + size - size / 5 + size / 5, startY + bandHeight / 2 + size + i * (size / 2),
                    startX + width / 2f + 10 * size + size - size / 5 + size / 3 + size / 2, startY + bandHeight / 2 + size + i * (size / 2), thickLinePaint);
        for (int i = 0; i < 2; i++)
            canvas.drawLine(startX + width / 2f + 10 * size + size - size / 5 + size / 5, startY + bandHeight / 2 + 7 * size / 2 + i * (size / 2),
                    startX + width / 2f + 10 * size + size - size / 5 + size / 3 + size / 2, startY + bandHeight / 2 + 7 * size / 2 + i * (size / 2), thickLinePaint);
        for (int i = 0; i < 5; i++)
            canvas.drawLine(startX + width / 2f + 10 * size + size - size / 5 + size / 5, startY + bandHeight / 2 + 5 * size + i * (size / 2),
                    startX + width / 2f + 10 * size + size - size / 5 + size / 3 + 3 * size / 5, startY + bandHeight / 2 + 5 * size + i * (size / 2), thickLinePaint);


        // The last silhouette has a diagonal roof from (918, 730) to (1026, 838), then a drop to
        // fractionY and a ledge out to x = 1062.
        shapePath.reset();
        shapePath.moveTo(startX + width / 2f + 11 * size + size, startY + bandHeight);
        shapePath.lineTo(startX + width / 2f + 11 * size + size, startY + bandHeight / 2);
        shapePath.lineTo(startX + width / 2f + 10 * size + size / 2, startY + bandHeight / 2);
        shapePath.lineTo(startX + width / 2f + 10 * size + size / 2, startY + bandHeight / 4);
        shapePath.lineTo(startX + width / 2f + 13 * size + size / 2, startY + bandHeight / 4 + 3 * size);
        shapePath.lineTo(startX + width / 2f + 13 * size + size / 2, fractionY);
        shapePath.lineTo(startX + width / 2f + 13 * size + 3 * size / 2, fractionY);
        shapePath.lineTo(startX + width / 2f + 13 * size + 3 * size / 2, startY + bandHeight);
        shapePath.lineTo(startX + width / 2f + 11 * size + size, startY + bandHeight);
        canvas.drawPath(shapePath, shapePaint);

        // Pairs of short vertical lines at x = 1044 and 1026 (y = 868–904), then at x = 1008 and
        // 990 (y = 940–976).
        canvas.drawLine(startX + width / 2f + 13 * size + size, startY + bandHeight / 2 + 2 * size, startX + width / 2f + 13 * size + size,
                startY + bandHeight / 2 + 3 * size, midLinePaint);
        canvas.drawLine(startX + width / 2f + 13 * size + size / 2, startY + bandHeight / 2 + 2 * size, startX + width / 2f + 13 * size + size / 2,
                startY + bandHeight / 2 + 3 * size, midLinePaint);


        canvas.drawLine(startX + width / 2f + 13 * size, startY + bandHeight / 2 + 4 * size, startX + width / 2f + 13 * size,
                startY + bandHeight / 2 + 5 * size, thickLinePaint);
        canvas.drawLine(startX + width / 2f + 13 * size - size / 2, startY + bandHeight / 2 + 4 * size, startX + width / 2f + 13 * size - size / 2,
                startY + bandHeight / 2 + 5 * size, thickLinePaint);

        // Lower band in the secondary color
        basePath.reset();
        // Integer division: 640 + 360 = 1000 for the example screen, which equals startY +
        // bandHeight. When the width is not a multiple of 3, this edge sits a fraction of a pixel
        // above the band bottom.
        basePath.moveTo(0, height / 3 + width / 3);
        basePath.lineTo(0, height);
        basePath.lineTo(width, height);
        basePath.lineTo(width, width / 3 + height / 3);
        basePath.lineTo(0, height / 3 + width / 3);
        // Drawn after all the silhouettes, in colors[1], from the band bottom to the foot of the
        // screen.
        canvas.drawPath(basePath, strokePaint);
    }
}
