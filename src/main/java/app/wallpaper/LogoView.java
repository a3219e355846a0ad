/*
 * Paints a fixed emblem: a solid colors[0] background, then a series of filled and stroked Paths
 * laid out inside a centred card that spans 75% of the width and 45% of the height. Most points
 * come from WaveMath.mulDivAdd, given the card's width or height, a percentage out of 100 and the
 * card's left or top edge; a few use unitX and unitY instead. One Paint and one Path serve every
 * shape, so each section resets corePath and sets the style, colour and corner effect it needs
 * before drawing, and the order of sections decides which shapes sit on top.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

/**
 * Draws a fixed emblem inside a centred card on a solid background.
 */
public final class LogoView extends ThemedLayout {
    /**
     * Single theme of {background and cut-out colour, shape colour, highlight colour}, fixed at
     * construction.
     */
    public final String[] colors;
    /**
     * Shared by every shape in onDraw and reset before each one.
     */
    public Path corePath = new Path();
    public Paint paint;
    public int width;
    public int height;
    public int centerX;
    public int centerY;
    /**
     * One fiftieth of the width and of the height, used for offsets near the card's bottom edge,
     * e.g. 1080x1920 gives 21 and 38.
     */
    public int unitX;
    public int unitY;
    /**
     * Fixed 20-pixel corner rounding for the lower shapes, while smallCornerEffect scales with
     * height, e.g. 1920 * 5 / 100 = 96, and rounds the upper band.
     */
    public CornerPathEffect cornerEffect;
    public CornerPathEffect smallCornerEffect;

