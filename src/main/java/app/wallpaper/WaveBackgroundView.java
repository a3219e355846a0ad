/*
 * Paints a layered background: a vertical gradient over the whole view, a black lower band, five
 * filled wave outlines stacked back to front, and a black bowl shape across the bottom. All
 * geometry scales from the width and height passed to the constructor. Every gradient takes its
 * colours, by index, from the chosen palette. onDraw builds each wave as an array of heights and
 * hands it to drawWave, which turns it into a closed path on the shared path field. onDraw swaps
 * fillPaint for a new Paint for each wave, so each frame starts by putting the background shader
 * back on it.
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

/**
 * The class is final, so the getPossibleColorList call in the constructor always runs this class's
 * own version.
 */
public final class WaveBackgroundView extends ThemedLayout
{
    /**
     * Built once and put back on fillPaint at the start of every onDraw.
     */
    public final LinearGradient backgroundGradient;

    /**
     * One sixtieth of the width, rounded down by integer division (1080 gives 18); used as the
     * unit for corner radii.
     */
    public int strokeUnit;

    /**
     * After the first frame, fillPaint holds the last wave's settings, because onDraw replaces it
     * for each wave; strokePaint is reused and reconfigured in place.
     */
    public Paint fillPaint, strokePaint;
    /**
     * Shared by drawWave and the final black shape; each user resets it before building.
     */
    public Path path;
    public RectF rect;

    /**
     * onDraw draws to these fixed values, not to getWidth or getHeight.
     */
    public int width, height;

    /**
     * onDraw reads indices up to 11, so the palette needs at least twelve entries.
     */
    public String[] colors;

