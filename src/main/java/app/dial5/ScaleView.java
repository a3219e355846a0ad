/*
 * Draws a fixed figure of eight rounded, three-shade colour bands around the view, with a
 * two-digit number on each, sized entirely from the width and height given to the constructor. The
 * constructor derives every coordinate once into int and float fields. onDraw hands the canvas to
 * drawTicks, which paints the eight bands and then the eight numbers. One shared Path is rewound
 * with reset between shapes, and fillPaint is recoloured before each fill, so shapes are built and
 * drawn one at a time in order. The typeface and label callbacks do nothing here.
 */
package app.dial5;

import app.callback.TypefaceListener;
import app.model.ListEntry;
import app.util.LauncherState;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

public final class ScaleView extends RelativeLayout implements TypefaceListener {

    /**
     * Scratch path reused for every band section and label baseline; resetting it before a shape
     * keeps earlier contours out of that shape's fill.
     */
    public Path path;

    /**
     * fillPaint fills every band section and takes a new colour before each one.
     */
    public Paint fillPaint, strokePaint;

    /**
     * White, anti-aliased text, six units high and centre-aligned.
     */
    public TextPaint textPaint;

    /**
     * scale and ratio only enter the start angle computed in onDraw, with phase as its base; phase
     * starts at 0.
     */
    public float scale, ratio, phase;

    public String[] colors;

    public int height, width;

    /**
     * Pixel offsets derived from width and height by integer division, so each one is truncated;
     * the constructor gives worked values.
     */
    public int unit, segmentX, thirdX, inset, halfX, offsetX,
            topY, bottomY, lowerY, midY, thinGap, gap;

    // vertical extent of the side bands, split into thirds when drawn
    public float span;

    /**
     * Empty: the numbers drawn are fixed strings, so there is nothing to reload.
     */
    @Override
    public final void reloadLabels() {
    }

    /**
     * All geometry is computed once here from the width and height passed in, not from the
     * laid-out size. colors needs at least eight entries, each a six-digit hex colour without "#".
     */
    public ScaleView(Context ctx, int width, int height, float ratio, String[] colors) {
        super(ctx);

        this.width = width;
        this.height = height;
        this.scale = 2.5f;
        this.ratio = ratio;
        this.phase = 0;
        this.colors = colors;

        // One sixtieth of the width, truncated, which scales the text size and most horizontal
        // insets; width 600 gives 10, and a width below 60 gives 0, collapsing those insets and
        // the text.
        this.unit = width / 60;

        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // Six units, so 60 px when the width is 600.
        textPaint.setTextSize(unit * 6f);
        textPaint.setColor(Color.WHITE);

        textPaint.setTextAlign(Paint.Align.CENTER);
        this.path = new Path();

        // With width 600 and height 1200 these give topY 240, bottomY 400, lowerY 200, inset 171
        // (1200/7 truncated), midY 600, segmentX 100, halfX 300, thirdX 200, offsetX 90, gap 24
        // and thinGap 20. The examples below use these numbers.
        this.topY = height / 5;
        this.bottomY = height / 3;
        this.lowerY = height / 6;
        this.inset = height / 7;
        this.midY = height / 2;
        this.segmentX = width / 6;
        this.halfX = width / 2;
        this.thirdX = width / 3;
        this.offsetX = unit * 9;
        this.gap = height / 50;
        this.thinGap = height / 60;
        // 3*height is an int product divided as a float, so span keeps fractions: 3600/5f - 171 =
        // 549 in the example, giving thirds of 183 and 366 for the side bands.
        this.span = (3*height) / 5f - inset;
    }

    /**
     * Empty: textPaint keeps its default typeface.
     */
    @Override
    public final void applyTypeface(Typeface tf) {
    }

