/*
 * Paints a star-field backdrop. The constructor picks a palette by index, derives four star sizes
 * from the view width, and builds a fill paint and a vertical gradient paint. Each onDraw fills
 * the view with the gradient and then scatters 73 five-pointed stars at fresh random positions.
 * drawTriangle reuses one Path and writes its proportions into the unit, segment and margin fields
 * on every call, so those fields hold only the values of the last star drawn.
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
import java.util.Random;

public final class StarFieldView extends ThemedLayout {
    public float width;
    public float height;

    public Paint fillPaint;

    public Path path;
    public Paint gradientPaint;
    public String[] colors;

    /**
     * Star sizes are multiples of width / 80. With width 1080 the base is 13.5, giving 54, 40.5,
     * 27 and 6.75, which onDraw truncates to 54, 40, 27 and 6.
     */
    public float largeSize;
    public float mediumSize;
    public float smallSize;
    public float tinySize;

    public int unit;
    public int segment;
    public int margin;

    public StarFieldView(Context options, int width, int height, int position) {
        super(options);

        // When both dimensions are zero the constructor returns at once, leaving colors, path,
        // both paints and the sizes unset.
        if (width == 0 && height == 0) {
            return;
        } else {
            List<String[]> colorsArray = getPossibleColorList();
            // A negative or out-of-range position falls back to the first palette.
            if (colorsArray != null && position >= 0 && position < colorsArray.size()) {
                colors = colorsArray.get(position);
            } else {
                colors = colorsArray.get(0);
            }

            this.width = width;
            this.height = height;
            float size = (float) width / 80f;
            largeSize = size * 4;
            mediumSize = size * 3;
            smallSize = size * 2;
            tinySize = size / 2;

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Color.parseColor(colors[0]));
            fillPaint.setStrokeWidth(2);

            path = new Path();

            // The gradient runs straight down the view. With stops .3 and 1 and CLAMP tiling, the
            // top 30% is solid colors[1] before it blends into colors[2] at the bottom.
            LinearGradient rectGradient = new LinearGradient(width / 2
                    , 0
                    , width / 2
                    , height
                    , new int[]{Color.parseColor(colors[1])
                    , Color.parseColor(colors[2])}
                    , new float []{.3f, 1f}
                    , Shader.TileMode.CLAMP);

            gradientPaint = new Paint();
            gradientPaint.setDither(true);
            gradientPaint.setStyle(Paint.Style.FILL);
            gradientPaint.setShader(rectGradient);
        }
    }

    /**
     * Traces a closed ten-vertex outline, alternating outer tips and inner corners, inside the
     * square from (x, y) to (x + size, y + size). Integer division sets the proportions: size 54
     * gives unit 6, segment 13 and margin 3, while a size of 6 collapses unit and margin to 0.
     */
    public final void drawTriangle(float x, float y, int size, Canvas canvas) {
        unit = size / 9;
        segment = size / 4;
        margin = size / 15;
        // The shared path must be reset first, or each star would be appended to the outlines
        // already in it.
        path.reset();
        path.moveTo((int) (x + size / 2), (int) y);
        path.lineTo((int) (x + size / 2 + unit + margin / 2), (int) (y + segment + margin));
        path.lineTo((int) (x + size), (int) (y + segment + margin));
        path.lineTo((int) (x + size / 2 + unit * 2), (int) (y + size / 2 + segment / 2));
        path.lineTo((int) (x + size / 2 + unit * 3), (int) (y + size));
        path.lineTo((int) (x + size / 2), (int) (y + size - segment));
        path.lineTo((int) (x + size / 2 - unit * 3), (int) (y + size));
        path.lineTo((int) (x + size / 2 - unit * 2), (int) (y + size / 2 + segment / 2));
        path.lineTo((int) (x), (int) (y + segment + margin));
        path.lineTo((int) (x + size / 2 - unit - margin / 2), (int) (y + segment + margin));
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    /**
     * Random.nextInt needs a positive bound, so maxValue must be at least 1. The result lies in 0
     * to maxValue - 1.
     */
    public final int randomInt(int maxValue) {
        Random rand = new Random();
        return rand.nextInt(maxValue);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Each palette holds three Color.parseColor strings: index 0 colors the stars, and 1 and 2
        // are the gradient's top and bottom colors.
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#33FFFFFF", "#FF041432", "#FF096098"});
        list.add(new String[]{"#80FFFFFF", "#01BAEF", "#20BF55"});
        list.add(new String[]{"#80FFFFFF", "#0D324D", "#7F5A83"});
        list.add(new String[]{"#80FFFFFF", "#9E768F", "#9FA4C4"});
        list.add(new String[]{"#80FFFFFF", "#F53844", "#42378F"});
        list.add(new String[]{"#80FFFFFF", "#FE5858", "#EE9617"});
        list.add(new String[]{"#80FFFFFF", "#EB6B9D", "#EE8C68"});

        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();

        canvas.drawRect(new RectF(0, 0, width, height), gradientPaint);

        // Positions are drawn anew on every call, so the pattern changes on each redraw. Larger
        // stars go first, and the 40 tiny ones end on top.
        for (int i = 0; i < 15; i++) {
            drawTriangle(randomInt((int) this.width), randomInt((int) height), (int) largeSize, canvas);
        }
        for (int i = 0; i < 10; i++) {
            drawTriangle(randomInt((int) width), randomInt((int) height), (int) mediumSize, canvas);
        }
        for (int i = 0; i < 8; i++) {
            drawTriangle(randomInt((int) width), randomInt((int) height), (int) smallSize, canvas);
        }
        for (int i = 0; i < 40; i++) {
            drawTriangle(randomInt((int) width), randomInt((int) height), (int) tinySize, canvas);
        }
    }
}
