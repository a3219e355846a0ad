/*
 * Paints a static layered landscape onto a canvas of the width and height passed in: a vertical
 * sky gradient, a wavy band, three rolling hills, a dark mountain silhouette, a moon and a cluster
 * of small star outlines. The constructor picks one palette from getPossibleColorList and builds
 * the sky gradient and paints. onDraw then paints each layer back to front, so later layers cover
 * earlier ones. Each wavy layer goes through drawWave with its own list of heights, and the
 * path-based layers share one Path. strokePaint and fillPaint carry style, color and path effect
 * from layer to layer, so each layer sets what it needs before drawing.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class LandscapeView5 extends ThemedLayout {

    public int width;
    public int height;
    /**
     * Base thickness taken from the width by integer division (width 1080 gives 18). It scales the
     * corner radii of the band, the hills and the mountain.
     */
    public int strokeWidth;
    /**
     * Hex color strings of the chosen palette. onDraw and the helpers read indices 0, 1, 2, 3, 6,
     * 7 and 8, so a palette needs at least nine entries.
     */
    public String[] selectedColors;

    public RectF rect;
    /**
     * Sky gradient, built once and reassigned to fillPaint at the start of every onDraw.
     */
    public final LinearGradient gradient;
    /**
     * The hill helpers replace this with a new Paint, so after the first onDraw it no longer holds
     * the constructor's setup.
     */
    public Paint fillPaint;
    public Paint strokePaint;
    /**
     * Scratch path reset before each shape, including the calls where drawStar receives it as an
     * argument.
     */
    public Path path;

    public LandscapeView5(Context context, int width, int height, int colorIndex) {
        super(context);

        this.width = width;
        this.height = height;

        strokeWidth = width / 60;

        List<String[]> colorList = getPossibleColorList();
        // An out-of-range colorIndex falls back to palette 0.
        if(colorList != null && colorIndex >= 0 && colorIndex< colorList.size() ) {
            selectedColors = colorList.get(colorIndex);
        } else {
            selectedColors = colorList.get(0);
        }

        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.BLACK);

        // Runs vertically from a tenth of the height above the top down to the bottom. CLAMP keeps
        // the first color above the 20% stop and the second below the 50% stop, blending in
        // between. With height 1920 the line spans y = -192 to 1920, so the blend runs from about
        // y = 230 to y = 864.
        gradient = new LinearGradient(width / 2,  -height / 10, width / 2, height,
                new int[]{Color.parseColor(selectedColors[0]), Color.parseColor(selectedColors[1])},
                new float[]{0.2f, 0.5f},
                Shader.TileMode.CLAMP);

        new LinearGradient(width / 2,  height - height / 10, width, height,
                new int[]{Color.parseColor(selectedColors[0]), Color.parseColor(selectedColors[1])},
                new float[]{0.2f, 0.5f},
                Shader.TileMode.CLAMP);

        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);

        fillPaint.setShader(gradient);

        rect = new RectF();
    }

    /**
     * Fills a band whose top edge passes through yList at evenly spaced x from 0 to width. The
     * outline runs width/5 past each side before dropping back to startY, so rounded corners from
     * a CornerPathEffect land off-screen. yList needs at least two entries.
     */
    public final void drawWave(float startX, float startY, float[] yList, Canvas canvas, Paint paint) {
        // One vertex per entry, so listCount is the number of gaps; 11 entries over width 1080
        // give step 108.
        int listCount = yList.length - 1;
        float step = width / (float) listCount, index = step;
        int yPos = 1;
        path.reset();
        // The outline starts and ends at (startX, startY). The callers pass the wave's base y, so
        // the filled area lies between the wave and that level.
        path.moveTo(startX, startY);
        path.lineTo(-width / 5, startY);
        path.lineTo(-width / 5, yList[0]);
        path.lineTo(0, yList[0]);
        // Adds the interior vertices yList[1], yList[2], ... at x = step, 2*step, ... With step
        // 108 this places x = 108 to 972 for yList[1..9] and stops when index reaches 1080.
        while(index < width) {
            path.lineTo(index, yList[yPos]);
            index += step;
            yPos++;
        }
        // The last height is pinned to x = width, so the edge ends exactly on the right side.
        path.lineTo(width, yList[yList.length - 1]);
        path.lineTo(width + width / 5, yList[yList.length - 1]);
        path.lineTo(width + width / 5, startY);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Draws a small pointed shape with strokePaint as currently set. It goes from (x, y) down to a
     * lower tip at (tipX, y + r), across to (x + 2r, y) and back through an inner point at (tipX,
     * y + r/2). The local width (2r) shadows the field; with r = 54 the side points sit at x + 27
     * and x + 37.8, each 3r/4 below y. The given path is reset first.
     */
    public final void drawStar(Canvas ctx, float x, float y, float r, Path path){
        float width = 2 * r;
        path.reset();
        path.moveTo(x,y);
        path.lineTo(x + width / 4, y + (3 * r) / 4);
        path.lineTo(x + width / 4, y + (3 * r) / 4);
        // The lower tip and the inner point share tipX, so both lie on one vertical line.
        float tipX = ViewUtils2.productQuotientPlus(width, 3, 10,  x);
        path.lineTo(tipX, y + r );
        path.lineTo(x +  (7 * width) / 20, y + (3 * r) / 4);
        path.lineTo(x + width, y);
        path.lineTo(tipX, y + r / 2);
        path.lineTo(x, y);
        ctx.drawPath(path, strokePaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Five palettes of eleven strings each, built fresh on every call. The constructor's index
        // selects one by position.
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{
                "#FC7252",                      //sky
                "#BCC43B",
                "#ecb456",                      //line 4
                "#DE668C",                       //hill
                "#252D54",
                "#0c142b",
                "#565674",
                "#B8254B",
                "#ed3b5f",
                "#330E42",
                "#270831"
        });

        list.add(new String[]{
                "#438BA7",                      //sky
                "#AAC355",
                "#ecb456",                      //line 4
                "#C26E3B",                       //hill
                "#00080A09",
                "#000c142b",
                "#79C395",
                "#00B8254B",
                "#9E79C3",
                "#00330E42",
                "#00270831"
        });

        list.add(new String[]{
                "#AF7536",                      //sky
                "#9DB04A",
                "#ecb456",                      //line 4
                "#5C9088",                       //hill
                "#00080A09",
                "#000c142b",
                "#AB604A",
                "#00B8254B",
                "#712121",
                "#00330E42",
                "#00270831"
        });

        list.add(new String[]{
                "#565674",                      //sky
                "#BCC43B",
                "#ecb456",                      //line 4
                "#DC4A5D",                       //hill
                "#00080A09",
                "#000c142b",
                "#565674",
                "#00B8254B",
                "#466E51",
                "#00330E42",
                "#00270831"
        });

        list.add(new String[]{
                "#7F7977",                      //sky
                "#CF5E38",
                "#ecb456",                      //line 4
                "#DE668C",                       //hill
                "#00080A09",
                "#000c142b",
                "#565674",
                "#00B8254B",
                "#A06749",
                "#00330E42",
                "#00270831"
        });

        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The sky covers the whole view first, so every later layer paints over it.
        rect.set(0, 0, width, height);
        // Needed because the hill helpers replaced fillPaint on the previous frame. Without it the
        // sky would take the last hill's gradient.
        fillPaint.setShader(gradient);
        canvas.drawRect(rect, fillPaint);

        path.reset();

        float x = width / 2;
        // 70% of the height (1344 for height 1920) becomes the base level of the band.
        float y = 70 * height / 100;
        float w = strokeWidth;
        String color = selectedColors[2];

        // strokePaint serves the band, the last hill, the mountain, the moon and the stars, so
        // style, width, color and path effect are set for each layer.
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.parseColor(color));
        strokePaint.setPathEffect(new CornerPathEffect(w * 2));
        // The amplitude unit is width/35, which is 30 for width 1080.
        draw_Line4(x, y, width/35, canvas, strokePaint);

        /**
         * Hills
         */
        x = width / 2;
        // The hills sit height/15 lower than the band: 1344 + 128 = 1472 for height 1920.
        y = 70 * height / 100 + height / 15;
        w = strokeWidth;
        draw_Hill2_1(x, y, width/35, canvas);

        // Drawn after draw_Hill2_1, so it covers that hill where the two overlap.
        draw_Hill2_2(x, y, width/35, canvas);

        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.parseColor(selectedColors[8]));
        strokePaint.setPathEffect(new CornerPathEffect(w));
        // Last and frontmost hill, filled with the flat color at index 8.
        draw_Hill1_2(x, y, width/35, canvas, strokePaint);

        /**
         * Mountain
         */
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setPathEffect(new CornerPathEffect(strokeWidth * 10));

        path.reset();
        // The outline reaches past the right edge (3w/2) and the left edge (-w/3), which keeps the
        // large rounded corners outside the view. The open path fills as if closed back to its
        // start.
        path.moveTo(0, 3 * height / 5);
        path.lineTo(width / 5, 3 * height / 5 - height / 40);
        path.lineTo(width / 2, 3 * height / 5 + height / 40);
        path.lineTo(3 * width / 4, 3 * height / 5 - height / 9);
        path.lineTo(3 * width / 2, height / 2 - height / 10);
        path.lineTo(width, height);
        path.lineTo(- width / 3, height);
        canvas.drawPath(path, strokePaint);

        /**
         * Moon
         */
        strokePaint.setColor(Color.parseColor("#ffffff"));
        // Moon disk at 80% of the width and 10% of the height, with radius width/10. strokePaint
        // is still FILL from the mountain.
        canvas.drawCircle(4 * width / 5, height / 10, width / 10, strokePaint);

        strokePaint.setColor(Color.parseColor("#4D000000"));
        /**
         * Stars
         */
        strokePaint.setPathEffect(null);
        // Each star uses r = width/20. For 1080 x 1920 the first sits at y = 768 - 360 + 32 = 440.
        drawStar(canvas, width/5, 2 * height/5 - width/3 + height / 60, width/20, path);
        drawStar(canvas, width/5 + width/15, height/5 + height / 50, width/20, path);
        drawStar(canvas, width/5 - height / 15, height/7 + height / 50, width/20, path);
        drawStar(canvas, width/5, height/7 + height / 40, width/20, path);
        drawStar(canvas, width/5, height/10 + height / 50, width/20, path);
        drawStar(canvas, width/5 + width/15, height/10 + height / 40, width/20, path);

        // Clears the corner effect the hill helpers set, before the next frame's sky rectangle.
        fillPaint.setPathEffect(null);
    }

    /**
     * Eleven heights around top. top subtracts (height / 10) * 3 with integer division first: for
     * height 1920 that is 192 * 3 = 576, so top = 1472 - 576 = 896. Negative multiples of w rise
     * above top.
     */
    private void draw_Hill1_2(float x, float y, float w, Canvas ctx, Paint paint) {
        float startX = x;
        float startY = y;
        float offSetX = w;
        float top = y - height / 10 * 3;

        float[] yList = new float[]{
                top - offSetX * 4,
                top - 2 * offSetX,
                top - 2.5f * offSetX,
                top,
                top + 2 * offSetX,
                top + 2.5f * offSetX,
                top + 2.3f * offSetX,
                top + 2.5f * offSetX,
                top - 1f * offSetX,
                top - 1.5f * offSetX,
                top - 4.5f * offSetX};
        drawWave(startX, startY, yList, ctx, paint);
    }

    /**
     * Nineteen heights for a finer ripple, all between 0.5w and 2w above top. Here top = y -
     * (height/10)*3.5, which is 1344 - 672 = 672 for height 1920.
     */
    private void draw_Line4(float x, float y, float w, Canvas ctx, Paint paint) {
        float startX = x;
        float startY = y;
        float offSetX = w;
        float top = y - height / 10 * 3.5f;

        float[] yList = new float[]{
                top - 2f * offSetX,
                top - offSetX,
                top - 1f * offSetX,
                top - 1.5f * offSetX,
                top - 2f * offSetX,
                top - 1.5f * offSetX,
                top - 1.2f * offSetX,
                top - 2f * offSetX,
                top - 1.3f * offSetX,
                top - 1.5f * offSetX,
                top - 0.5f * offSetX,
                top - 2f * offSetX,
                top - offSetX,
                top - 1f * offSetX,
                top - 1.5f * offSetX,
                top - 2f * offSetX,
                top - 1.5f * offSetX,
                top - 1.2f * offSetX,
                top - 2f * offSetX};

        drawWave(startX, startY, yList, ctx, paint);
    }

    /**
     * top here is 1472 - 192 * 3.3 = 838.4 for height 1920, and every height lies 3.5w to 7w above
     * it.
     */
    private void draw_Hill2_1(float x, float y, float w, Canvas ctx) {
        float startX = x;
        float startY = y;
        float offSetX = w;
        float top = y - height / 10 * 3.3f;

        float[] yList = new float[]{
                top - 5.5f * offSetX,
                top - 4f * offSetX,
                top - 6f * offSetX,
                top - 4f * offSetX,
                top - 7f * offSetX,
                top - 6.5f * offSetX,
                top - 3.5f * offSetX,
                top - 5f * offSetX,
                top - 4f * offSetX,
                top - 6f * offSetX,
                top - 4.5f * offSetX};

        // The gradient starts 3w above top and shifts from palette index 3 to index 2 within its
        // first fifth, then clamps to index 2 down to the bottom.
        final LinearGradient gradient = new LinearGradient(x,  top - w * 3, x, height,
                new int[]{Color.parseColor(selectedColors[3]), Color.parseColor(selectedColors[2])},
                new float[]{0, 0.2f},
                Shader.TileMode.CLAMP);

        // A fresh paint holds this gradient and a corner radius of 5 * strokeWidth, and it
        // replaces the shared fillPaint field.
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(gradient);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(new CornerPathEffect(strokeWidth * 5));
        drawWave(startX, startY, yList, ctx, fillPaint);
    }

    private void draw_Hill2_2(float x, float y, float w, Canvas ctx) {
        float startX = x;
        float startY = y;
        float offSetX = w;
        float top = y - height / 10 * 3;

        float[] yList = new float[]{
                top - 3.5f * offSetX,
                top - 4f * offSetX,
                top - 2f * offSetX,
                top - 6.5f * offSetX,
                top - 4.5f * offSetX,
                top - 2f * offSetX,
                top - 6f * offSetX,
                top - 4.5f * offSetX,
                top - 4.5f * offSetX,
                top - 3f * offSetX,
                top - 5.5f * offSetX,
        };

        // The gradient starts 5w above top and blends from palette index 6 to index 7 over its
        // first 30%.
        final LinearGradient gradient = new LinearGradient(x,  top - w * 5, x, height,
                new int[]{Color.parseColor(selectedColors[6]), Color.parseColor(selectedColors[7])},
                new float[]{0, 0.3f},
                Shader.TileMode.CLAMP);

        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(gradient);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(new CornerPathEffect(strokeWidth * 5));
        drawWave(startX, startY, yList, ctx, fillPaint);
    }

}
