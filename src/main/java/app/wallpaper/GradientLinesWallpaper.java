/*
 * Paints a wallpaper of four equal vertical bands in one palette colour, separated by thin black
 * lines, with each band darkening toward its right edge. The constructor precomputes quarter-width
 * geometry and four LinearGradients that share the same dark-to-palette colour stops, each shifted
 * right by a quarter width. onDraw fills the background and strokes the three dividers. Then, for
 * each band, it swaps the matching gradient into shadowPaint before drawShadow fills that band's
 * rectangle through the reused shadowPath.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;


import java.util.LinkedList;
import java.util.List;
import paint.AngleMath;

public final class GradientLinesWallpaper extends ThemedLayout {
    public String[] colors;

    public int width;
    public int height;
    public int strokeWidth;
    public int quarterWidth;

    public final LinearGradient leftGradient;
    public final LinearGradient centerGradient;
    public final LinearGradient rightGradient;
    public final LinearGradient edgeGradient;

    public Paint shadowPaint;
    public Path shadowPath;
    public Paint linePaint;
    public RectF background;

    public GradientLinesWallpaper(Context context, int width, int height, int colorIndex) {
        super(context);

        List<String[]> possibleColorList = getPossibleColorList();
        this.colors = (possibleColorList == null || colorIndex < 0 || colorIndex >= possibleColorList.size())
            ? possibleColorList.get(0)
            : possibleColorList.get(colorIndex);

        this.width = width;
        this.height = height;

        // For width 1080, strokeWidth is 18, quarterWidth is 270 and the divider stroke set below
        // is 18 / 2 = 9 pixels.
        this.strokeWidth = width / 60;
        this.quarterWidth = width / 4;

        // Each gradient runs right to left from its band's right edge plus width/5 to the band's
        // left edge, translucent black at the start and the palette colour from halfway on; CLAMP
        // holds the end colours beyond the line. For width 1080 this one spans x 486 to 0 and
        // reaches the full palette colour at x 243. At the band edge, x 270, it is about 89% of
        // the way there, so only a right-hand strip of each band darkens.
        leftGradient = new LinearGradient(quarterWidth + (width / 5), height / 2, 0f, height / 2, new int[]{Color.parseColor("#4D000000"), Color.parseColor(colors[0])}, new float[]{0f, 0.5f}, Shader.TileMode.CLAMP);
        centerGradient = new LinearGradient((width / 2) + (width / 5), height / 2, quarterWidth, height / 2, new int[]{Color.parseColor("#4D000000"), Color.parseColor(colors[0])}, new float[]{0f, 0.5f}, Shader.TileMode.CLAMP);
        rightGradient = new LinearGradient((width * 3 / 4) + (width / 5), height / 2, (width / 2), height / 2, new int[]{Color.parseColor("#4D000000"), Color.parseColor(colors[0])}, new float[]{0f, 0.5f}, Shader.TileMode.CLAMP);
        edgeGradient = new LinearGradient(width + (width / 5), height / 2, (width * 3 / 4), height / 2, new int[]{Color.parseColor("#4D000000"), Color.parseColor(colors[0])}, new float[]{0f, 0.5f}, Shader.TileMode.CLAMP);
        shadowPaint = new Paint();
        shadowPaint.setDither(true);
        // shadowPath comes from this helper with shadowPaint as argument; drawShadow resets and
        // rebuilds it on every call, so one Path serves all four bands.
        shadowPath = AngleMath.setStyleAndCreatePath(shadowPaint, Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth((float) (strokeWidth / 2));
        background = new RectF();
        background.set(0f, 0f, (float) width, (float) height);
    }

    /**
     * Fills the full-height rectangle from startX - shadowWidth to startX with whatever shader
     * shadowPaint holds at the time, so callers must set the shader first.
     */
    public final void drawShadow(Canvas canvas, float startX, float shadowWidth) {
        shadowPath.reset();
        shadowPath.moveTo(startX - shadowWidth, 0f);
        shadowPath.lineTo(startX, 0f);
        shadowPath.lineTo(startX, (float) height);
        shadowPath.lineTo(startX - shadowWidth, (float) height);
        shadowPath.close();
        canvas.drawPath(shadowPath, shadowPaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#f1faee"});
        list.add(new String[]{"#8cb369"});
        list.add(new String[]{"#f4e285"});
        list.add(new String[]{"#403d39"});
        list.add(new String[]{"#f4a259"});
        list.add(new String[]{"#5b8e7d"});
        list.add(new String[]{"#bc4b51"});
        list.add(new String[]{"#a8dadc"});
        list.add(new String[]{"#eae2b7"});
        list.add(new String[]{"#e63946"});
        list.add(new String[]{"#e5989b"});
        list.add(new String[]{"#caffbf"});
        list.add(new String[]{"#370617"});
        list.add(new String[]{"#bc6c25"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // linePaint is shared: it first fills the background with the palette colour, then
        // switches to black stroke for the dividers, so these setter calls must stay in this
        // order.
        linePaint.setStyle(Style.FILL);
        linePaint.setColor(Color.parseColor(colors[0]));
        canvas.drawRect(background, linePaint);

        linePaint.setColor(Color.BLACK);

        linePaint.setStyle(Style.STROKE); {
            canvas.drawLine(quarterWidth, 0f, quarterWidth, (float) height, this.linePaint);
            canvas.drawLine(width / 2, 0f, width / 2, (float) height, this.linePaint);
            canvas.drawLine(width * 3 / 4, 0f, width * 3 / 4, (float) height, this.linePaint);
        }

        // The shadows are drawn after the dividers, and each band's rectangle ends exactly at its
        // divider's x, so each shadow covers the left half of that line.
        shadowPaint.setShader(leftGradient);
        drawShadow(canvas, quarterWidth, quarterWidth);
        shadowPaint.setShader(centerGradient);
        drawShadow(canvas, width / 2, quarterWidth);
        shadowPaint.setShader(rightGradient);
        drawShadow(canvas, width * 3 / 4, quarterWidth);
        shadowPaint.setShader(edgeGradient);
        // The last band ends at width, so its gradient starts a fifth of the width past the right
        // edge, the same offset used for the other three.
        drawShadow(canvas, width, quarterWidth);
    }
}
