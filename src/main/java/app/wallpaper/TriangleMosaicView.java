/*
 * Paints a fixed mosaic of polygons over a black background, mostly triangles with a few four- and
 * five-sided cells, with their vertices written as percentages of the width and height given to
 * the constructor. The constructor derives one size unit from the width and builds the reusable
 * path, paints, corner effect and blur filter. onDraw then changes those shared objects in a
 * strict order. It fills the area black and strokes each cell with rounded corners, in a tint
 * drawn fresh from colorKeys through randomColorIndex, so edge colors differ on every redraw. It
 * then switches the same paint to fill, stamps dots on the cell corners three times (black, a
 * fixed tint, that tint blurred) and clears the blur before returning.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import paint.AngleMath;

/**
 * Draws a triangle mosaic on a black background: every triangle is stroked in a randomly
 * chosen tint, then the vertices are marked with dots, a tinted layer and a blurred layer.
 */

public final class TriangleMosaicView extends ThemedLayout {
    /**
     * Horizontal scale for every x coordinate, each computed as width*p/100 during onDraw.
     * strokeUnit and bounds are derived from it only once, in the constructor, so assigning a new
     * width later moves the vertices but leaves the dot size and background rectangle at their old
     * values.
     */
    public int width;
    /**
     * Vertical scale for every y coordinate, each computed as height*p/100 during onDraw. bounds
     * copies it once at construction, so a later assignment changes vertex positions but not the
     * black background rectangle.
     */
    public int height;
    /**
     * Size unit derived from the width by integer division by 80. A width of 1080 gives 13 (13.5
     * truncated), 720 gives 9. It is the dot radius, half the corner-rounding radius and eight
     * times the stroke width. Any width under 80 makes it 0.
     */
    public int strokeUnit;
    /**
     * Single path shared by every cell. Each cell calls reset before its moveTo, so the path holds
     * only the contour about to be stroked and earlier cells are not drawn again.
     */
    public Path path;
    /**
     * Shared by the cell outlines and all three dot passes. Only the anti-alias flag is fixed at
     * construction; style, width, cap, path effect, color and mask filter are set inside onDraw,
     * and each step depends on the state the previous step left.
     */
    public Paint strokePaint;
    /**
     * Opaque black fill used only for the background rectangle, kept separate so that changes
     * onDraw makes to strokePaint never reach the background.
     */
    public Paint fillPaint;
    /**
     * Rectangle from the origin to (width, height) as floats, built once, which the background
     * fill covers on each frame.
     */
    public RectF bounds;

    /**
     * Rounds the sharp joins of every stroked cell with arcs of radius strokeUnit*2, for example
     * 26 px when the width is 1080. It is attached to strokePaint at the start of each onDraw.
     */
    public CornerPathEffect cornerEffect;
    /**
     * Blur of radius 8 px. The NORMAL style softens both sides of a shape's edge. It is attached
     * only for the last dot pass, where it turns the tinted dots into soft halos.
     */
    public BlurMaskFilter blurFilter;

    // ARGB tints of one color with increasing alpha
    public String[] colorKeys = {"1A4bebe3", "4D4bebe3", "594bebe3", "664bebe3", "734bebe3", "804bebe3", "8C4bebe3", "994bebe3"};

    /**
     * Stores the size, derives strokeUnit and builds the effects and paints that onDraw uses;
     * nothing is drawn here. colorIndex selects a palette from getPossibleColorList, and any index
     * below 0 or at or above the list size falls back to the first palette. For example, 7 against
     * the four listed palettes selects index 0.
     */
    public TriangleMosaicView(Context context, int width, int height, int colorIndex) {
        super(context);

        System.currentTimeMillis();

        // The class is final, so this resolves to the override below. That method builds a new
        // four-entry list on every call and reads no fields, so calling it before the fields are
        // assigned is harmless.
        List<String[]> colors = getPossibleColorList();
        String[] mainColors;
        // Valid indices are 0 through size-1. With four palettes, -1, 4 and 9 all take the first
        // branch, while 0 to 3 select their own entry.
        if (colors == null || colorIndex < 0 || colorIndex >= colors.size()) {
            mainColors = colors.get(0);
        } else {
            mainColors = colors.get(colorIndex);
        }

        this.width = width;
        this.height = height;
        // Tying the unit to the width keeps dots and rounding proportional to the screen: 1440/80
        // = 18, 1080/80 = 13, and 800/80 = 10 exactly.
        this.strokeUnit = this.width / 80;

        // Built once here and shared across frames; onDraw only attaches and detaches it.
        this.blurFilter = new BlurMaskFilter(8.0f, BlurMaskFilter.Blur.NORMAL);

        // Multiplied as an int before conversion, so a strokeUnit of 13 gives a corner radius of
        // exactly 26.
        this.cornerEffect = new CornerPathEffect(strokeUnit*2);

        // The background paint is configured completely here; onDraw only reads it.
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.BLACK);

        // Float bounds covering the full requested size. If the view is drawn larger than the
        // width and height passed in, the area beyond this rectangle is not filled black.
        this.bounds = new RectF(0f, 0f, width, height);

        // Path and stroke paint are created once and reused by each onDraw call rather than
        // rebuilt per frame. That is why onDraw must reset and reconfigure them before use.
        this.path = new Path();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    // random index into the color array
    public final int randomColorIndex() {
        // A new unseeded Random is made per call. nextInt(7) yields 0 to 6, and adding 1 shifts
        // that to 1 to 7, so the result always indexes the eight-entry colorKeys array and is
        // never 0. Each stroked cell calls this once, so every cell gets an independent tint that
        // changes on every redraw.
        Random colorRand = new Random();
        // random index in [1, 7]
        int colorIndex = colorRand.nextInt(7)+1;
        return colorIndex;
    }

