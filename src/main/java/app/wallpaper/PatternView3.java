/*
 * Paints a fixed, layered wallpaper scene onto a Canvas, with every coordinate taken as an integer
 * fraction of the width and height given to the constructor. The constructor picks one of four
 * ten-entry color palettes by index, falling back to the first when the index is out of range, and
 * prepares two paints and two reusable paths. Each onDraw call repaints the whole scene in a fixed
 * order. It draws the background, a circle, horizontal bands, vertical stripes with small side
 * flags, a sloped lower shape, a stepped shape, slanted strips, and finally six arrow polygons
 * through drawArrow. The palette entry for each shape is set on categoryPaint just before it is
 * drawn. fillPath is shared by onDraw and drawArrow, and each shape resets it first.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

import paint.AngleMath;

public final class PatternView3 extends ThemedLayout {
    /**
     * The palette picked in the constructor; onDraw reads entries 0 through 9, so every palette
     * must keep at least ten entries.
     */
    public String[] categoryColors;
    public Paint categoryPaint;
    /**
     * Fixed at construction and never updated from the view's layout size, so the scene keeps
     * these dimensions even if the view is resized.
     */
    public int width;
    public Paint fillPaint;
    public Path fillPath;
    public int height;
    /**
     * Used only for the five slanted strips drawn near the end of onDraw.
     */
    public Path wavePath;
    /**
     * Equals width / 60 with integer division, for example 1080 / 60 = 18; any width below 60
     * gives 0 and collapses every stripe and flag built from it to zero width.
     */
    public int y30;

    public PatternView3(Context context, int width, int height, int colorIndex) {
        super(context);
        List<String[]> colors = getPossibleColorList();
        // A negative or too-large colorIndex silently falls back to palette 0, so callers cannot
        // detect a bad index.
        if (colors == null || colorIndex < 0 || colorIndex >= colors.size()) {
            this.categoryColors = colors.get(0);
        } else {
            this.categoryColors = colors.get(colorIndex);
        }
        this.fillPath = new Path();
        this.wavePath = new Path();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // categoryPaint comes from the helper, fed palette entry 8 and fillPaint; its style and
        // color are then overwritten here.
        this.categoryPaint = AngleMath.paintWithParsedColor(this.categoryColors[8], this.fillPaint, 1);
        this.categoryPaint.setStyle(Paint.Style.FILL);
        // This white is only a starting value, because onDraw sets a palette color before each
        // shape it draws.
        this.categoryPaint.setColor(Color.WHITE);
        this.width = width;
        this.height = height;
        // base unit for stripe widths and offsets
        this.y30 = width / 60;
        new RectF();
    }

    /**
     * Builds one closed polygon anchored at its top-left point (x, y), spanning 2 * size
     * horizontally and size vertically, and fills it with fillPaint rather than categoryPaint.
     * With size 54 the span is 108, and the right tip sits at x + 108 on the same y as the start.
     */
    public final void drawArrow(Canvas canvas, float x, float y, float size, Path path) {
        float span = 2.0f * size;
        // The path passed in is shared with onDraw, so it is cleared first to keep earlier shapes
        // from being filled again.
        path.reset();
        path.moveTo(x, y);
        path.lineTo((span / 4.0f) + x, (size * 3.0f) / 4.0f + y);
        path.lineTo((span / 4.0f) + x, (size * 3.0f) / 4.0f + y);
        path.lineTo(ViewUtils2.productQuotientPlus(span, 3.0f, 10.0f, x), size + y);
        // With span 108 this point is at x + 37.8, since 108 * 7 / 20 = 37.8, at three quarters of
        // size below the start.
        path.lineTo((span * 7.0f) / 20.0f + x, (size * 3.0f) / 4.0f + y);
        path.lineTo(span + x, y);
        path.lineTo(ViewUtils2.productQuotientPlus(span, 3.0f, 10.0f, x), (size / 2.0f) + y);
        // Returning to the start closes the outline, although a filled path is closed implicitly
        // anyway.
        path.lineTo(x, y);
        canvas.drawPath(path, this.fillPaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();
        list.add(new String[]{"#568AB9", "#26ffffff", "#315E80", "#7f9ec8", "#8fa5ca", "#8B94B1", "#30404D", "#D69EDB", "#969BD1", "#4D000000"});
        list.add(new String[]{"#47d696", "#26ffffff", "#315E80", "#7ebfa2", "#b2d7c7", "#8B94B1", "#30404D", "#f66f2f", "#ffffff", "#4D000000"});
        list.add(new String[]{"#7e2750", "#26ffffff", "#315E80", "#d46398", "#d573a1", "#8B94B1", "#30404D", "#D69EDB", "#969BD1", "#4D000000"});
        list.add(new String[]{"#2ff6d8", "#26ffffff", "#315E80", "#70c7ba", "#6d908b", "#8B94B1", "#30404D", "#f66f2f", "#ffffff", "#4D000000"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The parent's drawing runs first, so everything below is painted over it.
        super.onDraw(canvas);
        // Entry 0 fills the whole width by height rectangle as the background.
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[0]));
        this.fillPath.reset();
        this.fillPath.moveTo(0.0f, 0.0f);
        this.fillPath.lineTo((float) this.width, 0.0f);
        this.fillPath.lineTo((float) this.width, (float) this.height);
        this.fillPath.lineTo(0.0f, (float) this.height);
        this.fillPath.lineTo(0.0f, 0.0f);
        canvas.drawPath(this.fillPath, this.categoryPaint);
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[7]));
        // Centered at width / 7 with radius width / 7, the circle just reaches the left edge. At
        // 1080 by 1920 its center is (154, 768) and its radius is 154.
        canvas.drawCircle((float) (this.width / 7), (float) ((this.height / 2) - (this.height / 10)), (float) (this.width / 7), this.categoryPaint);
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[1]));
        this.fillPath.reset();
        // Entry 1 covers a full-width band from height/2 - height/12 up to height/2. At a height
        // of 1920 that runs from y = 800 to 960, overlapping the circle.
        this.fillPath.moveTo(0.0f, (float) ((this.height / 2) - (this.height / 12)));
        this.fillPath.lineTo((float) this.width, (float) ((this.height / 2) - (this.height / 12)));
        this.fillPath.lineTo((float) this.width, (float) (this.height / 2));
        this.fillPath.lineTo(0.0f, (float) (this.height / 2));
        this.fillPath.lineTo(0.0f, (float) ((this.height / 2) - (this.height / 12)));
        canvas.drawPath(this.fillPath, this.categoryPaint);
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[3]));
        this.fillPath.reset();
        // Entry 3 covers the band from height/2 to height/2 + height/30, which is y = 960 to 1024
        // at a height of 1920.
        this.fillPath.moveTo(0.0f, (float) (this.height / 2));
        this.fillPath.lineTo((float) this.width, (float) (this.height / 2));
        this.fillPath.lineTo((float) this.width, (float) ((this.height / 2) + (this.height / 30)));
        this.fillPath.lineTo(0.0f, (float) ((this.height / 2) + (this.height / 30)));
        this.fillPath.lineTo(0.0f, (float) (this.height / 2));
        canvas.drawPath(this.fillPath, this.categoryPaint);
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[4]));
        this.fillPath.reset();
        // Entry 4 fills everything from the bottom of the previous band down to the bottom edge.
        this.fillPath.moveTo(0.0f, (float) ((this.height / 2) + (this.height / 30)));
        this.fillPath.lineTo((float) this.width, (float) ((this.height / 2) + (this.height / 30)));
        this.fillPath.lineTo((float) this.width, (float) this.height);
        this.fillPath.lineTo(0.0f, (float) this.height);
        this.fillPath.lineTo(0.0f, (float) ((this.height / 2) + (this.height / 30)));
        canvas.drawPath(this.fillPath, this.categoryPaint);
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[5]));
        this.fillPath.reset();
        // Entry 5 is a zigzag across the left quarter, alternating between height/8 and height/10
        // below the middle. From there a long diagonal runs to the bottom-right corner, so the
        // shape tapers toward the right.
        this.fillPath.moveTo(0.0f, (float) ((this.height / 2) + (this.height / 8)));
        this.fillPath.lineTo((float) (this.width / 12), (float) ((this.height / 2) + (this.height / 10)));
        this.fillPath.lineTo((float) (this.width / 6), (float) ((this.height / 2) + (this.height / 8)));
        this.fillPath.lineTo((float) (this.width / 4), (float) ((this.height / 2) + (this.height / 10)));
        this.fillPath.lineTo((float) this.width, (float) this.height);
        this.fillPath.lineTo(0.0f, (float) this.height);
        this.fillPath.lineTo(0.0f, (float) ((this.height / 2) + (this.height / 8)));
        canvas.drawPath(this.fillPath, this.categoryPaint);
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[2]));
        this.fillPath.reset();
        // Entry 2 forms the first full-height vertical stripe, starting at 2/5 of the width and 2
        // * y30 wide. At a width of 1080 it runs from x = 432 to 468.
        this.fillPath.moveTo((float) ((this.width * 2) / 5), 0.0f);
        this.fillPath.lineTo((float) ((this.width * 2) / 5), (float) this.height);
        this.fillPath.lineTo((float) (((this.width * 2) / 5) + (this.y30 * 2)), (float) this.height);
        this.fillPath.lineTo((float) (((this.width * 2) / 5) + (this.y30 * 2)), 0.0f);
        this.fillPath.lineTo((float) ((this.width * 2) / 5), 0.0f);
        canvas.drawPath(this.fillPath, this.categoryPaint);
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[2]));
        this.fillPath.reset();
        // A small four-point flag hangs off the stripe's left edge. Its x offsets use y30, while
        // its y offsets mix height fractions with y30 multiples, so the flag's shape changes with
        // the aspect ratio.
        this.fillPath.moveTo((float) ((this.width * 2) / 5), (float) (((this.height * 2) / 5) - (this.height / 20)));
        this.fillPath.lineTo((float) (((this.width * 2) / 5) - (this.y30 * 2)), (float) ((((this.height * 2) / 5) - (this.height / 20)) - (this.height / 15)));
        this.fillPath.lineTo((float) (((((this.width * 2) / 5) - (this.y30 * 2)) + (this.y30 / 2))), (float) ((((this.height * 2) / 5) - (this.height / 20)) - (this.height / 15)));
        this.fillPath.lineTo((float) ((this.width * 2) / 5), (float) ((((this.height * 2) / 5) - (this.height / 20)) - (this.y30 * 2)));
        this.fillPath.lineTo((float) ((this.width * 2) / 5), (float) (((this.height * 2) / 5) - (this.height / 20)));
        canvas.drawPath(this.fillPath, this.categoryPaint);
        // Without a color change, this mirrored flag also uses entry 2 and sticks out from the
        // stripe's right edge at a quarter of the height.
        this.fillPath.reset();
        this.fillPath.moveTo((float) (((this.width * 2) / 5) + (this.y30 * 2)), (float) (this.height / 4));
        this.fillPath.lineTo((float) (((this.width * 2) / 5) + (this.y30 * 4)), (float) ((this.height / 4) - (this.height / 20)));
        this.fillPath.lineTo((float) ((((this.width * 2) / 5) + (this.y30 * 4)) - (this.y30 / 2)), (float) ((this.height / 4) - (this.height / 20)));
        this.fillPath.lineTo((float) (((this.width * 2) / 5) + (this.y30 * 2)), (float) ((this.height / 4) - (this.y30 * 2)));
        this.fillPath.lineTo((float) (((this.width * 2) / 5) + (this.y30 * 2)), (float) (this.height / 4));
        canvas.drawPath(this.fillPath, this.categoryPaint);
        this.categoryPaint.setStyle(Paint.Style.FILL);
        this.fillPath.reset();
        // A wide stripe starts at mid-width and is 5 * y30 wide, which is x = 540 to 630 at a
        // width of 1080.
        this.fillPath.moveTo((float) (this.width / 2), 0.0f);
        this.fillPath.lineTo((float) (this.width / 2), (float) this.height);
        this.fillPath.lineTo((float) ((this.width / 2) + (this.y30 * 5)), (float) this.height);
        this.fillPath.lineTo((float) ((this.width / 2) + (this.y30 * 5)), 0.0f);
        this.fillPath.lineTo((float) (this.width / 2), 0.0f);
        canvas.drawPath(this.fillPath, this.categoryPaint);
        this.fillPath.reset();
        // This stripe is 3 * y30 wide and starts at 3/5 of the width plus 5 * y30, so at a width
        // of 1080 it spans x = 738 to 792.
        this.fillPath.moveTo((float) (((this.width * 3) / 5) + (this.y30 * 5)), 0.0f);
        this.fillPath.lineTo((float) (((this.width * 3) / 5) + (this.y30 * 5)), (float) this.height);
        this.fillPath.lineTo((float) (((this.width * 3) / 5) + (this.y30 * 5) + (this.y30 * 3)), (float) this.height);
        this.fillPath.lineTo((float) (((this.width * 3) / 5) + (this.y30 * 5) + (this.y30 * 3)), 0.0f);
        this.fillPath.lineTo((float) (((this.width * 3) / 5) + (this.y30 * 5)), 0.0f);
        canvas.drawPath(this.fillPath, this.categoryPaint);
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[2]));
        this.fillPath.reset();
        // A left-side flag on the previous stripe, placed lower than the first flag at 2/5 of the
        // height minus height/15.
        this.fillPath.moveTo((float) (((this.width * 3) / 5) + (this.y30 * 5)), (float) (((this.height * 2) / 5) - (this.height / 15)));
        this.fillPath.lineTo((float) ((((this.width * 3) / 5) + (this.y30 * 5)) - (this.y30 * 2)), (float) ((((this.height * 2) / 5) - (this.height / 15)) - (this.height / 15)));
        this.fillPath.lineTo((float) (((((this.width * 3) / 5) + (this.y30 * 5)) - (this.y30 * 2)) + (this.y30 / 2)), (float) ((((this.height * 2) / 5) - (this.height / 15)) - (this.height / 15)));
        this.fillPath.lineTo((float) (((this.width * 3) / 5) + (this.y30 * 5)), (float) ((((this.height * 2) / 5) - (this.height / 15)) - (this.y30 * 2)));
        this.fillPath.lineTo((float) (((this.width * 3) / 5) + (this.y30 * 5)), (float) (((this.height * 2) / 5) - (this.height / 15)));
        canvas.drawPath(this.fillPath, this.categoryPaint);
        this.fillPath.reset();
        // A 4 * y30 stripe starting at 3/4 of the width plus y30, which is x = 828 to 900 at a
        // width of 1080.
        this.fillPath.moveTo((float) (((this.width * 3) / 4) + this.y30), 0.0f);
        this.fillPath.lineTo((float) (((this.width * 3) / 4) + this.y30), (float) this.height);
        this.fillPath.lineTo((float) (((this.width * 3) / 4) + this.y30 + (this.y30 * 4)), (float) this.height);
        this.fillPath.lineTo((float) (((this.width * 3) / 4) + this.y30 + (this.y30 * 4)), 0.0f);
        this.fillPath.lineTo((float) (((this.width * 3) / 4) + this.y30), 0.0f);
        canvas.drawPath(this.fillPath, this.categoryPaint);
        this.fillPath.reset();
        // The narrowest stripe is at 9/10 of the width plus y30 and 2 * y30 wide, which is x = 990
        // to 1026 at a width of 1080.
        this.fillPath.moveTo((float) (((this.width * 9) / 10) + this.y30), 0.0f);
        this.fillPath.lineTo((float) (((this.width * 9) / 10) + this.y30), (float) this.height);
        this.fillPath.lineTo((float) (((this.width * 9) / 10) + this.y30 + (this.y30 * 2)), (float) this.height);
        this.fillPath.lineTo((float) (((this.width * 9) / 10) + this.y30 + (this.y30 * 2)), 0.0f);
        this.fillPath.lineTo((float) (((this.width * 9) / 10) + this.y30), 0.0f);
        canvas.drawPath(this.fillPath, this.categoryPaint);
        this.fillPath.reset();
        // A right-side flag on the last stripe at a third of the height.
        this.fillPath.moveTo((float) (((this.width * 9) / 10) + (this.y30 * 3)), (float) (this.height / 3));
        this.fillPath.lineTo((float) (((this.width * 9) / 10) + (this.y30 * 5)), (float) ((this.height / 3) - (this.height / 20)));
        this.fillPath.lineTo((float) ((((this.width * 9) / 10) + (this.y30 * 5)) - (this.y30 / 2)), (float) ((this.height / 3) - (this.height / 20)));
        this.fillPath.lineTo((float) (((this.width * 9) / 10) + (this.y30 * 3)), (float) ((this.height / 3) - (this.y30 * 2)));
        this.fillPath.lineTo((float) (((this.width * 9) / 10) + (this.y30 * 3)), (float) (this.height / 3));
        canvas.drawPath(this.fillPath, this.categoryPaint);
        // Entry 6 fills a region whose top edge slopes from height/2 + height/6 on the left up to
        // height/2 + height/20 on the right. Because it is drawn after the stripes, it covers
        // their lower parts.
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[6]));
        this.fillPath.reset();
        this.fillPath.moveTo(0.0f, (float) ((this.height / 2) + (this.height / 6)));
        this.fillPath.lineTo((float) this.width, (float) ((this.height / 2) + (this.height / 20)));
        this.fillPath.lineTo((float) this.width, (float) this.height);
        this.fillPath.lineTo(0.0f, (float) this.height);
        this.fillPath.lineTo(0.0f, (float) ((this.height / 2) + (this.height / 6)));
        canvas.drawPath(this.fillPath, this.categoryPaint);
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[8]));
        this.fillPath.reset();
        this.fillPath.moveTo(0.0f, (float) ((this.height / 2) - (this.height / 10)));
        // Only this second move starts the contour, so the stepped shape begins at (width/6,
        // height/2 - height/11).
        this.fillPath.moveTo((float) (this.width / 6), (float) ((this.height / 2) - (this.height / 11)));
        this.fillPath.lineTo((float) (this.width / 6), (float) ((this.height / 2) - (this.height / 11)) + (this.height / 60));
        this.fillPath.lineTo((float) (this.width / 4), (float) ((this.height / 2) - (this.height / 11)) + (this.height / 60));
        // The outline steps down twice, at a quarter and then a third of the width, before
        // dropping to height/20 below its starting height.
        this.fillPath.lineTo((float) (this.width / 4), (float) ((this.height / 2) - (this.height / 11)) + (this.height / 60) + (this.height / 50));
        this.fillPath.lineTo((float) (this.width / 3), (float) ((this.height / 2) - (this.height / 11)) + (this.height / 60) + (this.height / 50));
        this.fillPath.lineTo((float) (this.width / 3), (float) ((this.height / 2) - (this.height / 11)) + (this.height / 20));
        this.fillPath.lineTo(0.0f, (float) ((this.height / 2) - (this.height / 11)) + (this.height / 20));
        // The last point is not the start, and filling closes the contour with a straight edge
        // back to (width/6, height/2 - height/11).
        this.fillPath.lineTo(0.0f, (float) ((this.height / 2) - (this.height / 9)));
        canvas.drawPath(this.fillPath, this.categoryPaint);
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[9]));
        // Each of the five entry-9 strips starts at the edges of one vertical stripe just below
        // the middle and widens as it runs down to the right edge. They are drawn after the sloped
        // region so they stay visible on top of it.
        this.wavePath.reset();
        this.wavePath.moveTo((float) (((this.width * 9) / 10) + (this.y30 * 3)), (float) ((this.height / 2) + (this.height / 18)));
        this.wavePath.lineTo((float) this.width, (float) ((this.height / 2) + (this.height / 10)));
        this.wavePath.lineTo((float) this.width, (float) ((this.height / 2) + (this.height / 10)) + (this.height / 30));
        this.wavePath.lineTo((float) (((this.width * 9) / 10) + this.y30), (float) ((this.height / 2) + (this.height / 18)) + (this.height / 150));
        this.wavePath.lineTo((float) (((this.width * 9) / 10) + (this.y30 * 3)), (float) ((this.height / 2) + (this.height / 18)));
        canvas.drawPath(this.wavePath, this.categoryPaint);
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[9]));
        this.wavePath.reset();
        // This strip is anchored to the stripe at 3/4 of the width plus y30 and spans that
        // stripe's full 4 * y30 width.
        this.wavePath.moveTo((float) (((this.width * 3) / 4) + (this.y30 * 5)), (float) ((this.height / 2) + (this.height / 18)) + (this.height / 65));
        this.wavePath.lineTo((float) this.width, (float) ((this.height / 2) + (this.height / 5)));
        this.wavePath.lineTo((float) this.width, (float) ((this.height / 2) + (this.height / 5)) + (this.height / 20));
        this.wavePath.lineTo((float) (((this.width * 3) / 4) + this.y30), (float) ((this.height / 2) + (this.height / 18)) + (this.height / 45));
        this.wavePath.lineTo((float) (((this.width * 3) / 4) + (this.y30 * 5)), (float) ((this.height / 2) + (this.height / 18)) + (this.height / 65));
        canvas.drawPath(this.wavePath, this.categoryPaint);
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[9]));
        this.wavePath.reset();
        // Anchored to the 3 * y30 stripe, this strip meets the right edge lower than the previous
        // one.
        this.wavePath.moveTo((float) (((this.width * 3) / 5) + (this.y30 * 5) + (this.y30 * 3)), (float) ((this.height / 2) + (this.height / 18)) + (this.height / 40));
        this.wavePath.lineTo((float) this.width, (float) ((this.height / 2) + (this.height / 4)) + (this.height / 40));
        this.wavePath.lineTo((float) this.width, (float) ((this.height / 2) + (this.height / 4)) + (this.height / 40) + (this.height / 25));
        this.wavePath.lineTo((float) (((this.width * 3) / 5) + (this.y30 * 5)), (float) ((this.height / 2) + (this.height / 18)) + (this.height / 30));
        this.wavePath.lineTo((float) (((this.width * 3) / 5) + (this.y30 * 5) + (this.y30 * 3)), (float) ((this.height / 2) + (this.height / 18)) + (this.height / 40));
        canvas.drawPath(this.wavePath, this.categoryPaint);
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[9]));
        this.wavePath.reset();
        // Anchored to the mid-width stripe, this strip ends thicker at the right edge, height/15
        // high.
        this.wavePath.moveTo((float) ((this.width / 2) + (this.y30 * 5)), (float) ((this.height / 2) + (this.height / 18)) + (this.height / 23));
        this.wavePath.lineTo((float) this.width, (float) ((this.height / 2) + (this.height / 3)) + (this.height / 20));
        this.wavePath.lineTo((float) this.width, (float) ((this.height / 2) + (this.height / 3)) + (this.height / 20) + (this.height / 15));
        this.wavePath.lineTo((float) (this.width / 2), (float) ((this.height / 2) + (this.height / 18)) + (this.height / 19));
        this.wavePath.lineTo((float) ((this.width / 2) + (this.y30 * 5)), (float) ((this.height / 2) + (this.height / 18)) + (this.height / 23));
        canvas.drawPath(this.wavePath, this.categoryPaint);
        this.categoryPaint.setColor(Color.parseColor(this.categoryColors[9]));
        this.wavePath.reset();
        this.wavePath.moveTo((float) (((this.width * 2) / 5) + (this.y30 * 2)), (float) ((this.height / 2) + (this.height / 18)) + (this.height / 16));
        // The last strip, from the first vertical stripe, runs to the bottom-right corner and ends
        // on the bottom edge at width - 3 * y30.
        this.wavePath.lineTo((float) this.width, (float) this.height);
        this.wavePath.lineTo((float) (this.width - (this.y30 * 3)), (float) this.height);
        this.wavePath.lineTo((float) ((this.width * 2) / 5), (float) ((this.height / 2) + (this.height / 18)) + (this.height / 15));
        this.wavePath.lineTo((float) (((this.width * 2) / 5) + (this.y30 * 2)), (float) ((this.height / 2) + (this.height / 18)) + (this.height / 16));
        canvas.drawPath(this.wavePath, this.categoryPaint);
        // Six arrows are drawn last, so they sit on top of everything; each has size width/20 and
        // so spans width/10. This first y mixes width into a vertical position: at 1080 by 1920 it
        // is 768 - 360 + 32 = 440. The arrows reuse fillPath, which drawArrow clears before
        // building each one.
        drawArrow(canvas, (float) (this.width / 5), (float) (((this.height * 2) / 5) - (this.width / 3)) + (this.height / 60), (float) (this.width / 20), this.fillPath);
        drawArrow(canvas, (float) ((this.width / 5) + (this.width / 15)), (float) (this.height / 5) + (this.height / 50), (float) (this.width / 20), this.fillPath);
        // The x offset subtracts a height fraction, width/5 - height/15, which at 1080 by 1920 is
        // 216 - 128 = 88.
        float arrowX = (float) ((this.width / 5) - (this.height / 15));
        // This local copy shadows the field with the same value and is used only for the next
        // arrow's y.
        int height = this.height;
        drawArrow(canvas, arrowX, (float) ((height / 7) + (height / 50)), (float) (this.width / 20), this.fillPath);
        drawArrow(canvas, (float) (this.width / 5), (float) (this.height / 7) + (this.height / 40), (float) (this.width / 20), this.fillPath);
        // The arrows at height/10 sit highest; at a height of 1920 this one is at y = 192 + 38 =
        // 230.
        drawArrow(canvas, (float) (this.width / 5), (float) (this.height / 10) + (this.height / 50), (float) (this.width / 20), this.fillPath);
        drawArrow(canvas, (float) ((this.width / 5) + (this.width / 15)), (float) (this.height / 10) + (this.height / 40), (float) (this.width / 20), this.fillPath);
    }
}