    public WaveBackgroundView(Context context, int width, int height, int index)
    {
        super(context);
        this.width       = width;
        this.height      = height;
        this.strokeUnit = width / 60;
        List<String[]> colorList = getPossibleColorList();
        // An index outside the list picks the first palette; since getPossibleColorList returns
        // one palette, every index other than 0 ends up there.
        colors = colorList != null && index >= 0 && index < colorList.size() ? colorList.get(index) : colorList.get(0);
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeUnit);
        strokePaint.setColor(Color.BLACK);
        // With height 1920 the span runs from -192 to 1920, so the stops put colors[0] down to
        // about y 230 and colors[1] from about y 864; CLAMP holds the end colours beyond.
        backgroundGradient = new LinearGradient(width / 2, -height / 10, width / 2, height, new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])}, new float[]{0.2f, 0.5f}, Shader.TileMode.CLAMP);
        final LinearGradient foregroundGradient = new LinearGradient(width / 2, height - height / 10, width, height, new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])}, new float[]{0.2f, 0.5f}, Shader.TileMode.CLAMP);
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setShader(backgroundGradient);
        rect = new RectF();
    }

    // Fills a closed shape from y up to the wave outline given by topPoints, spread evenly across the width.
    public final void drawWave(float startX, float y, float[] topPoints, Canvas canvas, Paint paint)
    {
        path.reset();
        // The outline starts on the base line y and runs to a fifth of the width past the left
        // edge.
        path.moveTo(startX, y);
        path.lineTo(-width / 5, y);
        // The side corners sit outside 0..width, so rounding from a CornerPathEffect on the paint
        // happens outside the visible width, not at the view edges.
        path.lineTo(-width / 5, topPoints[0]);
        path.lineTo(0, topPoints[0]);

        // Step is width / (topPoints.length - 1) as a float, so topPoints needs at least
        // two entries. With width 1080 and 11 points the step is 108, giving x = 108..972 for
        // indices 1..9.
        for (float tempX = width / (float) (topPoints.length - 1), tempI = 1; tempX < width; tempX += (width / (float) (topPoints.length - 1)), tempI++)
            path.lineTo(tempX, topPoints[(int)tempI]);

        // The last point is pinned to the right edge.
        path.lineTo(width, topPoints[topPoints.length - 1]);
        path.lineTo(width + width / 5, topPoints[topPoints.length - 1]);
        path.lineTo(width + width / 5, y);
        // close returns along the base line, so the fill spans from the outline down to y only,
        // not to the bottom of the view.
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public List<String[]> getPossibleColorList()
    {
        List<String[]> list = new LinkedList<>();

        // Order matters: onDraw picks these colours by position.
        list.add(new String[]{"#0070b2","#6ecbe0","#3e7dc1","#002683","#252D54","#0c142b","#99bbff","#6699ff","#ed3b5f","#ffff80","#ff6666","#cc00ff"});

        return list;
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        rect.set(0, 0, width, height);
        // Needed from the second frame on, because the previous frame left fillPaint as the last
        // wave's Paint.
        fillPaint.setShader(backgroundGradient);
        canvas.drawRect(rect, fillPaint);

        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.BLACK);

        // Black band from three fifths of the height down (y 1152 at height 1920), drawn behind
        // the waves.
        rect.set(0, 3 * height/5, width, height);
        canvas.drawRect(rect, strokePaint);

        path.reset();
        float startX = width / 2;
        // Integer arithmetic: height 1920 gives 1344, the base the first wave fills down to.
        float y      = height * 70 / 100;

        float radius = strokeUnit;
        String color = colors[2];

        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(3f);
        strokePaint.setColor(Color.parseColor(color));
        strokePaint.setPathEffect(new CornerPathEffect(radius * 2));

        // height/10 is truncated before the multiply: 1344 - 192 * 3.5 = 672, and with stepUnit
        // 1080/35 = 30 the first height is 612.
        float Y = y - height / 10 * 3.5f;
        int stepUnit = width / 35;
        // Nineteen heights place points 60 apart at width 1080 (1080 / 18).
        float[] topPoints = new float[]{
                Y - stepUnit * 2,
                Y - stepUnit * 1,

                Y - stepUnit * 1,
                Y - stepUnit * 1.5f,
                Y - stepUnit * 2,

                Y - stepUnit * 1.5f,
                Y - stepUnit * 1.2f,
                Y - stepUnit * 2,
                Y - stepUnit * 1.3f,
                Y - stepUnit * 1.5f,
                Y - stepUnit * 0.5f,
                Y - stepUnit * 2,
                Y - stepUnit * 1f,
                Y - stepUnit * 1f,
                Y - stepUnit * 1.5f,
                Y - stepUnit * 2,
                Y - stepUnit * 1.5f,
                Y - stepUnit * 1.2f,
                Y - stepUnit * 2,
        };
        float minY      = Y - stepUnit * 3;
        float endHeight = height;
        // The gradient runs from three step units above Y (582) to the bottom; its stops finish
        // the blend from colors[2] into colors[3] by about y 983, and CLAMP holds colors[3] below
        // that.
        LinearGradient foregroundGradient = new LinearGradient(width / 2, minY, width / 2, endHeight, new int[]{Color.parseColor(colors[2]), Color.parseColor(colors[3])}, new float[]{0f, 0.3f}, Shader.TileMode.CLAMP);
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(foregroundGradient);
        fillPaint.setStyle(Paint.Style.FILL);
        // A radius of five stroke units (90 at width 1080) smooths the zigzag into a wave.
        fillPaint.setPathEffect(new CornerPathEffect(radius * 5));
        drawWave(startX, y, topPoints, canvas, fillPaint);

        // The base drops by a fifteenth of the height (1344 + 128 = 1472); later waves keep this y
        // and startX.
        y = height * 70 / 100 + height / 15;
        startX = width / 2;
        radius = strokeUnit;
        // 1472 - 192 * 3.3 = 838.4; the eleven heights sit 3.5 to 7 step units above it, 108 apart
        // at width 1080.
        Y = y - height / 10 * 3.3f;
        stepUnit = width / 35;
        topPoints = new float[]{
                Y - stepUnit * 5.5f,
                Y - stepUnit * 4,
                Y - stepUnit * 6,
                Y - stepUnit * 4,
                Y - stepUnit * 7,
                Y - stepUnit * 6.5f,
                Y - stepUnit * 3.5f,
                Y - stepUnit * 5,
                Y - stepUnit * 4,
                Y - stepUnit * 6,
                Y - stepUnit * 4.5f
        };
        minY            = Y - stepUnit * 3;
        endHeight       = height;
        // Same colour pair as the first wave, in reverse order.
        foregroundGradient = new LinearGradient(width / 2, minY, width / 2, endHeight, new int[]{Color.parseColor(colors[3]), Color.parseColor(colors[2])}, new float[]{0f, 0.3f}, Shader.TileMode.CLAMP);
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(foregroundGradient);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(new CornerPathEffect(radius * 5));
        drawWave(startX, y, topPoints, canvas, fillPaint);

        radius = strokeUnit;
        // 1472 - 576 = 896, shared by the third and fourth waves.
        Y = y - height / 10 * 3;
        stepUnit = width / 35;
        topPoints = new float[]{
                Y - stepUnit * 3.5f,
                Y - stepUnit * 4,
                Y - stepUnit * 2,
                Y - stepUnit * 6.5f,
                Y - stepUnit * 4.5f,
                Y - stepUnit * 2,
                Y - stepUnit * 6f,
                Y - stepUnit * 4.5f,
                Y - stepUnit * 4.5f,
                Y - stepUnit * 3f,
                Y - stepUnit * 5.5f
        };
        minY            = Y - stepUnit * 5;
        endHeight       = height;
        // The blend from colors[6] to colors[7] spans the first 40% of the range from 746 down to
        // the bottom.
        foregroundGradient = new LinearGradient(width / 2, minY, width / 2, endHeight, new int[]{Color.parseColor(colors[6]), Color.parseColor(colors[7])}, new float[]{0f, 0.4f}, Shader.TileMode.CLAMP);
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(foregroundGradient);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(new CornerPathEffect(radius * 5));
        drawWave(startX, y, topPoints, canvas, fillPaint);

        radius = strokeUnit;
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(3f);
        strokePaint.setColor(Color.parseColor(colors[8]));
        strokePaint.setPathEffect(new CornerPathEffect(radius));

        Y = y - height / 10 * 3;
        stepUnit = width / 35;
        // Indices 4 to 7 add step units, so the outline dips below Y between x 432 and 756 at
        // width 1080.
        topPoints = new float[]{
                Y - stepUnit * 4f,
                Y - stepUnit * 2f,
                Y - stepUnit * 2.5f,
                Y,
                Y + stepUnit * 2f,
                Y + stepUnit * 2.5f,
                Y + stepUnit * 2.3f,
                Y + stepUnit * 2.5f,
                Y - stepUnit * 1f,
                Y - stepUnit * 1.5f,
                Y - stepUnit * 4.5f
        };
        minY            = Y - stepUnit * 5;
        endHeight       = height;
        // Stop 0.9 stretches this blend nearly to the bottom of the view.
        foregroundGradient = new LinearGradient(width / 2, minY, width / 2, endHeight, new int[]{Color.parseColor(colors[8]), Color.parseColor(colors[9])}, new float[]{0f, 0.9f}, Shader.TileMode.CLAMP);
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(foregroundGradient);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(new CornerPathEffect(radius * 5));
        drawWave(startX, y, topPoints, canvas, fillPaint);

        radius = strokeUnit;
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(3f);
        strokePaint.setColor(Color.parseColor(colors[8]));
        strokePaint.setPathEffect(new CornerPathEffect(radius));
        // height/20 is truncated: 1920 gives 96 * 3 = 288, so Y = 1184.
        Y = y - height / 20 * 3;
        stepUnit = width / 35;
        // Five heights, 270 apart at width 1080, descend from 1064 to 1244, so this outline slopes
        // down to the right.
        topPoints = new float[]{
                Y - stepUnit * 4f,
                Y - stepUnit * 2f,
                Y - stepUnit * 2.5f,
                Y,
                Y + stepUnit * 2f
        };
        minY            = Y - stepUnit * 5;
        endHeight       = height;
        foregroundGradient = new LinearGradient(width / 2, minY, width / 2, endHeight, new int[]{Color.parseColor(colors[10]), Color.parseColor(colors[11])}, new float[]{0f, 0.5f}, Shader.TileMode.CLAMP);
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(foregroundGradient);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(new CornerPathEffect(radius * 5));
        drawWave(startX, y, topPoints, canvas, fillPaint);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.BLACK);
        // A radius of ten stroke units (180 at width 1080) rounds the bends of the bowl.
        strokePaint.setPathEffect(new CornerPathEffect(strokeUnit*10));
        path.reset();
        // Edges sit at five eighths of the height (1200) and dip to five sevenths (about 1371)
        // between them, reaching ten stroke units past each side.
        path.moveTo(-strokeUnit*10, height*5/8f);
        path.lineTo(-strokeUnit, height*5/8f);
        path.lineTo(strokeUnit*5, height*5/7f);
        path.lineTo(width-strokeUnit*5, height*5/7f);
        path.lineTo(width+strokeUnit, height*5/8f);
        path.lineTo(width+strokeUnit*10, height*5/8f);
        path.lineTo(width+strokeUnit*10, height);
        path.lineTo(-strokeUnit*10, height);
        path.lineTo(-strokeUnit*10, height*5/8f);
        // Drawn last, so it covers the lower parts of every wave.
        canvas.drawPath(path, strokePaint);
        // The next frame draws the background rectangle with this same paint, so the corner effect
        // is cleared to keep its corners square.
        fillPaint.setPathEffect(null);
    }
}
