/*
 * Paints a fixed scene for a wallpaper-style view: a vertical two-colour gradient fills the whole
 * view, then three fans of leaf-shaped petals spread out from three fixed anchor points, and each
 * petal ends in a small dot. The constructor picks one palette from getPossibleColorList and
 * derives every size and anchor from the pixel width and height, storing them in fields. onDraw
 * reads those fields and reuses one path and one paint object for every shape, overwriting the
 * ball and control-point fields on each of 30 spoke steps.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import util.LayoutHelper;

import java.util.LinkedList;
import java.util.List;

public final class WaveLoadingView extends ThemedLayout {

    /**
     * View size in pixels, copied from the constructor arguments; the background rectangle covers
     * exactly 0..width by 0..height.
     */
    public float width;
    public float height;
    /**
     * Base length of width/60; with width 1080 it is 18, which gives ballRadius 9 and
     * curToOriginalDistance 3.
     */
    public float unitSize;
    /**
     * Equal to width/10, and added to orbitDistanceLeft to form the petal length orbitRadius.
     */
    public float piovtDistance;

    /**
     * Recomputed at the top of every loop step as orbitDistanceLeft + piovtDistance = width/4 +
     * width/10; for width 1080 that is 270 + 108 = 378 px.
     */
    public float orbitRadius;
    public float orbitDistanceLeft;
    /**
     * Equal to unitSize/2, and used in onDraw as the radius of the dot at each petal tip.
     */
    public float orbitDistanceTop;

    /**
     * Petal tip positions for the three anchors, overwritten on every spoke step in onDraw and
     * only meaningful during that draw.
     */
    public float ballX;
    public float ballY;
    public float ballTwoX;
    public float ballTwoY;
    public float ballThreeX;
    public float ballThreeY;
    public float ballRadius;

    /**
     * Curve control points computed with half the orbit radius; ctrl3 belongs to anchor one, ctrl1
     * to anchor two and ctrl2 to anchor three.
     */
    public float ctrl1X;
    public float ctrl1Y;
    public float ctrl2X;
    public float ctrl2Y;
    public float ctrl3X;
    public float ctrl3Y;
    /**
     * Shared path and paint reused for every petal, so each petal must start with path.reset(),
     * and each colour change rewrites paint for everything drawn after it.
     */
    public Path path;
    public Paint paint;

    /**
     * Fixed anchor points that the three petal fans come from, set once in the constructor.
     */
    public float pointOneX, pointOneY;
    public float pointTwoX, pointTwoY;//上点
    public float pointThreeX, pointThreeY;

    public double angle;
    public Paint mShaderPaint;
    /**
     * Sideways nudge applied to the control points; the two curves of a petal move to opposite
     * sides by this amount, so it sets how wide each leaf shape is.
     */
    public float curToOriginalDistance;
    /**
     * Palette of four colour strings: entries 0 and 1 colour the petals, and entries 2 and 3 are
     * the gradient ends.
     */
    public String[] colorArr;

    /**
     * width and viewHeight are in pixels. index picks a palette from getPossibleColorList().
     */
    public WaveLoadingView(Context context, int width, int viewHeight, int index) {
        super(context);

        System.currentTimeMillis();

        // An index outside 0..size-1 falls back to the first palette, so index 10 with the ten
        // palettes below yields palette 0.
        List<String[]> colorArrList = getPossibleColorList();
        if (colorArrList != null && index >= 0 && index < colorArrList.size()) {
            colorArr = colorArrList.get(index);
        } else {
            colorArr = colorArrList.get(0);
        }

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        height = viewHeight;
        unitSize = width / 60f;
        piovtDistance = width / 10f;
        orbitDistanceLeft = width / 4f;
        orbitDistanceTop = unitSize / 2f;
        // These use the int constructor parameters, not the float fields, so the divisions
        // truncate: width 1000 gives pointOneX 666, and height 1920 gives pointOneY 1536,
        // pointTwoY 320 and pointThreeY 960.
        pointOneX = width * 2 / 3;
        pointOneY = viewHeight * 4 / 5;
        pointTwoX = pointOneX;
        pointTwoY = viewHeight / 6;
        // Anchor three sits one unit left of the view's left edge, so its fan starts just outside
        // the visible area.
        pointThreeX = -unitSize;
        pointThreeY = viewHeight / 2;
        curToOriginalDistance = unitSize / 6;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(unitSize / 5f);
        // Initial colour only; onDraw sets colour 0 or 1 again before the anchors it draws.
        paint.setColor(Color.parseColor(colorArr[0]));

        // Vertical gradient at the horizontal centre: with stops 0.3 and 1 and CLAMP, the top 30%
        // of the height is solid colorArr[2] and blends to colorArr[3] at the bottom; for height
        // 1920 the blend starts at 576 px.
        Shader shader = new LinearGradient(width / 2, 0, width / 2, viewHeight, new int[]{
                Color.parseColor(colorArr[2]),
                Color.parseColor(colorArr[3]),
        }, new float[]{0.3f, 1f}, Shader.TileMode.CLAMP);
        mShaderPaint = new Paint();
        mShaderPaint.setDither(true);
        mShaderPaint.setStyle(Paint.Style.FILL);
        mShaderPaint.setShader(shader);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#4dF6358A", "#4d80E0FF", "#041432", "#096098"});
        list.add(new String[]{"#4dF6358A", "#4d80E0FF", "#104C50", "#1C8A91"});
        list.add(new String[]{"#4dF6358A", "#4d80E0FF", "#125437", "#1E8A5B"});
        list.add(new String[]{"#4dF6358A", "#4d80E0FF", "#379683", "#8EE4AF"});
        list.add(new String[]{"#4dF6358A", "#4d80E0FF", "#0B320D", "#239F2A"});
        list.add(new String[]{"#4dF6358A", "#4d80E0FF", "#2E320B", "#859121"});
        list.add(new String[]{"#4dF6358A", "#4d80E0FF", "#3E1D0E", "#92431F"});
        list.add(new String[]{"#4dF6358A", "#4d80E0FF", "#300A1A", "#901D4D"});
        list.add(new String[]{"#4dF6358A", "#4d80E0FF", "#2A0A30", "#7C1F8D"});
        list.add(new String[]{"#4dF6358A", "#4d80E0FF", "#46462E", "#909050"});

        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();

        // The background goes first, so every petal and dot painted afterwards lies on top of the
        // gradient.
        canvas.drawRect(new RectF(0, 0, width, height), mShaderPaint);

        // Thirty spokes at 12-degree steps, 0 through 348, go once around each anchor without
        // repeating 360.
        for (int i = 0; i < 30; i++) {
            orbitRadius = orbitDistanceLeft + piovtDistance;
            double orbitDeg = i * 12;

            // The step in degrees is passed to layout.LayoutHelper.toRadians, and the returned
            // angle drives every position computed below.
            angle = layout.LayoutHelper.toRadians(orbitDeg, orbitDeg, Math.PI, 180.0);

            // Tips use the full orbitRadius around each anchor, and the control points below use
            // half of it with the same angle and anchor.
            ballX = (float) ViewUtils2.shiftedCosine(angle, orbitRadius, orbitRadius, pointOneX, pointOneX);
            ballY = (float) WaveMath.sinScaleOffsetRad(angle, orbitRadius, orbitRadius, pointOneY, pointOneY);

            ballTwoX = (float) ViewUtils2.shiftedCosine(angle, orbitRadius, orbitRadius, pointTwoX, pointTwoX);
            ballTwoY = (float) WaveMath.sinScaleOffsetRad(angle, orbitRadius, orbitRadius, pointTwoY, pointTwoY);

            ballThreeX = (float) ViewUtils2.shiftedCosine(angle, orbitRadius, orbitRadius, pointThreeX, pointThreeX);
            ballThreeY = (float) WaveMath.sinScaleOffsetRad(angle, orbitRadius, orbitRadius, pointThreeY, pointThreeY);

            ctrl3X = (float) ViewUtils2.shiftedCosine(angle, orbitRadius / 2, orbitRadius / 2, pointOneX, pointOneX);
            ctrl3Y = (float) WaveMath.sinScaleOffsetRad(angle, orbitRadius / 2, orbitRadius / 2, pointOneY, pointOneY);

            ctrl1X = (float) ViewUtils2.shiftedCosine(angle, orbitRadius / 2, orbitRadius / 2, pointTwoX, pointTwoX);
            ctrl1Y = (float) WaveMath.sinScaleOffsetRad(angle, orbitRadius / 2, orbitRadius / 2, pointTwoY, pointTwoY);

            ctrl2X = (float) ViewUtils2.shiftedCosine(angle, orbitRadius / 2, orbitRadius / 2, pointThreeX, pointThreeX);
            ctrl2Y = (float) WaveMath.sinScaleOffsetRad(angle, orbitRadius / 2, orbitRadius / 2, pointThreeY, pointThreeY);

            ballRadius = orbitDistanceTop;

            // i 0..15 (angles 0 to 180 degrees) selects the first pattern and i 16..29 (angles 192
            // to 348) the second; the non-short-circuit & has no effect on the result because the
            // operands have no side effects.
            boolean oneThree = i >= 0 & i <= 15;
            boolean threeSix = i > 15 & i <= 30;
            boolean sixEleven = i > 30 & i <= 45;
            boolean elevenFourteen = i > 45 & i < 60;

            if (oneThree) {
                //第一个
                paint.setColor(Color.parseColor(colorArr[0]));
                // Each petal is a closed lens: it goes from the anchor to the tip on one curve and
                // back on another. The two control points are nudged curToOriginalDistance to
                // opposite sides, so the fill has width. The reset clears the previous petal;
                // without it, earlier contours would be filled again.
                path.reset();
                path.moveTo(pointOneX, pointOneY);
                path.quadTo(ctrl3X - curToOriginalDistance, ctrl3Y + curToOriginalDistance, ballX, ballY);
                path.quadTo(ctrl3X + curToOriginalDistance, ctrl3Y - curToOriginalDistance, pointOneX, pointOneY);
                canvas.drawPath(path, paint);

                canvas.drawCircle(ballX, ballY, ballRadius, paint);

                //第二个
                paint.setColor(Color.parseColor(colorArr[1]));
                // The colour is now colorArr[1], and it stays set for anchor three below, which
                // has no colour change of its own.
                path.reset();
                path.moveTo(pointTwoX, pointTwoY);
                path.quadTo(ctrl1X - curToOriginalDistance, ctrl1Y + curToOriginalDistance, ballTwoX, ballTwoY);
                path.quadTo(ctrl1X + curToOriginalDistance, ctrl1Y - curToOriginalDistance, pointTwoX, pointTwoY);
                canvas.drawCircle(ballTwoX, ballTwoY, ballRadius, paint);
                canvas.drawPath(path, paint);

                //第三个
                path.reset();
                // Still painted with colorArr[1], which was set for anchor two.
                path.moveTo(pointThreeX, pointThreeY);
                path.quadTo(ctrl2X - curToOriginalDistance, ctrl2Y + curToOriginalDistance, ballThreeX, ballThreeY);
                path.quadTo(ctrl2X + curToOriginalDistance, ctrl2Y - curToOriginalDistance, pointThreeX, pointThreeY);
                canvas.drawCircle(ballThreeX, ballThreeY, ballRadius, paint);
                canvas.drawPath(path, paint);


            } else if (threeSix) {
                //第一个
                paint.setColor(Color.parseColor(colorArr[0]));
                path.reset();
                path.moveTo(pointOneX, pointOneY);
                // Same lens construction as the first band, but the y nudges are negated (minus
                // then plus instead of plus then minus), so the bulge tilts along the other
                // diagonal.
                path.quadTo(ctrl3X - curToOriginalDistance, ctrl3Y - curToOriginalDistance, ballX, ballY);
                path.quadTo(ctrl3X + curToOriginalDistance, ctrl3Y + curToOriginalDistance, pointOneX, pointOneY);
                canvas.drawPath(path, paint);

                canvas.drawCircle(ballX, ballY, ballRadius, paint);

                //第二个
                paint.setColor(Color.parseColor(colorArr[1]));
                path.reset();
                path.moveTo(pointTwoX, pointTwoY);
                path.quadTo(ctrl1X - curToOriginalDistance, ctrl1Y - curToOriginalDistance, ballTwoX, ballTwoY);
                path.quadTo(ctrl1X + curToOriginalDistance, ctrl1Y + curToOriginalDistance, pointTwoX, pointTwoY);
                canvas.drawCircle(ballTwoX, ballTwoY, ballRadius, paint);
                canvas.drawPath(path, paint);

                //第三个
                path.reset();
                path.moveTo(pointThreeX, pointThreeY);
                path.quadTo(ctrl2X - curToOriginalDistance, ctrl2Y - curToOriginalDistance, ballThreeX, ballThreeY);
                path.quadTo(ctrl2X + curToOriginalDistance, ctrl2Y + curToOriginalDistance, pointThreeX, pointThreeY);
                canvas.drawCircle(ballThreeX, ballThreeY, ballRadius, paint);
                canvas.drawPath(path, paint);

            } else if (sixEleven) {
                //第一个
                paint.setColor(Color.parseColor(colorArr[0]));
                path.reset();
                path.moveTo(pointOneX, pointOneY);

                System.currentTimeMillis();

                // Compared with the first band, this band swaps which curve gets the minus and
                // which gets the plus nudge, and it draws only anchors one and two.
                path.quadTo(ctrl3X + curToOriginalDistance, ctrl3Y - curToOriginalDistance, ballX, ballY);
                path.quadTo(ctrl3X - curToOriginalDistance, ctrl3Y + curToOriginalDistance, pointOneX, pointOneY);
                canvas.drawPath(path, paint);

                canvas.drawCircle(ballX, ballY, ballRadius, paint);

                //第二个
                paint.setColor(Color.parseColor(colorArr[1]));
                path.reset();
                path.moveTo(pointTwoX, pointTwoY);
                path.quadTo(ctrl1X + curToOriginalDistance, ctrl1Y - curToOriginalDistance, ballTwoX, ballTwoY);
                path.quadTo(ctrl1X - curToOriginalDistance, ctrl1Y + curToOriginalDistance, pointTwoX, pointTwoY);

                canvas.drawPath(path, paint);
                canvas.drawCircle(ballTwoX, ballTwoY, ballRadius, paint);

            } else if (elevenFourteen) {
                //第一个
                paint.setColor(Color.parseColor(colorArr[0]));
                path.reset();
                path.moveTo(pointOneX, pointOneY);
                // Here both nudges share a sign within each curve, the mirror of the second band's
                // pattern, again for anchors one and two only.
                path.quadTo(ctrl3X + curToOriginalDistance, ctrl3Y + curToOriginalDistance, ballX, ballY);
                path.quadTo(ctrl3X - curToOriginalDistance, ctrl3Y - curToOriginalDistance, pointOneX, pointOneY);
                canvas.drawPath(path, paint);

                canvas.drawCircle(ballX, ballY, ballRadius, paint);

                //第二个
                paint.setColor(Color.parseColor(colorArr[1]));
                path.reset();
                path.moveTo(pointTwoX, pointTwoY);
                path.quadTo(ctrl1X + curToOriginalDistance, ctrl1Y + curToOriginalDistance, ballTwoX, ballTwoY);
                path.quadTo(ctrl1X - curToOriginalDistance, ctrl1Y - curToOriginalDistance, pointTwoX, pointTwoY);

                canvas.drawPath(path, paint);
                canvas.drawCircle(ballTwoX, ballTwoY, ballRadius, paint);

            }

        }

    }

}