    /**
     * Returns a new LinkedList of four palettes, each three "#RRGGBB" strings, in a fixed order. A
     * palette's position is the value callers pass as colorIndex. The first palette is the
     * constructor's fallback for any out-of-range index.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possibleColors = new LinkedList<>();

        // The all-black palette, which out-of-range indices fall back to.
        possibleColors.add(new String[]{"#000000", "#000000", "#000000"});
        possibleColors.add(new String[]{"#bf491f", "#f7a98d",  "#bf491f"});
        possibleColors.add(new String[]{"#276652", "#83ccb4",  "#276652"});
        possibleColors.add(new String[]{"#85527a", "#ebabdd",  "#85527a"});

        return possibleColors;
    }

    /**
     * Runs on every redraw and rebuilds the whole picture from scratch. The cell tints are
     * re-randomised each time, while the dot layers use fixed colors. Strokes must come before the
     * dots so the dots sit on top of the line ends at each vertex.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // The parent draws first, but the opaque black rectangle that follows covers everything
        // the parent drew inside bounds.
        super.onDraw(canvas);

        // Background step: an opaque black fill over 0..width by 0..height. It leaves a known
        // color for the translucent strokes and dots to blend over.
        canvas.drawRect(this.bounds, this.fillPaint);

        // Integer division: a strokeUnit of 13 gives 13/8 = 1 px, and any unit below 8 gives 0,
        // which Android draws as a one-pixel hairline.
        this.strokePaint.setStrokeWidth(this.strokeUnit/8);
        // The style must be set back to STROKE on every frame, because the dot passes at the end
        // of the previous frame left the paint in FILL. Without this line, the second and later
        // frames would fill every cell solid.
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Reattached each frame so every cell's corners are rounded by the strokeUnit*2 radius.
        this.strokePaint.setPathEffect(cornerEffect);
        // A random key is appended to a builder started with "#", and the text goes to
        // Color.parseColor. That method reads eight hex digits as #AARRGGBB, so each tint carries
        // its own alpha. Neighbouring cells share edges, so a shared edge is stroked twice with
        // different translucent tints and the two layers blend.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));

        // Top-left corner cell, (0,0)-(15%,10%)-(0,15%), written as (x% of width, y% of height).
        // Multiplying before dividing keeps precision: with a width of 1080, width*15/100 =
        // 16200/100 = 162, whereas dividing first would give 10*15 = 150.
        this.path.reset();
        this.path.moveTo(0, 0);
        this.path.lineTo(this.width*15/100, this.height*10/100);
        this.path.lineTo(0, this.height*15/100);
        // close adds the third side back to the start point, so the stroked outline is a full
        // triangle rather than an open two-segment line.
        this.path.close();
        // Stroked with the tint chosen two steps above; changing the color afterwards does not
        // affect what has already been drawn.
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (15%,10%)-(22%,0)-(0,0). It shares the (0,0)-(15%,10%) side with the first cell.
        // Truncation shows here: width 1080 gives an x of 23760/100 = 237 for the 22% point.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*15/100, this.height*10/100);
        this.path.lineTo(this.width*22/100, 0);
        this.path.lineTo(0, 0);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (15%,10%)-(22%,12%)-(0,15%), closing the fan around the (15%,10%) vertex with the
        // two cells before it. Height 1920 puts the 12% point at 23040/100 = 230.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*15/100, this.height*10/100);
        this.path.lineTo(this.width*22/100, this.height*12/100);
        this.path.lineTo(0, this.height*15/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (22%,12%)-(15%,10%)-(22%,0). Its right side runs straight down x = 22% of width
        // from the top edge.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*22/100, this.height*12/100);
        this.path.lineTo(this.width*15/100, this.height*10/100);
        this.path.lineTo(this.width*22/100, 0);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (22%,12%)-(30%,5%)-(22%,0). For 1080 by 1920 the apex sits at (324, 96).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*22/100, this.height*12/100);
        this.path.lineTo(this.width*30/100, this.height*5/100);
        this.path.lineTo(this.width*22/100, 0);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (30%,5%)-(40%,0)-(22%,0), along the top edge between the 22% and 40% marks.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*30/100, this.height*5/100);
        this.path.lineTo(this.width*40/100, 0);
        this.path.lineTo(this.width*22/100, 0);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (40%,0)-(40%,10%)-(24.5%,10%). The 24.5f literal promotes the whole expression to
        // float, so width 1080 yields x = 26460/100 = 264.6 instead of a truncated integer.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*40/100, 0);
        this.path.lineTo(this.width*40/100, this.height*10/100);
        this.path.lineTo(this.width*24.5f/100, this.height*10/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (40%,10%)-(22%,12%)-(24.5%,10%), a thin sliver below the previous cell that reuses
        // the float x at 24.5%.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*40/100, this.height*10/100);
        this.path.lineTo(this.width*22/100, this.height*12/100);
        this.path.lineTo(this.width*24.5f/100, this.height*10/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (40%,10%)-(50%,7%)-(40%,0). Its left side, x = 40% from the top edge down to 10%
        // height, is shared with the cell two steps above.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*40/100, this.height*10/100);
        this.path.lineTo(this.width*50/100, this.height*7/100);
        this.path.lineTo(this.width*40/100, 0);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (50%,7%)-(60%,0)-(40%,0), against the top edge.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*50/100, this.height*7/100);
        this.path.lineTo(this.width*60/100, 0);
        this.path.lineTo(this.width*40/100, 0);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (50%,7%)-(55%,12%)-(40%,10%). The (55%,12%) vertex recurs in many cells below and
        // in the dot passes.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*50/100, this.height*7/100);
        this.path.lineTo(this.width*55/100, this.height*12/100);
        this.path.lineTo(this.width*40/100, this.height*10/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (70%,7%)-(60%,0)-(50%,7%), filling the gap on the top edge between 60% and the row
        // at 7% height.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*70/100, this.height*7/100);
        this.path.lineTo(this.width*60/100, 0);
        this.path.lineTo(this.width*50/100, this.height*7/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (70%,7%)-(50%,7%)-(55%,12%). Its top side is horizontal at 7% height.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*70/100, this.height*7/100);
        this.path.lineTo(this.width*50/100, this.height*7/100);
        this.path.lineTo(this.width*55/100, this.height*12/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (70%,7%)-(90%,0)-(60%,0), on the top edge.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*70/100, this.height*7/100);
        this.path.lineTo(this.width*90/100, 0);
        this.path.lineTo(this.width*60/100, 0);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (90%,7%)-(100%,12%)-(100%,0). width*100/100 equals width exactly as long as
        // width*100 fits in an int, so these points land on the right edge.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*90/100, this.height*7/100);
        this.path.lineTo(this.width*100/100, this.height*12/100);
        this.path.lineTo(this.width*100/100, 0);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (70%,7%)-(80%,10%)-(55%,12%), a shallow triangle below the 7% row.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*70/100, this.height*7/100);
        this.path.lineTo(this.width*80/100, this.height*10/100);
        this.path.lineTo(this.width*55/100, this.height*12/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Five-sided cell (80%,10%)-(90%,7%)-(100%,0)-(90%,0)-(70%,7%). Closing it adds the edge
        // from (70%,7%) back to (80%,10%).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*80/100, this.height*10/100);
        this.path.lineTo(this.width*90/100, this.height*7/100);
        this.path.lineTo(this.width*100/100, 0);
        this.path.lineTo(this.width*90/100, 0);
        this.path.lineTo(this.width*70/100, this.height*7/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Four-sided cell (100%,12%)-(90%,16%)-(80%,10%)-(90%,7%) on the right edge. For 1080 by
        // 1920, the (90%,16%) vertex is at (972, 307).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*100/100, this.height*12/100);
        this.path.lineTo(this.width*90/100, this.height*16/100);
        this.path.lineTo(this.width*80/100, this.height*10/100);
        this.path.lineTo(this.width*90/100, this.height*7/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (90%,16%)-(55%,12%)-(80%,10%). Its long lower side spans from 90% back to 55% of
        // the width.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*90/100, this.height*16/100);
        this.path.lineTo(this.width*55/100, this.height*12/100);
        this.path.lineTo(this.width*80/100, this.height*10/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (0,15%)-(20%,19%)-(22%,12%), starting the second row on the left edge. Height 1920
        // puts 19% at 36480/100 = 364.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(0, this.height*15/100);
        this.path.lineTo(this.width*20/100, this.height*19/100);
        this.path.lineTo(this.width*22/100, this.height*12/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Repeats the previous triangle with a new random tint, so its three edges receive two
        // translucent strokes layered on top of each other.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(0, this.height*15/100);
        this.path.lineTo(this.width*20/100, this.height*19/100);
        this.path.lineTo(this.width*22/100, this.height*12/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (20%,19%)-(40%,10%)-(22%,12%). The (20%,19%) vertex becomes the shared corner of
        // several cells in this row.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*20/100, this.height*19/100);
        this.path.lineTo(this.width*40/100, this.height*10/100);
        this.path.lineTo(this.width*22/100, this.height*12/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (20%,19%)-(55%,12%)-(40%,10%), a long thin triangle across the middle of the top
        // band.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*20/100, this.height*19/100);
        this.path.lineTo(this.width*55/100, this.height*12/100);
        this.path.lineTo(this.width*40/100, this.height*10/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (55%,12%)-(60%,22%)-(90%,16%). For 1080 by 1920, (60%,22%) lands at (648, 422).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*55/100, this.height*12/100);
        this.path.lineTo(this.width*60/100, this.height*22/100);
        this.path.lineTo(this.width*90/100, this.height*16/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (60%,22%)-(35%,16%)-(55%,12%). The (35%,16%) vertex is used again in the next cell.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*60/100, this.height*22/100);
        this.path.lineTo(this.width*35/100, this.height*16/100);
        this.path.lineTo(this.width*55/100, this.height*12/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (20%,19%)-(35%,16%)-(60%,22%), completing the band between 12% and 22% height.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*20/100, this.height*19/100);
        this.path.lineTo(this.width*35/100, this.height*16/100);
        this.path.lineTo(this.width*60/100, this.height*22/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (90%,16%)-(100%,25%)-(100%,12%) on the right edge. (100%,25%) is the corner for
        // three more cells below.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*90/100, this.height*16/100);
        this.path.lineTo(this.width*100/100, this.height*25/100);
        this.path.lineTo(this.width*100/100, this.height*12/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (20%,19%)-(0,30%)-(0,15%) on the left edge, sharing the (0,15%)-(20%,19%) side with
        // the two cells that start at (0,15%).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*20/100, this.height*19/100);
        this.path.lineTo(0, this.height*30/100);
        this.path.lineTo(0, this.height*15/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (0,30%)-(10%,40%)-(0,45%) on the left edge.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(0, this.height*30/100);
        this.path.lineTo(this.width*10/100, this.height*40/100);
        this.path.lineTo(0, this.height*45/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Starts from the same two vertices as the previous cell. Its third corner comes from
        // GeometryHelper.lineToScaled, given the height, 24.5f, 100f, this path and an x of 10% of
        // the width. Later, the dot passes mark (10%, 24.5%).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(0, this.height*30/100);
        this.path.lineTo(this.width*10/100, this.height*40/100);
        // The helper is handed the path itself, so the segment it contributes becomes part of this
        // contour before close adds the final side.
        GeometryHelper.lineToScaled(this.height, 24.5f, 100f, this.path, this.width*10/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (20%,19%)-(60%,22%)-(30%,30%), the first cell reaching down to the 30% row in the
        // middle.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*20/100, this.height*19/100);
        this.path.lineTo(this.width*60/100, this.height*22/100);
        this.path.lineTo(this.width*30/100, this.height*30/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell from (20%,19%) to (30%,30%), with its third corner added by the same lineToScaled
        // call used two cells above.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*20/100, this.height*19/100);
        this.path.lineTo(this.width*30/100, this.height*30/100);
        GeometryHelper.lineToScaled(this.height, 24.5f, 100f, this.path, this.width*10/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell from (30%,30%) through the lineToScaled point to (10%,40%). Together with the two
        // cells above, it closes a fan around that helper-built corner.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*30/100, this.height*30/100);
        GeometryHelper.lineToScaled(this.height, 24.5f, 100f, this.path, this.width*10/100);
        this.path.lineTo(this.width*10/100, this.height*40/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Four-sided cell (0,45%)-(0,50%)-(10%,50%)-(10%,40%), a strip on the left edge down to
        // half height.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(0, this.height*45/100);
        this.path.lineTo(0, this.height*50/100);
        this.path.lineTo(this.width*10/100, this.height*50/100);
        this.path.lineTo(this.width*10/100, this.height*40/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (100%,25%)-(60%,22%)-(90%,16%), back on the right side of the upper band.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*100/100, this.height*25/100);
        this.path.lineTo(this.width*60/100, this.height*22/100);
        this.path.lineTo(this.width*90/100, this.height*16/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (100%,25%)-(80%,35%)-(100%,40%) on the right edge.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*100/100, this.height*25/100);
        this.path.lineTo(this.width*80/100, this.height*35/100);
        this.path.lineTo(this.width*100/100, this.height*40/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (80%,35%)-(70%,25%)-(30%,30%). Its vertices also appear in the five-sided cell
        // drawn shortly after, so these edges are stroked more than once.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*80/100, this.height*35/100);
        this.path.lineTo(this.width*70/100, this.height*25/100);
        this.path.lineTo(this.width*30/100, this.height*30/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (30%,30%)-(40%,35%)-(10%,40%).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*30/100, this.height*30/100);
        this.path.lineTo(this.width*40/100, this.height*35/100);
        this.path.lineTo(this.width*10/100, this.height*40/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (40%,35%)-(10%,50%)-(10%,45%). It reaches the (10%,50%) corner of the left-edge
        // strip above.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*40/100, this.height*35/100);
        this.path.lineTo(this.width*10/100, this.height*50/100);
        this.path.lineTo(this.width*10/100, this.height*45/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (40%,35%)-(80%,35%)-(30%,30%). Its bottom side is horizontal at 35% height.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*40/100, this.height*35/100);
        this.path.lineTo(this.width*80/100, this.height*35/100);
        this.path.lineTo(this.width*30/100, this.height*30/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (100%,40%)-(70%,45%)-(80%,35%) on the right edge.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*100/100, this.height*40/100);
        this.path.lineTo(this.width*70/100, this.height*45/100);
        this.path.lineTo(this.width*80/100, this.height*35/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (70%,45%)-(70%,50%)-(100%,50%). Its side at x = 70% is vertical and its lower side
        // lies on the half-height line.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*70/100, this.height*45/100);
        this.path.lineTo(this.width*70/100, this.height*50/100);
        this.path.lineTo(this.width*100/100, this.height*50/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Five-sided cell (60%,22%)-(100%,25%)-(80%,35%)-(70%,25%)-(30%,30%). It overlaps edges
        // already stroked by nearby cells, which adds another translucent layer where they
        // coincide.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*60/100, this.height*22/100);
        this.path.lineTo(this.width*100/100, this.height*25/100);
        this.path.lineTo(this.width*80/100, this.height*35/100);
        this.path.lineTo(this.width*70/100, this.height*25/100);
        this.path.lineTo(this.width*30/100, this.height*30/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (100%,50%)-(70%,45%)-(100%,40%), finishing the right edge between 40% and 50%
        // height.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*100/100, this.height*50/100);
        this.path.lineTo(this.width*70/100, this.height*45/100);
        this.path.lineTo(this.width*100/100, this.height*40/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (10%,45%)-(10%,40%)-(40%,35%), a narrow wedge pointing right from the left column.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*10/100, this.height*45/100);
        this.path.lineTo(this.width*10/100, this.height*40/100);
        this.path.lineTo(this.width*40/100, this.height*35/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (70%,45%)-(60%,35%)-(80%,35%). The (60%,35%) vertex lies on the horizontal 35%
        // line.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*70/100, this.height*45/100);
        this.path.lineTo(this.width*60/100, this.height*35/100);
        this.path.lineTo(this.width*80/100, this.height*35/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (70%,45%)-(40%,35%)-(60%,35%), continuing along the 35% line to the left.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*70/100, this.height*45/100);
        this.path.lineTo(this.width*40/100, this.height*35/100);
        this.path.lineTo(this.width*60/100, this.height*35/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (10%,50%)-(25%,60%)-(20%,45%). It introduces (25%,60%), a vertex that several lower
        // cells fan out from.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*10/100, this.height*50/100);
        this.path.lineTo(this.width*25/100, this.height*60/100);
        this.path.lineTo(this.width*20/100, this.height*45/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (25%,60%)-(0,50%)-(10%,50%) on the left edge.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*25/100, this.height*60/100);
        this.path.lineTo(0, this.height*50/100);
        this.path.lineTo(this.width*10/100, this.height*50/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Four-sided cell (25%,60%)-(40%,45%)-(30%,40%)-(20%,45%).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*25/100, this.height*60/100);
        this.path.lineTo(this.width*40/100, this.height*45/100);
        this.path.lineTo(this.width*30/100, this.height*40/100);
        this.path.lineTo(this.width*20/100, this.height*45/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (40%,45%)-(40%,35%)-(30%,40%), with a vertical side at x = 40%.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*40/100, this.height*45/100);
        this.path.lineTo(this.width*40/100, this.height*35/100);
        this.path.lineTo(this.width*30/100, this.height*40/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (40%,45%)-(40%,35%)-(70%,45%), sharing that vertical side with the previous cell.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*40/100, this.height*45/100);
        this.path.lineTo(this.width*40/100, this.height*35/100);
        this.path.lineTo(this.width*70/100, this.height*45/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Four-sided cell (25%,60%)-(70%,50%)-(70%,45%)-(40%,45%), joining the left fan to the
        // half-height line.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*25/100, this.height*60/100);
        this.path.lineTo(this.width*70/100, this.height*50/100);
        this.path.lineTo(this.width*70/100, this.height*45/100);
        this.path.lineTo(this.width*40/100, this.height*45/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (100%,50%)-(85%,70%)-(100%,75%) on the right edge. For 1080 by 1920, (85%,70%)
        // lands at (918, 1344).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*100/100, this.height*50/100);
        this.path.lineTo(this.width*85/100, this.height*70/100);
        this.path.lineTo(this.width*100/100, this.height*75/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (70%,50%)-(75%,60%)-(100%,50%), hanging below the half-height line.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*70/100, this.height*50/100);
        this.path.lineTo(this.width*75/100, this.height*60/100);
        this.path.lineTo(this.width*100/100, this.height*50/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (85%,70%)-(75%,60%)-(100%,50%), sharing the (75%,60%)-(100%,50%) side with the
        // previous cell.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*85/100, this.height*70/100);
        this.path.lineTo(this.width*75/100, this.height*60/100);
        this.path.lineTo(this.width*100/100, this.height*50/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (100%,75%)-(80%,80%)-(85%,70%). The (80%,80%) vertex is a hub for many lower cells.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*100/100, this.height*75/100);
        this.path.lineTo(this.width*80/100, this.height*80/100);
        this.path.lineTo(this.width*85/100, this.height*70/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (80%,80%)-(100%,90%)-(100%,75%) on the right edge.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*80/100, this.height*80/100);
        this.path.lineTo(this.width*100/100, this.height*90/100);
        this.path.lineTo(this.width*100/100, this.height*75/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Bottom-right corner cell (100%,90%)-(90%,100%)-(100%,100%). height*100/100 puts the y on
        // the bottom edge.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*100/100, this.height*90/100);
        this.path.lineTo(this.width*90/100, this.height*100/100);
        this.path.lineTo(this.width*100/100, this.height*100/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (90%,100%)-(100%,90%)-(80%,80%), sharing its hypotenuse with the corner cell above.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*90/100, this.height*100/100);
        this.path.lineTo(this.width*100/100, this.height*90/100);
        this.path.lineTo(this.width*80/100, this.height*80/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);



        // Cell (25%,60%)-(0,60%)-(0,50%) on the left edge.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*25/100, this.height*60/100);
        this.path.lineTo(0, this.height*60/100);
        this.path.lineTo(0, this.height*50/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (25%,60%)-(50%,59%)-(70%,50%). Height 1920 puts 59% at 113280/100 = 1132.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*25/100, this.height*60/100);
        this.path.lineTo(this.width*50/100, this.height*59/100);
        this.path.lineTo(this.width*70/100, this.height*50/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (50%,59%)-(70%,50%)-(75%,60%).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*50/100, this.height*59/100);
        this.path.lineTo(this.width*70/100, this.height*50/100);
        this.path.lineTo(this.width*75/100, this.height*60/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (75%,60%)-(85%,70%)-(80%,80%).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*75/100, this.height*60/100);
        this.path.lineTo(this.width*85/100, this.height*70/100);
        this.path.lineTo(this.width*80/100, this.height*80/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);



        // Cell (50%,59%)-(75%,60%)-(80%,80%), filling the space between the previous three cells.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*50/100, this.height*59/100);
        this.path.lineTo(this.width*75/100, this.height*60/100);
        this.path.lineTo(this.width*80/100, this.height*80/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Four-sided cell (25%,60%)-(10%,70%)-(0,65%)-(0,60%) on the left edge.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*25/100, this.height*60/100);
        this.path.lineTo(this.width*10/100, this.height*70/100);
        this.path.lineTo(0, this.height*65/100);
        this.path.lineTo(0, this.height*60/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (10%,70%)-(50%,59%)-(25%,60%), a long thin triangle.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*10/100, this.height*70/100);
        this.path.lineTo(this.width*50/100, this.height*59/100);
        this.path.lineTo(this.width*25/100, this.height*60/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (50%,59%)-(28%,65%)-(59%,65%). For 1080 by 1920 the base runs at y 1248, from x 302
        // to 637, both truncated from 302.4 and 637.2.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*50/100, this.height*59/100);
        this.path.lineTo(this.width*28/100, this.height*65/100);
        this.path.lineTo(this.width*59/100, this.height*65/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (10%,70%)-(40%,80%)-(28%,65%).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*10/100, this.height*70/100);
        this.path.lineTo(this.width*40/100, this.height*80/100);
        this.path.lineTo(this.width*28/100, this.height*65/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (40%,80%)-(40%,65%)-(28%,65%), with a vertical side at x = 40%.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*40/100, this.height*80/100);
        this.path.lineTo(this.width*40/100, this.height*65/100);
        this.path.lineTo(this.width*28/100, this.height*65/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // The same triangle again with another random tint, so its edges get a second translucent
        // stroke.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*40/100, this.height*80/100);
        this.path.lineTo(this.width*40/100, this.height*65/100);
        this.path.lineTo(this.width*28/100, this.height*65/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (40%,80%)-(50%,73%)-(40%,65%). Height 1920 puts 73% at 140160/100 = 1401.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*40/100, this.height*80/100);
        this.path.lineTo(this.width*50/100, this.height*73/100);
        this.path.lineTo(this.width*40/100, this.height*65/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (50%,73%)-(40%,65%)-(59%,65%), sharing the (40%,65%)-(59%,65%) line with the wider
        // cell above.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*50/100, this.height*73/100);
        this.path.lineTo(this.width*40/100, this.height*65/100);
        this.path.lineTo(this.width*59/100, this.height*65/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (50%,73%)-(59%,65%)-(80%,80%).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*50/100, this.height*73/100);
        this.path.lineTo(this.width*59/100, this.height*65/100);
        this.path.lineTo(this.width*80/100, this.height*80/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (50%,73%)-(80%,80%)-(40%,80%). Its bottom side is horizontal at 80% height.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*50/100, this.height*73/100);
        this.path.lineTo(this.width*80/100, this.height*80/100);
        this.path.lineTo(this.width*40/100, this.height*80/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (10%,70%)-(0,85%)-(0,65%) on the left edge.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*10/100, this.height*70/100);
        this.path.lineTo(0, this.height*85/100);
        this.path.lineTo(0, this.height*65/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (10%,70%)-(15%,80%)-(0,85%).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*10/100, this.height*70/100);
        this.path.lineTo(this.width*15/100, this.height*80/100);
        this.path.lineTo(0, this.height*85/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (15%,80%)-(10%,70%)-(40%,80%).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*15/100, this.height*80/100);
        this.path.lineTo(this.width*10/100, this.height*70/100);
        this.path.lineTo(this.width*40/100, this.height*80/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (0,85%)-(15%,80%)-(40%,80%), a sliver running along the 80% row.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(0, this.height*85/100);
        this.path.lineTo(this.width*15/100, this.height*80/100);
        this.path.lineTo(this.width*40/100, this.height*80/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Bottom-left corner cell. It uses this.height directly for the bottom edge, which equals
        // height*100/100.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(0, this.height*85/100);
        this.path.lineTo(this.width*15/100, this.height);
        this.path.lineTo(0, this.height);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (15%,100%)-(25%,85%)-(35%,100%), a peak rising from the bottom edge.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*15/100, this.height*100/100);
        this.path.lineTo(this.width*25/100, this.height*85/100);
        this.path.lineTo(this.width*35/100, this.height);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (35%,100%)-(50%,90%)-(65%,100%), the next peak along the bottom edge.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*35/100, this.height*100/100);
        this.path.lineTo(this.width*50/100, this.height*90/100);
        this.path.lineTo(this.width*65/100, this.height);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (65%,100%)-(85%,90%)-(90%,100%), ending at the (90%,100%) corner shared with the
        // bottom-right cells.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*65/100, this.height*100/100);
        this.path.lineTo(this.width*85/100, this.height*90/100);
        this.path.lineTo(this.width*90/100, this.height*100/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Four-sided cell from (0,85%) through (15%,100%) and (25%,85%). Its last corner comes
        // from lineToScaled with the height, 82.5f, 100f, the path and an x of 20% of the width. A
        // dot is drawn at (20%, 82.5%) in every pass.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(0, this.height*85/100);
        this.path.lineTo(this.width*15/100, this.height);
        this.path.lineTo(this.width*25/100, this.height*85/100);
        GeometryHelper.lineToScaled(this.height, 82.5f, 100f, this.path, this.width*20/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (25%,85%)-(35%,100%)-(50%,90%), filling between the first two bottom peaks.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*25/100, this.height*85/100);
        this.path.lineTo(this.width*35/100, this.height);
        this.path.lineTo(this.width*50/100, this.height*90/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (40%,80%)-(50%,90%)-(80%,80%).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*40/100, this.height*80/100);
        this.path.lineTo(this.width*50/100, this.height*90/100);
        this.path.lineTo(this.width*80/100, this.height*80/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (50%,90%)-(70%,95%)-(80%,80%). For 1080 by 1920, (70%,95%) is (756, 1824).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*50/100, this.height*90/100);
        this.path.lineTo(this.width*70/100, this.height*95/100);
        this.path.lineTo(this.width*80/100, this.height*80/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);


        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*25/100, this.height*85/100);
        GeometryHelper.lineToScaled(this.height, 82.5f, 100f, this.path, this.width*20/100);
        this.path.lineTo(this.width*40/100, this.height*80/100);
        this.path.lineTo(this.width*50/100, this.height*90/100);


        // A new random tint and a reset path. The contour built just above is discarded here
        // without being stroked, so only this cell appears.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*50/100, this.height*90/100);
        // Cell from (50%,90%) through a lineToScaled corner built from 95.5f and an x of 75% of
        // the width, to (65%,100%). A dot at (75%, 95.5%) appears in every pass.
        GeometryHelper.lineToScaled(this.height, 95.5f, 100f, this.path, this.width*75/100);
        this.path.lineTo(this.width*65/100, this.height*100/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Cell (80%,80%)-(85%,90%)-(65%,100%).
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*80/100, this.height*80/100);
        this.path.lineTo(this.width*85/100, this.height*90/100);
        this.path.lineTo(this.width*65/100, this.height*100/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);

        // Four-sided cell from (25%,85%) through the lineToScaled corner at the 82.5 setting and x
        // of 20%, then (40%,80%) and (50%,90%). It is closed and stroked here.
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[randomColorIndex()]).toString()));
        this.path.reset();
        this.path.moveTo(this.width*25/100, this.height*85/100);
        GeometryHelper.lineToScaled(this.height, 82.5f, 100f, this.path, this.width*20/100);
        this.path.lineTo(this.width*40/100, this.height*80/100);
        this.path.lineTo(this.width*50/100, this.height*90/100);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);



        // The same paint switches to FILL so circles come out as solid discs. This is why onDraw
        // sets STROKE again at its start. The path effect stays attached but does not change the
        // discs.
        this.strokePaint.setStyle(Paint.Style.FILL);
        // First dot pass, in opaque black. Because the later tints carry an alpha byte, this layer
        // makes them blend over black instead of over the crossing stroke lines at each vertex.
        this.strokePaint.setColor(Color.parseColor("#000000"));
        // Bottom-band vertices from 70% to 100% height. Each disc has radius strokeUnit, for
        // example 13 px at width 1080, so its 26 px diameter equals the corner-rounding radius.
        canvas.drawCircle(this.width*10/100, this.height*70/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*75/100, this.height*95.5f/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*95/100, this.strokeUnit, this.strokePaint);
        // The 82.5f factor keeps the fraction: 1920 * 82.5 / 100 = 1584.0.
        canvas.drawCircle(this.width*20/100, this.height*82.5f/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*85/100, this.height*90/100, this.strokeUnit, this.strokePaint);
        // Centred on the bottom edge, so the lower half of this disc falls outside the 0..height
        // range that the background covers.
        canvas.drawCircle(this.width*90/100, this.height*100/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*50/100, this.height*90/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*65/100, this.height*100/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*25/100, this.height*85/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*35/100, this.height*100/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*15/100, this.height*100/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*15/100, this.height*80/100, this.strokeUnit, this.strokePaint);
        // width*0/100 is 0, so this disc is centred on the left edge and half of it lies left of x
        // = 0.
        canvas.drawCircle(this.width*0/100, this.height*85/100, this.strokeUnit, this.strokePaint);

        // Vertices of the band between 50% and 80% height, including the (28%,65%) and (59%,65%)
        // row and the (25%,60%) hub.
        canvas.drawCircle(this.width*50/100, this.height*73/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*65/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*80/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*28/100, this.height*65/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*65/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*60/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*85/100, this.height*70/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*75/100, this.height*60/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*50/100, this.height*59/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*60/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*25/100, this.height*60/100, this.strokeUnit, this.strokePaint);

        // Right-side and centre vertices from 40% to 100% height. Some centres appear more than
        // once in a pass. That changes nothing visible in black, but in the two tinted passes each
        // repeat adds the translucent color again, so those dots come out stronger.
        canvas.drawCircle(this.width*90/100, this.height*100/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*90/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*80/100, this.height*80/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*75/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*85/100, this.height*70/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*85/100, this.height*70/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*75/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*30/100, this.height*40/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*25/100, this.height*60/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*50/100, this.strokeUnit, this.strokePaint);

        // Vertices between 22% and 60% height around the middle of the picture, such as (20%,45%),
        // (40%,45%) and (60%,35%).
        canvas.drawCircle(this.width*10/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*25/100, this.height*60/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*20/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*60/100, this.height*35/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*60/100, this.height*22/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*25/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*75/100, this.height*25/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*50/100, this.strokeUnit, this.strokePaint);

        // Vertices on and around the 25%–40% rows, including the (30%,30%) and (80%,35%) cell
        // corners.
        canvas.drawCircle(this.width*80/100, this.height*35/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*80/100, this.height*35/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*35/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*75/100, this.height*25/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*30/100, this.height*30/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*85/100, this.height*35/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*40/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*25/100, this.strokeUnit, this.strokePaint);

        // Left-column vertices from 24.5% to 50% height. The centre two steps below uses a float
        // y, so height 1920 gives 1920*24.5/100 = 470.4.
        canvas.drawCircle(this.width*0/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*40/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*30/100, this.height*30/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*24.5f/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*30/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*40/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*30/100, this.strokeUnit, this.strokePaint);

        // Top-band vertices from 5% to 25% height, covering the cell corners of the first rows.
        canvas.drawCircle(this.width*0/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*25/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*35/100, this.height*16/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*60/100, this.height*22/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*55/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*10/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*10/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*20/100, this.height*19/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*22/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*90/100, this.height*16/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*80/100, this.height*10/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*90/100, this.height*7/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*7/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*55/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*50/100, this.height*7/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*10/100, this.strokeUnit, this.strokePaint);
        // The float x of 24.5% matches the vertex used by the top-row cells: 264.6 for a width of
        // 1080.
        canvas.drawCircle(this.width*24.5f/100, this.height*10/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*30/100, this.height*5/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*22/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*15/100, this.height*10/100, this.strokeUnit, this.strokePaint);




        // 2nd color
        this.strokePaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorKeys[4]).toString()));
        // Second pass. The color is fixed at index 4 of colorKeys rather than random, so every dot
        // shares one tint on every frame. The style is still FILL, and the centres repeat the
        // black pass one for one, so each tinted disc lands on a black disc and its alpha blends
        // with black.
        canvas.drawCircle(this.width*10/100, this.height*70/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*75/100, this.height*95.5f/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*95/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*20/100, this.height*82.5f/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*85/100, this.height*90/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*90/100, this.height*100/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*50/100, this.height*90/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*65/100, this.height*100/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*25/100, this.height*85/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*35/100, this.height*100/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*15/100, this.height*100/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*15/100, this.height*80/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*85/100, this.strokeUnit, this.strokePaint);

        // Same 50%–80% band as in the black pass, now in the fixed tint.
        canvas.drawCircle(this.width*50/100, this.height*73/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*65/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*80/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*28/100, this.height*65/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*65/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*60/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*85/100, this.height*70/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*75/100, this.height*60/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*50/100, this.height*59/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*60/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*25/100, this.height*60/100, this.strokeUnit, this.strokePaint);

        // Right-side and centre dots again. Repeated centres here composite the translucent tint
        // twice.
        canvas.drawCircle(this.width*90/100, this.height*100/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*90/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*80/100, this.height*80/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*75/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*85/100, this.height*70/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*85/100, this.height*70/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*75/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*30/100, this.height*40/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*25/100, this.height*60/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*50/100, this.strokeUnit, this.strokePaint);

        // Middle vertices again, in the same order as the black pass.
        canvas.drawCircle(this.width*10/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*25/100, this.height*60/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*20/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*60/100, this.height*35/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*60/100, this.height*22/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*25/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*75/100, this.height*25/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*50/100, this.strokeUnit, this.strokePaint);

        // The 25%–40% row vertices again.
        canvas.drawCircle(this.width*80/100, this.height*35/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*80/100, this.height*35/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*35/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*75/100, this.height*25/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*30/100, this.height*30/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*85/100, this.height*35/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*40/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*25/100, this.strokeUnit, this.strokePaint);

        // Left-column dots, with the same float 24.5% height as in the black pass.
        canvas.drawCircle(this.width*0/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*40/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*30/100, this.height*30/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*24.5f/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*30/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*40/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*30/100, this.strokeUnit, this.strokePaint);

        // Top-band dots, ending with the float x at 24.5% of the width.
        canvas.drawCircle(this.width*0/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*25/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*35/100, this.height*16/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*60/100, this.height*22/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*55/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*10/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*10/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*20/100, this.height*19/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*22/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*90/100, this.height*16/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*80/100, this.height*10/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*90/100, this.height*7/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*7/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*55/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*50/100, this.height*7/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*10/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*24.5f/100, this.height*10/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*30/100, this.height*5/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*22/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*15/100, this.height*10/100, this.strokeUnit, this.strokePaint);




        // Third pass. The blur is attached while the color stays at the index-4 tint, so each disc
        // is redrawn with its edge softened 8 px both inward and outward. This forms a halo around
        // the sharp disc from the previous pass.
        this.strokePaint.setMaskFilter(this.blurFilter);
        // Same bottom-band centres as both earlier passes, so each halo is centred on an existing
        // dot.
        canvas.drawCircle(this.width*10/100, this.height*70/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*75/100, this.height*95.5f/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*95/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*20/100, this.height*82.5f/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*85/100, this.height*90/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*90/100, this.height*100/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*50/100, this.height*90/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*65/100, this.height*100/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*25/100, this.height*85/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*35/100, this.height*100/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*15/100, this.height*100/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*15/100, this.height*80/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*85/100, this.strokeUnit, this.strokePaint);

        // The 50%–80% band once more, now blurred.
        canvas.drawCircle(this.width*50/100, this.height*73/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*65/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*80/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*28/100, this.height*65/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*65/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*60/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*85/100, this.height*70/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*75/100, this.height*60/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*50/100, this.height*59/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*60/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*25/100, this.height*60/100, this.strokeUnit, this.strokePaint);

        // Right-side and centre halos. Repeated centres stack the blurred tint more than once.
        canvas.drawCircle(this.width*90/100, this.height*100/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*90/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*80/100, this.height*80/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*75/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*85/100, this.height*70/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*85/100, this.height*70/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*75/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*30/100, this.height*40/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*25/100, this.height*60/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*50/100, this.strokeUnit, this.strokePaint);

        // Middle-vertex halos.
        canvas.drawCircle(this.width*10/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*25/100, this.height*60/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*20/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*60/100, this.height*35/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*60/100, this.height*22/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*25/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*75/100, this.height*25/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*50/100, this.strokeUnit, this.strokePaint);

        // Halos for the 25%–40% row vertices.
        canvas.drawCircle(this.width*80/100, this.height*35/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*80/100, this.height*35/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*35/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*75/100, this.height*25/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*30/100, this.height*30/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*85/100, this.height*35/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*40/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*25/100, this.strokeUnit, this.strokePaint);

        // Left-column halos, including the one at 24.5% height.
        canvas.drawCircle(this.width*0/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*50/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*40/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*30/100, this.height*30/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*24.5f/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*30/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*10/100, this.height*40/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*45/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*0/100, this.height*30/100, this.strokeUnit, this.strokePaint);

        // Top-band halos, matching the first-row cell corners.
        canvas.drawCircle(this.width*0/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*25/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*35/100, this.height*16/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*60/100, this.height*22/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*55/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*10/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*10/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*20/100, this.height*19/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*22/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*90/100, this.height*16/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*80/100, this.height*10/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*90/100, this.height*7/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*100/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*70/100, this.height*7/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*55/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*50/100, this.height*7/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*40/100, this.height*10/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*24.5f/100, this.height*10/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*30/100, this.height*5/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*22/100, this.height*12/100, this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.width*15/100, this.height*10/100, this.strokeUnit, this.strokePaint);

        // The blur must be detached before returning. The next onDraw sets style, width, cap,
        // effect and color but not the mask filter, so leaving it attached would blur every cell
        // outline on the following frame.
        this.strokePaint.setMaskFilter(null);
    }
}
