/*
 * Paints a layered wallpaper. First a vertical gradient fills the view, with a grid of lines at
 * tenths of width and height over it. Then three filled wave bands hang from the top edge and
 * three mirrored ones rise from the bottom, using palette entries 3 to 5. drawWave turns an array
 * of evenly spaced heights into a closed polygon that reaches past both side edges and returns
 * along a baseline. Each band first resets colour and corner rounding on the shared linePaint, and
 * the elapsed drawing time is logged at the end of every frame.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public final class WaveGridView2 extends ThemedLayout {

    // attr
    public int width;
    public int height;
    /**
     * Shared by the grid and all six wave bands; its colour and path effect are overwritten before
     * each use.
     */
    public Paint linePaint;
    /**
     * Replaced by a new Paint on every onDraw.
     */
    public Paint fillPaint;
    public Path wavePath;
    public String[] colors;

    // time
    public long lastTime;

    public WaveGridView2(Context context, int width, int height, int colorIndex) {
        super(context);

        this.wavePath = new Path();
        // fillPaint is not created here; only onDraw sets it.
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;

        List<String[]> colorList = getPossibleColorList();
        if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
            this.colors = colorList.get(colorIndex);
        } else {
            this.colors = colorList.get(0);
        }

    }

    /**
     * Builds a closed outline: from (startX,startY) along the baseline to x=-width/5, up to
     * points[0], across the evenly spaced heights to points[last] at x=width, out to width*1.2,
     * and back down to the baseline. The fill therefore covers the area between the wave and
     * startY.
     */
    public final void drawWave(float startX, float startY, float[] points, Canvas canvas, Paint paint) {
        wavePath.reset();
        wavePath.moveTo(startX, startY);
        // Going a fifth of the width past the left edge keeps the rounded corners and the vertical
        // side of the outline outside the view.
        wavePath.lineTo(-this.width / 5, startY);
        wavePath.lineTo(-this.width / 5, points[0]);
        wavePath.lineTo(0, points[0]);

        int i = 1;
        // 11 points across 1080 px gives stepX 108, and x = 108..972 maps to points[1]..points[9].
        // The last point is then pinned at x = width.
        final float stepX = this.width / (float) (points.length - 1);
        // stepX is a float, so x can land just below width after the final step. In that case i
        // reaches the last index, which is still in range.
        for (float x = stepX; x < this.width; x += stepX, ++i) {
            wavePath.lineTo(x, points[i]);
        }

        wavePath.lineTo(this.width, points[points.length - 1]);

        // Mirrors the left overhang so the right side also stays off-screen.
        wavePath.lineTo(this.width + this.width / 5, points[points.length - 1]);

        wavePath.lineTo(this.width + this.width / 5, startY);

        // Closing draws the baseline from the right overhang back to (startX,startY), so startX
        // only needs to lie on that baseline.
        wavePath.close();
        canvas.drawPath(wavePath, paint);

    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Entries 0-2 are the gradient top, gradient bottom and grid colour, and already include
        // '#'. Entries 3-5 are the three band colours without '#', which onDraw prepends before
        // parsing.
        List<String[]> colors = new LinkedList<>();

        colors.add(new String[]{"#FF80d0c7", "#80000000", "#33FFFFFF", "FF9933", "FFFFFF", "138808"});
        colors.add(new String[]{"#FF80d0c7", "#80000000", "#33FFFFFF", "00447c", "FFFFFF", "ea000f"});
        colors.add(new String[]{"#FF80d0c7", "#80000000", "#33FFFFFF", "f5e042", "ffffff", "0f2720"});
        colors.add(new String[]{"#FF80d0c7", "#80000000", "#33FFFFFF", "ea000f", "ffffff", "f5e042"});

        return colors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Used only to measure this frame's drawing time for the log line at the end.
        lastTime = System.currentTimeMillis();

        float centerX = (float) (this.width / 2);

        // Not a centre: it equals the full height, and the bottom bands use it as their baseline.
        float centerY = (float) this.height;
        canvas.drawColor(Color.BLACK);

        // The gradient and fillPaint are allocated anew on each frame, going straight down the
        // view from colour 0 to colour 1.
        LinearGradient gradient = new LinearGradient(this.width / 2, 0, this.width / 2, this.height, new int[]{Color.parseColor(this.colors[0]),Color.parseColor(this.colors[1])}, new float[]{0, 1}, Shader.TileMode.CLAMP);

        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(gradient);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, this.width, this.height, fillPaint);

        // The corner radius below is gradLength*5, about width/12; for width 1080 that is 18*5=90
        // px.
        final int gradLength = this.width / 60;

        linePaint.setColor(Color.parseColor(this.colors[2]));
        linePaint.setStrokeWidth(3);
        // The steps use integer division. For 1080x1920 that gives 11 vertical lines at multiples
        // of 108 and 11 horizontal lines at multiples of 192.
        for (int x = 0; x <= this.width; x += this.width / 10) {
            canvas.drawLine(x, 0, x, this.height, linePaint);
        }
        for (int y = 0; y <= this.height; y += this.height / 10) {
            canvas.drawLine(0, y, this.width, y, linePaint);
        }

        final String[] paintColors = new String[]{this.colors[3], this.colors[4], this.colors[5]};

        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(Color.parseColor("#" + "FFFFFF"));

        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(Color.parseColor("#" + paintColors[2]));
        linePaint.setPathEffect(new CornerPathEffect(gradLength * 5));
        // Top bands have height/10*factor + (width/35)*k. For 1080x1920, width/35 is 30 after
        // integer division, so points2[1] = 249.6+210 = 459.6. The deepest band (1.3) is drawn
        // first and the shallower 1.0 and 0.7 bands cover it, leaving a stripe of each colour.
        float[] points2 = new float[]{
                0 + this.height / 10 * 1.3f + this.width / 35 * 4,
                0 + this.height / 10 * 1.3f + this.width / 35 * 7,
                0 + this.height / 10 * 1.3f + this.width / 35 * 5,
                0 + this.height / 10 * 1.3f + this.width / 35 * 3,
                0 + this.height / 10 * 1.3f + this.width / 35 * 4,
                0 + this.height / 10 * 1.3f + this.width / 35 * 3,
                0 + this.height / 10 * 1.3f + this.width / 35 * 2,
                0 + this.height / 10 * 1.3f + this.width / 35,
                0 + this.height / 10 * 1.3f + this.width / 35 * 2,
                0 + this.height / 10 * 1.3f + this.width / 35,
                0 + this.height / 10 * 1.3f,
        };
        // A startY of 0 anchors the band to the top edge.
        this.drawWave(centerX, 0, points2, canvas, linePaint);

        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(Color.parseColor("#" + paintColors[1]));
        linePaint.setPathEffect(new CornerPathEffect(gradLength * 5));
        float[] points1 = new float[]{
                0 + this.height / 10 * 1.0f + this.width / 35 * 4,
                0 + this.height / 10 * 1.0f + this.width / 35 * 7,
                0 + this.height / 10 * 1.0f + this.width / 35 * 5,
                0 + this.height / 10 * 1.0f + this.width / 35 * 3,
                0 + this.height / 10 * 1.0f + this.width / 35 * 4,
                0 + this.height / 10 * 1.0f + this.width / 35 * 3,
                0 + this.height / 10 * 1.0f + this.width / 35 * 2,
                0 + this.height / 10 * 1.0f + this.width / 35,
                0 + this.height / 10 * 1.0f + this.width / 35 * 2,
                0 + this.height / 10 * 1.0f + this.width / 35,
                0 + this.height / 10 * 1.0f,
        };
        this.drawWave(centerX, 0, points1, canvas, linePaint);

        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(Color.parseColor("#" + paintColors[0]));
        linePaint.setPathEffect(new CornerPathEffect(gradLength * 5));
        float[] points = new float[]{
                0 + this.height / 10 * 0.7f + this.width / 35 * 4,
                0 + this.height / 10 * 0.7f + this.width / 35 * 7,
                0 + this.height / 10 * 0.7f + this.width / 35 * 5,
                0 + this.height / 10 * 0.7f + this.width / 35 * 3,
                0 + this.height / 10 * 0.7f + this.width / 35 * 4,
                0 + this.height / 10 * 0.7f + this.width / 35 * 3,
                0 + this.height / 10 * 0.7f + this.width / 35 * 2,
                0 + this.height / 10 * 0.7f + this.width / 35,
                0 + this.height / 10 * 0.7f + this.width / 35 * 2,
                0 + this.height / 10 * 0.7f + this.width / 35,
                0 + this.height / 10 * 0.7f,
        };
        this.drawWave(centerX, 0, points, canvas, linePaint);

        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(Color.parseColor("#" + paintColors[2]));
        linePaint.setPathEffect(new CornerPathEffect(gradLength * 5));
        // Bottom bands subtract the same offsets from the full height, with the k sequence
        // (0,1,2,1,2,3,4,3,5,7,4) being the top sequence reversed, so the profile is mirrored left
        // to right.
        float[] points2b = new float[]{
                centerY - this.height / 10 * 1.3f,
                centerY - this.height / 10 * 1.3f - this.width / 35,
                centerY - this.height / 10 * 1.3f - this.width / 35 * 2,
                centerY - this.height / 10 * 1.3f - this.width / 35,
                centerY - this.height / 10 * 1.3f - this.width / 35 * 2,
                centerY - this.height / 10 * 1.3f - this.width / 35 * 3,
                centerY - this.height / 10 * 1.3f - this.width / 35 * 4,
                centerY - this.height / 10 * 1.3f - this.width / 35 * 3,
                centerY - this.height / 10 * 1.3f - this.width / 35 * 5,
                centerY - this.height / 10 * 1.3f - this.width / 35 * 7,
                centerY - this.height / 10 * 1.3f - this.width / 35 * 4,
        };
        // A startY equal to the height anchors the band to the bottom edge, so the fill extends
        // downward from the wave.
        this.drawWave(centerX, centerY, points2b, canvas, linePaint);

        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(Color.parseColor("#" + paintColors[1]));
        linePaint.setPathEffect(new CornerPathEffect(gradLength * 5));
        float[] points1b = new float[]{
                centerY - this.height / 10 * 1.0f,
                centerY - this.height / 10 * 1.0f - this.width / 35,
                centerY - this.height / 10 * 1.0f - this.width / 35 * 2,
                centerY - this.height / 10 * 1.0f - this.width / 35,
                centerY - this.height / 10 * 1.0f - this.width / 35 * 2,
                centerY - this.height / 10 * 1.0f - this.width / 35 * 3,
                centerY - this.height / 10 * 1.0f - this.width / 35 * 4,
                centerY - this.height / 10 * 1.0f - this.width / 35 * 3,
                centerY - this.height / 10 * 1.0f - this.width / 35 * 5,
                centerY - this.height / 10 * 1.0f - this.width / 35 * 7,
                centerY - this.height / 10 * 1.0f - this.width / 35 * 4,
        };
        this.drawWave(centerX, centerY, points1b, canvas, linePaint);

        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(Color.parseColor("#" + paintColors[0]));
        linePaint.setPathEffect(new CornerPathEffect(gradLength * 5));
        // This shallowest band goes last, so it sits on top of the other two bottom bands.
        float[] pointsb = new float[]{
                centerY - this.height / 10 * 0.7f,
                centerY - this.height / 10 * 0.7f - this.width / 35,
                centerY - this.height / 10 * 0.7f - this.width / 35 * 2,
                centerY - this.height / 10 * 0.7f - this.width / 35,
                centerY - this.height / 10 * 0.7f - this.width / 35 * 2,
                centerY - this.height / 10 * 0.7f - this.width / 35 * 3,
                centerY - this.height / 10 * 0.7f - this.width / 35 * 4,
                centerY - this.height / 10 * 0.7f - this.width / 35 * 3,
                centerY - this.height / 10 * 0.7f - this.width / 35 * 5,
                centerY - this.height / 10 * 0.7f - this.width / 35 * 7,
                centerY - this.height / 10 * 0.7f - this.width / 35 * 4,
        };
        this.drawWave(centerX, centerY, pointsb, canvas, linePaint);


        // Milliseconds spent in this onDraw, tagged with the class name.
        Log.i("wallpaperTime", this.getClass().getName() + "-" + (System.currentTimeMillis() - lastTime));
    }
}
