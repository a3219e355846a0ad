package app.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

/**
 * Draws a 4 by 4 grid of rounded squares on a light grey canvas, each with a smaller square inset
 * inside it. Every size comes from the view's current width. The geometry fields are rewritten on
 * each draw, so values set on them from outside are replaced before use.
 */
public final class GridView extends RelativeLayout {
    public Paint strokePaint;
    public Paint fillPaint;
    public Path path;
    public int inset;
    public int cellSize;
    public int rowTop;
    public int rowBottom;
    public int cellLeft;
    public int cellRight;
    public CornerPathEffect cornerEffect;
    public String hexColor = "000000";
    public int gap;

    public GridView(Context context) {
        super(context);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerEffect = new CornerPathEffect(20);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = this.getWidth();
        int h = this.getHeight();
        // Sizes scale with width: for w = 600, gap is 10, cellSize 100, the spacing between
        // squares 40, inset 10, and the stroke width 3 after integer division.
        int gap = w / 60;
        cellSize = w / 6;

        // A view that has not been laid out yet has zero size, so nothing is drawn.
        if (w == 0 || h == 0) {
            return;
        }

        canvas.drawColor(Color.parseColor("#E8E8E8"));
        strokePaint.setStrokeWidth(gap / 3);
        strokePaint.setDither(true);

        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hexColor, strokePaint);
        strokePaint.setPathEffect(cornerEffect);

        fillPaint.setColor(Color.LTGRAY);
        fillPaint.setPathEffect(cornerEffect);

        path.reset();

        int totalRows = 4;
        int totalColumns = 4;
        cellLeft = -cellSize + gap;
        this.gap = gap * 4;
        rowTop = 0;
        inset = gap;


        // Each row and column advances by cellSize plus the spacing before it is drawn, so with w
        // = 600 the row tops are 140, 280, 420 and 560 and the lefts are 50, 190, 330 and 470,
        // ending at 570 inside the width.
        for (int i = 0; i < totalRows; i++) {
            rowTop = rowTop + cellSize + this.gap;
            rowBottom = rowTop + cellSize;
            cellLeft = -cellSize + gap;

            for (int j = 0; j < totalColumns; j++) {
                cellLeft = cellLeft + cellSize + this.gap;
                cellRight = cellLeft + cellSize;

                // The path is cleared before every square so that each one is stroked alone and
                // earlier shapes are not drawn again.
                path.reset();
                path.moveTo(cellLeft, rowTop);
                path.lineTo(cellRight, rowTop);
                path.lineTo(cellRight, rowBottom);
                path.lineTo(cellLeft, rowBottom);
                path.close();
                canvas.drawPath(path, strokePaint);

                //inner square, inset from the outer one

                path.reset();
                path.moveTo(cellLeft + inset, rowTop + inset);
                path.lineTo(cellRight - inset, rowTop + inset);
                path.lineTo(cellRight - inset, rowBottom - inset);
                path.lineTo(cellLeft + inset, rowBottom - inset);
                path.close();
                canvas.drawPath(path, strokePaint);
            }
        }

    }
}