    public LogoView(Context context, int width, int height, int themeIndex) {
        super(context);

        List<String[]> themes = getPossibleColorList();
        // Only one theme exists, so any themeIndex other than 0 falls back to it.
        colors = (themes == null || themeIndex < 0 || themeIndex >= themes.size())
                ? themes.get(0)
                : themes.get(themeIndex);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Black is replaced in onDraw before any shape is drawn.
        paint.setColor(Color.BLACK);

        this.width = width;
        this.height = height;
        centerX = width / 2;
        centerY = height / 2;
        unitX = width / 50;
        unitY = height / 50;

        cornerEffect = new CornerPathEffect(20);
        smallCornerEffect = new CornerPathEffect(height * 5 / 100);
        new RectF();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> themes = new LinkedList<>();
        themes.add(new String[]{
                "#ffd403", "#010101", "#FFFFFF"
        });
        return themes;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint keeps its state from the previous frame, which ended with STROKE style, stroke
        // width 2 and colors[0].
        paint.setStyle(Paint.Style.FILL);
        // drawColor covers the whole canvas, replacing the previous frame.
        canvas.drawColor(Color.parseColor(colors[0]));

        // Full-view rectangle; reset below without being drawn.
        corePath.reset();
        corePath.moveTo(0, 0);
        corePath.lineTo(width, 0);
        corePath.lineTo(width, height);
        corePath.lineTo(0, height);
        corePath.lineTo(0, 0);

        // Card geometry: 75% width, 45% height, centred.
        int cardW = width * 75 / 100;
        int cardH = height * 45 / 100;
        // Worked example at 1080x1920: cardW 810, cardH 864, left 540 - 405 = 135, top 960 - 432 =
        // 528.
        int left = centerX - cardW / 2;
        int top = centerY - cardH / 2;

        // Card outline; also reset below without being drawn.
        paint.setStyle(Paint.Style.STROKE);
        // colors[1] set here remains the paint colour for every filled shape until the circles,
        // even though this outline itself is never drawn.
        paint.setColor(Color.parseColor(colors[1]));
        corePath.reset();
        corePath.moveTo(left, top);
        corePath.lineTo(left + cardW, top);
        corePath.lineTo(left + cardW, top + cardH);
        corePath.lineTo(left, top + cardH);
        corePath.lineTo(left, top);

        // Filled shapes along the bottom edge, with rounded corners.
        paint.setStyle(Paint.Style.FILL);
        // CornerPathEffect rounds each corner of the following shapes with a 20-pixel radius; it
        // stays set until the upper band replaces it.
        paint.setPathEffect(cornerEffect);
        corePath.reset();
        // notchX sits a third of the way across the card; the first shape starts there on the
        // bottom edge and steps left one unitX, e.g. 135 + 270 = 405, then 405 - 21 = 384.
        int notchX = left + cardW / 3;
        corePath.moveTo(notchX, top + cardH);
        corePath.lineTo(notchX - unitX, top + cardH);
        // This curve rises from the bottom edge to one unitY above it, with its control y a
        // quarter unitY up; those offsets follow the view size, not the card.
        corePath.quadTo(WaveMath.mulDivAdd(unitX, 5, 2, notchX), (top + cardH) - unitY / 4, notchX - unitX, (top + cardH) - unitY);
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 36, 100, left), (top + cardH) - unitY);
        corePath.quadTo(WaveMath.mulDivAdd(cardW, 30, 100, left),
                WaveMath.mulDivAdd(cardH, 90, 100, top),
                WaveMath.mulDivAdd(cardW, 36, 100, left),
                WaveMath.mulDivAdd(cardH, 80, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 40, 100, left), WaveMath.mulDivAdd(cardH, 70, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 50, 100, left), WaveMath.mulDivAdd(cardH, 75, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 48, 100, left), WaveMath.mulDivAdd(cardH, 78, 100, top));
        corePath.quadTo(WaveMath.mulDivAdd(cardW, 35, 100, left),
                WaveMath.mulDivAdd(cardH, 85, 100, top),
                WaveMath.mulDivAdd(cardW, 45, 100, left),
                (top + cardH) - unitY);
        corePath.quadTo(WaveMath.mulDivAdd(cardW, 48, 100, left),
                (top + cardH) - unitY / 2,
                WaveMath.mulDivAdd(cardW, 45, 100, left),
                top + cardH);
        corePath.close();
        canvas.drawPath(corePath, paint);

        // The second lower shape starts at (50%, 73%), the same point the central body starts from
        // below, and close() returns to it.
        corePath.reset();
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 50, 100, left), WaveMath.mulDivAdd(cardH, 73, 100, top));
        corePath.quadTo(WaveMath.mulDivAdd(cardW, 60, 100, left),
                WaveMath.mulDivAdd(cardH, 85, 100, top),
                WaveMath.mulDivAdd(cardW, 52, 100, left),
                (top + cardH) - unitY);
        corePath.quadTo(WaveMath.mulDivAdd(cardW, 50, 100, left),
                (top + cardH) - unitY / 2,
                WaveMath.mulDivAdd(cardW, 53, 100, left),
                top + cardH);
        // Runs along the card's bottom edge from 53% to 68% of its width.
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 68, 100, left), top + cardH);
        corePath.quadTo(WaveMath.mulDivAdd(cardW, 70, 100, left),
                (top + cardH) - unitY / 2,
                WaveMath.mulDivAdd(cardW, 66, 100, left),
                (top + cardH) - unitY);
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 65, 100, left), (top + cardH) - unitY);
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 62, 100, left), WaveMath.mulDivAdd(cardH, 73, 100, top));
        corePath.close();
        canvas.drawPath(corePath, paint);

        // Central body, left and right halves.
        corePath.reset();
        // Two open contours, left then right, roughly mirror each other about 50% and both end at
        // (55%, 52%); filling closes each contour implicitly.
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 50, 100, left), WaveMath.mulDivAdd(cardH, 73, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 48, 100, left), WaveMath.mulDivAdd(cardH, 75, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 36, 100, left), WaveMath.mulDivAdd(cardH, 75, 100, top));
        corePath.quadTo(WaveMath.mulDivAdd(cardW, 45, 100, left),
                WaveMath.mulDivAdd(cardH, 70, 100, top),
                WaveMath.mulDivAdd(cardW, 38, 100, left),
                WaveMath.mulDivAdd(cardH, 60, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 43, 100, left), WaveMath.mulDivAdd(cardH, 57, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 43, 100, left), WaveMath.mulDivAdd(cardH, 52, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 55, 100, left), WaveMath.mulDivAdd(cardH, 52, 100, top));
        // moveTo starts the right half at the left half's start point, so the halves are separate
        // contours in one path.
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 50, 100, left), WaveMath.mulDivAdd(cardH, 73, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 52, 100, left), WaveMath.mulDivAdd(cardH, 75, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 64, 100, left), WaveMath.mulDivAdd(cardH, 75, 100, top));
        corePath.quadTo(WaveMath.mulDivAdd(cardW, 55, 100, left),
                WaveMath.mulDivAdd(cardH, 70, 100, top),
                WaveMath.mulDivAdd(cardW, 62, 100, left),
                WaveMath.mulDivAdd(cardH, 60, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 57, 100, left), WaveMath.mulDivAdd(cardH, 57, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 57, 100, left), WaveMath.mulDivAdd(cardH, 52, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 55, 100, left), WaveMath.mulDivAdd(cardH, 52, 100, top));
        // This fill still uses colors[1] and the 20-pixel corner rounding.
        canvas.drawPath(corePath, paint);

        // Side shapes, left then right.
        corePath.reset();
        // Left side shape: a curved top edge from 38% out to 15% of the width, a small step at the
        // outer tip, then straight edges back in to the centre line at 50%.
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 38, 100, left), WaveMath.mulDivAdd(cardH, 60, 100, top));
        corePath.quadTo(WaveMath.mulDivAdd(cardW, 32, 100, left),
                WaveMath.mulDivAdd(cardH, 56, 100, top),
                WaveMath.mulDivAdd(cardW, 25, 100, left),
                WaveMath.mulDivAdd(cardH, 60, 100, top));
        corePath.quadTo(WaveMath.mulDivAdd(cardW, 22, 100, left),
                WaveMath.mulDivAdd(cardH, 65, 100, top),
                WaveMath.mulDivAdd(cardW, 15, 100, left),
                WaveMath.mulDivAdd(cardH, 58, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 16, 100, left), WaveMath.mulDivAdd(cardH, 57, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 14, 100, left), WaveMath.mulDivAdd(cardH, 56, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 16, 100, left), WaveMath.mulDivAdd(cardH, 50, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 35, 100, left), WaveMath.mulDivAdd(cardH, 54, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 42, 100, left), WaveMath.mulDivAdd(cardH, 45, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 50, 100, left), WaveMath.mulDivAdd(cardH, 45, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 50, 100, left), WaveMath.mulDivAdd(cardH, 60, 100, top));
        corePath.close();
        canvas.drawPath(corePath, paint);

        corePath.reset();
        // The right shape nearly mirrors the left about 50%, but returns to 48% instead of 50% and
        // its inner corner sits at 52% height rather than 54%, so the two shapes overlap across
        // the centre.
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 62, 100, left), WaveMath.mulDivAdd(cardH, 60, 100, top));
        corePath.quadTo(WaveMath.mulDivAdd(cardW, 68, 100, left),
                WaveMath.mulDivAdd(cardH, 56, 100, top),
                WaveMath.mulDivAdd(cardW, 75, 100, left),
                WaveMath.mulDivAdd(cardH, 60, 100, top));
        corePath.quadTo(WaveMath.mulDivAdd(cardW, 77, 100, left),
                WaveMath.mulDivAdd(cardH, 65, 100, top),
                WaveMath.mulDivAdd(cardW, 85, 100, left),
                WaveMath.mulDivAdd(cardH, 58, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 86, 100, left), WaveMath.mulDivAdd(cardH, 57, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 84, 100, left), WaveMath.mulDivAdd(cardH, 56, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 86, 100, left), WaveMath.mulDivAdd(cardH, 50, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 65, 100, left), WaveMath.mulDivAdd(cardH, 52, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 58, 100, left), WaveMath.mulDivAdd(cardH, 45, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 48, 100, left), WaveMath.mulDivAdd(cardH, 45, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 48, 100, left), WaveMath.mulDivAdd(cardH, 60, 100, top));
        corePath.close();
        canvas.drawPath(corePath, paint);

        // Rounded band across the upper half.
        paint.setPathEffect(smallCornerEffect);
        corePath.reset();
        // Two open contours from (50%, 47%): one runs left to 18% and up to 20%, the other right
        // to 82%, up, and across to 18% at 20%; they meet along the diagonal from (18%, 20%) to
        // (50%, 47%) and together cover 18% to 82% of the width and 20% to 47% of the height.
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 50, 100, left), WaveMath.mulDivAdd(cardH, 47, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 18, 100, left), WaveMath.mulDivAdd(cardH, 47, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 18, 100, left), WaveMath.mulDivAdd(cardH, 20, 100, top));
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 50, 100, left), WaveMath.mulDivAdd(cardH, 47, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 82, 100, left), WaveMath.mulDivAdd(cardH, 47, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 82, 100, left), WaveMath.mulDivAdd(cardH, 20, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 18, 100, left), WaveMath.mulDivAdd(cardH, 20, 100, top));
        canvas.drawPath(corePath, paint);
        // Clearing the effect gives the jagged outline, circles and strokes sharp corners, and
        // leaves the paint without an effect at the start of the next frame.
        paint.setPathEffect(null);

        // Jagged outline along the top.
        corePath.reset();
        // A closed outline from (18%, 30%) along a zigzag top edge between 2% and 20% of the card
        // height to (82%, 30%), filled in colors[1].
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 18, 100, left), WaveMath.mulDivAdd(cardH, 30, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 18, 100, left), WaveMath.mulDivAdd(cardH, 15, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 23, 100, left), WaveMath.mulDivAdd(cardH, 19, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 28, 100, left), WaveMath.mulDivAdd(cardH, 12, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 33, 100, left), WaveMath.mulDivAdd(cardH, 14, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 32, 100, left), WaveMath.mulDivAdd(cardH, 16, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 33, 100, left), WaveMath.mulDivAdd(cardH, 18, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 32, 100, left), WaveMath.mulDivAdd(cardH, 20, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 34, 100, left), WaveMath.mulDivAdd(cardH, 18, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 33, 100, left), WaveMath.mulDivAdd(cardH, 16, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 34, 100, left), WaveMath.mulDivAdd(cardH, 14, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 34, 100, left), WaveMath.mulDivAdd(cardH, 5, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 37, 100, left), WaveMath.mulDivAdd(cardH, 3, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 40, 100, left), WaveMath.mulDivAdd(cardH, 5, 100, top));
        // This point and the one two lines below add a percentage of cardH to top directly rather
        // than through WaveMath.mulDivAdd.
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 43, 100, left), (top + (cardH * 2) / 100));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 47, 100, left), WaveMath.mulDivAdd(cardH, 8, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 48, 100, left), (top + (cardH * 6) / 100));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 52, 100, left), WaveMath.mulDivAdd(cardH, 9, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 50, 100, left), WaveMath.mulDivAdd(cardH, 12, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 52, 100, left), WaveMath.mulDivAdd(cardH, 15, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 50, 100, left), WaveMath.mulDivAdd(cardH, 18, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 54, 100, left), WaveMath.mulDivAdd(cardH, 15, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 52, 100, left), WaveMath.mulDivAdd(cardH, 12, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 54, 100, left), WaveMath.mulDivAdd(cardH, 9, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 52, 100, left), WaveMath.mulDivAdd(cardH, 7, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 56, 100, left), WaveMath.mulDivAdd(cardH, 5, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 58, 100, left), WaveMath.mulDivAdd(cardH, 12, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 60, 100, left), WaveMath.mulDivAdd(cardH, 10, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 64, 100, left), WaveMath.mulDivAdd(cardH, 8, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 70, 100, left), WaveMath.mulDivAdd(cardH, 12, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 68, 100, left), WaveMath.mulDivAdd(cardH, 14, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 70, 100, left), WaveMath.mulDivAdd(cardH, 16, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 68, 100, left), WaveMath.mulDivAdd(cardH, 18, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 72, 100, left), WaveMath.mulDivAdd(cardH, 16, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 70, 100, left), WaveMath.mulDivAdd(cardH, 14, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 72, 100, left), WaveMath.mulDivAdd(cardH, 12, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 70, 100, left), WaveMath.mulDivAdd(cardH, 10, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 75, 100, left), WaveMath.mulDivAdd(cardH, 12, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 78, 100, left), WaveMath.mulDivAdd(cardH, 16, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 82, 100, left), WaveMath.mulDivAdd(cardH, 14, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 82, 100, left), WaveMath.mulDivAdd(cardH, 30, 100, top));
        corePath.close();
        canvas.drawPath(corePath, paint);

        // Two circles in the background colour with smaller circles in the third colour.
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawCircle(WaveMath.mulDivAdd(cardW, 40, 100, left),
                top + (cardH * 35) / 100,
                (cardH * 6) / 100,
                paint);
        canvas.drawCircle(WaveMath.mulDivAdd(cardW, 60, 100, left),
                top + (cardH * 35) / 100,
                (cardH * 6) / 100,
                paint);
        // The smaller colors[2] discs are drawn after the larger ones so they sit on top, with
        // radius 2% of cardH (17 pixels at 864) and centres 2% higher.
        paint.setColor(Color.parseColor(colors[2]));
        canvas.drawCircle(WaveMath.mulDivAdd(cardW, 60, 100, left),
                top + (cardH * 33) / 100,
                (cardH * 2) / 100,
                paint);
        canvas.drawCircle(WaveMath.mulDivAdd(cardW, 40, 100, left),
                top + (cardH * 33) / 100,
                (cardH * 2) / 100,
                paint);
        // The remaining lines are stroked 2 pixels wide in the background colour over the
        // colors[1] shapes.
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));

        // Short stroked lines on the left side shape.
        corePath.reset();
        // Four separate segments, each begun with moveTo so none connects to the previous one,
        // running from about 14% to 20% of the width; each drops 2% of the height from left to
        // right, and each segment sits 2% higher than the one before.
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 15, 100, left),
                WaveMath.mulDivAdd(cardH, 57, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 20, 100, left),
                WaveMath.mulDivAdd(cardH, 59, 100, top));
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 14, 100, left),
                WaveMath.mulDivAdd(cardH, 55, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 20, 100, left),
                WaveMath.mulDivAdd(cardH, 57, 100, top));
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 14, 100, left),
                WaveMath.mulDivAdd(cardH, 53, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 20, 100, left),
                WaveMath.mulDivAdd(cardH, 55, 100, top));
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 14, 100, left),
                WaveMath.mulDivAdd(cardH, 51, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 20, 100, left),
                WaveMath.mulDivAdd(cardH, 53, 100, top));
        // The path is only stroked and never closed, so no edge joins the last segment back to the
        // first.
        canvas.drawPath(corePath, paint);

        // Short stroked lines on the right side shape.
        corePath.reset();
        // Roughly mirrors the left set about 50% of the width, running from 85% or 86% in to 80%.
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 86, 100, left),
                WaveMath.mulDivAdd(cardH, 56, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 80, 100, left),
                WaveMath.mulDivAdd(cardH, 59, 100, top));
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 85, 100, left),
                WaveMath.mulDivAdd(cardH, 55, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 80, 100, left),
                WaveMath.mulDivAdd(cardH, 57, 100, top));
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 85, 100, left),
                WaveMath.mulDivAdd(cardH, 53, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 80, 100, left),
                WaveMath.mulDivAdd(cardH, 55, 100, top));
        corePath.moveTo(WaveMath.mulDivAdd(cardW, 86, 100, left),
                WaveMath.mulDivAdd(cardH, 51, 100, top));
        corePath.lineTo(WaveMath.mulDivAdd(cardW, 80, 100, left),
                WaveMath.mulDivAdd(cardH, 53, 100, top));
        canvas.drawPath(corePath, paint);
    }
}
