/*
 * Paints a fixed layered backdrop whose colours come from one palette picked by index from
 * getPossibleColorList. The constructor builds two linear gradients from that palette plus a
 * radial glow, all sized from the width and height passed in rather than from the measured view.
 * onDraw then stacks, in order, a black fill, the top gradient over the upper two-thirds, a black
 * jagged wave along the two-thirds line, the bottom gradient below that line, a translucent copy
 * of the wave as a shadow, and the glow. One Paint, Path and RectF are shared by every step, so
 * the order in which each step sets and clears shader, colour and path effect matters.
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
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;


public final class WavePaletteView extends ThemedLayout {

    /**
     * Both linear gradients use palette[1] and palette[2], the bottom one in reverse order, so the
     * two halves share colours across the two-thirds line.
     */
    public final LinearGradient topGradient;
    public final LinearGradient bottomGradient;
    public final RadialGradient glowShader;
    public int width;
    public int height;

    public final CornerPathEffect cornerEffect;
    public Paint paint;
    public RectF clipRect;
    /**
     * Integer width / 60: a 1080 px width gives 18, and any width under 60 gives 0, which makes
     * the corner radius 0 and starts the wave paths at x = 0.
     */
    public int unit;

    /**
     * Reset and rebuilt twice in every onDraw, first for the wave and then for its shadow, so its
     * contents only hold within one drawing step.
     */
    public Path wavePath;
    public String[] palette;

    /**
     * Shared by glowShader and the drawCircle call in onDraw, so the gradient and the drawn disc
     * stay the same size and place.
     */
    public int glowX;
    public int glowY;
    public int glowRadius;

    public WavePaletteView(Context context, int width, int height, int colorIndex) {
        super(context);

        List<String[]> paletteList = getPossibleColorList();

        // An out-of-range colorIndex falls back to the first palette. The gradients below read only
        // palette[0] to palette[2], so every palette needs at least three entries.
        if (paletteList != null && colorIndex >= 0 && colorIndex < paletteList.size()) {
            palette = paletteList.get(colorIndex);
        } else {
            palette = paletteList.get(0);
        }

        this.width = width;
        this.height = height;
        // Must be set before cornerEffect is built, which reads it.
        unit = width / 60;

        // For a 1080x1920 view the gradient runs from y = 0 to 1280; its stops put palette[0] at y
        // = 640, palette[1] at 896 and palette[2] at 1216, and CLAMP keeps palette[0] solid above
        // 640.
        topGradient = new LinearGradient(
                width / 2,
                0,
                width / 2,
                height * 2 / 3,
                new int[]{
                        Color.parseColor(palette[0]),
                        Color.parseColor(palette[1]),
                        Color.parseColor(palette[2])
                },
                new float[]{
                        0.5f,
                        0.7f,
                        0.95f
                },
                Shader.TileMode.CLAMP);

        glowX = width/2;
        // Centre lies below the view: 1920 * 130 / 100 = 2496, with radius 1080 * 7 / 4 = 1890, so
        // only the top of the disc reaches the screen, from y = 606 down.
        glowY = height * 130 / 100;
        glowRadius = width * 7 / 4;

        // Colour fades to fully transparent at half the radius (945 px in the example), so the
        // glow is visible only up to y = 1551. MIRROR never shows because only the disc inside the
        // radius is drawn.
        glowShader = new RadialGradient(
                glowX,
                glowY,
                glowRadius,
                new int[]{
                        Color.parseColor("#000000"),
                        Color.parseColor("#222526"),
                        Color.parseColor("#00000000"),
                },
                new float[]{
                        0f,
                        0.2f,
                        0.5f
                },
                Shader.TileMode.MIRROR
        );

        // For 1920 px height the line runs from y = 640 to 2400; the stops give palette[2] down to
        // y = 992, palette[1] at 1520 and black at 2048 and below.
        bottomGradient = new LinearGradient(
                width / 2,
                height / 3,
                width / 2,
                height * 5 / 4,
                new int[]{
                        Color.parseColor(palette[2]),
                        Color.parseColor(palette[1]),
                        Color.parseColor("#000000")
                },
                new float[]{
                        0.2f,
                        0.5f,
                        0.8f
                },
                Shader.TileMode.CLAMP);

        wavePath = new Path();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        // Rounds every corner of the wave outline with a radius of two units, 36 px for a 1080 px
        // width.
        cornerEffect = new CornerPathEffect(2 * unit);
        paint.setPathEffect(cornerEffect);
        clipRect = new RectF();
        clipRect.set(0f, 0f, width, height * 2 / 3);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();

        list.add(new String[] {"#2C5364","#802C5364","#d65009","#ad5100", "#bf9300", "#141313","#bd9202"});
        list.add(new String[] {"#D8BFD8","#DDA0DD","#EE82EE","#DA70D6", "#FF00FF", "#FF00FF","#BA55D3"});
        list.add(new String[] {"#797d62","#9b9b7a","#d9ae94","#f1dca7", "#ffcb69", "#d08c60","#997b66"});
        list.add(new String[] {"#f94144","#f3722c","#f8961e","#f9c74f", "#90be6d", "#43aa8b","#577590"});
        list.add(new String[] {"#000000","#DCDCDC","#D3D3D3","#C0C0C0", "#A9A9A9", "#808080","#696969"});

        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The previous onDraw ended with the path effect cleared, so it must be set again before
        // this frame's drawing.
        paint.setPathEffect(cornerEffect);

        // draw background black
        paint.setColor(Color.parseColor("#000000")); // BLACK
        // Covers the whole view so any area that the later layers leave uncovered or translucent
        // shows black.
        clipRect.set(0f, 0f, width, height);
        canvas.drawRect(clipRect, paint);

        // draw top rect
        paint.setShader(topGradient);
        clipRect.set(0f, 0f, width, height * 2 / 3);
        canvas.drawRect(clipRect, paint);
        // Clearing the shader lets the wave below be filled with the paint's plain colour.
        paint.setShader(null);

        // draw wave
        int baseY = height * 2 / 3;
        paint.setColor(Color.parseColor("#000000")); // BLACK

        // BASE
        wavePath.reset();
        // The outline starts two units left of the view and ends at 105% of width, so the rounded
        // ends of the path fall off-screen.
        wavePath.moveTo(-unit * 2, baseY);
        wavePath.lineTo(-unit * 2, WaveMath.subMulDiv(height, 3, 100, baseY));
        wavePath.lineTo(width * 20 / 100, WaveMath.subMulDiv(height, 4, 100, baseY));
        // The quadratic segment between 20% and 20.8% of width makes the one curved notch in an
        // otherwise straight-segment outline.
        wavePath.quadTo(width * 20.4f / 100, WaveMath.subMulDiv(height, 7, 100, baseY),
                width * 20.8f / 100, baseY - height * 4.3f / 100 );
        wavePath.lineTo(width * 30 / 100, WaveMath.subMulDiv(height, 5, 100, baseY));
        wavePath.lineTo(width * 31 / 100, WaveMath.subMulDiv(height, 4, 100, baseY));
        WaveMath.lineToScaledY(height, 4.5f, 100, baseY, wavePath, width * 31.5f / 100);
        wavePath.lineTo(width * 32 / 100, WaveMath.subMulDiv(height, 4, 100, baseY));
        WaveMath.lineToScaledY(height, 4.8f, 100, baseY, wavePath, width * 33 / 100);
        WaveMath.lineToScaledY(height, 5f, 100, baseY, wavePath, width * 35 / 100);
        WaveMath.lineToScaledY(height, 5.5f, 100, baseY, wavePath, width * 37 / 100);
        WaveMath.lineToScaledY(height, 4.5f, 100, baseY, wavePath, width * 39 / 100);
        WaveMath.lineToScaledY(height, 5f, 100, baseY, wavePath, width * 42 / 100);
        WaveMath.lineToScaledY(height, 4.5f, 100, baseY, wavePath, width * 44 / 100);
        WaveMath.lineToScaledY(height, 6f, 100, baseY, wavePath, width * 47 / 100);
        WaveMath.lineToScaledY(height, 6f, 100, baseY, wavePath, width * 52 / 100);
        WaveMath.lineToScaledY(height, 4.6f, 100, baseY, wavePath, width * 53 / 100);
        WaveMath.lineToScaledY(height, 4.6f, 100, baseY, wavePath, width * 65 / 100);
        WaveMath.lineToScaledY(height, 5f, 100, baseY, wavePath, width * 67 / 100);
        WaveMath.lineToScaledY(height, 4.1f, 100, baseY, wavePath, width * 69 / 100);
        WaveMath.lineToScaledY(height, 6f, 100, baseY, wavePath, width * 78 / 100);
        WaveMath.lineToScaledY(height, 5.5f, 100, baseY, wavePath, width * 80 / 100);
        WaveMath.lineToScaledY(height, 6.5f, 100, baseY, wavePath, width * 82 / 100);
        WaveMath.lineToScaledY(height, 6f, 100, baseY, wavePath, width * 84 / 100);
        WaveMath.lineToScaledY(height, 7f, 100, baseY, wavePath, width * 86 / 100);
        WaveMath.lineToScaledY(height, 7f, 100, baseY, wavePath, width * 90 / 100);
        WaveMath.lineToScaledY(height, 6.5f, 100, baseY, wavePath, width * 92 / 100);
        WaveMath.lineToScaledY(height, 7.5f, 100, baseY, wavePath, width * 95 / 100);
        WaveMath.lineToScaledY(height, 8f, 100, baseY, wavePath, width * 98 / 100);
        WaveMath.lineToScaledY(height, 6f, 100, baseY, wavePath, width * 105 / 100);
        // Drops back to the base line at the right edge; close() then returns along the base line
        // to the start, giving a filled shape.
        wavePath.lineTo(width * 105 / 100, baseY);
        wavePath.close();

        canvas.drawPath(wavePath, paint);
        // Cleared so the bottom rectangle is drawn with square corners.
        paint.setPathEffect(null);

        // draw bottom rect
        clipRect.set(0f, height * 2 / 3, width, height);
        paint.setShader(bottomGradient);
        canvas.drawRect(clipRect, paint);
        paint.setShader(null);

        // draw wave shadow
        paint.setPathEffect(cornerEffect);
        // Alpha 0x4D is about 30%, so the shadow darkens the bottom gradient without hiding it.
        paint.setColor(Color.parseColor("#4D000000"));
        baseY = height * 2 / 3;
        // The shadow's base line comes from the wave's through WaveMath.subMulDiv with 2 of 100
        // parts of height, and its points use mulDivAdd and addPointDown with the same fractions
        // as the wave, so a change to one outline usually needs the same change in the other.
        baseY = WaveMath.subMulDiv(height, 2, 100, baseY);

        // SHADOW
        wavePath.reset();
        wavePath.moveTo(-unit * 2, baseY);
        wavePath.lineTo(-unit * 2, WaveMath.mulDivAdd(height, 3, 100, baseY));
        wavePath.lineTo(width * 20 / 100, WaveMath.mulDivAdd(height, 4, 100, baseY));
        wavePath.quadTo(width * 20.4f / 100, WaveMath.mulDivAdd(height, 7, 100, baseY), width * 20.8f / 100, baseY + height * 4.3f / 100 );
        wavePath.lineTo(width * 30 / 100, WaveMath.mulDivAdd(height, 5, 100, baseY));
        wavePath.lineTo(width * 31 / 100, WaveMath.mulDivAdd(height, 4, 100, baseY));
        WaveMath.addPointDown(height, 4.5f, 100, baseY, wavePath, width * 31.5f / 100);
        wavePath.lineTo(width * 32 / 100, WaveMath.mulDivAdd(height, 4, 100, baseY));
        WaveMath.addPointDown(height, 4.8f, 100, baseY, wavePath, width * 33 / 100);
        WaveMath.addPointDown(height, 5f, 100, baseY, wavePath, width * 35 / 100);
        WaveMath.addPointDown(height, 5.5f, 100, baseY, wavePath, width * 37 / 100);
        WaveMath.addPointDown(height, 4.5f, 100, baseY, wavePath, width * 39 / 100);
        WaveMath.addPointDown(height, 5f, 100, baseY, wavePath, width * 42 / 100);
        WaveMath.addPointDown(height, 4.5f, 100, baseY, wavePath, width * 44 / 100);
        WaveMath.addPointDown(height, 6f, 100, baseY, wavePath, width * 47 / 100);
        WaveMath.addPointDown(height, 6f, 100, baseY, wavePath, width * 52 / 100);
        WaveMath.addPointDown(height, 4.6f, 100, baseY, wavePath, width * 53 / 100);
        WaveMath.addPointDown(height, 4.6f, 100, baseY, wavePath, width * 65 / 100);
        WaveMath.addPointDown(height, 5f, 100, baseY, wavePath, width * 67 / 100);
        WaveMath.addPointDown(height, 4.1f, 100, baseY, wavePath, width * 69 / 100);
        WaveMath.addPointDown(height, 6f, 100, baseY, wavePath, width * 78 / 100);
        WaveMath.addPointDown(height, 5.5f, 100, baseY, wavePath, width * 80 / 100);
        WaveMath.addPointDown(height, 6.5f, 100, baseY, wavePath, width * 82 / 100);
        WaveMath.addPointDown(height, 6f, 100, baseY, wavePath, width * 84 / 100);
        WaveMath.addPointDown(height, 7f, 100, baseY, wavePath, width * 86 / 100);
        WaveMath.addPointDown(height, 7f, 100, baseY, wavePath, width * 90 / 100);
        WaveMath.addPointDown(height, 6.5f, 100, baseY, wavePath, width * 92 / 100);
        WaveMath.addPointDown(height, 7.5f, 100, baseY, wavePath, width * 95 / 100);
        WaveMath.addPointDown(height, 8f, 100, baseY, wavePath, width * 98 / 100);
        WaveMath.addPointDown(height, 6f, 100, baseY, wavePath, width * 105 / 100);
        wavePath.lineTo(width * 105 / 100, baseY);
        wavePath.close();

        canvas.drawPath(wavePath, paint);
        paint.setPathEffect(null);

        // draw glow circle
        paint.setShader(glowShader);
        // Drawn last, so the glow lies over the gradients, the wave and its shadow.
        canvas.drawCircle(glowX, glowY, glowRadius, paint);
        paint.setShader(null);
    }
}
