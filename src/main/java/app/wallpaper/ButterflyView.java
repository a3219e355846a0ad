/*
 * Paints a wallpaper of nineteen layered dove shapes over a translucent backdrop, in a two-color
 * theme picked at construction. The constructor chooses the color pair and, for a nonzero size,
 * builds one Paint and one RectF that drawDove reuses for every arc. onDraw calls drawDove once
 * per dove, each inside its own save, rotate and restore block, so every tilt stays local to one
 * dove. Dove sizes come from width and from unit, which is width / 80, while placements mix width,
 * height and unit. The frame start time is then handed to ViewUtils.logElapsed.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class ButterflyView extends ThemedLayout {

    /**
     * Shared by every arc, and drawDove changes its color for each layer, so after a call it holds
     * whatever color the last layer set.
     */
    public Paint paint;
    /**
     * Entry 0 is the rim color and entry 1 the fill color passed to drawDove.
     */
    public String[] colorPair;
    public float width, height;
    public RectF bounds;
    /**
     * Center of the dove being drawn; overwritten for each dove, so after onDraw it holds the last
     * one.
     */
    public float pointX, pointY;
    /**
     * Wall-clock milliseconds taken at the start of onDraw.
     */
    public long frameTime;
    /**
     * One eightieth of the width: 13.5 at width 1080. Nearly every offset in drawDove is a
     * multiple or fraction of it.
     */
    public float unit;

    public ButterflyView(Context context, int width, int height, int themeIndex) {
        super(context);
        List<String[]> colorPairList = getPossibleColorList();
        // A themeIndex outside the list, such as 7 or -1 with four pairs, falls back to pair 0.
        if (colorPairList != null && themeIndex >= 0 && themeIndex < colorPairList.size()) {
            colorPair = colorPairList.get(themeIndex);
        } else {
            colorPair = colorPairList.get(0);
        }
        // With both sizes zero, paint and bounds stay null and unit stays 0, so drawDove needs a
        // view built with a nonzero size.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            unit = width / 80.0f;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setDither(true);
            paint.setColor(Color.parseColor(colorPair[0]));
            paint.setStrokeWidth(2);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Rounds path corners with a radius of 1 px; with FILL style every arc below is drawn
            // as a filled shape.
            paint.setPathEffect(new CornerPathEffect(1));
            bounds = new RectF();
        }
    }

    /**
     * Draws one dove centered on (cx, cy) from stacked filled arcs. The body and head are painted
     * in bgColor and then covered by a slightly smaller shape in color, leaving a bgColor rim;
     * each wing pairs a bgColor circle segment with a narrower oval in color; the eyes are bgColor
     * only. Because drawArc gets useCenter false, a partial sweep fills the region between the arc
     * and its chord. The caller's rotation applies to every part, and each wing adds and then
     * restores its own.
     */
    public final void drawDove(Canvas canvas, float cx, float cy, String bgColor, String color) {
        float r1, r2, r;
        float radiusX, radiusY;
        // starting body
        paint.setColor(Color.parseColor(bgColor));
        r1 = width / 4;
        r2 = width / 4;
        bounds.set(cx - r1, cy - r2, cx + r1, cy + r2);
        canvas.drawArc(bounds, 0, 360, false, paint);
        // The inner oval is slightly smaller than the circle behind it, which leaves a rim that is
        // thicker at top and bottom. At width 1080 the radius is 270, radiusX is 268.875 and radiusY is
        // 263.25.
        radiusX = width / 4 - unit / 12;
        radiusY = width / 4 - unit / 2;
        paint.setColor(Color.parseColor(color));
        bounds.set(cx - radiusX, cy - radiusY, cx + radiusX, cy + radiusY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        // ending body

        // starting wing left
        float dx, dy;
        // Left wing pivot: at width 1080 it lies 173.25 left of and 13.5 below the center, and the
        // 70 degree turn happens about this point.
        dx = cx - width / 6 + unit / 2;
        dy = cy + unit;
        canvas.save();
        canvas.rotate(70, dx, dy);

        r1 = unit * 2;
        r2 = unit * 2;
        paint.setColor(Color.parseColor(bgColor));
        bounds.set(dx - r1, dy - r2, dx + r1, dy + r2);
        // A circle of radius 2 * unit (27 at width 1080) swept from 140 to 260 degrees, measured
        // clockwise from the positive x axis, so only a segment on its left side is filled.
        canvas.drawArc(bounds, 140, 120, false, paint);
        dx = cx - width / 6;
        dy = cy + unit;
        r = unit * 2;

        paint.setColor(Color.parseColor(color));
        // Half-axes of unit across and 2 * unit down, centered unit / 2 further left than the
        // pivot; the 360 sweep makes it a full oval, so the start angle has no effect.
        bounds.set(dx - r / 2, dy - r, dx + r / 2, dy + r);
        canvas.drawArc(bounds, 140, 360, false, paint);
        // Dropping the 70 degree turn here keeps it from adding to the right wing's -70.
        canvas.restore();
        // ending wing left

        // starting wing right
        dx = cx + width / 6 - unit / 2;
        dy = cy + unit;
        canvas.save();
        canvas.rotate(-70, dx, dy);
        r1 = unit * 2;
        r2 = unit * 2;
        paint.setColor(Color.parseColor(bgColor));
        bounds.set(dx - r1, dy - r2, dx + r1, dy + r2);
        // Sweeping from -40 to 80 degrees fills a segment on the right side, mirroring the left
        // one.
        canvas.drawArc(bounds, -40, 120, false, paint);
        dx = cx + width / 6;
        dy = cy + unit;
        r = unit * 2;

        paint.setColor(Color.parseColor(color));
        bounds.set(dx - r / 2, dy - r, dx + r / 2, dy + r);
        // Unlike the left wing this is a 180 degree sweep, so only half the oval, from -40 to 140
        // degrees, is filled.
        canvas.drawArc(bounds, -40, 180, false, paint);
        canvas.restore();
        // ending wing right

        // starting head
        r1 = width / 6;
        r2 = width / 6;
        paint.setColor(Color.parseColor(bgColor));
        bounds.set(cx - r1, cy - r2, cx + r1, cy + r2);
        canvas.drawArc(bounds, 0, 180, false, paint);

        // At width 1080 this gives radiusX 177.75 and radiusY 166.5, leaving a 2.25 rim at the
        // sides and a 13.5 rim at the bottom.
        radiusX = width / 6 - unit / 15 - unit / 10;
        radiusY = width / 6 - unit;
        paint.setColor(Color.parseColor(color));
        bounds.set(cx - radiusX, cy - radiusY - 2/*-2 for placement*/, cx + radiusX, cy + radiusY);
        canvas.drawArc(bounds, 0, 180, false, paint);
        // ending head

        // starting eyes
        dx = cx - unit * 4;
        dy = cy - width / 13;
        radiusY = unit * 4;
        radiusX = unit * 3 / 2;
        paint.setColor(Color.parseColor(bgColor));
        bounds.set(dx - radiusX, dy - radiusY, dx + radiusX, dy + radiusY);
        canvas.drawArc(bounds, 0, 360, false, paint);

        // Only x changes; the right eye reuses dy, radiusX and radiusY from the left one.
        dx = cx + unit * 4;

        paint.setColor(Color.parseColor(bgColor));
        bounds.set(dx - radiusX, dy - radiusY, dx + radiusX, dy + radiusY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        // ending eyes
    }

    /**
     * Builds a new list of four pairs on each call: rim color then fill color, as strings
     * Color.parseColor accepts. An eight-digit #AARRGGBB value such as #80... carries about half
     * opacity.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#80e53935", "#000000"});
        colorList.add(new String[]{"#80F9E00A", "#000000"});
        colorList.add(new String[]{"#80F9E00A", "#464D5D"});
        colorList.add(new String[]{"#80F9E00A", "#807F7D71"});
        return colorList;
    }

    /**
     * Draws nineteen doves at fixed fractions of width, height and unit. Each block sets pointX
     * and pointY, rotates by 20, -20 or 0 degrees about that point, draws and restores, so no tilt
     * carries into the next dove. Several vertical positions use width, so the layout shifts with
     * the aspect ratio.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Taken before any drawing, so the value handed on at the end covers the whole frame.
        frameTime = System.currentTimeMillis();
        // A translucent fill over the whole canvas, laid down before the doves.
        canvas.drawColor(Color.parseColor("#80000d1A"));
        pointX = width - width / 6;
        pointY = height - height / 3;
        canvas.save();
        canvas.rotate(-20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = width / 8;
        pointY = height - height / 4;
        canvas.save();
        canvas.rotate(-20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = width / 3;
        pointY = height - width / 6;
        canvas.save();
        canvas.rotate(-20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = width / 4 + unit * 10;
        pointY = height / 2 + height / 6 + unit * 12;
        canvas.save();
        canvas.rotate(20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = unit * 4;
        pointY = unit * 4;
        canvas.save();
        canvas.rotate(20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = width - unit * 12;
        // With its center on the top edge, the upper part of this dove falls outside the view.
        pointY = 0;
        canvas.save();
        canvas.rotate(-20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = width - unit * 10;
        pointY = width / 2 - unit * 3;
        canvas.save();
        canvas.rotate(20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = 0;
        pointY = height - unit * 6;
        canvas.save();
        canvas.rotate(-20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = width / 3;
        pointY = unit * 10;
        canvas.save();
        canvas.rotate(20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = width * 2 / 3;
        pointY = width / 4 + unit * 2;
        canvas.save();
        canvas.rotate(-20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = width / 2;
        pointY = height / 4 + unit * 6;
        canvas.save();
        canvas.rotate(20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = width / 6;
        pointY = height / 4 + unit * 2;
        canvas.save();
        canvas.rotate(-20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = unit * 10;
        pointY = height / 4 + height / 6 + unit * 3;
        canvas.save();
        canvas.rotate(20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = width / 4 - unit;
        pointY = height / 2 + height / 6 - unit * 8;
        canvas.save();
        canvas.rotate(-20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = width * 3 / 4 - unit * 12;
        pointY = height / 2;
        canvas.save();
        // Rotating by 0 leaves this dove upright.
        canvas.rotate(0, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = width - unit * 8;
        pointY = height / 2 - unit * 4;
        canvas.save();
        canvas.rotate(-20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = width * 3 / 4 + unit * 4;
        pointY = height * 3 / 4;
        canvas.save();
        canvas.rotate(20, pointX, pointY);
        // The only dove drawn with the pair swapped, so its rim takes the fill color and its fill
        // the rim color.
        drawDove(canvas, pointX, pointY, colorPair[1], colorPair[0]);
        canvas.restore();
        // At width 1080 and height 1920 this center is (1120.5, 1818), past the right edge, so
        // only part of this dove shows.
        pointX = width * 3 / 4 + unit * 3 + width / 4;
        pointY = height * 3 / 4 + width / 2 - unit * 12;
        canvas.save();
        canvas.rotate(-20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        pointX = width * 3 / 4 - unit * 4;
        pointY = height * 3 / 4 + width / 2 - unit * 6;
        canvas.save();
        canvas.rotate(20, pointX, pointY);
        drawDove(canvas, pointX, pointY, colorPair[0], colorPair[1]);
        canvas.restore();
        // The same fresh builder goes to both calls, along with frameTime from the top of onDraw.
        StringBuilder builder = new StringBuilder();
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(ButterflyView.class, builder, "-"), frameTime, builder, "wallpaperTime");
    }

}
