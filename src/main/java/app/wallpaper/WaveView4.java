/*
 * Paints a layered scene: a gradient sky rectangle, a gradient disc, a wave-shaped band, and then
 * a stack of filled polygons for ridges, small peaks and sloping ground bands, each drawn over the
 * ones before. The constructor resolves one eleven-color palette and builds the two gradients from
 * its first four entries; onDraw reads the other seven. Every polygon reuses the single wavePath,
 * reset before each shape, and the single strokePaint, whose color changes per shape, so the order
 * of setColor, reset and drawPath calls decides what is seen. Overlays in colors[6] share an edge
 * with the shape beneath them to shade one side of it.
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

public final class WaveView4 extends ThemedLayout {

    public Path wavePath;

    public int strokeWidth;
    public int width;
    public int height;

    public Paint strokePaint;
    public Paint fillPaint;

    public final LinearGradient topGradient;
    public final LinearGradient bottomGradient;

    public RectF bounds;
    public String[] colors;

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorLists = new LinkedList<>();
        colorLists.add(new String[]{
                "#FC5353", "#FC7252", "#FDAA8E",
                "#00a3999f",//transparent
                "#D74665", "#BF385F",
                "#4D000000",//black transparent
                "#B8254B", "#4a2251", "#330E42", "#270831"});

        colorLists.add(new String[]{
                "#FC5353", "#FC7252", "#e8cc07",
                "#00a3999f",
                "#D74665", "#BF385F",
                "#4D000000",
                "#B8254B", "#4a2251", "#330E42", "#270831"});

        colorLists.add(new String[]{
                "#FC5353", "#FC7252", "#FDAA8E",
                "#00a3999f",
                "#D74665", "#BF385F",
                "#4D000000",
                "#B8254B", "#324231", "#264024", "#275424"});
        colorLists.add(new String[]{
                "#FC5353", "#FC7252", "#FFFFFF",
                "#00a3999f",
                "#D74665", "#BF385F",
                "#4D000000",
                "#B8254B", "#4a2251", "#330E42", "#270831"});

        colorLists.add(new String[]{
                "#FC5353", "#FC7252", "#e8cc07",
                "#00a3999f",
                "#D74665", "#BF385F",
                "#4D000000",
                "#B8254B", "#324231", "#264024", "#275424"});

        colorLists.add(new String[]{
                "#FC5353", "#FC7252", "#FFFFFF",
                "#00a3999f",
                "#D74665", "#BF385F",
                "#4D000000",
                "#B8254B", "#324231", "#264024", "#275424"});

        return colorLists;
    }

    public WaveView4(Context context, int w, int h, int colorIndex) {
        super(context);

        this.width = w;
        this.height = h;
        // A width-based unit, 18 for width 1080; in onDraw it sizes the corner rounding and the
        // horizontal offsets of the peaks and shadow overlays.
        this.strokeWidth = this.width / 60;

        List<String[]> colors = getPossibleColorList();
        if (colors == null || colorIndex < 0 || colorIndex >= colors.size())
            this.colors = colors.get(0);
        else this.colors = colors.get(colorIndex);

        wavePath = new Path();

        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(0xff000000);

        // Runs from h/10 above the top down to the bottom and reaches colors[1] halfway along.
        // CLAMP then holds that color, so for height 1920 (line -192 to 1920) the fill is solid
        // from y = 864 down.
        topGradient = new LinearGradient(
                w / 2, -h / 10, w / 2, h,
                new int[]{
                        Color.parseColor(this.colors[0]),
                        Color.parseColor(this.colors[1])
                },
                new float[]{
                        0f, 0.5f
                },
                Shader.TileMode.CLAMP);
        // For height 1920 this spans 960 to 1920: it holds colors[2] until y = 1200, fades to
        // colors[3] by about y = 1517, and stays there. CLAMP also keeps colors[2] above 960.
        bottomGradient = new LinearGradient(
                w / 2, h / 2, w / 2, h,
                new int[]{
                        Color.parseColor(this.colors[2]),
                        Color.parseColor(this.colors[3])
                },
                new float[]{
                        0.25f, 0.58f
                },
                Shader.TileMode.CLAMP);

        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setShader(topGradient);

        new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The sky stops at three quarters of the height; the ground bands drawn last cover from
        // about 3/5 of the height to the bottom.
        bounds.set(0, 0, width, height * 3 / 4);
        fillPaint.setShader(topGradient);
        canvas.drawRect(bounds, fillPaint);

        fillPaint.setShader(bottomGradient);

        // For width 1080 and height 1920 the disc has center (810, 832) and radius 135, so it
        // spans y 697 to 967, above where bottomGradient starts fading, and shows as solid
        // colors[2].
        canvas.drawCircle(3 * width / 4, height / 2 - height / 15, width / 8, fillPaint);

        //Wave
        float start = (width / 2);
        // For height 1920, y is 1536 and top becomes 1536 - 192 * 3.5 = 864; with q = 30 for width
        // 1080, the crest heights range from 804 to 849.
        float y = height * 4 / 5;
        int strokeWidth = this.strokeWidth;

        // FILL makes every path below a filled area, so the stroke width of 3 has no visible
        // effect. The CornerPathEffect rounds polyline corners with radius 2 * strokeWidth (36 for
        // width 1080) until it is cleared before the peaks.
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.parseColor(colors[4]));
        strokePaint.setPathEffect(new CornerPathEffect(strokeWidth * 2));

        float top = y - (float) (height / 10) * 3.5f;
        int q = (width / 35);
        float[] heights = new float[] {
                top - (2 * (float) q),
                top - (1 * (float) q),
                top - (1.0f * (float) q),
                top - (1.5f * (float) q),
                top - (2 * (float) q),
                top - (1.5f * (float) q),
                top - (1.2f * (float) q),
                top - (2 * (float) q),
                top - (1.3f * (float) q),
                top - (1.5f * (float) q),
                top - (0.5f * (float) q),//last one at the right
        };

        Paint strokePaint = this.strokePaint;
        wavePath.reset();

        // The outline runs width/5 past both edges before turning, so the rounded corners at those
        // turns fall off the canvas and the crest meets each edge at its listed height.
        wavePath.moveTo(start, y);
        wavePath.lineTo(-width / 5, y);
        wavePath.lineTo(-width / 5, heights[0]);
        wavePath.lineTo(0, heights[0]);

        float step, x;
        int i;
        // step is width/10. For width 1080 the loop visits x = 108..972 with i = 1..9, and
        // heights[10] is placed at the right edge afterwards. i must stay below 11.
        for (step = width / 10f, x = step, i = 1; x < width; x += step, i++) {
            wavePath.lineTo(x, heights[i]);
        }

        wavePath.lineTo(width, heights[10]);
        wavePath.lineTo(width + width / 5, heights[10]);

        wavePath.lineTo(width + width / 5, y);
        wavePath.close();

        canvas.drawPath(wavePath, strokePaint);

        //big triangle
        strokePaint.setColor(Color.parseColor(colors[5]));
        // This ridge in colors[5] rises from the left edge at half height to a peak at (w/3,
        // 2h/5), dips at 3w/4 and runs to the bottom-right corner, covering part of the wave band.
        wavePath.reset();

        wavePath.moveTo(0, height / 2);
        wavePath.lineTo(width / 3, height * 2 / 5);
        wavePath.lineTo(width * 3 / 4, height / 2);
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.lineTo(0, height / 2);

        canvas.drawPath(wavePath, strokePaint);

        //2nd big triangle
        strokePaint.setColor(Color.parseColor(colors[6]));
        // Shades the left face of that ridge: it follows the same slope to the peak, then steps
        // down and right by 2 * strokeWidth before dropping to the bottom, so for width 1080 the
        // shading ends at x = 396.
        wavePath.reset();

        wavePath.moveTo(0, height / 2);
        wavePath.lineTo(width / 3, height * 2 / 5);

        wavePath.lineTo(width / 3, height * 2 / 5 + height / 60);
        wavePath.lineTo(width / 3 + strokeWidth * 2, height * 2 / 5 + height / 30);

        wavePath.lineTo(width / 3 + strokeWidth * 2, height);
        wavePath.lineTo(0, height);
        wavePath.lineTo(0, height / 2);

        canvas.drawPath(wavePath, strokePaint);

        //triangle 3
        strokePaint.setColor(Color.parseColor(colors[7]));
        // A second ridge in colors[7] peaks at (2w/3, 45% of h) and spans from w/3 to the right
        // edge.
        wavePath.reset();
        wavePath.moveTo(width / 3, height * 55 / 100);
        wavePath.lineTo(width * 2 / 3, height * 45 / 100);
        wavePath.lineTo(width, height * 55 / 100);
        wavePath.lineTo(width, height);
        wavePath.lineTo(width / 3, height);
        wavePath.lineTo(width / 3, height * 55 / 100);
        canvas.drawPath(wavePath, strokePaint);


        // t 3
        strokePaint.setColor(Color.parseColor(colors[6]));
        // Its overlay repeats the left slope and ends at x = 2w/3, with a notch reaching 6 *
        // strokeWidth (108 for width 1080) beyond it.
        wavePath.reset();
        wavePath.moveTo(width / 3, height * 55 / 100);
        wavePath.lineTo(width * 2 / 3, height * 45 / 100);

        wavePath.lineTo(width * 2 / 3, height * 45 / 100 + height / 60);
        wavePath.lineTo(width * 2 / 3 + strokeWidth * 6, height * 55 / 100 + height / 50);

        wavePath.lineTo(width * 2 / 3, height * 55 / 100 + height / 20);
        wavePath.lineTo(width * 2 / 3, height);
        wavePath.lineTo(width / 3, height);
        wavePath.lineTo(width / 3, height * 55 / 100);
        canvas.drawPath(wavePath, strokePaint);


        //triangle 4
        strokePaint.setColor(Color.parseColor(colors[7]));
        // The nearest ridge starts at 3/5 of the height on the left, peaks at (2w/5, h/2) and is
        // flat from 3w/4 to the right edge.
        wavePath.reset();
        wavePath.moveTo(0, height * 3 / 5);
        wavePath.lineTo(width * 2 / 5, height / 2);
        wavePath.lineTo(width * 3 / 4, height * 3 / 5);
        wavePath.lineTo(width, height * 3 / 5);
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.lineTo(0, height * 3 / 5);
        canvas.drawPath(wavePath, strokePaint);

        //triangle 4
        strokePaint.setColor(Color.parseColor(colors[6]));
        // The overlay edge zigzags out to 3 and then 4 * strokeWidth right of x = 2w/5.
        wavePath.reset();
        wavePath.moveTo(0, height * 3 / 5);
        wavePath.lineTo(width * 2 / 5, height / 2);
        wavePath.lineTo(width * 2 / 5 + strokeWidth * 3, height / 2 + height / 30);

        wavePath.lineTo(width * 2 / 5, height / 2 + height / 20);
        wavePath.lineTo(width * 2 / 5 + strokeWidth * 4, height / 2 + height / 15);

        wavePath.lineTo(width * 2 / 5, height);
        wavePath.lineTo(0, height);
        wavePath.lineTo(0, height * 3 / 5);
        canvas.drawPath(wavePath, strokePaint);


        //square
        strokePaint.setColor(Color.parseColor(colors[8]));
        // Clearing the path effect gives the small peaks sharp apexes. It stays cleared for the
        // ground bands too, and the next frame sets it again above.
        strokePaint.setPathEffect(null);
        // k 1 - 6
        wavePath.reset();
        // Each small peak is a base triangle 6 * strokeWidth wide in colors[8], followed by a 4 *
        // strokeWidth overlay in colors[6] on the same apex that shades its left two thirds. For
        // width 1080 this first one spans 270 to 378, with its apex at x 324 and a height of h/15
        // = 128.
        wavePath.moveTo(width / 4, height * 3 / 5);
        wavePath.lineTo(width / 4 + strokeWidth * 3, height * 3 / 5 - height / 15);//top 1
        wavePath.lineTo(width / 4 + strokeWidth * 6, height * 3 / 5);
        wavePath.lineTo(width / 4, height * 3 / 5);
        canvas.drawPath(wavePath, strokePaint);

        // k 2 - 4
        strokePaint.setColor(Color.parseColor(colors[6]));
        wavePath.reset();
        wavePath.moveTo(width / 4, height * 3 / 5);
        wavePath.lineTo(width / 4 + strokeWidth * 3, height * 3 / 5 - height / 15);//top 1
        wavePath.lineTo(width / 4 + strokeWidth * 4, height * 3 / 5);
        wavePath.lineTo(width / 4, height * 3 / 5);
        canvas.drawPath(wavePath, strokePaint);

        //k 3 - 6
        strokePaint.setColor(Color.parseColor(colors[8]));
        wavePath.reset();
        wavePath.moveTo(width * 3 / 4, height * 3 / 5);
        wavePath.lineTo(width * 3 / 4 + strokeWidth * 3, height * 3 / 5 - height / 10);//top 1
        wavePath.lineTo(width * 3 / 4 + strokeWidth * 6, height * 3 / 5);
        wavePath.lineTo(width * 3 / 4, height * 3 / 5);
        canvas.drawPath(wavePath, strokePaint);

        //k 4 -4
        strokePaint.setColor(Color.parseColor(colors[6]));
        wavePath.reset();
        wavePath.moveTo(width * 3 / 4, height * 3 / 5);
        wavePath.lineTo(width * 3 / 4 + strokeWidth * 3, height * 3 / 5 - height / 10);//top 1
        wavePath.lineTo(width * 3 / 4 + strokeWidth * 4, height * 3 / 5);
        wavePath.lineTo(width * 3 / 4, height * 3 / 5);
        canvas.drawPath(wavePath, strokePaint);

        //k 5 - 6
        strokePaint.setColor(Color.parseColor(colors[8]));
        wavePath.reset();
        // Shifted left of the second peak by 4 * strokeWidth (72 for width 1080) and h/12 tall, so
        // its base, 738 to 846, overlaps the second's, 810 to 918, and is drawn on top of it.
        wavePath.moveTo(width * 3 / 4 - strokeWidth * 4, height * 3 / 5);
        wavePath.lineTo(
                width * 3 / 4 + strokeWidth * 3 - strokeWidth * 4, height * 3 / 5 - height / 12
        );//top 1
        wavePath.lineTo(width * 3 / 4 + strokeWidth * 6 - strokeWidth * 4, height * 3 / 5);
        wavePath.lineTo(width * 3 / 4 - strokeWidth * 4, height * 3 / 5);
        canvas.drawPath(wavePath, strokePaint);

        //k 6 -4
        strokePaint.setColor(Color.parseColor(colors[6]));
        wavePath.reset();
        wavePath.moveTo(width * 3 / 4 - strokeWidth * 4, height * 3 / 5);
        wavePath.lineTo(
                width * 3 / 4 + strokeWidth * 3 - strokeWidth * 4, height * 3 / 5 - height / 12
        );//top 1
        wavePath.lineTo(width * 3 / 4 + strokeWidth * 4 - strokeWidth * 4, height * 3 / 5);
        wavePath.lineTo(width * 3 / 4 - strokeWidth * 4, height * 3 / 5);
        canvas.drawPath(wavePath, strokePaint);

        // The ground bands come last so they cover the bases of the ridges and peaks. This
        // colors[8] band starts at 3/5 of the height and rises by h/60 toward the right edge.
        strokePaint.setColor(Color.parseColor(colors[8]));
        wavePath.reset();
        wavePath.moveTo(0, height * 3 / 5);
        wavePath.lineTo(width, height * 3 / 5 - height / 60);//top 1

        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.lineTo(0, height * 3 / 5);
        canvas.drawPath(wavePath, strokePaint);

        // For height 1920 this band starts at 1171 against 1152 on the left and reaches 1184
        // against 1120 on the right, leaving a colors[8] strip that widens from 19 to 64 pixels.
        strokePaint.setColor(Color.parseColor(colors[9]));
        wavePath.reset();
        wavePath.moveTo(0, height * 3 / 5 + height / 100);
        wavePath.lineTo(width, height * 3 / 5 - height / 60 + height / 30);//top 1

        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.lineTo(0, height * 3 / 5);
        canvas.drawPath(wavePath, strokePaint);


        // The last band runs from 3/4 of the height on the left to 4/5 on the right, 1440 to 1536
        // for height 1920.
        strokePaint.setColor(Color.parseColor(colors[10]));
        wavePath.reset();
        wavePath.moveTo(0, height * 3 / 4);
        wavePath.lineTo(width, height * 4 / 5);

        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.lineTo(0, height * 3 / 4);
        canvas.drawPath(wavePath, strokePaint);


    }
}
