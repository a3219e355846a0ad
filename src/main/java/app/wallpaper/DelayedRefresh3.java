/*
 * Paints a layered hill landscape on a view. The constructor picks a nine-colour palette and
 * builds two gradients from the view size. onDraw then fills the background and draws, back to
 * front, a plain hill, an arc, two more plain hills and two gradient-filled hills, so each later
 * shape covers the earlier ones. One Path and one Paint are reused for every shape: the path is
 * reset before each outline and the paint's colour or shader is swapped before each draw, so the
 * order of these steps decides each shape's colour.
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


public final class DelayedRefresh3 extends ThemedLayout {
    public final String[] palette;
    /**
     * Reused for every outline in onDraw and reset before each one, so no contour carries over
     * between shapes or frames.
     */
    public Path hillPath;
    public Paint fillPaint;
    public CornerPathEffect cornerEffect;
    public int width;
    public int height;
    public RectF bounds;
    public LinearGradient frontGradient;
    public LinearGradient backGradient;

    /**
     * There is only one palette, so any colorIndex other than 0 uses it. The palette must have nine
     * entries because indices 0 to 8 are all read.
     */
    public DelayedRefresh3(Context context, int viewWidth, int viewHeight, int colorIndex) {
        super(context);
        hillPath = new Path();
        List<String[]> list = getPossibleColorList();
        if (list != null && colorIndex >= 0 && colorIndex < list.size()) {
            palette = list.get(colorIndex);
        } else {
            palette = list.get(0);
        }

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.BLACK);
        // The 80-pixel corner radius is fixed rather than scaled to the view, so small views get
        // proportionally rounder hills. Once it is set on fillPaint in onDraw it stays, so every
        // later path is drawn with it.
        cornerEffect = new CornerPathEffect(80);
        width = viewWidth;
        height = viewHeight;
        bounds = new RectF();
        // Vertical gradient from 75% of the height to the bottom. The 0.5 stop holds palette[7]
        // until halfway, then blends to palette[8]. For viewHeight = 1920 it spans 1440 to 1920 and the
        // blend starts at 1680. CLAMP keeps palette[7] above the start.
        frontGradient = new LinearGradient(viewWidth / 2, viewHeight * 75 / 100, viewWidth / 2, viewHeight, new int[]{Color.parseColor(palette[7]), Color.parseColor(palette[8])}, new float[]{0.5f, 1}, Shader.TileMode.CLAMP);
        // Diagonal gradient from the left edge at half height to the right edge at 80% height; for
        // 1080 by 1920 it runs from (0, 960) to (1080, 1536). palette[5] holds for the first 20%
        // of that line and blends to palette[6] by the midpoint. CLAMP extends palette[5] before
        // the start and palette[6] past the end.
        backGradient = new LinearGradient(0, viewHeight * 50 / 100, viewWidth, viewHeight * 80 / 100, new int[]{Color.parseColor(palette[5]), Color.parseColor(palette[6])}, new float[]{0.2f, 0.5f}, Shader.TileMode.CLAMP);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> l = new LinkedList<String[]>();
        l.add(new String[]{"#59cbb2", "#1A000000", "#c8e2d5", "#801ea88e", "#e39a8b", "#e64729", "#e2614b", "#e51b1b", "#a83808"});
        return l;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawColor(Color.BLACK);
        // The black fill shows only if palette[0] is translucent; the shown entry is opaque and
        // covers it.
        canvas.drawColor(Color.parseColor(palette[0]));
        fillPaint.setPathEffect(cornerEffect);
        hillPath.reset();
        // For 1080 by 1920 this hill rises at x = 54 to a jagged crest between y = 576 and 672,
        // then closes along the bottom. Its right side at 105% of the width puts those corners
        // off-screen, so their rounding is never seen.
        hillPath.moveTo(width * 5 / 100, height);
        hillPath.lineTo(width * 5 / 100, height * 30 / 100);
        hillPath.lineTo(width * 20 / 100, height * 32 / 100);
        hillPath.lineTo(width * 30 / 100, height * 30 / 100);
        hillPath.lineTo(width * 50 / 100, height * 33 / 100);
        hillPath.lineTo(width * 60 / 100, height * 30 / 100);
        hillPath.lineTo(width * 70 / 100, height * 35 / 100);
        hillPath.lineTo(width * 90 / 100, height * 30 / 100);
        hillPath.lineTo(width * 105 / 100, height * 33 / 100);
        hillPath.lineTo(width * 105 / 100, height);
        hillPath.close();
        fillPaint.setColor(Color.parseColor(palette[3]));
        canvas.drawPath(hillPath, fillPaint);
        fillPaint.setColor(Color.parseColor(palette[1]));
        // The oval is a square 70% of the height wide, centred on x = 0, so only its right half
        // can show. For height 1920 it spans x = -672 to 672.
        bounds.set(-height * 35 / 100, WaveMath.mulDivAdd(height, 33, 100, -height * 35 / 100), height * 35 / 100, WaveMath.mulDivAdd(height, 33, 100, height * 35 / 100));
        // Angles are degrees clockwise from the positive x axis, so the sweep runs from 250
        // through 0 to 100, the right side of the oval. With useCenter false and a FILL paint, the
        // area between the arc and its chord is filled.
        canvas.drawArc(bounds, 250, 210, false, fillPaint);
        hillPath.reset();
        hillPath.moveTo(width * 30 / 100, height);
        hillPath.lineTo(width * 30 / 100, height * 40 / 100);
        hillPath.lineTo(width * 63 / 100, height * 42 / 100);
        hillPath.lineTo(width * 80 / 100, height * 40 / 100);
        hillPath.lineTo(width * 90 / 100, height * 43 / 100);
        hillPath.lineTo(width * 105 / 100, height * 40 / 100);
        hillPath.lineTo(width * 105 / 100, height);
        hillPath.close();
        fillPaint.setColor(Color.parseColor(palette[2]));
        canvas.drawPath(hillPath, fillPaint);
        hillPath.reset();
        hillPath.moveTo(width * 40 / 100, height);
        hillPath.lineTo(width * 40 / 100, height * 55 / 100);
        hillPath.lineTo(width * 63 / 100, height * 52 / 100);
        hillPath.lineTo(width * 80 / 100, height * 50 / 100);
        hillPath.lineTo(width * 105 / 100, height * 53 / 100);
        hillPath.lineTo(width * 105 / 100, height);
        hillPath.close();
        fillPaint.setColor(Color.parseColor(palette[4]));
        canvas.drawPath(hillPath, fillPaint);

        hillPath.reset();

        // The foreground hills start at -15% of the width, so their left corners also lie outside
        // the view.
        hillPath.moveTo(-width * 15 / 100, height);
        hillPath.lineTo(-width * 15 / 100, height * 20 / 100);
        hillPath.lineTo(width * 15 / 100, height * 30 / 100);
        hillPath.lineTo(width * 25 / 100, height * 35 / 100);
        hillPath.lineTo(width * 30 / 100, height * 40 / 100);
        hillPath.lineTo(width * 45 / 100, height * 45 / 100);
        hillPath.lineTo(width * 55 / 100, height * 50 / 100);
        hillPath.lineTo(width * 70 / 100, height * 53 / 100);
        hillPath.lineTo(width * 90 / 100, height * 60 / 100);
        hillPath.lineTo(width * 105 / 100, height * 63 / 100);
        hillPath.lineTo(width * 105 / 100, height);
        hillPath.close();
        // Once a shader is set it supplies the colour, so palette[4] from the previous hill no
        // longer tints this fill; only the paint's alpha still applies.
        fillPaint.setDither(true);
        fillPaint.setShader(backGradient);
        canvas.drawPath(hillPath, fillPaint);


        hillPath.reset();
        hillPath.moveTo(-width * 15 / 100, height);
        hillPath.lineTo(-width * 15 / 100, height * 60 / 100);
        hillPath.lineTo(width * 15 / 100, height * 65 / 100);
        hillPath.lineTo(width * 25 / 100, height * 70 / 100);
        hillPath.lineTo(width * 35 / 100, height * 80 / 100);
        hillPath.lineTo(width * 45 / 100, height * 83 / 100);
        hillPath.lineTo(width * 65 / 100, height * 85 / 100);
        hillPath.lineTo(width * 75 / 100, height * 90 / 100);
        hillPath.lineTo(width * 95 / 100, height * 90 / 100);
        hillPath.lineTo(width * 105 / 100, height * 90 / 100);
        hillPath.lineTo(width * 105 / 100, height);
        hillPath.close();

        fillPaint.setDither(true);
        fillPaint.setShader(frontGradient);
        canvas.drawPath(hillPath, fillPaint);
         fillPaint.setDither(false);
        // clear the gradient so the plain-colour hills of the next frame are not drawn with it
        fillPaint.setShader(null);
    }
}
