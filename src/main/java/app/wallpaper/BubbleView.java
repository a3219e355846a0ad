/*
 * Fills the view with a background color and draws four concentric discs, each with a translucent
 * shadow. The discs are centered at 1.5 times the width and half the height, so only their left
 * parts reach the canvas. The constructor picks one seven-color palette from getPossibleColorList
 * and sets up the paints. onDraw computes the radii and calls drawBubble for each disc, which
 * reuses the single circlePaint by setting its color before every circle.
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

public final class BubbleView extends ThemedLayout {

    public Paint circlePaint;
    public RectF bounds;
    public int width;
    public int height;
    public int spacing;

    public int unit;
    public String[] colors;
    public Paint cornerPaint;

    public BubbleView(Context context, int w, int h , int colorIndex) {
        super(context);

        // An index outside the list falls back to the first palette, so callers may pass any int.
        List<String[]> colors = getPossibleColorList();
        if (colors == null || colorIndex < 0 || colorIndex >= colors.size())
            this.colors = colors.get(0);
        else this.colors = colors.get(colorIndex);

        width = w;
        height = h;
        // unit is one sixtieth of the width, e.g. 18 for width 1080, which makes the corner radius
        // below 18 * 5 / 2 = 45.
        unit = width / 60;


        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint = GeometryHelper.setStyleAndCreatePaint(circlePaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setPathEffect(new CornerPathEffect(unit * 5 / 2));

        // Only a starting value: onDraw overwrites spacing before reading it.
        spacing = w / 6;
        bounds = new RectF();
        bounds.set(0, 0, width, height);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorLists = new LinkedList<>();
        colorLists.add(new String[]{
                "#26001b", "#800037", "#9e0000", "#ad5100",
                "#bf9300", "#141313", "#bd9202"});

        colorLists.add(new String[]{
                "#000000", "#DCDCDC", "#D3D3D3", "#C0C0C0", "#A9A9A9", "#808080", "#696969"});

        colorLists.add(new String[]{
                "#D8BFD8", "#DDA0DD", "#EE82EE", "#DA70D6", "#FF00FF", "#FF00FF", "#BA55D3"});

        colorLists.add(new String[]{
                "#797d62", "#9b9b7a", "#d9ae94", "#f1dca7", "#ffcb69", "#d08c60", "#997b66"});

        colorLists.add(new String[]{
                "#f94144", "#f3722c", "#f8961e", "#f9c74f", "#90be6d", "#43aa8b", "#577590"});

        return colorLists;
    }

    /**
     * Draws a shadow circle of radius r, then the colored disc with a radius from
     * ViewUtils2.productQuotientPlus of height and r, so the colored disc is painted over the
     * shadow. For width 1080 and height 1920 both circles are centered at (1620, 960).
     */
    public final void drawBubble(Canvas canvas, int r, String colorCode) {
        //bubble
        circlePaint.setColor(Color.parseColor("#4D000000"));
        //black shadow
        canvas.drawCircle(
                width * 150 / 100,
                height / 2,
                r,
                circlePaint);

        int r2 = (int) ViewUtils2.productQuotientPlus(height, 0.5f, 100, r);
        circlePaint.setColor(Color.parseColor(colorCode));
        canvas.drawCircle(
                width * 150 / 100,
                height / 2,
                r2,
                circlePaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background uses colors[0] over the full width-by-height bounds and is painted first,
        // so every disc lands on top of it.
        circlePaint.setColor(Color.parseColor(colors[0]));
        canvas.drawRect(bounds, circlePaint);
        //1
        spacing = height * 57 / 100;
        // The first radius is 57% of height (1094 for 1920). Each following radius is derived from
        // the previous one, so these computations must stay in this order; the discs are then drawn
        // largest first. Only colors[0] to colors[4] are read.
        int r1 = spacing;
        //2
        spacing = WaveMath.mulDivAdd(height, 6, 100, spacing);
        int r2 = spacing;
        //3
        spacing = WaveMath.mulDivAdd(height, 6, 100, spacing);
        int r3 = spacing;
        //4
        spacing = WaveMath.mulDivAdd(height, 6, 100, spacing);
        drawBubble(canvas, spacing, colors[4]);
        drawBubble(canvas, r3, colors[3]);
        drawBubble(canvas, r2, colors[2]);
        drawBubble(canvas, r1, colors[1]);
    }

}
