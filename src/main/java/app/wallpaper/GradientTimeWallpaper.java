/*
 * Draws a gradient wallpaper on every frame from a single six-colour palette. It paints a
 * three-stop linear gradient from the top-left corner to the bottom edge over the whole view. On
 * top come a radial glow centred on the left edge near the bottom and another centred on the top
 * edge. Shaders and paints are rebuilt on each onDraw call. The time at the start of the draw is
 * stored in lastTime and passed with a label to a logging helper at the end.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;

import java.util.LinkedList;
import java.util.List;

public final class GradientTimeWallpaper extends ThemedLayout {
    public Paint gradientPaint;
    public long lastTime;
    public final String[] colors;
    public int width;
    public int height;

    public GradientTimeWallpaper(Context context, int width, int height, int colorIndex) {
        super(context);

        List<String[]> possibleColorList = getPossibleColorList();
        // Only one palette exists, so any colorIndex other than 0 falls back to it.
        this.colors = (possibleColorList == null || colorIndex < 0 || colorIndex >= possibleColorList.size())
            ? possibleColorList.get(0)
            : possibleColorList.get(colorIndex);



        this.width = width;
        this.height = height;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#c67b23", "#a990ea", "#14112e", "#1DFFFFFF", "#0Dbd68ab", "#fcd703"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Taken before any drawing so the time handed to the logger at the end spans the whole
        // frame.
        this.lastTime = System.currentTimeMillis();

        canvas.drawColor(Color.BLACK);

        // Stops sit at 0.2, 0.35 and 0.6 along the line; CLAMP paints colors[0] before 20% and
        // colors[2] after 60%.
        LinearGradient linearGradient = new LinearGradient(0f, 0f,
            (float) WaveMath.subMulDiv(this.width, 10, 100, this.width), (float) this.height,
            new int[]{Color.parseColor(this.colors[0]), Color.parseColor(this.colors[1]),
                Color.parseColor(this.colors[2])}, new float[]{0.2f, 0.35f, 0.6f},
            TileMode.CLAMP);
        this.gradientPaint = new Paint();
        this.gradientPaint.setDither(true);
        this.gradientPaint.setShader(linearGradient);
        this.gradientPaint.setStyle(Style.FILL);
        canvas.drawRect(new RectF(0f, 0f, (float) this.width, (float) this.height),
            this.gradientPaint);

        // Centred on the left edge 95% of the way down with radius 15% of height: for height 2000
        // that is (0, 1900) with radius 300, so half the circle lies off-screen. Integer division
        // drops fractions before the cast.
        RadialGradient radialGradient = new RadialGradient(0f, (float) ((this.height * 95) / 100),
            (float) ((this.height * 15) / 100), Color.parseColor(this.colors[3]),
            Color.parseColor(this.colors[4]), TileMode.CLAMP);
        this.gradientPaint = new Paint();
        this.gradientPaint.setDither(true);
        this.gradientPaint.setShader(radialGradient);
        this.gradientPaint.setStyle(Style.FILL);
        canvas.drawCircle(0f, (float) ((this.height * 95) / 100),
            (float) ((this.height * 15) / 100), this.gradientPaint);

        // The second glow is centred on the top edge at mid-width with radius 10% of height, 200
        // for height 2000, so only its lower half is visible; it fades from colors[5] into
        // colors[0].
        radialGradient = new RadialGradient((float) (this.width / 2), 0, (float) ((this.height * 10) / 100),
            Color.parseColor(this.colors[5]), Color.parseColor(this.colors[0]), TileMode.CLAMP);
        this.gradientPaint = new Paint();
        this.gradientPaint.setDither(true);
        this.gradientPaint.setShader(radialGradient);
        this.gradientPaint.setStyle(Style.FILL);
        canvas.drawCircle((float) (this.width / 2), 0f, ((this.height * 10) / 100f),
            this.gradientPaint);

        StringBuilder builder = new StringBuilder();
        // Builds the label in builder and passes it, with lastTime and a tag, to the logging
        // helper.
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(GradientTimeWallpaper.class, builder, "-"), this.lastTime, builder, "wallpaperTime");
    }
}
