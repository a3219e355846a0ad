/*
 * Paints a fixed layered scene onto a canvas whose size comes from the constructor: a gradient sky
 * with stripes, a set of concentric circles, two stacked building outlines, hills, a bridge with a
 * window and lamps, and water stripes. The constructor picks one of five 17-colour palettes by
 * index and builds every gradient and corner effect from that palette and size. onDraw then paints
 * back to front and ends with drawForeground, so each later shape covers earlier ones. One Path,
 * one Rect and two Paints are reused by every step, so each step must set the shader, colour and
 * path effect it needs before it draws.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;


/**
 * Supplies its palettes to ThemedLayout through getPossibleColorList. All geometry is taken from
 * the width and height passed to the constructor, not from the view's measured size.
 */
public final class LandscapeView3 extends ThemedLayout {
    public final LinearGradient centerRoadGradient;
    public final LinearGradient foregroundGradient;
    public final LinearGradient frontGradient;
    /**
     * Reused by every rectangle draw. Each use calls set first, so no earlier bounds leak into the
     * next draw.
     */
    public Rect scratchRect;
    public final LinearGradient sunRayGradient;
    public final CornerPathEffect largeCornerEffect;
    /**
     * Drawing reads this by slot position (0 to 15), so every palette must keep the same slot
     * meanings and at least that many entries.
     */
    public String[] palette;
    public Paint shadePaint;
    public final CornerPathEffect smallCornerEffect;
    public Path path;
    public Paint fillPaint;
    public final LinearGradient tree1Gradient, tree2Gradient;
    public final LinearGradient hazeGradient;
    public final LinearGradient skyGradient;
    public final LinearGradient mistGradient;
    public final LinearGradient leftHillGradient;
    public final LinearGradient rightHillGradient;
    /**
     * Base length of width / 60 (1080 px wide gives 18). It sizes off-screen margins, corner radii
     * and lamp widths.
     */
    public int unit;
    public int centerX;
    public int centerY;
    /**
     * width / 10, so 108 for a 1080-wide canvas. The road bars and the ring radii are all derived
     * from it.
     */
    public int circleRadius;
    public int height;
    public int width;

    /**
     * Draws the lowest layers last in the frame, over everything onDraw painted earlier. It leaves
     * fillPaint with no shader and largeCornerEffect set, and the next frame's circle draws depend
     * on that.
     */
    public final void drawForeground(Canvas canvas) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(largeCornerEffect);
        fillPaint.setShader(leftHillGradient);
        path.reset();
        // Coordinates multiply before dividing so integer division loses less. For height 1920,
        // height * 66 / 100 gives 1267.
        path.moveTo(width * 58 / 100, height * 66 / 100);
        path.lineTo(width * 80 / 100, height * 71 / 100);
        path.lineTo(width * 90 / 100, height * 73 / 100);
        path.lineTo(width * 110 / 100, height * 73 / 100);
        // Vertices are pushed past the right edge (110% of width) and left of x = 0 (5 units).
        // CornerPathEffect rounds every corner, and this keeps the rounded ones off-screen.
        path.lineTo(width * 110 / 100, height);
        path.lineTo(-unit * 5, height);
        path.lineTo(-unit * 5, height * 66 / 100);
        path.close();
        canvas.drawPath(path, fillPaint);
        // Same outline shifted 5% of height lower on the right and filled with a second gradient.
        // A band of the first layer stays visible above it.
        fillPaint.setShader(rightHillGradient);
        path.reset();
        path.moveTo(width * 58 / 100, height * 67 / 100);
        path.lineTo(width * 80 / 100, height * 76 / 100);
        path.lineTo(width * 90 / 100, height * 78 / 100);
        path.lineTo(width * 110 / 100, height * 78 / 100);
        path.lineTo(width * 110 / 100, height);
        path.lineTo(-unit * 5, height);
        path.lineTo(-unit * 5, height * 66 / 100);
        path.close();
        canvas.drawPath(path, fillPaint);
        // The shader must be cleared here, because while one is set it replaces the paint colour
        // and palette[12] would not show.
        fillPaint.setColor(Color.parseColor(palette[12]));
        fillPaint.setShader(null);
        path.reset();
        path.moveTo(0, height * 55 / 100);
        path.lineTo(width / 12, height * 63 / 100);
        path.lineTo(width / 6, height * 66 / 100);
        path.lineTo(width * 55 / 100, height * 66 / 100);
        path.lineTo(width * 80 / 100, height * 81 / 100);
        path.lineTo(width * 90 / 100, height * 83 / 100);
        path.lineTo(width * 110 / 100, height * 83 / 100);
        path.lineTo(width * 110 / 100, height);
        path.lineTo(-unit * 5, height);
        path.lineTo(-unit * 5, height * 55 / 100);
        path.close();
        canvas.drawPath(path, fillPaint);
        // This strip path is never closed, but a FILL draw closes it implicitly back to its start.
        fillPaint.setColor(Color.parseColor(palette[4]));
        path.reset();
        path.moveTo(0, height * 55 / 100);
        path.lineTo(width / 11, height * 63 / 100);
        path.lineTo(width / 6, height * 66 / 100);
        path.lineTo(width * 61 / 100, height * 66 / 100);
        path.lineTo(width * 58 / 100, height * 68 / 100);
        path.lineTo(width / 6, height * 68 / 100);
        path.lineTo(width / 12, height * 65 / 100);
        path.lineTo(0, height * 58 / 100);
        canvas.drawPath(path, fillPaint);
        // Narrower copy (57% against 61% of width) drawn over the palette[4] strip, so only a thin
        // palette[4] edge shows on its right.
        fillPaint.setColor(Color.parseColor(palette[5]));
        path.reset();
        path.moveTo(0, height * 55 / 100);
        path.lineTo(width / 11, height * 63 / 100);
        path.lineTo(width / 6, height * 66 / 100);
        path.lineTo(width * 57 / 100, height * 66 / 100);
        path.lineTo(width * 54 / 100, height * 68 / 100);
        path.lineTo(width / 6, height * 68 / 100);
        path.lineTo(width / 12, height * 65 / 100);
        path.lineTo(0, height * 58 / 100);
        canvas.drawPath(path, fillPaint);

