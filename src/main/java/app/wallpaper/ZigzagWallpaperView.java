/*
 * Draws a patterned wallpaper: a vertical two-color gradient, two interleaved sets of twelve
 * zigzag stroke rows, and a solid band over the left two fifths of the width. The constructor
 * picks a palette from getPossibleColorList, sizes the stroke, leg length and row spacing from the
 * width, and builds the gradient and paints once. onDraw repaints everything on each pass, reusing
 * one Path for all twenty-four rows by resetting it before each row. The band is painted last, so
 * it covers the lines beneath it.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;


import java.util.LinkedList;
import java.util.List;
import paint.AngleMath;

public final class ZigzagWallpaperView extends ThemedLayout {
    /**
     * Vertical offset of row 0; onDraw sets it to width / 10 at the start of each pass.
     */
    public float rowOffset;
    public String[] colors;
    public int width;
    public int height;
    public int lineWidth;
    /**
     * Horizontal length of one zigzag leg; the raised corners sit this far above the row line
     * rowSpacing * row + rowOffset.
     */
    public float segmentWidth;
    public float rowSpacing;
    public Paint linePaint;
    public Paint backgroundPaint;
    public Paint bandPaint;
    public Path linePath;
    public Path bandPath;

    public ZigzagWallpaperView(Context context, int width, int height, int colorIndex) {
        super(context);
        List<String[]> colorList = getPossibleColorList();

        // Any index outside the list falls back to palette 0. getPossibleColorList also writes
        // this.colors while building, leaving the last palette there, and this assignment replaces
        // it.
        if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
            this.colors = colorList.get(colorIndex);
        } else {
            this.colors = colorList.get(0);
        }

        this.width = width;
        this.height = height;
        // Integer division throughout: width 1080 gives lineWidth 2 * 9 = 18 and segmentWidth =
        // rowSpacing = 216. Widths under 120 give lineWidth 0, which Android draws as a one-pixel
        // hairline.
        this.lineWidth = 2 * (width / 120);
        this.segmentWidth = (float) (width / 5);
        this.rowSpacing = (float) (width / 5);
        // The gradient runs top to bottom along x = width / 2, from colors[0] at y 0 to colors[1]
        // at 70% of the height. CLAMP keeps colors[1] for the lowest 30%.
        LinearGradient linearGradient = new LinearGradient((float) (width / 2), 0.0f, (float) (width / 2), (float) height, new int[]{Color.parseColor(this.colors[0]), Color.parseColor(this.colors[1])}, new float[]{0.0f, 0.7f}, Shader.TileMode.CLAMP);

        this.backgroundPaint = new Paint();
        // Dithering smooths visible banding in the gradient.
        this.backgroundPaint.setDither(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setShader(linearGradient);
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setColor(Color.parseColor(this.colors[2]));
        this.linePaint.setStrokeWidth((float) this.lineWidth);
        this.bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bandPaint.setStyle(Paint.Style.FILL);
        this.bandPaint.setColor(Color.parseColor(this.colors[3]));
        this.bandPaint.setStrokeWidth((float) this.lineWidth);
        this.linePath = new Path();
        this.bandPath = new Path();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Nine palettes of four strings: gradient top, gradient bottom, line color and band color.
        // Each add also stores its array into this.colors, so after the call the field holds the
        // ninth palette until a caller overwrites it.
        LinkedList<String[]> arrayList = new LinkedList<>();
        arrayList.add(this.colors = new String[]{"#272424", "#272424", "#26000000", "#0E59E8"});
        arrayList.add(this.colors = new String[]{"#272424", "#272424", "#26000000", "#f3ca20"});
        arrayList.add(this.colors = new String[]{"#322e2f", "#322e2f", "#26000000", "#12a4d9"});
        arrayList.add(this.colors = new String[]{"#272424", "#272424", "#26000000", "#d9138a"});
        arrayList.add(this.colors = new String[]{"#272424", "#272424", "#26000000", "#e75874"});
        arrayList.add(this.colors = new String[]{"#272424", "#272424", "#26000000", "#ff6e40"});
        arrayList.add(this.colors = new String[]{"#272424", "#272424", "#26000000", "#7a2048"});
        arrayList.add(this.colors = new String[]{"#272424", "#272424", "#26000000", "#8a307f"});
        arrayList.add(this.colors = new String[]{"#272424", "#272424", "#26000000", "#097770"});
        return arrayList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        // A new full-view RectF is filled with the gradient on each pass, covering the previous
        // frame.
        canvas.drawRect(new RectF(0.0f, 0.0f, (float) this.width, (float) this.height), this.backgroundPaint);
        // Integer division, so width 1080 gives 108.
        this.rowOffset = (float) (this.width / 10);
        // Twelve zigzag rows starting on the row line
        float startX = 0.0f;
        float row = 0.0f;
        // Helper calls place the corners at even multiples of segmentWidth, and odd multiples get
        // the raised corners, giving 11 legs out to 11 segmentWidths. At width 1080 that reaches
        // 2376, well past the right edge. For row 0 the raised y is 108 - 216 = -108, above the
        // top.
        do {
            this.linePath.reset();
            ViewUtils2.moveToProductSum(this.rowSpacing, row, this.rowOffset, this.linePath, startX);
            this.linePath.lineTo(startX + this.segmentWidth, (this.rowSpacing * row) + this.rowOffset - this.segmentWidth);
            AngleMath.lineToOffset(this.rowSpacing, row, this.rowOffset, this.linePath, startX + (this.segmentWidth * 2.0f));
            this.linePath.lineTo(startX + (this.segmentWidth * 3.0f), (this.rowSpacing * row) + this.rowOffset - this.segmentWidth);
            AngleMath.lineToOffset(this.rowSpacing, row, this.rowOffset, this.linePath, startX + (this.segmentWidth * 4.0f));
            this.linePath.lineTo(startX + (this.segmentWidth * 5.0f), (this.rowSpacing * row) + this.rowOffset - this.segmentWidth);
            AngleMath.lineToOffset(this.rowSpacing, row, this.rowOffset, this.linePath, startX + (this.segmentWidth * 6.0f));
            this.linePath.lineTo(startX + (this.segmentWidth * 7.0f), (this.rowSpacing * row) + this.rowOffset - this.segmentWidth);
            AngleMath.lineToOffset(this.rowSpacing, row, this.rowOffset, this.linePath, startX + (this.segmentWidth * 8.0f));
            this.linePath.lineTo(startX + (this.segmentWidth * 9.0f), (this.rowSpacing * row) + this.rowOffset - this.segmentWidth);
            AngleMath.lineToOffset(this.rowSpacing, row, this.rowOffset, this.linePath, startX + (this.segmentWidth * 10.0f));
            this.linePath.lineTo(startX + (this.segmentWidth * 11.0f), (this.rowSpacing * row) + this.rowOffset - this.segmentWidth);
            canvas.drawPath(this.linePath, this.linePaint);
            row += 1.0f;
        } while (row != 12.0f);

        // Twelve zigzag rows in the opposite phase
        float offsetStartX = 0.0f;
        float offsetRow = 0.0f;
        // Opposite phase: raised corners at even multiples and helper-placed corners at odd ones,
        // ending at 10 segmentWidths. The raised corners therefore fall at the x positions where
        // the first set had its helper-placed corners.
        do {
            this.linePath.reset();
            this.linePath.moveTo(offsetStartX, (this.rowSpacing * offsetRow) + this.rowOffset - this.segmentWidth);
            AngleMath.lineToOffset(this.rowSpacing, offsetRow, this.rowOffset, this.linePath, offsetStartX + this.segmentWidth);
            this.linePath.lineTo(offsetStartX + (this.segmentWidth * 2.0f), (this.rowSpacing * offsetRow) + this.rowOffset - this.segmentWidth);
            AngleMath.lineToOffset(this.rowSpacing, offsetRow, this.rowOffset, this.linePath, offsetStartX + (this.segmentWidth * 3.0f));
            this.linePath.lineTo(offsetStartX + (this.segmentWidth * 4.0f), (this.rowSpacing * offsetRow) + this.rowOffset - this.segmentWidth);
            AngleMath.lineToOffset(this.rowSpacing, offsetRow, this.rowOffset, this.linePath, offsetStartX + (this.segmentWidth * 5.0f));
            this.linePath.lineTo(offsetStartX + (this.segmentWidth * 6.0f), (this.rowSpacing * offsetRow) + this.rowOffset - this.segmentWidth);
            AngleMath.lineToOffset(this.rowSpacing, offsetRow, this.rowOffset, this.linePath, offsetStartX + (this.segmentWidth * 7.0f));
            this.linePath.lineTo(offsetStartX + (this.segmentWidth * 8.0f), (this.rowSpacing * offsetRow) + this.rowOffset - this.segmentWidth);
            AngleMath.lineToOffset(this.rowSpacing, offsetRow, this.rowOffset, this.linePath, offsetStartX + (this.segmentWidth * 9.0f));
            this.linePath.lineTo(offsetStartX + (this.segmentWidth * 10.0f), (this.rowSpacing * offsetRow) + this.rowOffset - this.segmentWidth);
            canvas.drawPath(this.linePath, this.linePaint);
            offsetRow += 1.0f;
        } while (offsetRow != 12.0f);
        // Solid band over the left two fifths
        this.bandPath.reset();
        // Drawn after both line sets, so the band color covers the zigzags from x 0 to two fifths
        // of the width (432 at width 1080). The final lineTo returns the outline to the origin.
        this.bandPath.moveTo(0.0f, 0.0f);
        this.bandPath.lineTo((float) ((this.width * 2) / 5), 0.0f);
        this.bandPath.lineTo((float) ((this.width * 2) / 5), (float) this.height);
        this.bandPath.lineTo(0.0f, (float) this.height);
        this.bandPath.lineTo(0.0f, 0.0f);
        canvas.drawPath(this.bandPath, this.bandPaint);
    }
}