    /**
     * Draws eight bands, each in three shades of its colour
     * (full, "B3" and "66" alpha), followed by the numbers "01" to "08".
     */
    public final void drawTicks(Canvas c, float startAngle, float sweep,
                           String strokeColor, ListEntry entry) {

        // colors[0] must be six hex digits. "#" plus six digits parses as opaque, and the "#B3"
        // and "#66" forms below become eight-digit ARGB. Any other length makes Color.parseColor
        // throw IllegalArgumentException and the draw fails.
        fillPaint.setColor(Color.parseColor("#" + colors[0]));
        strokePaint.setColor(Color.parseColor("#" + strokeColor));
        // Band colors[0] spans x from unit to halfX and y from topY to bottomY+gap, 10..300 by
        // 240..424 in the example. It is cut into three sections at x 110 and 210.
        path.moveTo(unit, bottomY + gap);
        path.lineTo(unit + segmentX, bottomY + gap);
        path.lineTo(unit + segmentX, topY);
        path.lineTo(unit * 5, topY);
        // Rounds the top-left corner: the curve leaves the top edge 4 units in from the left,
        // bends toward the corner point (unit, topY) and meets the left edge height/15 lower, from
        // (50,240) to (10,320) in the example.
        path.quadTo(unit, topY, unit, topY + height / 15f);
        path.lineTo(unit, bottomY + gap);
        c.drawPath(path, fillPaint);

        // Middle section, x 110..210, with alpha 0xB3 (179 of 255).
        fillPaint.setColor(Color.parseColor("#B3" + colors[0]));
        path.reset();
        path.moveTo(segmentX + unit, bottomY + gap);
        path.lineTo(thirdX + unit, bottomY + gap);
        path.lineTo(thirdX + unit, topY);
        path.lineTo(segmentX + unit, topY);
        path.lineTo(segmentX + unit, bottomY + gap);
        c.drawPath(path, fillPaint);

        // Innermost section, x 210..300, with alpha 0x66 (102 of 255); the number "08" is later
        // drawn on it.
        fillPaint.setColor(Color.parseColor("#66" + colors[0]));
        path.reset();
        path.moveTo(thirdX + unit, bottomY + gap);
        path.lineTo(halfX, bottomY + gap);
        path.lineTo(halfX, topY);
        path.lineTo(thirdX + unit, topY);
        path.lineTo(thirdX + unit, bottomY + gap);
        c.drawPath(path, fillPaint);

        // Band colors[1] runs along the top edge, x from unit*10 to halfX+unit*8 and y from
        // thinGap to lowerY, 100..380 by 20..200 in the example, split at 190 and 290.
        // offsetX+unit equals unit*10, so the corner curve's control point sits on the band's left
        // edge.
        fillPaint.setColor(Color.parseColor("#" + colors[1]));
        path.reset();
        path.moveTo(unit * 10, lowerY);
        path.lineTo(offsetX + segmentX, lowerY);
        path.lineTo(offsetX + segmentX, thinGap);
        path.lineTo(unit * 14, thinGap);
        path.quadTo(offsetX + unit, thinGap, unit * 10, thinGap + height / 15f);
        path.lineTo(unit * 10, lowerY);

        c.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor("#B3" + colors[1]));
        path.reset();
        path.moveTo(offsetX + segmentX, lowerY);
        path.lineTo(offsetX + thirdX, lowerY);
        path.lineTo(offsetX + thirdX, thinGap);
        path.lineTo(offsetX + segmentX, thinGap);
        path.lineTo(offsetX + segmentX, lowerY);
        c.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor("#66" + colors[1]));
        path.reset();
        path.moveTo(thirdX + offsetX, lowerY);
        path.lineTo(halfX + unit * 8, lowerY);
        path.lineTo(halfX + unit * 8, thinGap);
        path.lineTo(thirdX + offsetX, thinGap);
        path.lineTo(thirdX + offsetX, lowerY);
        c.drawPath(path, fillPaint);

        // Bands colors[2] and colors[3] are the first two turned 180 degrees about the centre:
        // each x becomes width - x and each y becomes height - y. colors[2] covers x 300..590 and
        // y 776..960, with its rounded corner at the bottom right.
        path.reset();
        fillPaint.setColor(Color.parseColor("#" + colors[2]));
        path.moveTo(width - unit, height - bottomY - gap);
        path.lineTo(width - segmentX - unit, height - bottomY - gap);
        path.lineTo(width - segmentX - unit, height - topY);
        path.lineTo(width - unit * 5, height - topY);
        path.quadTo(width - unit, height - topY, width - unit, height - topY
                - height / 15f);
        path.lineTo(width - unit, height - bottomY - gap);
        c.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor("#B3" + colors[2]));
        path.reset();
        path.moveTo(width - segmentX - unit, height - bottomY - gap);
        path.lineTo(width - thirdX - unit, height - bottomY - gap);
        path.lineTo(width - thirdX - unit, height - topY);
        path.lineTo(width - segmentX - unit, height - topY);
        path.lineTo(width - segmentX - unit, height - bottomY - gap);
        c.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor("#66" + colors[2]));
        path.reset();
        path.moveTo(width - thirdX - unit, height - bottomY - gap);
        path.lineTo(width - halfX, height - bottomY - gap);
        path.lineTo(width - halfX, height - topY);
        path.lineTo(width - thirdX - unit, height - topY);
        path.lineTo(width - thirdX - unit, height - bottomY - gap);
        c.drawPath(path, fillPaint);

        // colors[3] mirrors colors[1] the same way, covering x 220..500 and y 1000..1180 in the
        // example.
        fillPaint.setColor(Color.parseColor("#" + colors[3]));
        path.reset();
        path.moveTo(width - unit * 10, height - lowerY);
        path.lineTo(width - segmentX - offsetX, height - lowerY);
        path.lineTo(width - segmentX - offsetX, height - thinGap);
        path.lineTo(width - unit * 14, height - thinGap);
        path.quadTo(width - unit - offsetX, height - thinGap, width - unit * 10,
                height - thinGap - height / 15f);
        path.lineTo(width - unit * 10, height - lowerY);
        c.drawPath(path, fillPaint);

        path.reset();
        fillPaint.setColor(Color.parseColor("#B3" + colors[3]));
        path.reset();
        path.moveTo(width - segmentX - offsetX, height - lowerY);
        path.lineTo(width - thirdX - offsetX, height - lowerY);
        path.lineTo(width - thirdX - offsetX, height - thinGap);
        path.lineTo(width - segmentX - offsetX, height - thinGap);
        path.lineTo(width - segmentX - offsetX, height - lowerY);
        c.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor("#66" + colors[3]));
        path.reset();
        path.moveTo(width - thirdX - offsetX, height - lowerY);
        path.lineTo(width - halfX - unit * 8, height - lowerY);
        path.lineTo(width - halfX - unit * 8, height - thinGap);
        path.lineTo(width - thirdX - offsetX, height - thinGap);
        path.lineTo(width - thirdX - offsetX, height - lowerY);
        c.drawPath(path, fillPaint);

        // Band colors[4] is a vertical strip on the right edge, x from width-segmentX+unit to
        // width (width - unit + unit). From the top down it is opaque with a rounded top-right
        // corner, then B3, then 66, at y 171..364, 364..547 and 547..730 in the example. The lower
        // boundaries are 3h/5 + unit minus two thirds, one third and none of span.
        path.reset();
        fillPaint.setColor(Color.parseColor("#" + colors[4]));
        path.moveTo(width - segmentX + unit, height * 3 / 5f
                - span * 2f / 3f + unit);
        path.lineTo(width - unit + unit, height * 3 / 5f
                - span * 2f / 3f + unit);
        path.lineTo(width - unit + unit, inset + height / 15f);
        path.quadTo(width - unit + unit, inset, width - unit * 6, inset);
        path.lineTo(width - segmentX + unit, inset);
        path.lineTo(width - segmentX + unit, height * 3 / 5f
                - span * 2f / 3f + unit);
        c.drawPath(path, fillPaint);

        path.reset();
        fillPaint.setColor(Color.parseColor("#B3" + colors[4]));
        path.moveTo(width - segmentX + unit, height * 3 / 5f - span / 3f
                + unit);
        path.lineTo(width - unit + unit, height * 3 / 5f - span / 3f
                + unit);
        path.lineTo(width - unit + unit, height * 3 / 5f
                - span * 2f / 3f + unit);
        path.lineTo(width - segmentX + unit, height * 3 / 5f
                - span * 2f / 3f + unit);
        path.lineTo(width - segmentX + unit, height * 3 / 5f - span / 3f
                + unit);
        c.drawPath(path, fillPaint);

        path.reset();
        fillPaint.setColor(Color.parseColor("#66" + colors[4]));
        path.moveTo(width - segmentX + unit, height * 3 / 5f + unit);
        path.lineTo(width - unit + unit, height * 3 / 5f + unit);
        path.lineTo(width - unit + unit, height * 3 / 5f - span / 3f + unit);
        path.lineTo(width - segmentX + unit, height * 3 / 5f - span / 3f
                + unit);
        path.lineTo(width - segmentX + unit, height * 3 / 5f + unit);
        c.drawPath(path, fillPaint);

        path.reset();

        path.reset();
        // Band colors[5] is a column left of that strip, x from width-thirdX to
        // width-segmentX-unit (400..490). It is opaque with a rounded top-right corner from
        // thinGap to lowerY+unit (20..210), then B3 to bottomY+unit (210..410) and 66 to midY+unit
        // (410..610).
        fillPaint.setColor(Color.parseColor("#" + colors[5]));
        path.moveTo(width - thirdX, lowerY + unit);
        path.lineTo(width - segmentX - unit, lowerY + unit);
        path.lineTo(width - segmentX - unit, thinGap + height / 15f);
        path.quadTo(width - segmentX - unit, thinGap, width - segmentX - unit
                * 5, thinGap);
        path.lineTo(width - thirdX, thinGap);
        path.lineTo(width - thirdX, lowerY + unit);
        c.drawPath(path, fillPaint);

        path.reset();
        fillPaint.setColor(Color.parseColor("#B3" + colors[5]));
        path.moveTo(width - thirdX, bottomY + unit);
        path.lineTo(width - segmentX - unit, bottomY + unit);
        path.lineTo(width - segmentX - unit, lowerY + unit);
        path.lineTo(width - thirdX, lowerY + unit);
        path.lineTo(width - thirdX, bottomY + unit);
        c.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor("#66" + colors[5]));
        path.reset();
        path.moveTo(width - thirdX, midY + unit);
        path.lineTo(width - segmentX - unit, midY + unit);
        path.lineTo(width - segmentX - unit, bottomY + unit);
        path.lineTo(width - thirdX, bottomY + unit);
        path.lineTo(width - thirdX, midY + unit);
        c.drawPath(path, fillPaint);

        // colors[6] and colors[7] mirror colors[4] and colors[5] through the centre. height -
        // height*3/5f is 2h/5, which is 480 in the example, so colors[6] covers x 0..90. Its
        // opaque section, rounded at the bottom left, runs from y 836 to height-inset 1029, with
        // B3 above it from 653 and 66 from 470.
        fillPaint.setColor(Color.parseColor("#" + colors[6]));
        path.reset();
        path.moveTo(segmentX - unit, span * 2f / 3f
                + (height - height * 3 / 5f) - unit);
        path.lineTo(0, span * 2f / 3f + (height - height * 3 / 5f) - unit);
        path.lineTo(0, height - inset - height / 15f);
        path.quadTo(0, height - inset, unit * 6, height - inset);
        path.lineTo(segmentX - unit, height - inset);
        path.lineTo(segmentX - unit, span * 2f / 3f
                + (height - height * 3 / 5f) - unit);
        c.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor("#B3" + colors[6]));
        path.reset();
        path.moveTo(segmentX - unit, span / 3f + (height - height * 3 / 5f)
                - unit);
        path.lineTo(0, span / 3f + (height - height * 3 / 5f) - unit);
        path.lineTo(0, span * 2f / 3f + (height - height * 3 / 5f) - unit);
        path.lineTo(segmentX - unit, span * 2f / 3f
                + (height - height * 3 / 5f) - unit);
        path.lineTo(segmentX - unit, span / 3f + (height - height * 3 / 5f)
                - unit);
        c.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor("#66" + colors[6]));
        path.reset();
        path.moveTo(segmentX - unit, height - height * 3 / 5f - unit);
        path.lineTo(0, height - height * 3 / 5f - unit);
        path.lineTo(0, span / 3f + (height - height * 3 / 5f) - unit);
        path.lineTo(segmentX - unit, span / 3f + (height - height * 3 / 5f)
                - unit);
        path.lineTo(segmentX - unit, height - height * 3 / 5f - unit);
        c.drawPath(path, fillPaint);

        path.reset();
        path.reset();
        // colors[7] covers x 110..200: opaque with a rounded bottom-left corner from y 990 to
        // 1180, then B3 at 790..990 and 66 at 590..790 in the example.
        fillPaint.setColor(Color.parseColor("#" + colors[7]));
        path.moveTo(thirdX, height - lowerY - unit);
        path.lineTo(segmentX + unit, height - lowerY - unit);
        path.lineTo(segmentX + unit, height - thinGap - height / 15f);
        path.quadTo(segmentX + unit, height - thinGap, segmentX + unit * 5,
                height - thinGap);
        path.lineTo(thirdX, height - thinGap);
        path.lineTo(thirdX, height - lowerY - unit);
        c.drawPath(path, fillPaint);

        path.reset();
        fillPaint.setColor(Color.parseColor("#B3" + colors[7]));
        path.moveTo(thirdX, height - bottomY - unit);
        path.lineTo(segmentX + unit, height - bottomY - unit);
        path.lineTo(segmentX + unit, height - lowerY - unit);
        path.lineTo(thirdX, height - lowerY - unit);
        path.lineTo(thirdX, height - bottomY - unit);
        c.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor("#66" + colors[7]));
        path.reset();
        path.moveTo(thirdX, height - midY - unit);
        path.lineTo(segmentX + unit, height - midY - unit);
        path.lineTo(segmentX + unit, height - bottomY - unit);
        path.lineTo(thirdX, height - bottomY - unit);
        path.lineTo(thirdX, height - midY - unit);
        c.drawPath(path, fillPaint);

        // band numbers
        path.reset();
        // Each number is drawn along a short left-to-right horizontal path, so it stays upright
        // with its baseline on that line, and CENTER alignment centres it on the path's midpoint.
        // Each lands in the 66 section of one band: "01" is centred at x 340, y 150, inside
        // colors[1]'s band.
        path.moveTo(thirdX + offsetX, height / 8f);
        path.lineTo(halfX + offsetX, height / 8f);
        c.drawTextOnPath("01", path, 0, 0, textPaint);

        path.reset();
        // "02" sits in colors[5]'s faintest section, at x 450, y 580 in the example.
        path.moveTo(width - thirdX, midY - thinGap);
        path.lineTo(width - segmentX, midY - thinGap);
        c.drawTextOnPath("02", path, 0f, 0f, textPaint);

        path.reset();
        // "03" sits in colors[4]'s faintest section, at x 555, y 700.
        path.moveTo(width - segmentX + unit, midY + height / 12f);
        path.lineTo(width, midY + height / 12f);
        c.drawTextOnPath("03", path, 0, 0, textPaint);

        path.reset();
        // "08" sits in colors[0]'s faintest section, at x 255, y 373.
        path.moveTo(thirdX + unit, topY + height / 9f);
        path.lineTo(halfX, topY + height / 9f);
        c.drawTextOnPath("08", path, 0, 0, textPaint);

        path.reset();
        // "05" sits in colors[3]'s faintest section, at x 260, y 1140.
        path.moveTo(width - halfX - offsetX, height - height / 20f);
        path.lineTo(width - thirdX - offsetX, height - height / 20f);
        c.drawTextOnPath("05", path, 0, 0, textPaint);

        path.reset();
        // "04" sits in colors[2]'s faintest section, at x 345, y 920.
        path.moveTo(width - halfX, height - topY - height / 30f);
        path.lineTo(width - thirdX - unit, height - topY - height / 30f);
        c.drawTextOnPath("04", path, 0, 0, textPaint);

        path.reset();
        path.reset();
        // "06" sits in colors[7]'s faintest section, at x 150, y 720.
        path.moveTo(segmentX, height - midY + height / 10f);
        path.lineTo(thirdX, height - midY + height / 10f);
        c.drawTextOnPath("06", path, 0, 0, textPaint);

        path.reset();
        // "07" sits in colors[6]'s faintest section, at x 50, y 600.
        path.moveTo(0, height - midY);
        path.lineTo(segmentX, height - midY);
        c.drawTextOnPath("07", path, 0, 0, textPaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The loop runs only for i = 0, so the start angle passed is just phase, and colors[0] is
        // the only entry used.
        for (int i = 0; i < 1; i++) {
            // LauncherState.apps.get(1) is evaluated on every draw, so apps must hold an element
            // at index 1 whenever this view draws.
            drawTicks(canvas, (phase + ratio * i + scale * i), 43f,
                    colors[i], LauncherState.apps.get(1));
        }
    }
}
