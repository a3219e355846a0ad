/*
 * Paints a layered landscape: a vertical gradient background, five filled wave bands stacked over
 * the lower part of the view, then a row of small arrow-shaped markers. Colours come from one of
 * four 14-entry palettes, picked once in the constructor. onDraw draws layers back to front, so
 * each band covers the ones before it. fillPaint, strokePaint and wavePath are reused across
 * layers, so each layer resets the shader, path effect or path it changes.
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

import util.LayoutHelper;

import java.util.LinkedList;
import java.util.List;

public final class WaveView3 extends ThemedLayout
{
    /**
     * One 14-entry palette taken from getPossibleColorList in the constructor; onDraw reads
     * indices 0 to 13.
     */
    public String[] palette;
    /**
     * Scratch path: drawWave rebuilds it for every band, and onDraw passes it to drawMarker too,
     * and each resets it before use.
     */
    public Path wavePath = new Path();
    /**
     * Width and height come from the constructor, not from the view's measured size, and every
     * coordinate in onDraw scales from them.
     */
    public int width;
    public int height;
    public Paint fillPaint;
    /**
     * Serves as the fill for the last wave band as well as the marker paint; drawMarker resets it
     * on every call.
     */
    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView3(Context context, int width, int height, int colorIndex)
    {
        super(context);
        this.width = width;
        this.height = height;
        fillPaint = new Paint();
        List<String[]> colorList = getPossibleColorList();
        // An index outside 0..3 (e.g. -1 or 4) falls back to the first palette.
        if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
            palette = colorList.get(colorIndex);
        } else {
            palette = colorList.get(0);
        }
    }

    // Closed shape running through the wave points, extended past both view edges and down to startY.
    public final void drawWave(float startX, float startY, float[] waveY, Canvas canvas, Paint paint) {
        wavePath.reset();
        wavePath.moveTo(startX, startY);
        // The outline goes out to one fifth of the width past the left edge (integer division:
        // width 1080 gives x = -216), so the turns at the band's left end lie outside the view.
        wavePath.lineTo(-width / 5, startY);
        wavePath.lineTo(-width / 5, waveY[0]);
        wavePath.lineTo(0, waveY[0]);

        // Width 1080 with 11 points gives a step of 108, so the loop puts indices 1 to 9 at
        // x = 108..972 and the last point goes at width below.
        float waveStepX = width / (float) (waveY.length - 1);
        float currWave = waveStepX;
        int index = 1;
        while (currWave < width) {
            wavePath.lineTo(currWave, waveY[index++]);
            currWave += waveStepX;
        }
        // The last point is pinned to x = width however far the loop got, so the wave always
        // reaches the right edge.
        wavePath.lineTo(width, waveY[waveY.length - 1]);
        wavePath.lineTo(width + width / 5, waveY[waveY.length - 1]);

        // Drops back to startY and closes; onDraw passes height there, so each band is filled down
        // to the bottom edge.
        wavePath.lineTo(width + width / 5, startY);
        wavePath.close();
        canvas.drawPath(wavePath, paint);
    }

    /**
     * Fills an upward arrow inside the box from x to x + length wide, with its tip at y + 2*unit
     * and its base at y + 2*length; path and paint are scratch objects.
     */
    public final void drawMarker(Canvas canvas, float x, float y, float length, Path path, Paint paint, String markerColor) {
        float unit = length / 20;
        path.reset();
        path.moveTo(x, y);
        path.lineTo(x + length, y);
        path.lineTo(x + length, y + length * 2);
        path.lineTo(x, y + length * 2);
        path.lineTo(x, y);

        // Resetting drops the shader, stroke width and corner effect left on strokePaint by
        // onDraw, so the marker gets a plain colour and sharp corners.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(markerColor));

        path.reset();
        float startX = x + length / 2;
        float currY = y + length * 2;
        path.moveTo(startX - unit * 2, currY);
        path.moveTo(startX - unit * 2, currY);
        path.lineTo(startX + unit * 2, currY);
        // Example: length 60 and y 0 give unit 3, a base at 120, shaft sides at startX ± 6,
        // shoulders at 99 spreading to startX ± 30, and the tip at 6.
        float middleY = unit * 3 + (length * 3 / 2 + y);

        path.lineTo(startX + unit * 2, middleY);

        path.lineTo(startX + unit * 10, middleY);
        path.lineTo(startX, y + unit * 2);
        path.lineTo(startX - unit * 10, middleY);

        path.lineTo(startX - unit * 2, middleY);
        path.lineTo(startX - unit * 2, currY);
        canvas.drawPath(path, paint);
    }

    /**
     * Builds a new list on each call, holding four palettes of 14 strings. Each entry goes through
     * Color.parseColor, so it must be in #RRGGBB or #AARRGGBB form or drawing throws
     * IllegalArgumentException.
     */
    @Override public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[] {
                "#33FFFFFF", "#001117", "#FF362d6c", "#FFee987e", "#FFffdab0", "#b3FFFFFF",
                "#FFCFB29C", "#FFf96943", "#FFefc9b4", "#FF3e2b61", "#FFB06F73",
                "#FF5D3276", "#FF8D6F9F", "#001117",
        });
        colorList.add(new String[] {
                "#33FFFFFF", "#001117", "#FF80ADD7", "#FFBF9D7A", "#FFffdab0", "#b3FFFFFF",
                "#FFCFB29C", "#FFf96943", "#FFefc9b4", "#FF525B56", "#FFB06F73",
                "#FF132226", "#FF8D6F9F", "#001117",
        });
        colorList.add(new String[] {
                "#33FFFFFF", "#56ab2f", "#FF80ADD7", "#FF80ADD7", "#FFffdab0", "#b3FFFFFF",
                "#FFCFB29C", "#FFf96943", "#FFefc9b4", "#FF525B56", "#FFB06F73",
                "#FF132226", "#FF8D6F9F", "#97df9f",
        });
        colorList.add(new String[] {
                "#33FFFFFF", "#001117", "#FFBF9D7A", "#FFBF9D7A", "#FFffdab0", "#b3FFFFFF",
                "#FFCFB29C", "#FFf96943", "#FFefc9b4", "#FF525B56", "#FFB06F73",
                "#FF132226", "#FF8D6F9F", "#001117",
        });
        return colorList;
    }

    /**
     * Draws in a fixed order: background, three bands on a baseline 30% above the bottom, two on a
     * baseline 20% above it, then markers, each on top of the last.
     */
    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        LinearGradient linearGradient;
        float startX = width / 2;
        float startY = (float)height;
        // Integer division: width 1080 gives 18; this value scales corner radii and marker
        // offsets.
        int unit = width / 60;

        strokePaint.setColor(Color.parseColor(palette[0]));
        strokePaint.setStrokeWidth(3);

        // With CLAMP, rows above 12.5% of the height are solid palette[2] and rows below 65% are
        // solid palette[4].
        linearGradient = new LinearGradient(
                width / 2, 0,
                width / 2, height,
                new int[] {
                        Color.parseColor(palette[2]),
                        Color.parseColor(palette[3]),
                        Color.parseColor(palette[4])
                },
                new float[] {
                        0.125f, 0.5f, 0.65f
                },
                Shader.TileMode.CLAMP);
        fillPaint.setDither(true);
        fillPaint.setShader(linearGradient);
        fillPaint.setStyle(Paint.Style.FILL);
        // fillPaint keeps its state between onDraw calls, and the last band leaves a corner effect
        // of unit*5 on it, so it is cleared before the background rectangle.
        fillPaint.setPathEffect(null);
        canvas.drawRect(0, 0, width, height, fillPaint);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(palette[5]));
        // height / 10 truncates first: height 1920 gives 192 * 3 = 576, so startY is 1344.
        startY = startY - height / 10 * 3;
        // Width 1080 gives 30 (1080 / 35 truncated), so a factor of 5.5 puts a point at 1344 - 165
        // = 1179.
        int columnSize = width / 35;
        float[] waveY = new float[]{
                startY - columnSize * 5.5f,
                startY - columnSize * 5.8f,
                startY - columnSize * 6.2f,
                startY - columnSize * 5.7f,
                startY - columnSize * 5.5f,
                startY - columnSize * 5.9f,
                startY - columnSize * 5.0f,
                startY - columnSize * 5.5f,
                startY - columnSize * 5.5f,
                startY - columnSize * 5.5f,
                startY - columnSize * 5.5f,
        };

        // Anchored at waveY[6], the point with the smallest offset, so the top half of the span
        // down to the bottom stays solid palette[6].
        linearGradient = new LinearGradient(
                width / 2, waveY[6],
                width / 2, height,
                new int[] {
                        Color.parseColor(palette[6]),
                        Color.parseColor(palette[7])
                },
                new float[] {
                        0.5f, 1f
                },
                Shader.TileMode.CLAMP);
        fillPaint.setDither(true);
        fillPaint.setShader(linearGradient);
        fillPaint.setStyle(Paint.Style.FILL);
        LayoutHelper.applyCornerEffect(5.0f, fillPaint);

        // Passing height as startY closes the band along the bottom edge of the view.
        drawWave(startX, height, waveY, canvas, fillPaint);

        columnSize = width / 35;

        waveY = new float[]{
                startY - columnSize * 4.0f,
                startY - columnSize * 4.5f,
                startY - columnSize * 5.0f,
                startY - columnSize * 5.7f,
                startY - columnSize * 5.5f,
                startY - columnSize * 5.9f,
                startY - columnSize * 5.0f,
                startY - columnSize * 5.5f,
                startY - columnSize * 5.5f,
                startY - columnSize * 5.5f,
                startY - columnSize * 5.5f,
        };

        linearGradient = new LinearGradient(
                width / 2, waveY[2],
                width / 2, height,
                new int[] {
                        Color.parseColor(palette[8]),
                        Color.parseColor(palette[7])
                },
                new float[] {
                        0.5f, 1f
                },
                Shader.TileMode.CLAMP);
        fillPaint.setDither(true);
        fillPaint.setShader(linearGradient);
        fillPaint.setStyle(Paint.Style.FILL);
        // Integer division: unit 18 gives a corner radius of 9; widths below 120 make unit less
        // than 2, so the radius is 0.
        fillPaint.setPathEffect(new android.graphics.CornerPathEffect(unit / 2));

        drawWave(startX, height, waveY, canvas, fillPaint);

        columnSize = width / 35;
        waveY = new float[]{
                startY,
                startY - columnSize * 1,
                startY - columnSize * 2,
                startY - columnSize * 3.5f,
                startY - columnSize * 4.5f,
                startY - columnSize * 5.5f,
                startY - columnSize * 4.2f,
                startY - columnSize * 4.4f,
                startY - columnSize * 5.5f,
                startY - columnSize * 7f,
                startY - columnSize * 4.5f
        };

        // waveY[9] is this band's highest point (7 columns up), so the gradient starts at its
        // peak.
        linearGradient = new LinearGradient(
                width / 2, waveY[9],
                width / 2, height,
                new int[] {
                        Color.parseColor(palette[9]),
                        Color.parseColor(palette[10])
                },
                new float[] {
                        0.15f, 0.8f
                },
                Shader.TileMode.CLAMP);
        fillPaint.setDither(true);
        fillPaint.setShader(linearGradient);
        fillPaint.setStyle(Paint.Style.FILL);
        // With width 1080 the radius is 54, which smooths this band far more than the two before
        // it.
        fillPaint.setPathEffect(new android.graphics.CornerPathEffect(unit * 3));

        drawWave(startX, height, waveY, canvas, fillPaint);

        startY = (float)height;
        // Moves the baseline to 20% above the bottom: height 1920 gives 1920 - 384 = 1536.
        startY = startY - height / 10 * 2;

        columnSize = width / 35;
        waveY = new float[]{
                startY - columnSize * 4,
                startY - columnSize * 3,
                startY - columnSize * 3.5f,
                startY - columnSize * 3.8f,
                startY - columnSize * 3.2f,
                startY - columnSize * 3.0f,
                startY - columnSize * 2,
                startY - columnSize * 1,
                startY - columnSize * 1.2f,
                startY - columnSize * 2,
                startY - columnSize * 3,
        };

        // waveY[0] is this band's highest point, and stops at 0 and 1 spread the blend over the
        // whole span to the bottom.
        linearGradient = new LinearGradient(
                width / 2, waveY[0],
                width / 2, height,
                new int[] {
                        Color.parseColor(palette[11]),
                        Color.parseColor(palette[12])
                },
                new float[] {
                        0f, 1f
                },
                Shader.TileMode.CLAMP);
        fillPaint.setDither(true);
        fillPaint.setShader(linearGradient);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(new android.graphics.CornerPathEffect(unit * 5));

        drawWave(startX, height, waveY, canvas, fillPaint);

        // strokePaint is filled here with palette[13] for the front band; drawMarker resets its
        // style, width and effect afterwards.
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.parseColor(palette[13]));
        LayoutHelper.applyCornerEffect(unit * 5, strokePaint);

        columnSize = width / 35;
        // Offsets turn positive in the middle, so this band dips up to 1.5 columns below the
        // baseline, forming a valley.
        waveY = new float[]{
                startY - columnSize * 3,
                startY - columnSize * 2,
                startY - columnSize * 1,
                startY,
                startY + columnSize * 1,
                startY + columnSize * 1.5f,
                startY + columnSize * 1.5f,
                startY + columnSize * 1,
                startY,
                startY - columnSize * 1,
                startY - columnSize * 2,
        };

        drawWave(startX, height, waveY, canvas, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Width 1080 gives sizes 60 and72; each marker is as tall as twice its size.
        int markerSize1 = width / 18;
        int markerSize2 = width / 15;

        float centerY = GeometryHelper.subtractQuotient(height, 4, height, unit);
        float centerX = unit * 2;
        // Despite the names, centerX and centerY are the top-left corner of the marker's box.
        drawMarker(canvas, centerX, centerY, markerSize1, wavePath, strokePaint, palette[1]);

        centerY = GeometryHelper.subtractQuotient(height, 4, height, unit);
        centerX = width / 10;
        drawMarker(canvas, centerX, centerY, markerSize2, wavePath, strokePaint, palette[1]);

        centerY = WaveMath.divSubAdd(height, 4, height, unit);
        centerX = width / 4;
        drawMarker(canvas, centerX, centerY, markerSize1, wavePath, strokePaint, palette[1]);

        centerX = width / 4 + unit * 3;
        centerY = WaveMath.divSubAdd(height, 4, height, unit);
        drawMarker(canvas, centerX, centerY, markerSize2, wavePath, strokePaint, palette[1]);

        centerX = width / 3;
        centerY = WaveMath.divSubAdd(height, 4, height, unit);
        drawMarker(canvas, centerX, centerY, markerSize1, wavePath, strokePaint, palette[1]);

        centerY = WaveMath.divSubAdd(height, 4, height, unit * 3);
        centerX = width / 2;
        drawMarker(canvas, centerX, centerY, markerSize1, wavePath, strokePaint, palette[1]);

        centerY = WaveMath.divSubAdd(height, 4, height, unit * 2);
        centerX = width / 2 + width / 6;
        drawMarker(canvas, centerX, centerY, markerSize1, wavePath, strokePaint, palette[1]);

        centerY = WaveMath.divSubAdd(height, 4, height, unit);
        centerX = width / 2 + width / 3;
        drawMarker(canvas, centerX, centerY, markerSize1, wavePath, strokePaint, palette[1]);

        // Width 1080 puts this box at x 1044 to 1104, so it crosses the right edge and is partly
        // cut off.
        centerX = width - unit * 2;
        centerY = GeometryHelper.subtractQuotient(height, 4, height, unit * 2);
        drawMarker(canvas, centerX, centerY, markerSize1, wavePath, strokePaint, palette[1]);

        centerX = width / 2 + unit * 3;
        // Height 1920 and unit 18 give 1920 - 480 + 72 = 1512.
        centerY = height - height / 4 + (unit * 4);
        drawMarker(canvas, centerX, centerY, markerSize2, wavePath, strokePaint, palette[1]);

        centerX = width / 2 - unit * 3;
        centerY = WaveMath.divSubAdd(height, 4, height, (unit * 4));
        drawMarker(canvas, centerX, centerY, markerSize2, wavePath, strokePaint, palette[1]);

        centerY = WaveMath.divSubAdd(height, 4, height, (unit * 4));
        centerX = width / 2 + width / 6 + unit * 3;
        drawMarker(canvas, centerX, centerY, markerSize2, wavePath, strokePaint, palette[1]);

        centerX = width / 2 + width / 3 + unit * 3;
        centerY = GeometryHelper.subtractQuotient(height, 4, height, unit);
        drawMarker(canvas, centerX, centerY, markerSize2, wavePath, strokePaint, palette[1]);
    }
}
