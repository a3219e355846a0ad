/*
 * Paints a layered landscape scene onto a canvas, using one of three fixed 16-color palettes and
 * the width and height passed to the constructor rather than the view's measured size. The
 * constructor picks the palette once. onDraw then paints back to front: black fill, sky gradient,
 * random stars, first mountain, two radial-gradient suns, two gradient mountains, a forest band
 * and twelve small figures. Every ridge goes through drawWave and every figure through drawShape.
 * Both reuse the shared path field, so their calls must not overlap.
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

public final class SceneView2 extends ThemedLayout {

    /**
     * Palette picked once in the constructor. onDraw reads indexes 0 through 15, so every palette
     * needs at least 16 entries.
     */
    public final String[] colors;
    /**
     * Drawing size fixed at construction. Every coordinate in onDraw and drawWave comes from these
     * values, and the star placement needs width > 0 and height >= 3 for Random.nextInt.
     */
    public int width, height;

    /**
     * Replaced with a new Paint for each gradient layer, so no shader or path effect carries over
     * from the previous layer.
     */
    public Paint fillPaint;
    /**
     * Shared by the stars, the first mountain, the forest and the figures. drawShape resets it, so
     * each user sets style, color and path effect again before drawing.
     */
    public Paint strokePaint;

    /**
     * Reused by drawWave and passed into drawShape. Each of them resets it before building a new
     * outline.
     */
    public Path path;

    public SceneView2(Context context, int width, int height, int colorIndex) {
        super(context);
        List<String[]> colorList = getPossibleColorList();
        // Any index outside the list falls back to the first palette.
        colors = (colorList == null || colorIndex < 0 || colorIndex >= colorList.size())
                ? colorList.get(0) : colorList.get(colorIndex);
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;
    }

    /**
     * Fills a closed ridge polygon. It starts at (startX, baseY), runs left to x = -width/5, rises
     * to heights[0], then passes through the heights spread evenly from x = 0 to x = width. It
     * then extends to width + width/5 and drops back to baseY. The extra width/5 on each side puts
     * the outer corners off-screen, so a CornerPathEffect on the paint visibly rounds only the
     * peaks. heights must not be empty.
     */
    public final void drawWave(float startX, float baseY, float heights[], Canvas canvas, Paint paint) {
        path.reset();
        path.moveTo(startX, baseY);
        path.lineTo(-width / 5, baseY);
        path.lineTo(-width / 5, heights[0]);
        path.lineTo(0, heights[0]);
        int num = 1;
        // With 11 heights and width 1080, nx is 108 and the loop places heights[1..9] at
        // x = 108..972.
        float nx = width / (float) (heights.length - 1);
        float x = nx;
        // The loop places the interior heights. The last height is added afterwards at exactly x =
        // width, so the right end lands on the edge whatever the accumulated x is.
        while (x < width) {
            path.lineTo(x, heights[num++]);
            x += nx;
        }
        path.lineTo(width, heights[heights.length - 1]);
        path.lineTo(width + width / 5, heights[heights.length - 1]);
        path.lineTo(width + width / 5, baseY);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Draws one filled figure in the given color, with cx = startX + segLen/2 and r = segLen/20.
     * It is a triangle with its apex at (cx, startY + 2r) and its base at y = startY + 1.5·segLen
     * + 3r, spanning cx ± 10r, set on a stem 4r wide that reaches down to startY + 2·segLen. With
     * segLen 60, r is 3: the apex sits 6 below startY, the base is 99 below and 60 wide, and the
     * stem is 12 wide and ends 120 below. The path argument is overwritten.
     */
    public final void drawShape(Canvas canvas, float startX, float startY, float segLen, Path path,
                                Paint paint, String color) {

        float radius = segLen / 20;

        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(startX + segLen, startY);
        path.lineTo(startX + segLen, startY + segLen * 2);
        path.lineTo(startX, startY + segLen * 2);
        path.lineTo(startX, startY);

        // Resetting clears whatever the caller set, including the CornerPathEffect that onDraw
        // puts on strokePaint, so figures keep sharp corners and onDraw must reconfigure the paint
        // afterwards.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(color));

        // The outline is traced from the stem's lower left corner. The fill closes it back to that
        // point.
        path.reset();
        path.moveTo(startX + segLen / 2 - radius * 2, startY + segLen * 2);
        path.moveTo(startX + segLen / 2 - radius * 2, startY + segLen * 2);
        path.lineTo(startX + segLen / 2 + radius * 2, startY + segLen * 2);
        path.lineTo(startX + segLen / 2 + radius * 2, startY + segLen * 3 / 2 + 3 * radius);
        path.lineTo(startX + segLen / 2 + radius * 10, startY + segLen * 3 / 2 + 3 * radius);
        path.lineTo(startX + segLen / 2, startY + radius * 2);
        path.lineTo(startX + segLen / 2 - radius * 10, startY + segLen * 3 / 2 + 3 * radius);
        path.lineTo(startX + segLen / 2 - radius * 2, startY + segLen * 3 / 2 + 3 * radius);
        path.lineTo(startX + segLen / 2 - radius * 2, startY + segLen * 2);
        canvas.drawPath(path, paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();

        // One
        list.add(new String[]{"#FF80d0c7" /* background start */, "#80000000" /* background end */,
                "#33FFFFFF", "#181b24" /* forest and shapes */, "#FFFFFF" /* stars */,
                "#FF5b2441" /* sky start */, "#FFd63759" /* sky end */,
                "#FFef865d" /* first sun background start */, "#00ef865d" /* first sun background end */,
                "#FFf96943" /* second sun background start */, "#FFc9303a" /* second sun background end */,
                "#e9bfb7" /* first mountain */, "#FF70c6b9" /* second mountain background start */,
                "#FF314966" /* second mountain background end */, "#FF3aa19c" /* third mountain background start */,
                "#FF324963" /* third mountain background end */});
        // Two
        list.add(new String[]{"#33FFFFFF" /* background start*/, "#22160A" /* background end  */,
                "#FFFFFF", "#54533C" /* forest and shapes  */, "#80000000" /* stars  */,
                "#FFAFB25D" /* sky start */, "#FF00FA13" /* sky end */,
                "#FF3CA55C" /* first sun background start */, "#FFB5AC49" /* first sun background end */,
                "#FF6CFF00" /* second sun background start*/, "#FFFFF000" /* second sun background end */,
                "#54533C" /* first mountain */, "#FF348F50" /* second mountain background start*/,
                "#FF48A240" /* second mountain background end*/, "#FF0A8910" /* third mountain background start */,
                "#FFEED316" /* third mountain background end */});
        // Three
        list.add(new String[]{"#33FFFFFF" /* background start */, "#22160A" /* background end  */,
                "#FFFFFF", "#52615B" /* forest and shapes */, "#80000000" /* stars */,
                "#FFCBAED6" /* sky start*/, "#FFB600FF" /* sky end */,
                "#FF81CDC2" /* first sun background start*/, "#FFCF95D5" /* first sun background end  */,
                "#FF00F3FF" /*second sun background start */, "#FFE800FF" /*second sun background end */,
                "#e9bfb7" /* first mountain */, "#FF49948B" /*second mountain background start */,
                "#FFAF77B5" /* second mountain background end */, "#FF6CDCCE" /* third mountain background start */,
                "#FFBA4CC5" /* third mountain background end */
        });
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int radius;
        float sunStartX, sunStartY;

        float centerX = width / 2;
        // Integer arithmetic: 1920 * 3 / 4 = 1440. The three mountains and their fill bottoms are
        // measured from this line.
        float centerY = height * 3 / 4; // Center Of Horizon

        // Area Above Horizon _________________________________________________________________________

        canvas.drawColor(Color.BLACK);

        // Background
        LinearGradient linearGradient = new LinearGradient(
                width / 2, 0, width / 2, height,
                new int[]{Color.parseColor(colors[0]) /* background start */, Color.parseColor(colors[1]) /* background end */},
                new float[]{0, 1},
                Shader.TileMode.CLAMP
        );
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(linearGradient);
        fillPaint.setStyle(Paint.Style.FILL);

        int starNum = 50;
        // Besides the star scale, this value sets the ridge corner radii and the figure offsets.
        // 1080 / 60 = 18.
        int starSize = width / 60;

        strokePaint.setColor(Color.parseColor(colors[2]));
        strokePaint.setStrokeWidth(3);

        // Grid steps; nothing is drawn here
        for (int i = 0; i <= width; i += width / 10) {
        }
        for (int j = 0; j <= height; j += height / 10) {
        }

        // Sky
        linearGradient = new LinearGradient(
                width / 2, 0, width / 2, height,
                new int[]{Color.parseColor(colors[5]) /* sky start */, Color.parseColor(colors[6]) /* sky end */},
                new float[]{0.1f, 0.5f},
                Shader.TileMode.CLAMP);
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(linearGradient);
        fillPaint.setStyle(Paint.Style.FILL);

        // Covers the whole area. With stops 0.1 and 0.5 and CLAMP, the top tenth is solid
        // colors[5], the lower half is solid colors[6], and the blend spans y 192 to 960 at height
        // 1920.
        canvas.drawRect(0, 0, width, height, fillPaint);

        // Stars
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(colors[4]) /* stars */);

        // Fifty outlined circles of radius 2 in colors[4], placed inside the top third. A new
        // Random per coordinate means the stars land somewhere else on every redraw.
        for (int i = 0; i < starNum; i++) {
            canvas.drawCircle(
                    new Random().nextInt(width + 0) + 0,
                    new Random().nextInt((height / 3) + 0) + 0,
                    2, strokePaint
            );
        }

        // First Mountain
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.parseColor(colors[11]) /* first mountain */);
        // Corner radius 2 · starSize = 36 rounds the first ridge's peaks.
        strokePaint.setPathEffect(new CornerPathEffect(starSize * 2));

        // height / 10 is integer division, done before the 3.5f multiply: 192 · 3.5 = 672, so
        // mountBaseY = 768. With mW = 1080 / 35 = 30, the peaks sit 30 to 180 px above it.
        float mountBaseY = centerY - height / 10 * 3.5f;
        int mW = width / 35;
        float[] mount = {
                mountBaseY - mW * 3, mountBaseY - mW, mountBaseY - mW * 2,
                mountBaseY - mW * 4, mountBaseY - mW * 5f, mountBaseY - mW * 3,
                mountBaseY - mW * 5.5f, mountBaseY - mW * 4, mountBaseY - mW * 5,
                mountBaseY - mW * 6, mountBaseY - mW * 5
        };

        // The ridge fills down to centerY (1440), the horizon line.
        drawWave(centerX, centerY, mount, canvas, strokePaint);

        // First Sun
        radius = width;
        // Center (630, 736) with radius 1080, so this sun covers most of the scene. It is painted
        // after the first mountain, so the alpha of colors[8] at the rim decides how much of that
        // ridge still shows. The 0.2 stop keeps the inner fifth solid colors[7].
        sunStartX = centerX + width / 12;
        sunStartY = height / 3 + height / 20;

        RadialGradient radialGradient = new RadialGradient(
                sunStartX, sunStartY, radius,
                new int[]{Color.parseColor(colors[7]) /* first sun background start */, Color.parseColor(colors[8]) /* first sun background end */},
                new float[]{0.2f, 1f},
                Shader.TileMode.CLAMP);
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(radialGradient);
        fillPaint.setStyle(Paint.Style.FILL);

        // Center and radius are written out again instead of reusing sunStartX, sunStartY and
        // radius. Editing one without the other moves the circle away from its gradient.
        canvas.drawCircle(centerX + width / 12, height / 3 + height / 20, width, fillPaint);

        // Second Sun
        radius = width / 4;
        // Center (675, 736) with radius 270, painted over the first sun. The 0.6 stop keeps an
        // inner 162 px disc solid colors[9] before it fades to colors[10] at the rim.
        sunStartX = centerX + width / 8;
        sunStartY = height / 3 + height / 20;

        radialGradient = new RadialGradient(
                sunStartX, sunStartY, radius,
                new int[]{Color.parseColor(colors[9]) /* second sun background start */, Color.parseColor(colors[10]) /* second sun background end */},
                new float[]{0.6f, 1f},
                Shader.TileMode.CLAMP);
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(radialGradient);
        fillPaint.setStyle(Paint.Style.FILL);

        // Like the first sun, this repeats the gradient's center and radius, so the two must stay
        // in step.
        canvas.drawCircle(centerX + width / 8, height / 3 + height / 20, width / 4, fillPaint);

        // Second Mountain

        mountBaseY = centerY - height / 10 * 3.3f;
        mW = width / 35;
        mount = new float[]{
                mountBaseY - mW * 5.5f, mountBaseY - mW * 4.0f, mountBaseY - mW * 6,
                mountBaseY - mW * 4, mountBaseY - mW * 7f, mountBaseY - mW * 6.5f,
                mountBaseY - mW * 3.5f, mountBaseY - mW * 5, mountBaseY - mW * 4,
                mountBaseY - mW * 6, mountBaseY - mW * 4.5f
        };
        // Equal start and end x make the gradient vertical. At 1920, mountBaseY is 1440 - 633.6 =
        // 806.4, the gradient starts at 716.4, and the 0.2 stop ends the blend near y 957; below
        // that it is solid colors[13].
        float mountStartX = width / 2;
        float mountEndX = width / 2;

        linearGradient = new LinearGradient(
                mountStartX, mountBaseY - mW * 3, mountEndX, height,
                new int[]{Color.parseColor(colors[12]) /* second mountain background start */, Color.parseColor(colors[13]) /* second mountain background end */},
                new float[]{0f, 0.2f},
                Shader.TileMode.CLAMP);
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(linearGradient);
        fillPaint.setStyle(Paint.Style.FILL);

        // Corner radius 5 · starSize = 90, softer than the first ridge's 36.
        fillPaint.setPathEffect(new CornerPathEffect(5 * starSize));
        drawWave(centerX, centerY, mount, canvas, fillPaint);

        // Third Mountains

        mountBaseY = centerY - height / 10 * 3;
        mW = width / 35;
        mount = new float[]{
                mountBaseY - mW * 3.5f, mountBaseY - mW * 4.0f, mountBaseY - mW * 2,
                mountBaseY - mW * 6.5f, mountBaseY - mW * 4.5f, mountBaseY - mW * 2,
                mountBaseY - mW * 6f, mountBaseY - mW * 4.5f, mountBaseY - mW * 4.5f,
                mountBaseY - mW * 3.0f, mountBaseY - mW * 5.5f
        };
        mountStartX = width / 2;
        mountEndX = width / 2;

        // mountBaseY is 1440 - 576 = 864 and the gradient starts at 864 - 150 = 714. The 0.3 stop
        // finishes the blend near y 1076, with colors[15] below.
        linearGradient = new LinearGradient(
                mountStartX, mountBaseY - mW * 5, mountEndX, height,
                new int[]{Color.parseColor(colors[14]) /* third mountain background start */, Color.parseColor(colors[15]) /* third mountain background end */},
                new float[]{0f, 0.3f},
                Shader.TileMode.CLAMP);
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(linearGradient);
        fillPaint.setStyle(Paint.Style.FILL);

        LayoutHelper.applyCornerEffect(5 * starSize, fillPaint);
        drawWave(centerX, centerY, mount, canvas, fillPaint);

        // Forest

        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(3);
        // colors[3] is also passed to every drawShape call, so the forest and the figures share
        // one silhouette color.
        strokePaint.setColor(Color.parseColor(colors[3]));
        strokePaint.setPathEffect(new CornerPathEffect(starSize));

        // 1920 - 192 · 5 = 960. Unlike the mountains, the heights fall both above the base (up to
        // 135 px) and below it (up to 75 px).
        mountBaseY = height - height / 10 * 5;
        mW = width / 35;
        mount = new float[]{
                mountBaseY - mW * 4, mountBaseY - mW * 2f, mountBaseY - mW * 2.5f,
                mountBaseY, mountBaseY + mW * 2, mountBaseY + mW * 2.5f,
                mountBaseY + mW * 2.3f, mountBaseY + mW * 2.5f, mountBaseY - mW * 1f,
                mountBaseY - mW * 1.5f, mountBaseY - mW * 4.5f
        };

        // Passing height as baseY makes the forest fill reach the bottom edge, covering the lower
        // parts of every mountain.
        drawWave(centerX, height, mount, canvas, strokePaint);

        // Shapes

        int shapeSize = width / 18;

        // Twelve figures in six pairs. Each pair has one of size shapeSize (1080 / 18 = 60) and
        // one of shapeSize + starSize (78). This first pair sits at x 18 and 90, y 804 and 786,
        // measured up from the line height/2 - height/40 (912). The later pairs get their
        // positions from the GeometryHelper and WaveMath calls, using 3 · starSize and 7 ·
        // starSize offsets.
        drawShape(canvas, starSize, height / 2 - height / 40 - starSize * 6,
                shapeSize, path, strokePaint, colors[3]);
        drawShape(canvas, 5 * starSize, (height / 2 - height / 40) - starSize * 7,
                shapeSize + starSize, path, strokePaint, colors[3]);
        drawShape(canvas, width / 10 + starSize * 3, GeometryHelper.subtractQuotient(height, 40, height / 2, starSize * 5),
                shapeSize, path, strokePaint, colors[3]);
        drawShape(canvas, width / 10 + starSize * 7, GeometryHelper.subtractQuotient(height, 40, height / 2, starSize * 5),
                shapeSize + starSize, path, strokePaint, colors[3]);
        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 2, starSize * 3), GeometryHelper.subtractQuotient(height, 40, height / 2, starSize * 3),
                shapeSize, path, strokePaint, colors[3]);
        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 2, starSize * 7), GeometryHelper.subtractQuotient(height, 40, height / 2, starSize * 2),
                shapeSize + starSize, path, strokePaint, colors[3]);
        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 4, starSize * 3), WaveMath.divSubAdd(height, 40, height / 2, starSize * 2),
                shapeSize, path, strokePaint, colors[3]);
        // This figure sits exactly on the base line height/2 - height/40, which is 912 at height
        // 1920.
        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 4, starSize * 7), height / 2 - height / 40,
                shapeSize + starSize, path, strokePaint, colors[3]);
        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 6, starSize * 3), WaveMath.divSubAdd(height, 40, height / 2, starSize * 2),
                shapeSize, path, strokePaint, colors[3]);
        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 6, starSize * 7), GeometryHelper.subtractQuotient(height, 40, height / 2, starSize * 2),
                shapeSize + starSize, path, strokePaint, colors[3]);
        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 8, starSize * 3), height / 2 - height / 40 - starSize * 4,
                shapeSize, path, strokePaint, colors[3]);
        drawShape(canvas, GeometryHelper.scaledOffset(width, 10, 8, starSize * 7), GeometryHelper.subtractQuotient(height, 40, height / 2, starSize * 7),
                shapeSize + starSize, path, strokePaint, colors[3]);
    }
}
