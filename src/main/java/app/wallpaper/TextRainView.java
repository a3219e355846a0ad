/*
 * Fills the view with vertical columns of random text, and new text is made on every onDraw. The
 * constructor picks a one-colour palette by index for the text paint and precomputes a cell unit
 * of width / 35 plus fractions of width and height. onDraw clears the canvas, then runs one loop
 * per column, each with a fixed x from those fields and its own depth limit, so the columns stop
 * at different heights. The one Random made in the constructor feeds every call to
 * LayoutHelper.randomText.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import app.layout.LayoutHelper;

public final class TextRainView extends ThemedLayout {
    /**
     * Holds a single colour string, which becomes the text colour.
     */
    public String[] palette;
    public Paint backgroundPaint;
    public Paint textPaint;
    public Random random;
    public int width;
    public int height;
    /**
     * width / 35; most other unit fields are multiples or fractions of it, e.g. width 1080 gives
     * 30, with rowStep 60, tripleUnit 90, halfUnit 15 and quarterUnit 7.
     */
    public int cellUnit;
    public int tripleUnit;
    public int halfUnit;
    public int quarterUnit;
    public int halfWidth;
    public int thirdWidth;
    public int quarterWidth;
    public int fifthWidth;
    public int fifteenthWidth;
    public int halfHeight;
    public int thirdHeight;
    public int quarterHeight;
    public int fifthHeight;
    public int sixthHeight;
    public int seventhHeight;
    public int seventhWidth;
    /**
     * Vertical gap between baselines in a column, and also the text size.
     */
    public int rowStep;

    public TextRainView(Context context, int width, int height, int index) {
        super(context);
        System.currentTimeMillis();
        final List<String[]> paletteList = getPossibleColorList();
        // Any index outside the list falls back to the first palette, e.g. 20 or -1 both give
        // palette 0.
        if (paletteList != null && index >= 0 && index < paletteList.size()) {
            palette = paletteList.get(index);
        } else {
            palette = paletteList.get(0);
        }
        this.width = width;
        this.height = height;
        this.cellUnit = width / 35;
        this.rowStep = cellUnit * 2;
        this.tripleUnit = cellUnit * 3;
        this.halfUnit = cellUnit / 2;
        this.quarterUnit = cellUnit / 4;
        this.halfWidth = width / 2;
        this.thirdWidth = width / 3;
        this.quarterWidth = width / 4;
        this.fifthWidth = width / 5;
        this.seventhWidth = width / 7;
        this.fifteenthWidth = width / 15;
        this.halfHeight = height / 2;
        this.thirdHeight = height / 3;
        this.quarterHeight = height / 4;
        this.fifthHeight = height / 5;
        this.sixthHeight = height / 6;
        this.seventhHeight = height / 7;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = GeometryHelper.setStyleAndCreatePaint(backgroundPaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor(palette[0]));
        // Text size equals rowStep, so baselines in a column sit one text size apart.
        textPaint.setTextSize(rowStep);

        // Kept across frames, so each redraw continues the same random sequence.
        this.random = new Random();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> colorList = new LinkedList<>();
        String[] blue = {"#3301FDD7"};
        colorList.add(blue);

        String[] yellow = {"#33FFCD02"};
        colorList.add(yellow);

        String[] green = {"#330BD318"};
        colorList.add(green);

        String[] blueSky = {"#3387CEFA"};
        colorList.add(blueSky);

        String[] red = {"#33FF0000"};
        colorList.add(red);

        String[] red2 = {"#33FF2D55"};
        colorList.add(red2);

        String[] purple = {"#33C86EDF"};
        colorList.add(purple);

        String[] green2 = {"#33808000"};
        colorList.add(green2);

        String[] orange = {"#33F0A30A"};
        colorList.add(orange);

        String[] red3 = {"#33A04000"};
        colorList.add(red3);

        String[] gray = {"#33CCCCCC"};
        colorList.add(gray);

        String[] purple2 = {"#3376608A"};
        colorList.add(purple2);

        String[] green3 = {"#3387794E"};
        colorList.add(green3);

        String[] red4 = {"#33D80073"};
        colorList.add(red4);

        String[] green4 = {"#336D8764"};
        colorList.add(green4);

        String[] brown = {"#33825A2C"};
        colorList.add(brown);

        String[] blue2 = {"#334d79ff"};
        colorList.add(blue2);

        String[] orange2 = {"#33ff6600"};
        colorList.add(orange2);

        String[] violet = {"#336A00FF"};
        colorList.add(violet);

        String[] blue3 = {"#331BA1E2"};
        colorList.add(blue3);

        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clears to black, then paints backgroundPaint over the whole canvas before any text is
        // drawn.
        canvas.drawColor(Color.BLACK);
        canvas.drawPaint(backgroundPaint);

        // Each loop below is one column: a fixed x and baselines from 0 downward in rowStep steps
        // while below that loop's limit. rowStep must be above 0 for the loops to end, which needs
        // a width of at least 35. Baseline 0 puts the first row's glyphs above the top edge. At
        // 1080x1920 this column stops before halfHeight 960, giving baselines 0 to 900, sixteen
        // rows.
        int pos = 0;
        while (pos < halfHeight) {
            // Fresh text is built for every row of every column on each frame, so no row keeps its
            // text between redraws.
            canvas.drawText(LayoutHelper.randomText(random, 9, ViewHelper.newBuilder("")), 0, pos, textPaint);
            pos += rowStep;
        }
        pos = 0;

        while (pos < height - thirdHeight) {
            // At width 1080 the column x values in loop order are 0, 72, 139, 209, 285, 360, 435,
            // 510, 585, 660, 735, 810, 881, 941 and 1008.
            canvas.drawText(LayoutHelper.randomText(random, 9, ViewHelper.newBuilder("")), fifteenthWidth, pos, textPaint);
            pos += rowStep;
        }
        pos = 0;

        while (pos < height) {
            canvas.drawText(LayoutHelper.randomText(random, 9, ViewHelper.newBuilder("")), seventhWidth - halfUnit, pos, textPaint);
            pos += rowStep;
        }
        pos = 0;

        // A limit that adds or subtracts a unit, such as halfHeight + rowStep here, lengthens or
        // shortens a column by whole or partial rows.
        while (pos < halfHeight + rowStep) {
            canvas.drawText(LayoutHelper.randomText(random, 9, ViewHelper.newBuilder("")), fifthWidth - quarterUnit, pos, textPaint);
            pos += rowStep;
        }
        pos = 0;

        // At 1080x1920 the limit is 1050, giving baselines 0 to 1020, eighteen rows.
        while (pos < halfHeight + tripleUnit) {
            canvas.drawText(LayoutHelper.randomText(random, 9, ViewHelper.newBuilder("")), quarterWidth + halfUnit, pos, textPaint);
            pos += rowStep;
        }
        pos = 0;

        while (pos < height - quarterHeight) {
            canvas.drawText(LayoutHelper.randomText(random, 9, ViewHelper.newBuilder("")), thirdWidth, pos, textPaint);
            pos += rowStep;
        }
        pos = 0;

        // At height 1920 this limit is 640, giving baselines 0 to 600, eleven rows.
        while (pos < thirdHeight) {
            canvas.drawText(LayoutHelper.randomText(random, 9, ViewHelper.newBuilder("")), thirdWidth + rowStep + halfUnit, pos, textPaint);
            pos += rowStep;
        }
        pos = 0;

        while (pos < height - thirdHeight) {
            canvas.drawText(LayoutHelper.randomText(random, 9, ViewHelper.newBuilder("")), halfWidth - cellUnit, pos, textPaint);
            pos += rowStep;
        }
        pos = 0;

        // At 1080x1920 the limit is 1920 - 274 = 1646, giving baselines 0 to 1620, twenty-eight
        // rows.
        while (pos < height - seventhHeight) {
            canvas.drawText(LayoutHelper.randomText(random, 9, ViewHelper.newBuilder("")), halfWidth + rowStep - halfUnit, pos, textPaint);
            pos += rowStep;
        }
        pos = 0;

        while (pos < height - quarterHeight) {
            canvas.drawText(LayoutHelper.randomText(random, 9, ViewHelper.newBuilder("")), width - thirdWidth - rowStep, pos, textPaint);
            pos += rowStep;
        }
        pos = 0;

        // At 1080x1920 the limit is 900, giving baselines 0 to 840, fifteen rows.
        while (pos < halfHeight - rowStep) {
            canvas.drawText(LayoutHelper.randomText(random, 9, ViewHelper.newBuilder("")), width - thirdWidth + halfUnit, pos, textPaint);
            pos += rowStep;
        }
        pos = 0;

        while (pos < height - quarterHeight) {
            canvas.drawText(LayoutHelper.randomText(random, 9, ViewHelper.newBuilder("")), width - quarterWidth, pos, textPaint);
            pos += rowStep;
        }
        pos = 0;

        while (pos < height - sixthHeight) {
            canvas.drawText(LayoutHelper.randomText(random, 9, ViewHelper.newBuilder("")), width - seventhWidth - cellUnit - halfUnit, pos, textPaint);
            pos += rowStep;
        }
        pos = 0;

        while (pos < height - thirdHeight) {
            canvas.drawText(LayoutHelper.randomText(random, 9, ViewHelper.newBuilder("")), width - seventhWidth + halfUnit, pos, textPaint);
            pos += rowStep;
        }
        pos = 0;

        // Last column, at x = width - width/15; at 1080x1920 it stops before 1536, giving
        // twenty-six rows.
        while (pos < height - fifthHeight) {
            canvas.drawText(LayoutHelper.randomText(random, 9, ViewHelper.newBuilder("")), width - fifteenthWidth, pos, textPaint);
            pos += rowStep;
        }
    }
}
