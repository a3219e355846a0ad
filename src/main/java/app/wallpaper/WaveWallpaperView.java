/*
 * Draws a layered night landscape on every onDraw: a black fill and grid, a full-view vertical
 * gradient, 50 small circles in the upper half, two radial-gradient discs, three wave bands near
 * the bottom and ten arrow-shaped marks, and then logs how long the pass took. Shaders and
 * gradient paints are rebuilt inside onDraw from the palette chosen in the constructor, whose 15
 * entries are read by index 0 to 14. drawWave and drawShape both reuse the single path field and
 * reset it before use. strokePaint is reconfigured several times in sequence: grid, circles, inner
 * wave, then reset inside drawShape. Moving a step therefore changes the paint state that later
 * steps see.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;


import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import util.LayoutHelper;

public final class WaveWallpaperView extends ThemedLayout {
    public String[] colors;
    public int width;
    public int height;

    public Paint strokePaint;

    public Path path;
    public Paint gradientPaint;

    /**
     * Set at the start of onDraw and later subtracted to measure how long the draw took.
     */
    public long lastTime;

    public WaveWallpaperView(Context contextView, int width, int height, int position) {
        super(contextView);

        List<String[]> colorsArray = getPossibleColorList();
        // Falls back to the first palette when position is negative or past the end.
        if (colorsArray != null && position >= 0 && position < colorsArray.size()) {
            colors = colorsArray.get(position);
        } else {
            colors = colorsArray.get(0);
        }

        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.width = width;
        this.height = height;
    }

    /**
     * Fills a polygon whose top edge follows peaks. From (x, y) it runs out to x = -width / 5, up
     * to peaks[0], across the peaks spaced evenly from 0 to width, out to width + width / 5 and
     * back down to y, so the band spans the full width with margin on both sides. peaks must not
     * be empty.
     */
    public final void drawWave(float x, float y, float[] peaks, Canvas canvas, Paint paint) {
        path.reset();
        path.moveTo(x, y);
        // -width / 5 is integer division, so width 1080 gives -216.
        path.lineTo(-width / 5, y);
        path.lineTo(-width / 5, peaks[0]);
        path.lineTo(0, peaks[0]);
        // Interior peaks sit at the spacing width / (peaks.length - 1). With width 1000 and 11
        // peaks the spacing is 100, so peaks[1..9] land at x = 100..900 and the last peak is
        // placed at width below.
        for (float i = width / (float) (peaks.length - 1), num = 1, index = i; index < width; num++, index += i) {
            path.lineTo(index, peaks[(int) num]);
        }
        // The last peak is pinned at x = width whatever the loop reached, so the right end is
        // exact even when the spacing does not divide width evenly.
        path.lineTo(width, peaks[peaks.length - 1]);
        path.lineTo(width + width / 5, peaks[peaks.length - 1]);
        path.lineTo(width + width / 5, y);

        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Fills an upward arrow that scales with length. amount = length / 20. A stem 4 * amount wide
     * rises from y + 2 * length to shoulders at y + 1.5 * length + 3 * amount, and a head 20 *
     * amount wide tapers to a tip at y + 2 * amount. With length 60, amount is 3: the stem is 12
     * wide, the head is 60 wide, the shoulders sit at y + 99 and the tip at y + 6. The fill closes
     * the open outline.
     */
    public final void drawShape(Canvas canvas, float x, float y, float length, Path path, Paint paint, String color) {
        final float amount = length / 20;

        path.reset();
        path.moveTo(x, y);
        path.lineTo(x + length, y);
        path.lineTo(x + length, (y + (length * 2)));
        path.lineTo(x, (y + (length * 2)));
        path.lineTo(x, y);

        // reset clears every earlier setting on the shared paint, including the CornerPathEffect
        // and the anti-alias flag, so anti-aliasing is turned back on right after.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(color));

        path.reset();

        float tempX = x + length / 2;
        float tempY = y + length * 3 / 2 + (amount * 3);
        path.moveTo(tempX - (amount * 2), y + length * 2);
        path.moveTo(tempX - (amount * 2), y + length * 2);
        path.lineTo(tempX + (amount * 2), y + length * 2);
        path.lineTo(tempX + (amount * 2), tempY);
        path.lineTo(tempX + (amount * 10), tempY);
        path.lineTo(tempX, y + (amount * 2));
        path.lineTo(tempX - (amount * 10), tempY);
        path.lineTo(tempX - (amount * 2), tempY);
        path.lineTo(tempX - (amount * 2), y + length * 2);
        canvas.drawPath(path, paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        // Each palette has 15 entries, matching the indices read in onDraw. Entry 0 colors the
        // grid, 1 the inner wave and the arrows, 2 the small circles, 5 and 6 the full-view
        // gradient, 7 to 10 the two discs, and 11 to 14 the two outer waves.
        list.add(new String[]{"#33FFFFFF", "#181b24", "#FFFFFF", "#FF80d0c7", "#80000000", "#FF5b2441", "#FFd63759",  "#FFef865d", "#00ef865d", "#FFf96943", "#FFc9303a", "#FF70c6b9", "#FF314966", "#FF3aa19c", "#FF324963"});
        list.add(new String[]{"#33FFFFFF", "#22160A", "#FFFFFF", "#FF80d0c7", "#80000000", "#FFAFB25D", "#FF00FA13", "#FF3CA55C", "#FFB5AC49", "#FF6CFF00", "#FFFFF000", "#FF348F50", "#FF48A240", "#FF0A8910", "#FFEED316"});
        list.add(new String[] {"#33FFFFFF", "#22160A", "#FFFFFF", "#FF80d0c7", "#80000000", "#FFCBAED6", "#FFB600FF", "#FF81CDC2", "#FFCF95D5", "#FF00F3FF", "#FFE800FF", "#FF49948B", "#FFAF77B5", "#FF6CDCCE", "#FFBA4CC5"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        lastTime = System.currentTimeMillis();

        // Holds width / 2 in integer division, used as an x coordinate: the axis of each linear
        // gradient, the base of both disc centers and the start point passed to drawWave.
        float mainTriangleY = (width / 2);
        float mainTriangleYEnd = height;

        // Draw background
        canvas.drawColor(Color.BLACK);

        LinearGradient firstTriangleGradient = new LinearGradient(width / 2
                , 0
                , width / 2
                , height
                , new int[]{ Color.parseColor(colors[3])
                , Color.parseColor(colors[4])}
                , new float []{0, 1}
                , Shader.TileMode.CLAMP);

        // Initialize the paint, set values
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setShader(firstTriangleGradient);
        gradientPaint.setStyle(Paint.Style.FILL);

        // Base spacing unit for corner radii and arrow placement. Width 1080 gives 18, so the
        // outer waves are rounded with radius 90.
        int borderXOffset = width / 60;

        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStrokeWidth(3);
        // draw the vertical lines
        for (int x = 0; x <= width; x += width / 10) {
            canvas.drawLine(x, 0, x, height, strokePaint);
        }

        // draw the horizontal lines
        for (int y = 0; y <= height; y += (height / 10)) {
            canvas.drawLine(0, y, width, y, strokePaint);
        }

        // Stops 0.1 and 0.5 with CLAMP keep the top tenth solid colors[5] and everything below the
        // middle solid colors[6].
        LinearGradient mainTriangleGradient = new LinearGradient(mainTriangleY
                , 0
                , mainTriangleY
                , mainTriangleYEnd
                , new int[]{ Color.parseColor(colors[5])
                , Color.parseColor(colors[6])}
                , new float []{0.1f, 0.5f}
                , Shader.TileMode.CLAMP);

        // Initialize the paint, set values
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setShader(mainTriangleGradient);
        gradientPaint.setStyle(Paint.Style.FILL);

        canvas.drawRect(0, 0, width, height,gradientPaint);


        // draw stars in the upper half
        Paint paint = strokePaint;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[2]));
        // A new Random is made for each coordinate. nextInt(width) and nextInt(height / 2) keep
        // the centers in the top half, and they need width of at least 1 and height of at least 2.
        for (int x = 0; x < 50; x++) {
            canvas.drawCircle(new Random().nextInt(width + 0) + 0,
                    new Random().nextInt(height / 2 + 0) + 0, 2, paint);
        }

        // The larger disc has radius width and is centered at (width / 2 + width / 12, height / 2
        // + height / 7). At 1080 by 1920 that is (630, 1234) with radius 1080.
        int sunRadius = width;
        int borderOffset = width / 12;
        int heightDiff = height / 2;
        int heightFracion = height / 7;
        int sunHeight = heightDiff + heightFracion;
        RadialGradient sun2Gradient = new RadialGradient(mainTriangleY + borderOffset
                , sunHeight
                , sunRadius
                , new int[]{Color.parseColor(colors[7])
                , Color.parseColor(colors[8])}
                , new float []{0.2f, 1f}
                , Shader.TileMode.CLAMP);

        // Initialize the paint, set values
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setShader(sun2Gradient);
        gradientPaint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(mainTriangleY + borderOffset, sunHeight, sunRadius, gradientPaint);

        // The smaller disc sits width / 8 right of center with radius width / 4, which is 270 at
        // width 1080. Its gradient holds colors[9] out to 60% of that radius before it fades to
        // colors[10].
        float sunSize = width / 4;
        float sunXOffset = width / 8;

        RadialGradient sun1Gradient = new RadialGradient(mainTriangleY + sunXOffset
                , sunHeight
                , sunSize
                , new int[]{Color.parseColor(colors[9])
                , Color.parseColor(colors[10])}
                , new float []{0.6f, 1f}
                , Shader.TileMode.CLAMP);

        // Initialize the paint, set values
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setShader(sun1Gradient);
        gradientPaint.setStyle(Paint.Style.FILL);

        canvas.drawCircle((mainTriangleY + sunXOffset), sunHeight, width / 4, gradientPaint);

        // height / 10 is integer division before widening. With height 1920 the first baseline is
        // 1920 - 3.3 * 192 = 1286.4. Width 1080 gives waveXOffset 30, so the peaks range from
        // 1286.4 - 210 to 1286.4 - 105.
        float waveMargin = height / 10;
        float waveYStart = mainTriangleYEnd - (waveMargin * 3.3f);
        float waveXOffset = width / 35;
        float[] wave1 = new float[] {
                waveYStart - (waveXOffset * 5.5f),
                waveYStart - (waveXOffset * 4f),
                waveYStart - (waveXOffset * 6f),
                waveYStart - (waveXOffset * 4f),
                waveYStart - (waveXOffset * 7f),
                waveYStart - (waveXOffset * 6.5f),
                waveYStart - (waveXOffset * 3.5f),
                waveYStart - (waveXOffset * 5f),
                waveYStart - (waveXOffset * 4f),
                waveYStart - (waveXOffset * 6f),
                waveYStart - (waveXOffset * 4.5f)
        };

        float rectGradient = mainTriangleY;
        float rectGradientEnd = mainTriangleYEnd;
        // The gradient starts three offsets above the baseline, and its stops 0 and .2 turn the
        // lower 80% of that span solid colors[12].
        LinearGradient rectGradientValue = new LinearGradient(rectGradient
                , waveYStart - (waveXOffset * 3f)
                , rectGradient
                , rectGradientEnd
                , new int[]{Color.parseColor(colors[11])
                , Color.parseColor(colors[12])}
                , new float []{0f, .2f}
                , Shader.TileMode.CLAMP);

        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setShader(rectGradientValue);
        gradientPaint.setStyle(Paint.Style.FILL);

        // Rounds the joins between peaks with radius 5 * borderXOffset.
        gradientPaint.setPathEffect(new CornerPathEffect(borderXOffset * 5));
        drawWave(mainTriangleY, mainTriangleYEnd, wave1, canvas, gradientPaint);

        // draw second wave
        float waveYStartx2 = mainTriangleYEnd - (waveMargin * 3);
        float waveXOffsetx2 = width / 35;
        float[] wave2 = new float[] {
                waveYStartx2 - (waveXOffsetx2 * 3.5f),
                waveYStartx2 - (waveXOffsetx2 * 4f),
                waveYStartx2 - (waveXOffsetx2 * 2f),
                waveYStartx2 - (waveXOffsetx2 * 6.5f),
                waveYStartx2 - (waveXOffsetx2 * 4.5f),
                waveYStartx2 - (waveXOffsetx2 * 2f),
                waveYStartx2 - (waveXOffsetx2 * 6f),
                waveYStartx2 - (waveXOffsetx2 * 4.5f),
                waveYStartx2 - (waveXOffsetx2 * 4.5f),
                waveYStartx2 - (waveXOffsetx2 * 3f),
                waveYStartx2 - (waveXOffsetx2 * 5.5f)
        };

        float rectGradientwave2 = mainTriangleY;
        float rectGradientEndwave2 = mainTriangleYEnd;
        LinearGradient rectGradient2 = new LinearGradient(rectGradientwave2
                , waveYStartx2 - (waveXOffsetx2 * 5f)
                , rectGradientwave2
                , rectGradientEndwave2
                , new int[]{Color.parseColor(colors[13])
                , Color.parseColor(colors[14])}
                , new float []{0f, .3f}
                , Shader.TileMode.CLAMP);

        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setShader(rectGradient2);
        gradientPaint.setStyle(Paint.Style.FILL);

        LayoutHelper.applyCornerEffect(borderXOffset * 5, gradientPaint);
        drawWave(mainTriangleY, mainTriangleYEnd, wave2, canvas, gradientPaint);

        // draw inner
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.parseColor(colors[1]));
        strokePaint.setPathEffect(new CornerPathEffect(borderXOffset));

        float innerWaveOffsetStart = mainTriangleYEnd - (waveMargin * 3);
        float innerWaveXOffset = width / 35;
        float[] wave = new float[] {
                innerWaveOffsetStart - innerWaveXOffset * 4,
                innerWaveOffsetStart - innerWaveXOffset * 2,
                innerWaveOffsetStart - innerWaveXOffset * 2.5f,
                innerWaveOffsetStart,
                innerWaveOffsetStart + innerWaveXOffset * 2,
                innerWaveOffsetStart + innerWaveXOffset * 2.5f,
                innerWaveOffsetStart + innerWaveXOffset * 2.3f,
                innerWaveOffsetStart + innerWaveXOffset * 2.5f,
                innerWaveOffsetStart - innerWaveXOffset * 1,
                innerWaveOffsetStart - innerWaveXOffset * 1.5f,
                innerWaveOffsetStart - innerWaveXOffset * 4.5f
        };

        drawWave(mainTriangleY, mainTriangleYEnd, wave, canvas, strokePaint);

        // draw foot-prints
        float mainTriangleYStart = height / 3;
        // The path field is reused here, and drawShape resets it before building each arrow.
        Path mPath = path;
        int shapeMeasurements = width / 18;
        int spaceOffset = borderXOffset * 6;
        drawShape(canvas, borderXOffset, height - mainTriangleYStart - spaceOffset, shapeMeasurements, mPath, strokePaint, colors[1]);

        shapeMeasurements = width / 18;
        float shapeYOffset = height - mainTriangleYStart - borderXOffset * 7;
        float shapeYOffLeft = shapeMeasurements + borderXOffset;
        drawShape(canvas, borderXOffset * 5, (int) shapeYOffset, shapeYOffLeft, mPath, strokePaint, colors[1]);

        // For the second pair, x is width / 10 plus 3 or 7 times borderXOffset. Later pairs pass
        // the same 3 and 7 offsets together with factors 2, 4, 6 and 8.
        int firstIterationX = width / 10;
        float firstIterationYOffset = borderXOffset * 3;
        drawShape(canvas, firstIterationX + firstIterationYOffset, GeometryHelper.subtractQuotient(height, 3, height, borderXOffset * 5), shapeMeasurements, mPath, strokePaint, colors[1]);
        drawShape(canvas, firstIterationX + borderXOffset * 7, GeometryHelper.subtractQuotient(height, 3, height, borderXOffset * 5), shapeYOffLeft, mPath, strokePaint, colors[1]);

        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 2, borderXOffset * 3), GeometryHelper.subtractQuotient(height, 3, height, borderXOffset * 3), shapeMeasurements, mPath, strokePaint, colors[1]);
        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 2, borderXOffset * 7), height - mainTriangleYStart - (borderXOffset * 2), shapeYOffLeft, mPath, strokePaint, colors[1]);

        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 4, borderXOffset * 3), WaveMath.divSubAdd(height, 3, height, borderXOffset * 2), shapeMeasurements, mPath, strokePaint, colors[1]);
        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 4, borderXOffset * 7), height - mainTriangleYStart, shapeYOffLeft, mPath, strokePaint, colors[1]);

        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 6, borderXOffset * 3), WaveMath.divSubAdd(height, 3, height, borderXOffset * 2), shapeMeasurements, mPath, strokePaint, colors[1]);
        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 6, borderXOffset * 7), GeometryHelper.subtractQuotient(height, 3, height, borderXOffset * 2), shapeYOffLeft, mPath, strokePaint, colors[1]);

        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 8, borderXOffset * 3), height - mainTriangleYStart - (borderXOffset * 4), shapeMeasurements, mPath, strokePaint, colors[1]);
        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 8, borderXOffset * 7), GeometryHelper.subtractQuotient(height, 3, height, borderXOffset * 7), shapeYOffLeft, mPath, strokePaint, colors[1]);

        // log how long drawing took
        StringBuilder stringBuilder = new StringBuilder();
        // lastTime is subtracted from the value the helper returns. That difference is appended to
        // the builder, which already holds what the helper appended, and the whole text is logged
        // under the tag wallpaperTime.
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(WaveWallpaperView.class, stringBuilder, "-"), lastTime, stringBuilder, "wallpaperTime");
    }

}
