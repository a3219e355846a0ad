/*
 * Draws a string-art pattern of straight lines on black in the palette's first colour. Four fans
 * run from evenly spaced points on the top edge to a single point on the right edge at a quarter,
 * half, three quarters and full height, with rows of small rings at the first three heights. Four
 * more fans run from evenly spaced points on the bottom edge to a point on the left edge at zero,
 * a quarter, half and three quarters of the height. The constructor picks a palette by index,
 * falling back to the first, and sets up the spacing and the paints that onDraw reads.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class GridLineView extends ThemedLayout {
    public float width;
    public float height;
    /**
     * One thirtieth of the width; the draw loops truncate it to an int step.
     */
    public float spacing;
    public String[] palette;
    public Paint dotPaint;
    public Paint linePaint;
    public Paint tracePaint;

    public GridLineView(Context context, int wallpaperWidth, int wallpaperHeight, int colorIndex) {
        super(context);
        final List<String[]> colorList = getPossibleColorList();
        // Only entry 0 of the chosen palette is applied, to linePaint and tracePaint.
        if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
            this.palette = colorList.get(colorIndex);
        } else {
            this.palette = colorList.get(0);
        }

        this.width = wallpaperWidth;
        this.height = wallpaperHeight;
        // For a width of 1080 the spacing is 36; for 1000 it is about 33.33, which the loops
        // truncate to a step of 33.
        this.spacing = this.width / 30;
        new Path();
        new RectF();
        // dotPaint strokes the rings drawn along each fan's target height, 2 px wide with round
        // joins and caps.
        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotPaint.setDither(true);
        this.dotPaint.setStrokeWidth(2);
        this.dotPaint.setStyle(Paint.Style.STROKE);
        this.dotPaint.setStrokeJoin(Paint.Join.ROUND);
        this.dotPaint.setStrokeCap(Paint.Cap.ROUND);
        // linePaint draws every fan line; tracePaint below gets the same settings, 2 px
        // round-capped strokes in the first palette colour with a 100 px corner radius.
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setDither(true);
        this.linePaint.setColor(Color.parseColor(this.palette[0]));
        this.linePaint.setStrokeWidth(2);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeJoin(Paint.Join.ROUND);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setPathEffect(new CornerPathEffect(100));
        this.tracePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.tracePaint.setDither(true);
        this.tracePaint.setColor(Color.parseColor(this.palette[0]));
        this.tracePaint.setStrokeWidth(2);
        this.tracePaint.setStyle(Paint.Style.STROKE);
        this.tracePaint.setStrokeJoin(Paint.Join.ROUND);
        this.tracePaint.setStrokeCap(Paint.Cap.ROUND);
        this.tracePaint.setPathEffect(new CornerPathEffect(100));
    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> colorList = new LinkedList<>();
        // Each row repeats one RGB value with six different leading alpha bytes in #AARRGGBB form,
        // so the row index chosen in the constructor picks the hue.
        colorList.add(new String[]{"#26FF0000", "#33FF0000", "#4DFF0000", "#66FF0000", "#40FF0000", "#80FF0000"});
        colorList.add(new String[]{"#26FFCD02", "#33FFCD02", "#4DFFCD02", "#66FFCD02", "#40FFCD02", "#80FFCD02"});
        colorList.add(new String[]{"#260BD318", "#330BD318", "#4D0BD318", "#660BD318", "#400BD318", "#800BD318"});
        colorList.add(new String[]{"#2687CEFA", "#3387CEFA", "#4D87CEFA", "#6687CEFA", "#4087CEFA", "#8087CEFA"});
        colorList.add(new String[]{"#2601FDD7", "#3301FDD7", "#4D01FDD7", "#6601FDD7", "#4001FDD7", "#8001FDD7"});
        colorList.add(new String[]{"#26FF2D55", "#33FF2D55", "#4DFF2D55", "#66FF2D55", "#40FF2D55", "#80FF2D55"});
        colorList.add(new String[]{"#26C86EDF", "#33C86EDF", "#4DC86EDF", "#66C86EDF", "#40C86EDF", "#80C86EDF"});
        colorList.add(new String[]{"#26808000", "#33808000", "#4D808000", "#66808000", "#40808000", "#80808000"});
        colorList.add(new String[]{"#26F0A30A", "#33F0A30A", "#4DF0A30A", "#66F0A30A", "#40F0A30A", "#80F0A30A"});
        colorList.add(new String[]{"#26A04000", "#33A04000", "#4DA04000", "#66A04000", "#40A04000", "#80A04000"});
        colorList.add(new String[]{"#26CCCCCC", "#33CCCCCC", "#4DCCCCCC", "#66CCCCCC", "#40CCCCCC", "#80CCCCCC"});
        colorList.add(new String[]{"#2676608A", "#3376608A", "#4D76608A", "#6676608A", "#4076608A", "#8076608A"});
        colorList.add(new String[]{"#2687794E", "#3387794E", "#4D87794E", "#6687794E", "#4087794E", "#8087794E"});
        colorList.add(new String[]{"#26D80073", "#33D80073", "#4DD80073", "#66D80073", "#40D80073", "#80D80073"});
        colorList.add(new String[]{"#266D8764", "#336D8764", "#4D6D8764", "#666D8764", "#406D8764", "#806D8764"});
        colorList.add(new String[]{"#26825A2C", "#33825A2C", "#4D825A2C", "#66825A2C", "#40825A2C", "#80825A2C"});
        colorList.add(new String[]{"#264d79ff", "#334d79ff", "#4D4d79ff", "#664d79ff", "#404d79ff", "#804d79ff"});
        colorList.add(new String[]{"#26ff6600", "#33ff6600", "#4Dff6600", "#66ff6600", "#40ff6600", "#80ff6600"});
        colorList.add(new String[]{"#266A00FF", "#336A00FF", "#4D6A00FF", "#666A00FF", "#406A00FF", "#806A00FF"});
        colorList.add(new String[]{"#261BA1E2", "#331BA1E2", "#4D1BA1E2", "#661BA1E2", "#401BA1E2", "#801BA1E2"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        // Opaque black goes down first so the strokes, whose colours carry an alpha byte, always
        // blend over the same base.
        canvas.drawColor(Color.BLACK);
        int i = 0;
        // Precondition: width must be at least 30 so the int step is positive, since a step of 0
        // never advances i. For width 1080, i runs 0, 36, ..., 1044, giving 30 lines that all meet
        // at (width, height/4).
        while (i < this.width) {
            canvas.drawLine(i, 0.0f, this.width, this.height / 4.0f, this.linePaint);
            // Ring radius is a fifth of the spacing, 7.2 px for width 1080, placed at the line's
            // start x but at the fan's target height.
            canvas.drawCircle(i, this.height / 4.0f, this.spacing / 5.0f, this.dotPaint);
            i += (int) this.spacing;
        }
        i = 0;
        while (i < this.width) {
            canvas.drawLine(i, 0.0f, this.width, this.height / 2.0f, this.linePaint);
            canvas.drawCircle(i, this.height / 2.0f, this.spacing / 5.0f, this.dotPaint);
            i += (int) this.spacing;
        }
        i = 0;
        while (i < this.width) {
            canvas.drawLine(i, 0.0f, this.width, (this.height * 3) / 4.0f, this.linePaint);
            canvas.drawCircle(i, (this.height * 3) / 4.0f, this.spacing / 5.0f, this.dotPaint);
            i += (int) this.spacing;
        }
        i = 0;
        while (i < this.width) {
            // The fourth fan ends at the bottom-right corner and has no rings.
            canvas.drawLine(i, 0.0f, this.width, this.height, this.linePaint);
            i += (int) this.spacing;
        }
        // Counting offset down from width makes the start x = width - offset climb from 0: for
        // width 1000 and step 33 the offsets go 1000, 967, ..., 10, so x goes 0, 33, ..., 990,
        // giving 31 lines that meet at the top-left corner.
        for (int offset = (int) this.width; offset > 0; offset -= (int) this.spacing) {
            canvas.drawLine(this.width - offset, this.height, 0.0f, 0.0f, this.linePaint);
        }
        for (int offset = (int) this.width; offset > 0; offset -= (int) this.spacing) {
            // The remaining fans reuse the same bottom-edge starts and converge on the left edge
            // at a quarter, half and three quarters of the height.
            canvas.drawLine(this.width - offset, this.height, 0.0f, this.height / 4.0f, this.linePaint);
        }
        for (int offset = (int) this.width; offset > 0; offset -= (int) this.spacing) {
            canvas.drawLine(this.width - offset, this.height, 0.0f, this.height / 2.0f, this.linePaint);
        }
        for (int offset = (int) this.width; offset > 0; offset -= (int) this.spacing) {
            canvas.drawLine(this.width - offset, this.height, 0.0f, (this.height * 3.0f) / 4.0f, this.linePaint);
        }
    }
}
