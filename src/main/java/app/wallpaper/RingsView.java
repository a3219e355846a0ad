/*
 * Paints a gradient background overlaid with clusters of seven concentric outlined rings, placed
 * partly off-screen so that often only arcs show. Each cluster starts from a radius and stroke
 * width, then grows the radius and shrinks the stroke by fractions per ring; five drawing clusters
 * are written out in onDraw using the shared currentX, currentY and strokeRadius fields, one more
 * only advances values, and five go through drawRings. All sizes derive from unit, a sixtieth of
 * the width, fixed in the constructor, and each frame ends with a timing log.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

import paint.AngleMath;

// 「同心圆」
public final class RingsView extends ThemedLayout {
    public int colorIndex;
    public Paint paint, ringPaint, gradientPaint;
    public String[] colors;
    public int
            width,
            height,
            unit,
            ringWidthA,
            ringWidthB,
            ringWidthC,
            centerX,
            centerY,
            rightArcX,
            quarterWidth,
            halfQuarterWidth,
            threeEighthWidth,
            ringStep,
            ringGap,
            bottomRowY;
    /**
     * Scratch values rewritten by every loop in onDraw, together with strokeRadius; each loop
     * resets all three before drawing, so nothing carries between clusters.
     */
    public int
            currentX,
            currentY;
    public float strokeRadius;
    public RectF rect;
    public long startTime;

    public RingsView(Context context, int screenWidth, int screenHeight, int colorIndex) {
        super(context);
        this.width = screenWidth;
        this.height = screenHeight;
        this.colorIndex = colorIndex;
        // A zero dimension returns here with only the size and index stored, leaving colors, the
        // paints and rect unset; onDraw uses them, so the view expects a non-zero size.
        if (screenWidth == 0 || screenHeight == 0)
            return;
        final List<String[]> colorList = getPossibleColorList();
        if (null == colorList || this.colorIndex < 0 || this.colorIndex >= colorList.size())
            colors = colorList.get(0);
        else
            colors = colorList.get(this.colorIndex);
        this.width = screenWidth;
        this.height = screenHeight;
        // At width 1080: unit 18, ringWidthA 54, ringWidthB 36, ringWidthC 27, ringStep 13,
        // ringGap 3, quarterWidth 270, halfQuarterWidth 135, threeEighthWidth 405.
        unit = width / 60;
        ringWidthA = unit * 3;
        ringWidthB = unit * 2;
        ringStep = ringWidthA / 4;
        ringGap = unit / 6;
        ringWidthC = ringWidthA / 2;
        centerX = width / 2;
        centerY = height / 2;
        rightArcX = width * 3 / 4;
        quarterWidth = width / 4;
        halfQuarterWidth = quarterWidth / 2;
        threeEighthWidth = quarterWidth * 3 / 2;
        bottomRowY = height * 3 / 4;
        rect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        ringPaint = AngleMath.paintWithParsedColor(colors[0], paint, Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(Color.parseColor(colors[1]));
        // The background gradient runs from colors[2] at the top to colors[3] at the bottom over
        // the full height.
        LinearGradient gradient = new LinearGradient(centerX, 0, centerX, height, new int[]{
                Color.parseColor(colors[2]),
                Color.parseColor(colors[3])
        }, new float[]{0, 1}, Shader.TileMode.CLAMP);
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setShader(gradient);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#0DFFFFFF", "#0066cc", "#FFe74c3c", "#FF000000"});
        list.add(new String[]{"#0DFFFFFF", "#0066cc", "#734b6d", "#42275a"});
        list.add(new String[]{"#0DFFFFFF", "#0066cc", "#536976", "#292E49"});
        list.add(new String[]{"#0DFFFFFF", "#0066cc", "#237A57", "#093028"});
        return list;
    }

    /**
     * Draws seven rings around the given centre; the parameters shadow the fields of the same
     * names. The stroke loses a fifth per ring in integer math, so below 5 it stops shrinking, and
     * the radius gains an eighth, plus ringStep after the first ring only. At width 1080 the first
     * call gets radius 135, stroke 13, step 10: radii 135, 161, 181, 203, 228, 256, 288 with
     * strokes 13, 11, 9, 8, 7, 6, 5.
     */
    public final void drawRings(Canvas canvas, int centerX, int centerY, int radius, int strokeWidth, int ringStep) {
        int r = radius;
        for (int i = 0; i < 7; i++) {
            paint.setStrokeWidth(strokeWidth);
            rect.set(centerX - r, centerY - r, centerX + r, centerY + r);
            canvas.drawArc(rect, 0, 360, false, paint);
            strokeWidth = strokeWidth - strokeWidth / 5;
            r = i < 1 ? r + r / 8 + ringStep : r + r / 8;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        startTime = System.currentTimeMillis();
        // A new RectF is allocated each frame for the full-view gradient fill.
        canvas.drawRect(new RectF(0, 0, width, height), gradientPaint);
        int ring = ringWidthA;
        currentX = rightArcX - ringWidthB;
        currentY = centerY - unit * 8;
        // strokeRadius is a float, so the growth divisions below are not truncated: at width 1080
        // the radius starts at 522, then 583.5, then grows by a tenth per ring, while the stroke
        // goes 54, 44, 36, 29, 24, 20, 16.
        strokeRadius = quarterWidth * 2 - unit;
        for (int i = 0; i < 7; i++) {
            paint.setStrokeWidth(ring);
            rect.set(currentX - strokeRadius, currentY - strokeRadius, currentX + strokeRadius, currentY + strokeRadius);
            canvas.drawArc(rect, 0, 360, false, paint);
            ring = ring - ring / 5;
            strokeRadius = i < 1 ? strokeRadius / 12 + unit + strokeRadius : strokeRadius + strokeRadius / 10;
        }

        int topStroke = unit;
        currentX = centerX + unit * 8;
        // Centred on the top edge, so only the lower half of each ring is visible. The first step
        // grows the radius by a fifteenth and trims the stroke by a seventh, later steps by an
        // eighth and a fifth, giving strokes 18, 16, 13, 11, 9, 8, 7 at unit 18.
        currentY = 0;
        strokeRadius = halfQuarterWidth + topStroke;
        for (int i = 0; i < 7; i++) {
            paint.setStrokeWidth(topStroke);
            rect.set(currentX - strokeRadius, currentY - strokeRadius, currentX + strokeRadius, currentY + strokeRadius);
            canvas.drawArc(rect, 0, 360, false, paint);
            if (i < 1) {
                strokeRadius = strokeRadius + strokeRadius / 15;
                topStroke = topStroke - topStroke / 7;
            } else {
                strokeRadius = strokeRadius + strokeRadius / 8;
                topStroke = topStroke - topStroke / 5;
            }
        }

        int leftStroke = ringWidthC;
        // Left cluster near a third of the width and height; its first step adds an eighth of the
        // radius plus a third of a unit.
        currentX = width / 3 - unit;
        currentY = height / 3;
        strokeRadius = quarterWidth;
        for (int i = 0; i < 7; i++) {
            paint.setStrokeWidth(leftStroke);
            rect.set(currentX - strokeRadius, currentY - strokeRadius, currentX + strokeRadius, currentY + strokeRadius);
            canvas.drawArc(rect, 0, 360, false, paint);
            leftStroke = leftStroke - leftStroke / 5;
            if (i < 1) {
                strokeRadius = strokeRadius / 8 + unit / 3 + strokeRadius;
            } else {
                strokeRadius = strokeRadius + strokeRadius / 8;
            }
        }

        int cornerStroke = unit;
        // Bottom-right cluster, five units in from each edge, using the same growth rules as the
        // top-edge cluster.
        currentX = width - unit * 5;
        currentY = height - unit * 5;
        strokeRadius = quarterWidth;
        for (int i = 0; i < 7; i++) {
            paint.setStrokeWidth(cornerStroke);
            rect.set(currentX - strokeRadius, currentY - strokeRadius, currentX + strokeRadius, currentY + strokeRadius);
            canvas.drawArc(rect, 0, 360, false, paint);
            if (i < 1) {
                strokeRadius = strokeRadius + strokeRadius / 15;
                cornerStroke = cornerStroke - cornerStroke / 7;
            } else {
                strokeRadius = strokeRadius + strokeRadius / 8;
                cornerStroke = cornerStroke - cornerStroke / 5;
            }
        }

        // Only the stroke width and radius advance here; nothing is drawn
        int bottomStroke = ringWidthB;
        currentX = width * 5 / 4;
        currentY = bottomRowY + height / 8;
        strokeRadius = threeEighthWidth + ringWidthA;
        for (int i = 0; i < 7; i++) {
            paint.setStrokeWidth(bottomStroke);
            rect.set(currentX - strokeRadius, currentY - strokeRadius, currentX + strokeRadius, currentY + strokeRadius);
            bottomStroke = bottomStroke - bottomStroke / 3;
            if (i < 1) {
                strokeRadius = strokeRadius + strokeRadius / 8;
            } else {
                strokeRadius = strokeRadius + strokeRadius / 7;
            }
        }

        int reverseRing = ringWidthA;
        // The centre lies left of the screen, x = -504 at width 1080, so the inner rings stay
        // off-screen: radii 405 and 432 with strokes 54 and 47 end left of x = 0, and arcs reach
        // the view only from the third ring, radius 486, onward.
        currentX = -centerX + ringWidthB;
        currentY = bottomRowY;
        strokeRadius = threeEighthWidth;
        for (int i = 0; i < 7; i++) {
            paint.setStrokeWidth(reverseRing);
            rect.set(currentX - strokeRadius, currentY - strokeRadius, currentX + strokeRadius, currentY + strokeRadius);
            canvas.drawArc(rect, 0, 360, false, paint);
            if (i < 1) {
                strokeRadius = strokeRadius + strokeRadius / 15;
                reverseRing = reverseRing - reverseRing / 7;
            } else {
                strokeRadius = strokeRadius + strokeRadius / 8;
                reverseRing = reverseRing - reverseRing / 5;
            }
        }
        // Five smaller clusters share drawRings; the arguments are centre x, centre y, radius,
        // stroke and the extra first-step growth, and negative or edge x values leave them partly
        // off-screen.
        drawRings(canvas, -ringWidthA, height / 12, halfQuarterWidth, ringStep, ringStep - ringGap);
        drawRings(canvas, -unit * 3, centerY + ringWidthA, quarterWidth / 3, ringStep, ringStep - ringGap);
        drawRings(canvas, width / 5, centerY, halfQuarterWidth + ringWidthB, ringWidthC, unit / 2);
        drawRings(canvas, width - unit, centerY - ringWidthB, halfQuarterWidth, unit * 5 / 4, ringStep - ringGap);
        drawRings(canvas, centerX - ringWidthB, bottomRowY + unit * 8, halfQuarterWidth, unit, ringStep);
        StringBuilder builder = new StringBuilder();
        // The builder, the class name, a separator, startTime and the tag wallpaperTime are handed
        // to the timing helpers for this frame's log entry.
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(RingsView.class, builder, "-"), startTime, builder, "wallpaperTime");
    }
}