        // water stripes
        shadePaint.setShader(mistGradient);
        // The three water stripes are half, full and quarter width. mistGradient spans only 0 to
        // 40% of width, and CLAMP holds its end colour beyond that.
        scratchRect.set(0, height * 72 / 100, width / 2, height * 75 / 100);
        canvas.drawRect(scratchRect, shadePaint);

        scratchRect.set(0, height * 77 / 100, width, height * 79 / 100);
        canvas.drawRect(scratchRect, shadePaint);

        scratchRect.set(0, height * 81 / 100, width / 4, height * 82 / 100);
        canvas.drawRect(scratchRect, shadePaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // A new list is built on every call. Each entry is 17 colour strings whose positions the
        // draw code indexes directly. Slot 8 is fully transparent in every palette, so gradients
        // ending there fade out.
        List<String[]> colors = new LinkedList<>();
        colors.add(new String[]{"#6a0691", "#24c9ae", "#1D24c9ae", "#80aaf0e4", "#e3d217", "#ffa940", "#f2790f",
                "#f25333", "#00000000", "#567499", "#2f588a", "#18db7a", "#22d67d", "#dbdbdb", "#e8bfa2", "#c70000",
                "#094287"});
        colors.add(new String[]{"#333533", "#e8eddf", "#242423", "#e8eddf", "#8cb369", "#f4e285", "#f4a259", "#5b8e7d",
                "#00000000", "#a7c957", "#7209b7", "#4361ee", "#e63946", "#4cc9f0", "#3a0ca3", "#3c6e71", "#d9d9d9"});
        colors.add(new String[]{"#81b29a", "#fca311", "#6f6f70", "#ffbf69", "#fffcf2", "#797d62", "#f2cc8f", "#f4a261",
                "#00000000", "#ef233c", "#ee6055", "#368f8b", "#ffd670", "#6a0691", "#24c9ae", "#6f1d1b", "#80aaf0e4"});
        colors.add(new String[]{"#2a9d8f", "#f4a261", "#84a98c", "#264653", "#e76f51", "#3c6e71", "#d9d9d9", "#ffffff",
                "#00000000", "#284b63", "#353535", "#00afb9", "#fed9b7", "#fdfcdc", "#f07167", "#0081a7", "#f5cb5c"});
        colors.add(new String[]{"#0F2027", "#203A43", "#2C5364", "#c471ed", "#ef476f", "#ffd166", "#06d6a0", "#118ab2",
                "#00000000", "#2C5364", "#004e92", "#0a5391", "#f64f59", "#c471ed", "#12c2e9", "#11998e", "#1a2a6c"});

        return colors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Lets ThemedLayout draw first, so everything below paints over it.
        super.onDraw(canvas);

        // drawing sky area
        scratchRect.set(0, 0, width, height / 2);
        shadePaint.setShader(skyGradient);
        canvas.drawRect(scratchRect, shadePaint);

        // Both haze stripes share hazeGradient, which fades from palette[2] through palette[3] to
        // transparent within the left 35% of width.
        shadePaint.setShader(hazeGradient);
        scratchRect.set(0, height * 16 / 100, width / 2, height * 17 / 100);
        canvas.drawRect(scratchRect, shadePaint);

        scratchRect.set(0, height * 20 / 100, width, height * 22 / 100);
        canvas.drawRect(scratchRect, shadePaint);

        shadePaint.setShader(sunRayGradient);
        // Starts 2 units left of the canvas so the stripe's left end lies off-screen.
        scratchRect.set(-unit * 2, height * 24 / 100, width / 4, height * 27 / 100);
        canvas.drawRect(scratchRect, shadePaint);

        // draw road
        int gap = circleRadius / 4;
        scratchRect.set(width / 3, (centerY - circleRadius) - gap, WaveMath.mulDivAdd(circleRadius, 7, 4, centerX), (((height * 2 / 100) + (centerY - circleRadius)) - gap));
        shadePaint.setShader(centerRoadGradient);
        canvas.drawRect(scratchRect, shadePaint);

        // Right end at centerX minus two radii (972 - 216 = 756 for 1080 wide). Top at centerY -
        // radius + 2 * gap, with a height of 4% of the canvas height.
        scratchRect.set(width / 4, (centerY - circleRadius) + gap * 2, centerX - circleRadius * 2, (((height * 4 / 100) + (centerY - circleRadius)) + (gap * 2)));
        shadePaint.setShader(tree1Gradient);
        canvas.drawRect(scratchRect, shadePaint);

        scratchRect.set(width / 3, (centerY + circleRadius) - gap, WaveMath.mulSubAdd(circleRadius, 2, centerX, gap), (((height * 2 / 100) + (centerY + circleRadius)) - gap));
        shadePaint.setShader(tree2Gradient);
        canvas.drawRect(scratchRect, shadePaint);

        // draw circle
        fillPaint.setColor(Color.parseColor(palette[7]));
        // The rings go largest first so each smaller disc paints over the previous one. With
        // radius 108 and gap 27 their radii are 243, 189, 135 and then 81 for the last.
        canvas.drawCircle(centerX, centerY, gap * 5 + circleRadius, fillPaint);

        fillPaint.setColor(Color.parseColor(palette[6]));
        canvas.drawCircle(centerX, centerY, gap * 3 + circleRadius, fillPaint);

        fillPaint.setColor(Color.parseColor(palette[5]));
        canvas.drawCircle(centerX, centerY, gap + circleRadius, fillPaint);

        fillPaint.setColor(Color.parseColor(palette[4]));
        canvas.drawCircle(centerX, centerY, circleRadius * 3 / 4, fillPaint);

        // general values
        int horizon = height * 48 / 100;

        // draw distance building
        fillPaint.setColor(Color.parseColor(palette[9]));
        fillPaint.setPathEffect(largeCornerEffect);

        // building edge
        path.reset();
        // Starts 4 units past the right edge so the large corner rounding at that end stays
        // off-screen.
        path.moveTo(width + unit * 4, horizon);
        path.lineTo(width * 40 / 100, horizon);
        path.lineTo(width * 40 / 100, WaveMath.mulDivAdd(height, 1, 100, horizon));
        path.lineTo(width * 40 / 100, WaveMath.mulDivAdd(height, 3, 100, horizon));
        path.lineTo(width * 50 / 100, WaveMath.mulDivAdd(height, 5, 100, horizon));
        path.lineTo(width * 66 / 100, WaveMath.mulDivAdd(height, 2, 100, horizon));
        path.lineTo(width * 95 / 100, WaveMath.mulDivAdd(height, 8, 100, horizon));
        path.lineTo(width + unit * 4, WaveMath.mulDivAdd(height, 8, 100, horizon));
        path.close();
        canvas.drawPath(path, fillPaint);

        // building
        fillPaint.setColor(Color.parseColor(palette[10]));
        horizon = height * 50 / 100;

        path.reset();
        path.moveTo(width + unit * 4, horizon);
        path.lineTo(width * 40 / 100, horizon);
        path.lineTo(width * 40 / 100, WaveMath.mulDivAdd(height, 1, 100, horizon));
        path.lineTo(width * 40 / 100, WaveMath.mulDivAdd(height, 3, 100, horizon));
        path.lineTo(width * 50 / 100, WaveMath.mulDivAdd(height, 5, 100, horizon));
        path.lineTo(width * 66 / 100, WaveMath.mulDivAdd(height, 2, 100, horizon));
        path.lineTo(width * 95 / 100, WaveMath.mulDivAdd(height, 8, 100, horizon));
        path.lineTo(width + unit * 4, WaveMath.mulDivAdd(height, 8, 100, horizon));
        path.close();
        canvas.drawPath(path, fillPaint);

        // From here fillPaint's colour is ignored until the shader is cleared again after the
        // middle road.
        fillPaint.setShader(foregroundGradient);
        fillPaint.setPathEffect(largeCornerEffect);

        // left hill
        path.reset();
        path.moveTo(0, height * 55 / 100);
        path.lineTo(width / 12, height * 63 / 100);
        path.lineTo(width / 6, height * 66 / 100);
        // Only the bottom-left contour is visible; the other corners sit past the right edge or 3
        // units left of the canvas.
        path.lineTo(width * 110 / 100, height * 66 / 100);
        path.lineTo(width * 110 / 100, height * 50 / 100);
        path.lineTo(-unit * 3, height * 50 / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        fillPaint.setShader(frontGradient);

        // middle road
        path.reset();
        path.moveTo(width * 38 / 100, height * 73 / 100);
        path.lineTo(width * 110 / 100, height * 73 / 100);
        path.lineTo(width * 110 / 100, height * 61 / 100);
        path.lineTo(width * 90 / 100, height * 61 / 100);
        path.lineTo(width * 80 / 100, height * 59 / 100);
        path.lineTo(width * 60 / 100, height * 54 / 100);
        path.lineTo(width * 52 / 100, height * 57 / 100);
        path.lineTo(width * 43 / 100, height * 54 / 100);
        path.lineTo(width * 38 / 100, height * 56 / 100);
        path.close();
        canvas.drawPath(path, fillPaint);
        // Cleared so the bridge and later solid shapes use their palette colours.
        fillPaint.setShader(null);

        // bridge
        fillPaint.setColor(Color.parseColor(palette[1]));
        // A smaller corner radius of 2 units keeps the thin bridge shape from being rounded away.
        fillPaint.setPathEffect(smallCornerEffect);
        path.reset();
        path.moveTo(width * 46 / 100, height * 66 / 100);
        path.lineTo(width * 19 / 100, height * 66 / 100);
        GeometryHelper.lineToScaled(height, 64.0F, 100.0F, path, (19 * width / 100));
        GeometryHelper.lineToScaled(height, 64.0F, 100.0F, path, (46 * width / 100));
        path.close();
        canvas.drawPath(path, fillPaint);

        // shade
        fillPaint.setPathEffect(null);
        fillPaint.setColor(Color.parseColor(palette[13]));
        path.reset();
        ViewHelper.moveToScaledY(height, 64.4f, 100.0F, path, (20 * width / 100));
        GeometryHelper.lineToScaled(height, 64.4f, 100.0F, path, (45 * width / 100));
        GeometryHelper.lineToScaled(height, 47.0F, 100.0F, path, (43 * width / 100));
        GeometryHelper.lineToScaled(height, 47.0F, 100.0F, path, (22 * width / 100));
        path.close();
        canvas.drawPath(path, fillPaint);

        //window
        path.reset();
        path.moveTo(24 * width / 100, 47 * height / 100);
        path.lineTo(41 * width / 100, 47 * height / 100);
        path.lineTo(41 * width / 100, 40 * height / 100);
        GeometryHelper.lineToScaled(height, 40.0F, 100.0F, path, (24 * width / 100));
        path.close();
        canvas.drawPath(path, fillPaint);

        //window deco
        fillPaint.setPathEffect(smallCornerEffect);
        // The deco bars, the small circle and the window frame share palette[14] and the small
        // corner effect.
        fillPaint.setColor(Color.parseColor(palette[14]));
        path.reset();
        ViewHelper.moveToScaledY(height, 47.0F, 100.0F, path, (45 * width / 100));
        GeometryHelper.lineToScaled(height, 47.0F, 100.0F, path, (20 * width / 100));
        GeometryHelper.lineToScaled(height, 48.0F, 100.0F, path, (20 * width / 100));
        GeometryHelper.lineToScaled(height, 48.0F, 100.0F, path, (45 * width / 100));
        path.close();
        canvas.drawPath(path, fillPaint);

        path.reset();
        path.moveTo(22 * width / 100, 41 * height / 100);
        path.lineTo(43 * width / 100, 41 * height / 100);
        path.lineTo(43 * width / 100, 40 * height / 100);
        path.lineTo(22 * width / 100, 40 * height / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        // unit / 2 is integer division, so 18 gives radius 9 and odd units round down.
        canvas.drawCircle(32.5f * width / 100f, 34.5f * height / 100f, unit / 2, fillPaint);

        // shade
        fillPaint.setPathEffect(null);
        fillPaint.setColor(Color.parseColor(palette[15]));
        path.reset();
        ViewHelper.moveToScaledY(height, 40.0F, 100.0F, path, (41 * width / 100));
        GeometryHelper.lineToScaled(height, 40.0F, 100.0F, path, (24 * width / 100));
        path.lineTo(32.5f * width / 100f, 35 * height / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        canvas.drawCircle(32.5f * width / 100f, 33 * height / 100, unit, fillPaint);

        // lamp pole
        fillPaint.setColor(Color.parseColor(palette[9]));
        path.reset();
        path.moveTo(32.5f * width / 100f - unit, 62 * height / 100);
        path.lineTo(32.5f * width / 100f - unit, 58 * height / 100);
        path.lineTo(32.5f * width / 100f + unit, 58 * height / 100);
        path.lineTo(32.5f * width / 100f + unit, 62 * height / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        // lamp light
        fillPaint.setColor(Color.parseColor(palette[1]));
        path.reset();
        path.moveTo(32.5f * width / 100f - unit, WaveMath.mulDivAdd(height, 52, 100, unit));
        path.lineTo(32.5f * width / 100f - unit, WaveMath.mulDivAdd(height, 52, 100, -unit));
        path.lineTo(32.5f * width / 100f + unit, WaveMath.mulDivAdd(height, 52, 100, -unit));
        path.lineTo(32.5f * width / 100f + unit, WaveMath.mulDivAdd(height, 52, 100, unit));
        path.close();
        canvas.drawPath(path, fillPaint);

        // The side lamps use the hill gradient. drawForeground later replaces this shader and
        // clears it before its solid fills.
        fillPaint.setShader(rightHillGradient);

        // side lamps
        path.reset();
        path.moveTo(32.5f * width / 100f - unit, 42 * height / 100);
        path.lineTo(32.5f * width / 100f - unit, 46 * height / 100);
        path.lineTo(32.5f * width / 100f + unit, 46 * height / 100);
        path.lineTo(32.5f * width / 100f + unit, 42 * height / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        path.reset();
        path.moveTo(38 * width / 100 - unit, 42 * height / 100);
        path.lineTo(38 * width / 100 - unit, 46 * height / 100);
        path.lineTo(38 * width / 100 + unit, 46 * height / 100);
        path.lineTo(38 * width / 100 + unit, 42 * height / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        path.reset();
        path.moveTo(27f * width / 100f - unit, 42 * height / 100);
        path.lineTo(27f * width / 100f - unit, 46 * height / 100);
        path.lineTo(27f * width / 100f + unit, 46 * height / 100);
        path.lineTo(27f * width / 100f + unit, 42 * height / 100);
        path.close();
        canvas.drawPath(path, fillPaint);

        // Must come last in the frame so the hills and water cover the lower edges of the shapes
        // above.
        drawForeground(canvas);
    }

    /**
     * width and height are fixed here, and every gradient, radius and centre is built from them
     * once.
     */
    public LandscapeView3(Context context, int width, int height, int palette_index) {
        super(context);
        this.width = width;
        this.height = height;
        // The 1 * width / 60 form is integer division, so widths below 60 give unit 0 and with it
        // zero-radius corners and zero-width lamps.
        unit = (1 * width / 60);
        List<String[]> colorList = getPossibleColorList();
        // An index outside the list falls back to the first palette. For example, index 7 against
        // five palettes uses palette 0.
        if (colorList != null && palette_index >= 0 && palette_index < colorList.size()) {
            palette = colorList.get(palette_index);
        } else {
            palette = colorList.get(0);
        }
        scratchRect = new Rect();
        // Diagonal gradient from the top-right at height / 8 to the bottom-left. It reaches
        // palette[1] at 60% of that line and CLAMP holds it beyond.
        skyGradient = new LinearGradient(width, height / 8, 0, height, new int[]{
                Color.parseColor(palette[0]), Color.parseColor(palette[1])}, new float[]{0, 0.6f}, Shader.TileMode.CLAMP);
        hazeGradient = new LinearGradient(0, height / 2, width * 35 / 100, height / 2, new int[]{Color.parseColor(palette[2]),
                Color.parseColor(palette[3]), Color.parseColor(palette[8])}, new float[]{0.1f, 0.4f, 0.8f}, Shader.TileMode.CLAMP);
        sunRayGradient = new LinearGradient(0, height / 2, width * 25 / 100, height / 2, new int[]{Color.parseColor(palette[2]),
                Color.parseColor(palette[3]), Color.parseColor(palette[8])}, new float[]{0f, 0.05f, (float) 0.8}, Shader.TileMode.CLAMP);
        // Fades from a fixed translucent black to transparent over the left 40% of width. It is
        // used only for the water stripes.
        mistGradient = new LinearGradient(0, height / 2, width * 40 / 100, height / 2, new int[]{
                Color.parseColor("#1D000000"), Color.parseColor(palette[8])}, new float[]{0.2f, (float) 0.8}, Shader.TileMode.CLAMP);
        leftHillGradient = new LinearGradient(width, height * 32 / 100, 0, height, new int[]{
                Color.parseColor(palette[0]), Color.parseColor(palette[12])}, new float[]{0.1f, (float) 0.5}, Shader.TileMode.CLAMP);
        rightHillGradient = new LinearGradient(width, height * 38 / 100, 0, height, new int[]{
                Color.parseColor(palette[0]), Color.parseColor(palette[12])}, new float[]{0.1f, (float) 0.5}, Shader.TileMode.CLAMP);
        foregroundGradient = new LinearGradient(width / 2, height * 15 / 100, width / 2, height, new int[]{
                Color.parseColor(palette[0]), Color.parseColor(palette[12])}, new float[]{0f, (float) 0.7}, Shader.TileMode.CLAMP);
        frontGradient = new LinearGradient(width / 2, height * 10 / 100, width / 2, height, new int[]{
                Color.parseColor(palette[12]), Color.parseColor(palette[9])}, new float[]{0.2f, (float) 0.7}, Shader.TileMode.CLAMP);
        centerRoadGradient = new LinearGradient(width * 45 / 100, height / 2, width, height / 2, new int[]{
                Color.parseColor(palette[8]), Color.parseColor(palette[4])}, new float[]{0.1f, (float) 0.5}, Shader.TileMode.CLAMP);
        tree1Gradient = new LinearGradient(width / 4, height / 2, width, height / 2, new int[]{
                Color.parseColor(palette[8]), Color.parseColor(palette[5])}, new float[]{(float) 0.2, (float) 0.6}, Shader.TileMode.CLAMP);
        tree2Gradient = new LinearGradient(40 * width / 100, height / 2, width, height / 2, new int[]{
                Color.parseColor(palette[8]), Color.parseColor(palette[7])}, new float[]{(float) 0.2, (float) 0.6}, Shader.TileMode.CLAMP);
        // Both radii scale with unit: 72 and 36 px when unit is 18.
        largeCornerEffect = new CornerPathEffect((float) (unit * 4));
        smallCornerEffect = new CornerPathEffect(unit * 2);
        shadePaint = new Paint();
        // Dithering smooths banding in the wide gradient rectangles that shadePaint fills.
        shadePaint.setDither(true);
        shadePaint.setStyle(Paint.Style.FILL);
        // Ring centre at 90% of width and 38% of height; with 1080 x 1920 that is (972, 729).
        centerX = 90 * width / 100;
        centerY = height * 38 / 100;
        circleRadius = width / 10;
        path = new Path();
        // Only fillPaint is anti-aliased, since it draws the curved and rounded paths and circles.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

}
