/*
 * Paints a static scene in onDraw: a vertical two-colour gradient over black, a filled foreground
 * hill with rounded corners whose crest sits at mid-height in the centre, and a small
 * filled-and-stroked mark drawn at that crest. The palette chosen in the constructor supplies the
 * two background colours and the foreground colour used for both the hill and the mark. The hill
 * and the mark share the single Path field, so the mark is built only after the hill has been
 * drawn. All sizes are recomputed from the stored width and height on each draw.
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

import java.util.LinkedList;
import java.util.List;

public final class WaveGradientView2 extends ThemedLayout {

    public Path path;
    public Paint gradientPaint;
    public Paint outlinePaint;
    public int width;
    public int height;
    public String[] palette;

    public WaveGradientView2(Context context, int width, int height, int index) {
        super(context);
        List<String[]> list = getPossibleColorList();
        // An index outside the list falls back to the first palette instead of throwing.
        if (list != null && index >= 0 && index < list.size()) {
            this.palette = list.get(index);
        } else {
            this.palette = list.get(0);
        }
        this.path = new Path();
        // Kept for drawOutLine, which resets it on each use; the gradient paints are instead
        // created anew in onDraw.
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;
    }

    /**
     * get the two background gradient colors and the foreground color
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[] { "#FF888888", "#FFFFFFC2", "#000000" });
        list.add(new String[] { "#FF3CA55C", "#FFB5AC49", "#000000" });
        list.add(new String[] { "#FF81CDC2", "#FFCF95D5", "#000000" });
        list.add(new String[] { "#FFFFFF", "#22160A", "#000000" });
        list.add(new String[] { "#ad1a53", "#a29499", "#000000" });
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        // One sixtieth of the width, for example 18 when the width is 1080; it sets the hill's
        // corner radius and part of the mark's size.
        int unit = this.width / 60;
        float x1 = this.width / 2;
        float y1 = height;
        // 背景渐变色
        canvas.drawColor(Color.BLACK);
        float startX = this.width / 2;
        float startY = 0;
        float stopX = startX;
        float stopY = height;
        // Stops at 0.15 and 0.95 with CLAMP leave the top 15% in pure palette[0] and the bottom 5%
        // in pure palette[1], blending in between.
        LinearGradient linearGradient1 = new LinearGradient(startX, startY, stopX, stopY, new int[] { Color.parseColor(palette[0]), Color.parseColor(palette[1]) }, new float[] { 0.15F, 0.95F }, Shader.TileMode.CLAMP);
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setShader(linearGradient1);
        gradientPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, this.width, height, gradientPaint);
        // height / 10 is integer division before the multiply, so for a height of 1920 the crest
        // line initY is 960, the vertical middle.
        float initY = y1 - height / 10 * 5;
        int initWidth = this.width / 35;
        // Heights at the left edge, the centre crest and the right edge: with width 1080,
        // initWidth is 30, giving 1140, 960 and 1080, so the left side sits lower than the right.
        float[] f = new float[] { initY + initWidth * 6F, initY, initY + initWidth * 4F };
        startX = this.width / 2;
        startY = initY - initWidth * 3F;
        stopX = startX;
        stopY = y1;
        // Both stops use the same colour, so this shader paints plain palette[2].
        LinearGradient linearGradient2 = new LinearGradient(startX, startY, stopX, stopY, new int[] { Color.parseColor(palette[2]), Color.parseColor(palette[2]) }, new float[] { 0F, 0.2F }, Shader.TileMode.CLAMP);
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setShader(linearGradient2);
        gradientPaint.setStyle(Paint.Style.FILL);
        // Rounds every corner of the hill outline with a radius of five units, turning the sharp
        // peak into a smooth crest.
        gradientPaint.setPathEffect(new CornerPathEffect(5 * unit));
        Paint paint = gradientPaint;
        path.reset();
        path.moveTo(x1, y1);
        // Running a fifth of the width past each side keeps the rounded corners off-screen, so the
        // hill meets the screen edges at full height.
        path.lineTo(-width / 5, y1);
        path.lineTo(-width / 5, f[0]);
        path.lineTo(0F, f[0]);
        float blockStep = width / 2;
        int i = 1;
        // blockStep is half the width, so for an even width the loop runs once, adding only the
        // centre crest point at f[1].
        for (float j = blockStep; j < width; j += blockStep) {
            path.lineTo(j, f[i++]);
        }
        path.lineTo(width, f[2]);
        path.lineTo(width + width / 5, f[2]);
        path.lineTo(width + width / 5, y1);
        path.close();
        canvas.drawPath(path, paint);

        int outsideGap = (width / 18);
        float y2 = 50;
        // Half the height, 960 for a height of 1920; it equals the crest line initY whenever the
        // height is a multiple of ten.
        float y3 = height * y2 / 100;
        // For width 1080: 18 + 60 / 3 = 38, the size passed to drawOutLine.
        float outlinePaintWith = unit + outsideGap / 3F;
        drawOutLine(canvas, this.width / 2F, y3, outlinePaintWith, palette[2]);
    }

    /**
     * Draws a small mark on the centre line: a vertical stem from half a size below y to one and a
     * half sizes above it, plus a short angled flag to the right starting at y - size, closed back
     * to the stem by the fill. With x 540, y 960 and size 38 the stem spans 979 to 903 and the
     * flag reaches x 559.
     */
    private void drawOutLine(Canvas canvas, float x, float y, float size, String color) {
        // Reuses the Path field; onDraw calls this after the hill has been drawn, so resetting it
        // here leaves that drawing unchanged.
        Path outlinePath = this.path;
        Paint paint = this.outlinePaint;

        // Clearing the paint first means only the settings below apply on each draw.
        paint.reset();
        paint.setAntiAlias(true);// 抗锯齿
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor(color));
        paint.setStrokeCap(Paint.Cap.ROUND);// 设置画笔的线帽样式
        paint.setStrokeJoin(Paint.Join.ROUND);// 设置描边的拐角样式
        // A fixed 5-pixel outline that does not follow size; with FILL_AND_STROKE it widens the
        // mark by 2.5 pixels on each side.
        paint.setStrokeWidth(5);// 设置描边的宽度
        float unit = size / 5;

        outlinePath.reset();
        outlinePath.moveTo(x, y + size / 2);
        outlinePath.lineTo(x, y - size * 3 / 2);
        // Steps back down the stem to y - size, where the flag starts, so the stem's upper part
        // sticks out above the flag.
        outlinePath.lineTo(x, y - size);
        outlinePath.lineTo(x + unit, y - size);
        outlinePath.lineTo(x + unit * 3 / 2, y - size + unit);
        outlinePath.lineTo(x + unit * 5 / 2, y - size + unit * 4);
        outlinePath.lineTo(x, y - size + unit * 4);
        canvas.drawPath(outlinePath, paint);
    }

}
