/*
 * Clears to black and outlines rectangles in one palette color, in three columns of six rows. Each
 * cell is three overlapping outlines: a square, the same square shifted down and right by three
 * margins, and a wider box raised by four margins. All sizes derive from the size passed in,
 * through margin (size/40) and cellSize (size/7). cellX and cellY are fields rewritten on every
 * pass of the drawing loops.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class GridPatternView2 extends ThemedLayout {

    public int cellX;
    public int cellY;
    public int width;
    public Paint paint;
    public String[] palette;
    public int margin;
    public int cellSize;
    public RectF rect;

    /**
     * An index outside the list falls back to the first palette. For size 1080, margin is 27,
     * cellSize 154 and the stroke width 9.
     */
    public GridPatternView2(Context activity, int size, int paletteIndex) {
        super(activity);
        System.currentTimeMillis();

        //get the color from color list for the given palette index
        List<String[]> list = getPossibleColorList();
        if (list == null || (paletteIndex < 0 || paletteIndex >= list.size())) {
            palette = list.get(0);
        } else {
            palette = list.get(paletteIndex);
        }

        this.width = size;
        margin = size / 40;
        cellSize = size / 7;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(palette[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(margin / 3);
        rect = new RectF();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        //15%alpha
        List<String[]> list = new LinkedList<>();
    /*1*/    list.add(new String[]{"#2687CEFA"});
    /*2*/    list.add(new String[]{"#26FFCD02"});
    /*3*/    list.add(new String[]{"#260BD318"});
    /*4*/    list.add(new String[]{"#26FF0000"});
    /*5*/    list.add(new String[]{"#2601FDD7"});
    /*6*/    list.add(new String[]{"#26FF2D55"});
    /*7*/    list.add(new String[]{"#26C86EDF"});
    /*8*/    list.add(new String[]{"#26808000"});
    /*9*/    list.add(new String[]{"#26F0A30A"});
    /*10*/    list.add(new String[]{"#26A04000"});
    /*11*/    list.add(new String[]{"#26CCCCCC"});
    /*12*/    list.add(new String[]{"#2676608A"});
    /*13*/    list.add(new String[]{"#2687794E"});
    /*14*/    list.add(new String[]{"#26D80073"});
    /*15*/    list.add(new String[]{"#266D8764"});
    /*16*/    list.add(new String[]{"#26825A2C"});
        list.add(new String[]{"#264d79ff"});
        list.add(new String[]{"#26ff6600"});
        list.add(new String[]{"#266A00FF"});
        list.add(new String[]{"#261BA1E2"});
        return list;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //clear background
        canvas.drawColor(Color.BLACK);
        int i;
        int drawY;
        int j;
        int drawX;

        // 前两列
        for (j = 0; j < 2; j++) {
            i = 0;
            drawX = 1;
            while (i < 6) {
                cellX = (width / 3) * j;
                cellY = (width / 7) + (margin / 2);
                rect.set(
                        (float) cellX,
                        (float) (cellSize * i + cellY * drawX),
                        (float) (cellX + cellSize),
                        (float) (cellSize * i + cellY * drawX + cellSize)
                );
                canvas.drawRect(rect, paint);

                {
                    rect.set(
                            (float) (margin * 3 + cellX),
                            (float) (margin * 3 + (cellSize * i + cellY * drawX)),
                            (float) (margin * 3 + cellX + cellSize),
                            (float) (margin * 3 + (cellSize * i + cellY * drawX) + cellSize)
                    );
                    canvas.drawRect(rect, paint);
                }

                {
                    // The wide box starts four margins right of the column and four margins above
                    // the row top. It is cellSize tall and width/4 - margin/3 wide, which is 261
                    // for size 1080.
                    int drawX1 = (cellY * drawX) + (i * cellSize) - (margin * 4);
                    rect.set(
                            (float) ((margin * 4) + cellX),
                            (float) drawX1,
                            (float) ((margin * 4) + cellX + (width / 4)) - (margin / 3),
                            (float) (drawX1 + cellSize)
                    );
                    canvas.drawRect(rect, paint);
                }
                i++;
                drawX++;
            }

        }

        i = 0;
        drawY = 1;

        // 最右一列
        while (i < 6) {
            cellX = width - (width / 3);
            cellY = (width / 7) + (margin / 2);

            rect.set(
                    (float) cellX,
                    (float) (cellSize * i + cellY * drawY),
                    (float) (cellX + cellSize),
                    (float) (cellSize * i + cellY * drawY + cellSize)
            );
            canvas.drawRect(rect, paint);

            {
                rect.set(
                        (float) (margin * 3 + cellX),
                        (float) (margin * 3 + (cellSize * i + cellY * drawY)),
                        (float) (margin * 3 + cellX + cellSize),
                        (float) (margin * 3 + (cellSize * i + cellY * drawY) + cellSize)
                );
                canvas.drawRect(rect, paint);
            }

            {
                // Only this box differs from the left columns: it is width/4 - margin wide, 243
                // for size 1080 instead of 261.
                int drawX1 = (cellY * drawY) + (i * cellSize) - (margin * 4);
                rect.set(
                        (float) ((margin * 4) + cellX),
                        (float) drawX1,
                        (float) ((margin * 4) + cellX + (width / 4)) - (margin),
                        (float) (drawX1 + cellSize)
                );
                canvas.drawRect(rect, paint);
            }
            i++;
            drawY++;
        }

    }
}
