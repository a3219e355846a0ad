/*
 * Paints a black wallpaper covered by three columns of six clusters of translucent outlined
 * squares, all drawn with one stroke paint. The constructor picks a palette by index from
 * getPossibleColorList, using the first palette when the index is out of range, and derives
 * gapUnit, cellSize and the stroke width from the view width. onDraw runs two loops, one for the
 * left and middle columns and one for the right column. Each pass writes columnX and rowY into
 * fields and reuses the single bounds rect for every square it strokes.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class GridPatternView extends ThemedLayout {

    /**
     * Palette chosen in the constructor; only element 0 is read, as the stroke color.
     */
    public String[] colors;
    public int width;
    /**
     * One fortieth of the width, the step by which the stacked squares are shifted; width 1080
     * gives 27.
     */
    public int gapUnit;
    /**
     * Left edge of the column being drawn, rewritten by onDraw on each pass rather than fixed at
     * construction.
     */
    public int columnX;
    /**
     * Vertical stride added per row on top of the cell height: gapUnit / 2 + width / 7, which is
     * 13 + 154 = 167 for width 1080.
     */
    public int rowY;
    /**
     * Side of every square, width / 7; width 1080 gives 154.
     */
    public int cellSize;
    public Paint strokePaint;
    /**
     * Reused for every rectangle so drawing allocates no RectF per square; each bounds.set
     * overwrites it before the next drawRect.
     */
    public RectF bounds;

    public GridPatternView(Context context, int width, int colorIndex) {
        super(context);
        System.currentTimeMillis();
        List<String[]> colorList = getPossibleColorList();
        if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
            colors = colorList.get(colorIndex);
        } else {
            colors = colorList.get(0);
        }

        this.width = width;
        // Integer division: width 1080 gives gapUnit 27 and cellSize 154, while a width under 40
        // makes gapUnit 0 and puts every offset square on top of the base square.
        gapUnit = width / 40;
        cellSize = width / 7;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        // gapUnit / 3 is divided as int before the float cast, so 27 gives a 9 px stroke and any
        // gapUnit under 3 gives width 0, which Android draws as a hairline.
        strokePaint.setStrokeWidth((float) (gapUnit / 3));
        bounds = new RectF();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();
        // Each palette holds one eight-digit string that Color.parseColor reads as alpha followed
        // by RGB; all twenty share the same alpha digits, so every choice strokes equally
        // translucent lines.
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#2601FDD7"});
        list.add(new String[]{"#26FF2D55"});
        list.add(new String[]{"#26C86EDF"});
        list.add(new String[]{"#26808000"});
        list.add(new String[]{"#26F0A30A"});
        list.add(new String[]{"#26A04000"});
        list.add(new String[]{"#26CCCCCC"});
        list.add(new String[]{"#2676608A"});
        list.add(new String[]{"#2687794E"});
        list.add(new String[]{"#26D80073"});
        list.add(new String[]{"#266D8764"});
        list.add(new String[]{"#26825A2C"});
        list.add(new String[]{"#264d79ff"});
        list.add(new String[]{"#26ff6600"});
        list.add(new String[]{"#266A00FF"});
        list.add(new String[]{"#261BA1E2"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Opaque black fill under the translucent strokes, so the stroke color always blends
        // against the same backdrop.
        canvas.drawColor(Color.BLACK);

        // Row counter for the right column only; the first loop keeps its own columnRow, so this
        // stays 0 until the second loop begins.
        int row = 0;

        // Left and middle columns
        for (int column = 0; column < 2; column++) {
            // columnRow is the row slot 0 to 5 and rowNumber is always columnRow + 1, so the top
            // of row r is cellSize * r + rowY * (r + 1).
            int columnRow = 0;
            int rowNumber = 1;
            while (columnRow < 6) {
                // width / 3 is divided before multiplying, so for width 1080 columns 0 and 1 start
                // at x 0 and 360.
                columnX = width / 3 * column;
                rowY = gapUnit / 2 + width / 7;

                // Base square at the cell's top-left; for width 1080 row 0 spans y 167 to 321 and
                // row 5 starts at 770 + 1002 = 1772, so the six rows reach about 1926 px down.
                bounds.set(columnX, cellSize * columnRow + rowY * rowNumber,
                        columnX + cellSize,
                        ViewUtils2.productPlus(cellSize, columnRow, rowY * rowNumber, cellSize));
                canvas.drawRect(bounds, strokePaint);
                // The following squares keep the cell size but start k gap units right and down,
                // for k of 3, 5, 6 and 7; at width 1080 the k = 7 square starts 189 px in, past
                // the base square's 154 px edge.
                bounds.set(gapUnit * 3 + columnX,
                        gapUnit * 3 + (cellSize * columnRow + rowY * rowNumber),
                        ViewUtils2.productPlus(gapUnit, 3, columnX, cellSize),
                        ViewUtils2.productPlus(gapUnit, 3, cellSize * columnRow + rowY * rowNumber, cellSize));
                canvas.drawRect(bounds, strokePaint);
                bounds.set(gapUnit * 3 + columnX,
                        gapUnit * 3 + (cellSize * columnRow + rowY * rowNumber),
                        ViewUtils2.productPlus(gapUnit, 3, columnX, cellSize),
                        ViewUtils2.productPlus(gapUnit, 3, cellSize * columnRow + rowY * rowNumber, cellSize));
                canvas.drawRect(bounds, strokePaint);
                bounds.set(gapUnit * 5 + columnX,
                        gapUnit * 5 + (cellSize * columnRow + rowY * rowNumber),
                        ViewUtils2.productPlus(gapUnit, 5, columnX, cellSize),
                        ViewUtils2.productPlus(gapUnit, 5, cellSize * columnRow + rowY * rowNumber, cellSize));
                canvas.drawRect(bounds, strokePaint);
                bounds.set(gapUnit * 6 + columnX,
                        gapUnit * 6 + (cellSize * columnRow + rowY * rowNumber),
                        ViewUtils2.productPlus(gapUnit, 6, columnX, cellSize),
                        ViewUtils2.productPlus(gapUnit, 6, cellSize * columnRow + rowY * rowNumber, cellSize));
                canvas.drawRect(bounds, strokePaint);
                bounds.set(gapUnit * 7 + columnX,
                        gapUnit * 7 + (cellSize * columnRow + rowY * rowNumber),
                        ViewUtils2.productPlus(gapUnit, 7, columnX, cellSize),
                        ViewUtils2.productPlus(gapUnit, 7, cellSize * columnRow + rowY * rowNumber, cellSize));
                canvas.drawRect(bounds, strokePaint);
                // Two more copies, shifted one gap unit down-right and one up-left, bracket the
                // base square; the up-left copy has its left edge at columnX - gapUnit, which is
                // negative in column 0 and so runs off the view.
                bounds.set(columnX + gapUnit,
                        ViewUtils2.productPlus(cellSize, columnRow, rowY * rowNumber, gapUnit),
                        columnX + gapUnit + cellSize,
                        cellSize * columnRow + rowY * rowNumber + gapUnit + cellSize);
                canvas.drawRect(bounds, strokePaint);
                bounds.set(columnX - gapUnit,
                        cellSize * columnRow + rowY * rowNumber - gapUnit,
                        columnX - gapUnit + cellSize,
                        cellSize * columnRow + rowY * rowNumber - gapUnit + cellSize);
                canvas.drawRect(bounds, strokePaint);
                // Both counters advance together, keeping rowNumber one ahead of columnRow.
                columnRow++;
                rowNumber++;
            }
        }

        // Right column
        int rowNumber = 1;
        // Same per-cell drawing for the third column, indexed by row, with a fresh rowNumber
        // starting at 1.
        while (row < 6) {
            // width - width / 3 puts this column at x 720 for width 1080, keeping the 360 px
            // spacing of the first two columns.
            columnX = width - width / 3;
            rowY = gapUnit / 2 + width / 7;

            bounds.set(columnX, cellSize * row + rowY * rowNumber,
                    columnX + cellSize,
                    ViewUtils2.productPlus(cellSize, row, rowY * rowNumber, cellSize));
            canvas.drawRect(bounds, strokePaint);
            bounds.set(gapUnit * 3 + columnX,
                    gapUnit * 3 + (cellSize * row + rowY * rowNumber),
                    ViewUtils2.productPlus(gapUnit, 3, columnX, cellSize),
                    ViewUtils2.productPlus(gapUnit, 3, cellSize * row + rowY * rowNumber, cellSize));
            canvas.drawRect(bounds, strokePaint);
            bounds.set(gapUnit * 3 + columnX,
                    gapUnit * 3 + (cellSize * row + rowY * rowNumber),
                    ViewUtils2.productPlus(gapUnit, 3, columnX, cellSize),
                    ViewUtils2.productPlus(gapUnit, 3, cellSize * row + rowY * rowNumber, cellSize));
            canvas.drawRect(bounds, strokePaint);
            bounds.set(gapUnit * 5 + columnX,
                    gapUnit * 5 + (cellSize * row + rowY * rowNumber),
                    ViewUtils2.productPlus(gapUnit, 5, columnX, cellSize),
                    ViewUtils2.productPlus(gapUnit, 5, cellSize * row + rowY * rowNumber, cellSize));
            canvas.drawRect(bounds, strokePaint);
            bounds.set(gapUnit * 6 + columnX,
                    gapUnit * 6 + (cellSize * row + rowY * rowNumber),
                    ViewUtils2.productPlus(gapUnit, 6, columnX, cellSize),
                    ViewUtils2.productPlus(gapUnit, 6, cellSize * row + rowY * rowNumber, cellSize));
            canvas.drawRect(bounds, strokePaint);
            bounds.set(gapUnit * 7 + columnX,
                    gapUnit * 7 + (cellSize * row + rowY * rowNumber),
                    ViewUtils2.productPlus(gapUnit, 7, columnX, cellSize),
                    ViewUtils2.productPlus(gapUnit, 7, cellSize * row + rowY * rowNumber, cellSize));
            canvas.drawRect(bounds, strokePaint);
            bounds.set(columnX + gapUnit,
                    ViewUtils2.productPlus(cellSize, row, rowY * rowNumber, gapUnit),
                    columnX + gapUnit + cellSize,
                    cellSize * row + rowY * rowNumber + gapUnit + cellSize);
            canvas.drawRect(bounds, strokePaint);
            bounds.set(columnX - gapUnit,
                    cellSize * row + rowY * rowNumber - gapUnit,
                    columnX - gapUnit + cellSize,
                    cellSize * row + rowY * rowNumber - gapUnit + cellSize);
            canvas.drawRect(bounds, strokePaint);
            // Stops after row 5, matching the six rows of the other columns.
            row++;
            rowNumber++;
        }
    }
}
